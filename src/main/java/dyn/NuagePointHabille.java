package dyn;

import don.Continue;
import don.DonneeID;
import don.DonneeMoyenne;

import ihm.Gestionnaire;
import ihm.Habilleur;

import java.util.Vector;

import org.jfree.chart.annotations.XYIDAnnotation;
import org.jfree.chart.annotations.XYLineAnnotation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.AbstractXYItemRenderer;

/**
 * classe abstraite gérant l'affichage des annotations
 *
 * 
 */
public abstract class NuagePointHabille extends NuagePoint
{

  /**
   * true when the last dataset series holds the partial points
   */
  protected boolean m_partiel = false;

  /**
   * constructeur
   *
   * @param gest		le gestionnaire qui contient le graphe
   * @param hab 		l'habilleur du graphe
   * @param titreGraphe	le titre du graphe contenu dans chart
   * @param titreX 		le titre de l'axe des abscisses du graphe
   * @param titreY 		le titre de l'axe des ordonnees du graphe
   */
  public NuagePointHabille(Gestionnaire gest, Habilleur hab, String titreGraphe, String titreX, String titreY)
	{
	super( gest,  hab,  titreGraphe,  titreX,  titreY);
	}
  
  /**
   * @inheritDoc
   */
  @Override
public void affAnnotation(Vector<DonneeID> liste)
  {
	// Called before any label is added, because trace and tracePartiel write into this.m_canvas.
	this.setCanvas();
    XYPlot plot = (XYPlot) this.m_gestionnaire.getPanel().getChart().getPlot();
    AbstractXYItemRenderer renderer = (AbstractXYItemRenderer)plot.getRenderer();

    // suppression des annotations précédentes
    if ( this.m_gestionnaire.getCanvas() != null )
      this.m_gestionnaire.getCanvas().clearAnnot();
    // Both the gestionnaire canvas and the renderer are cleared, so repeated calls do not stack
    // labels on top of the previous ones.
    renderer.removeAnnotations();

    // on n'affiche les annotations que s'il y a des donnees
    if (this.m_data.getSeriesCount() != 0)
      trace(renderer,liste);
  }

  /**
   * trace les etiquettes des points
   *
   * @param renderer		le renderer qui gere les annotations
   * @param liste 			la liste des donnees a annoter
   */
  private void trace(AbstractXYItemRenderer renderer, Vector<DonneeID> liste)
  {
    // ajout des annotations
    for (DonneeID id : liste)
      {
        // on recupere l'axe des abscisses dans la liste du choixaxe
        Continue axeX = this.m_gestionnaire.getAxeX();

        // on recupere l'axe des ordonnees dans la liste du choixaxe
        Continue axeY = this.m_gestionnaire.getAxeY();

        // Coordinates are read on the axes currently chosen in the gestionnaire, so after a change
        // of axes the labels move on the next call.
        double x = id.getCoord(axeX);
        double y = id.getCoord(axeY);

        XYIDAnnotation annot = new XYIDAnnotation(id.getAnnotation(), id.getXannot(axeX,axeY), id.getYannot(axeX,axeY), x, y, this.getCouleur(id));
        this.m_habilleur.setFont(annot,id);

        // ajout de l'etiquette de la moyenne partielle
        if (id instanceof DonneeMoyenne && this.m_gestionnaire.isAffPartiels(id))
        	tracePartiel( renderer, (DonneeMoyenne) id);
        // Partial labels are added before this one, so on the renderer they come before the label
        // of their mean.
        annot.setTextAnchor(id.getAnchor());

        // ajout de l'annotation et de la legende
        if ( this.m_gestionnaire.isAnnotations(id) && !this.m_gestionnaire.isFantome(id) )
          {
            // A label is added only when annotations are enabled for this data and it is not a
            // ghost (fantome); the same label is kept in the canvas.
            renderer.addAnnotation(annot);
            this.m_canvas.addAnnot(annot);
          }
        
      }
  }

  /**
   * @inheritDoc
   */
  @Override
public void renderer()
  {
    super.renderer();
    XYPlot plot = (XYPlot) this.m_gestionnaire.getPanel().getChart().getPlot();
    AbstractXYItemRenderer renderer = (AbstractXYItemRenderer) plot.getRenderer();
    if (this.m_data.getSeriesCount() > 0)
      {
        // When m_partiel is set, the series at the last index is hidden; its points stay in the
        // dataset but are not drawn, and the axes still take them in.
        if (this.m_partiel)
          {
            renderer.setSeriesVisible(this.m_data.getSeriesCount()-1, false);
            renderer.setDataBoundsIncludesVisibleSeriesOnly(false);
          }
      }
  }

  /**
   * trace les etiquettes et les segments des partiels dans la moyenne
   *
   * @param renderer 		le renderer qui gere les annotations
   * @param donneeMoyenne 	la moyenne dans laquelle tracer les etiquettes et segments
   */
  private void tracePartiel(AbstractXYItemRenderer renderer, DonneeMoyenne donneeMoyenne)
  {

	  if ((donneeMoyenne instanceof DonneeID)){

		  DonneeID donnee = (DonneeID)donneeMoyenne;
		  
		  Continue axeX = this.m_gestionnaire.getAxeX();
		  Continue axeY = this.m_gestionnaire.getAxeY();
		  // A ghost mean gets neither partial labels nor segments.
		  if (!this.m_gestionnaire.isFantome(donnee))
		  {
	    for (int i=0 ; i < donneeMoyenne.getNbBranches() ; i++)
	      {
	        DonneeID partiel = donneeMoyenne.getBranches().get(i);
	        // Partial name followed by its group annotation, e.g. partial "A" of group "G1" gives
	        // "A (G1)".
	        String texte = partiel.getAnnotation()+" ("+partiel.getGr().getAnnotation()+")";
	        XYIDAnnotation annot = new XYIDAnnotation(texte,partiel.getXannot(axeX,axeY), partiel
	            .getYannot(axeX,axeY), partiel.getCoord(axeX), partiel.getCoord(axeY), this.getCouleur(donnee));
	        this.m_habilleur.setFont(annot,partiel);
	        annot.setTextAnchor(partiel.getAnchor());
	
	        // Partial labels follow the annotation flag of the mean, not their own.
	        if (this.m_gestionnaire.isAnnotations(donnee))
			{
				renderer.addAnnotation(annot);
				this.m_canvas.addAnnot(annot);
			}
	        
	        // ajout des segments dans la moyenne
	        XYLineAnnotation line = new XYLineAnnotation(donnee.getCoord(this.m_gestionnaire.getAxeX()),
	        		donnee.getCoord(this.m_gestionnaire.getAxeY()), partiel.getCoord(this.m_gestionnaire.getAxeX()),
	        		partiel.getCoord(this.m_gestionnaire.getAxeY()));
	         // One segment per branch, from the mean's point to the partial's point, added
	         // whatever the annotation flag.
	         this.m_canvas.addBranche(line);
	         renderer.addAnnotation(line);
	      }
		  }
	  }
  }

}
