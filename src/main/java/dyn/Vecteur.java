package dyn;

import don.ContinueAnalysee;

import drawing.Series;

import ihm.Gestionnaire;
import ihm.Habilleur;

import java.util.Iterator;

import org.jfree.chart.ChartFactoryEtendue;
import org.jfree.chart.JFreeChart;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.VectorSeries;
import org.jfree.data.xy.VectorSeriesCollection;

/**
 * classe regroupant les diagrammes vectoriels
 *
 * 
 */
public class Vecteur extends Graphe {

  /**
   * constructeur
   *
   * @param gest		le gestionnaire qui contient le graphe
   * @param hab 		l'habilleur du graphe
   * @param titreGraphe		le titre du graphe contenu dans chart        
   * @param titreX 			le titre de l'axe des abscisses du graphe
   * @param titreY 			le titre de l'axe des ordonnees du graphe
   */
  public Vecteur(Gestionnaire gest, Habilleur hab, String titreGraphe, String titreX, String titreY)
  {     
    super( gest,  hab,  titreGraphe,  titreX,  titreY);
  }

  /**
   * @inheritDoc
   */
   @Override
protected JFreeChart createChart(XYDataset dataset)
	{                
		// pie stays false when there is no series or when the first point is not a
		// ContinueAnalysee; only the first point of the first series is checked.
		boolean pie = false;
		boolean show = false;
		Iterator<Series> ite = getDonnee().iterator();
		if(ite.hasNext())
			{
			Series s = ite.next();
			// Assumes the first series holds at least one point.
			if(s.getDonneeID(0)instanceof ContinueAnalysee)                    	{
				ContinueAnalysee donnee = (ContinueAnalysee)(s.getDonneeID(0));
				if(donnee.isOrthonorme()) pie = true;
				else pie=false;

			}
			}
		return ChartFactoryEtendue.createPieVecPlot(getTitreGraphe(), getTitreX(), getTitreY(), dataset, pie, this.getOrientation(), m_gestionnaire.isAffLegende(),
				show, show);
	}

  /**
   * @inheritDoc
   */
  @Override
protected XYDataset construireSeries()
  {
    this.setCanvas();
    // A new collection on each call replaces the previous m_data.
    this.m_data = new VectorSeriesCollection();
    Series s;
    VectorSeries vect;
    int nb;
    Iterator<Series> ite = this.getDonnee().iterator();
    while (ite.hasNext())
      {
        s = ite.next();
        String etiq = s.getSemantique();
        vect = new VectorSeries(etiq);
        nb = 0;
        for (int i = 0; i < s.getNbDonneeID(); i++)
          {
            if (!this.m_gestionnaire.isFantome(s.getDonneeID(i)))
              {
                // Each arrow starts at the origin; its delta is the point's position on the
                // current axes, e.g. a point at (0.3, -0.5) gives an arrow from (0,0) to (0.3,
                // -0.5).
                vect.add(0.0, 0, s.getDonneeID(i).getCoord(this.m_gestionnaire.getAxeX()), s.getDonneeID(i)
                    .getCoord(this.m_gestionnaire.getAxeY()));
                this.m_canvas.addPoint(s.getDonneeID(i));
                nb++;
              }
          }
        
        // A series whose points are all ghosts is left out, so indexes in m_data can differ from
        // the order of getDonnee().
        if (nb!=0)
        	 ((VectorSeriesCollection)m_data).addSeries(vect);
        
      }
    return this.m_data;
  }

}
