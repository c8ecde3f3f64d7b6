package dyn;

import actions.PanelMouseActionListener;

import don.Continue;
import don.DonneeID;
import don.DonneeParse;
import don.Groupe;
import don.Individu;
import don.Modalite;
import don.Nominale;
import don.Variable;

import drawing.Canvas;
import drawing.Couleur;
import drawing.Series;

import exceptions.ExceptionIntegrite;

import ihm.FenetreErreur;
import ihm.Gestionnaire;
import ihm.Habilleur;
import ihm.IHM;

import java.awt.Color;
import java.awt.Shape;
import java.util.HashMap;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.Vector;

import org.jfree.chart.ChartPanelEtendu;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.JFreeChartEtendu;
import org.jfree.chart.annotations.XYIDAnnotation;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.plot.XYPlotEtendu;
import org.jfree.chart.renderer.xy.AbstractXYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.XYDataset;

import outils.Constantes;

/**
 * Classe représentant un graphique donné et ses traitements. Une classe
 * descendante doit définir son PlotOrientation, créer l'interface graphique,
 * créer la méthode traitement et créer le type de Graphe approprié.
 * 
 */
public abstract class Graphe {

	public static final PlotOrientation DEFAULT_ORIENTATION = PlotOrientation.VERTICAL;

	/**
	 * Les séries courantes
	 */
	private SortedSet<Series> m_donCourante; // liste des séries

	private PlotOrientation m_orientation; // orientation du graphe

	private String m_titreGraphe; // titre du graphe

	private String m_titreX; // titre axe En X

	private String m_titreY; // titre axe En Y

	/**
	 * Référence au gestionnaire central.
	 */
	protected Gestionnaire m_gestionnaire;

	protected Canvas m_canvas;

	protected XYDataset m_data;

	protected Habilleur m_habilleur;

	private HashMap<Nominale, Color> m_tabCoulNom;

	/**
	 * Index into the Couleur palette. Each series that falls through to the last branch of
	 * donneCouleurSerie advances it. So does each Modalite whose Nominale has no colour yet,
	 * outside CA.
	 */
	private int m_nbSeriesTraitees;

	/**
	 * Un graphe est constitué d'un titre, d'un titre en X, d'un titre en Y et
	 * d'un habilleur
	 * 
	 * @param gest
	 *            référence au gestionnaire central
	 * @param hab
	 *            l'habilleur
	 * @param titreGraphe
	 *            titre du graphe
	 * @param titreX
	 *            titre axe en X
	 * @param titreY
	 *            titre axe en Y
	 */
	public Graphe(final Gestionnaire gest, final Habilleur hab, final String titreGraphe,
			final String titreX, final String titreY) {
		m_gestionnaire = gest;
		m_habilleur = hab;

		// ATTENTION tout titre est définit une fois pour toute le graphique et
		// non selon le type.

		m_titreGraphe = titreGraphe;
		m_titreX = titreX;
		m_titreY = titreY;

		// ATTENTION l'orientation est fixée une bonne fois pour toute comme
		// verticale

		m_orientation = DEFAULT_ORIENTATION;
	}

	/**
	 * Affiche et supprime la grille du paneau du graphe.
	 */
	public void affGrid() {
		// Expects the panel to already hold a chart, so this is called after update has set it.
		final XYPlot plot = (XYPlot) m_gestionnaire.getPanel().getChart().getPlot();
		if (m_gestionnaire.isAffGrid()) {

			plot.setDomainGridlinesVisible(true);
			plot.setRangeGridlinesVisible(true);
		} else {
			plot.setDomainGridlinesVisible(false);
			plot.setRangeGridlinesVisible(false);
		}
	}

	/**
	 * Affiche l'annotation d'un liste de DonneID donné ou non en fonction du
	 * gestionnaire et en mettant à jour le canvas adapté, enleve les
	 * annotatations qui ne sont pas sur la liste.
	 * 
	 * @param liste
	 */
	protected void affAnnotation(final Vector<DonneeID> liste) {
		// Every annotation is removed from the canvas and the renderer before the listed ones are
		// added again. Annotations not in the list therefore disappear.
		setCanvas();
		final XYPlot plot = (XYPlot) m_gestionnaire.getPanel().getChart().getPlot();
		final AbstractXYItemRenderer renderer = (AbstractXYItemRenderer) plot.getRenderer();

		if (m_gestionnaire.getCanvas() != null) {
			m_gestionnaire.getCanvas().clearAnnot();
		}
		renderer.removeAnnotations();
		if (m_data.getSeriesCount() != 0) {
			for (DonneeID id : liste) {
				// Only points with annotations switched on that are not ghosts get a label.
				if (m_gestionnaire.isAnnotations(id) && !m_gestionnaire.isFantome(id)) {

					final Continue axeX = m_gestionnaire.getAxeX();
					final Continue axeY = m_gestionnaire.getAxeY();

					double x = id.getCoord(axeX);
					double y = id.getCoord(axeY);
					final XYIDAnnotation annot = new XYIDAnnotation(id.getAnnotation(),
							id.getXannot(axeX, axeY), id.getYannot(axeX, axeY), x, y,
							getCouleur(id));
					m_habilleur.setFont(annot, id);
					annot.setTextAnchor(id.getAnchor());
					renderer.addAnnotation(annot);
					m_canvas.addAnnot(annot);
				}
			}
		}
	}

	/**
	 * Affiche toutes les annotations de tous les éléments du graphe ou aucun
	 * suivant le gestionnaire.
	 */
	public void affAnnotation() {
		Vector<DonneeID> liste = new Vector<DonneeID>();
		final Iterator<Series> ite = getDonnee().iterator();
		while (ite.hasNext()) {
			final Series s = ite.next();
			for (int i = 0; i < s.getNbDonneeID(); i++) {
				liste.add(s.getDonneeID(i));
			}
		}
		affAnnotation(liste);
	}

	/**
	 * retourne la couleur de la série donnée par le DonneeID
	 * 
	 * @param obj
	 *            l'objet donné
	 * @return la couleur de sa série
	 */
	protected Color getCouleur(final DonneeID obj) {

		// Linear search by equals over all series. When nothing matches, an error window is shown
		// and red is returned, so the caller always gets a colour.
		final Iterator<Series> ite = getDonnee().iterator();
		while (ite.hasNext()) {
			final Series s = ite.next();
			for (int i = 0; i < s.getNbDonneeID(); i++) {
				if (s.getDonneeID(i).equals(obj)) {
					return (Color) s.getColor();

				}
			}
		}
		new FenetreErreur("impossible de trouver la série de " + obj);
		return Color.red; // Couleur définit pour que la machine sache quelque
							// chose à renvoyer
	}

	/**
	 * Met à jour un graphique : on met a jour le xydataset qui va bien et
	 * l'ornement du graphe.
	 */
	public void update(final SortedSet<Series> series) {
		try {
			// On vérifie si le chartPanel existe déjà
			ChartPanelEtendu chartPanel = m_gestionnaire.getPanel();
			if (chartPanel == null) {
				chartPanel = new ChartPanelEtendu(new JFreeChart(new XYPlot()));
				chartPanel.addChartMouseListener(new PanelMouseActionListener(
						m_gestionnaire, chartPanel));
				m_gestionnaire.setPanel(chartPanel);
			} else {
				updateCanvas();
			}

			// Throws ExceptionIntegrite on duplicate series names. It is caught below, so nothing
			// is rebuilt and the panel keeps its previous chart.
			setDonnee(series);
			m_data = construireSeries();

			// Forms and colours must be set on the series before renderer() copies them into the
			// new chart's renderer.
			metEnFormeSeries();
			JFreeChart chart;
			chart = createChart(m_data);
			((JFreeChartEtendu) chart).setRapport(m_gestionnaire.getRapport());

			chartPanel.setChart(chart);

			final XYPlotEtendu plot = (XYPlotEtendu) chart.getPlot();

			((NumberAxis) plot.getDomainAxis())
					.setNumberFormatOverride(Constantes.FORMAT_NOMBRES);

			// On permet le zoom
			chartPanel.setDomainZoomable(true);
			chartPanel.setRangeZoomable(true);
			
			plot.setRangeZeroBaselineVisible(true);

			// On teste si la case similaire a été cochée

			plot.useEqualAxes(m_gestionnaire.isOrtho());

			final int type = m_gestionnaire.getType();

			// Only VARIABLES, GROUPES and AXES_PARTIELS use a squared, centred plot area.
			plot.setUseSquaredAndCenteredArea(type == Gestionnaire.GROUPES
					|| type == Gestionnaire.VARIABLES
					|| type == Gestionnaire.AXES_PARTIELS);

			// Registered before affAnnotation, which takes the canvas back from the manager
			// through setCanvas.
			m_gestionnaire.setCanvas(m_canvas);
			affAnnotation();
			affGrid();

			// Runs last because it styles the renderer of the chart now held by the panel.
			renderer();
		} catch (final Exception e) {
			// Any failure in the steps above is shown in an error window and not rethrown.
			new FenetreErreur(e);
		}

	}

	/**
	 * Construit le dataset à partir des séries courantes.
	 * 
	 * @return le dataset
	 */
	protected abstract XYDataset construireSeries();

	/**
	 * Création du graphique chart à partir de Dataset
	 */
	protected abstract JFreeChart createChart(XYDataset dataset);

	/**
	 * permet de renvoyer la canvas graphique et en créé une si elle est à NULL.
	 * 
	 */
	protected boolean setCanvas() {
		// The canvas lives in the manager and is created on first need, so every graph shares it.
		// Returns false only when there is no manager.
		if (m_gestionnaire != null) {
			if (m_gestionnaire.getCanvas() == null) {
				m_gestionnaire.setCanvas(new Canvas());
			}
			m_canvas = m_gestionnaire.getCanvas();
			if (m_canvas == null) {
				return false;
			} else {
				return true;
			}

		}
		return false;
	}

	/**
	 * Met à jour le canvas en le vidant.
	 * 
	 * @return true si réussite, false sinon
	 */
	protected boolean updateCanvas() {
		// Uses the field, not the manager's canvas. Before the first setCanvas it is null and this
		// returns false.
		if (m_canvas != null) {
			m_canvas.clearAnnot();
			m_canvas.clearBranche();
			m_canvas.clearPoint();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * @return Titre du graphe
	 */
	protected String getTitreGraphe() {
		return m_titreGraphe;
	}

	/**
	 * Définit le titre du graphe.
	 * 
	 * @param titre
	 */
	protected void setTitreGraphe(final String titre) {
		m_titreGraphe = titre;
	}

	/**
	 * @return Titre de l'axe X
	 */
	protected String getTitreX() {
		return m_titreX;
	}

	/**
	 * Définit le titre de l'axe X
	 * 
	 * @param titreX
	 */
	protected void setTitreX(final String titreX) {
		m_titreX = titreX;
	}

	/**
	 * @return Titre de l'axe Y
	 */
	protected String getTitreY() {
		return m_titreY;
	}

	/**
	 * Définit le titre de l'axe Y
	 * 
	 * @param titreY
	 */
	protected void setTitreY(final String titreY) {
		m_titreY = titreY;
	}

	/**
	 * Getter sur m_donCourante
	 * 
	 * @return les séries courantes
	 */
	protected SortedSet<Series> getDonnee() {
		return m_donCourante;
	}

	/**
	 * Setter sur m_donCourante si l'intégrité est correcte.
	 * 
	 * @param series
	 */
	protected void setDonnee(final SortedSet<Series> series) throws ExceptionIntegrite {
		// Semantics become dataset series keys, so they must be unique. DefaultXYDataset.addSeries
		// with an existing key replaces that series.
		final Iterator<Series> ite = series.iterator();
		final Vector<String> labels = new Vector<String>();
		while (ite.hasNext()) {
			Series serie = ite.next();
			String label = serie.getSemantique();
			if (labels.contains(label)) {
				throw new ExceptionIntegrite("Nom de série redondant : "
						+ label);
			}
			labels.add(label);
		}

		m_donCourante = series;
	}

	/**
	 * Définit l'orientation du graphe
	 * 
	 * @param orientation
	 *            l'orientation
	 */
	protected void setOrientation(final PlotOrientation orientation) {
		m_orientation = orientation;
	}

	/**
	 * Getter sur l'orientation
	 * 
	 * @return m_orientation
	 */
	protected PlotOrientation getOrientation() {
		return m_orientation;
	}

	/**
	 * Applique et gère les couleurs de chaque série de points selon leur
	 * différence.
	 */
	protected void renderer() {
		final XYPlot plot = (XYPlot) m_gestionnaire.getPanel().getChart().getPlot();
		final AbstractXYItemRenderer renderer = (AbstractXYItemRenderer) plot.getRenderer();

		final Iterator<Series> ite = getDonnee().iterator();
		int nbSerie = 0;

		// nbSerie counts only non-ghost series. It has to follow the order in which
		// construireSeries added series to the dataset. The "partiel" series gets no styling here.
		while (ite.hasNext()) {
			final Series s = ite.next();
			if (!s.isFantome(m_gestionnaire)) {
				renderer.setSeriesPaint(nbSerie, s.getColor());
				renderer.setSeriesShape(nbSerie, s.getForme());
				renderer.setSeriesVisibleInLegend(nbSerie, s.isAffLegende());
				if (renderer instanceof XYLineAndShapeRenderer) {
					((XYLineAndShapeRenderer) renderer).setSeriesShapesFilled(nbSerie,
							s.isFormePleine());
				}
				nbSerie++;
			}
		}
	}

	/**
	 * Gère les formes et les couleurs de chaque série de points et de variables
	 * selon les différences imposées par le gestionnaire. Mutualise les couleurs
	 * de modalités partageant la même nominale.
	 */
	protected void metEnFormeSeries() {
		// on prend en compte chaque série et on défini leurs couleurs, leurs formes et
		// leur affichage dans la légende.

		m_nbSeriesTraitees = 0;
		final Iterator<Series> ite = getDonnee().iterator();
		final Couleur c = new Couleur();

		// on réinititialise la HashMap de <Nominale,Couleur>
		m_tabCoulNom = new HashMap<Nominale, Color>();

		while (ite.hasNext()) {

			final Series s = ite.next();
			// Each series is styled from its first DonneeID only. Every series is treated as
			// holding one kind of element.
			DonneeID don = s.getDonneeID(0);
			// gestion des formes
			s.setForme(donneFormeSerie(don));

			// gestion des couleurs avec affinage
			s.setColor(donneCouleurSerie(c, s, don));

			// on gère l'affichage dans la légende
			s.setAffLegende(donneAffLegendeSerie(s, don));
		}
	}

	/**
	 * Runs after donneCouleurSerie, so its result overrides the setAffLegende(false) calls made
	 * there. A partial series is recognised by its semantic containing the decimal hash code of
	 * IHM.getXmlLangue().
	 */
	private boolean donneAffLegendeSerie(final Series s, DonneeID don) {
		boolean affLegende;
		String cde = s.getSemantique();
		Continue habillageContinu = m_habilleur.getHabillageContinu(don);
		// on n'affiche que quelques séries dans la légende pour que cela soit
		// lisible
		if (cde.contains(String.valueOf(IHM.getXmlLangue()
				.hashCode())) // partiel
		|| habillageContinu != null
				&& m_habilleur.isHabillageCentre(don) // Discretisation
		|| (m_gestionnaire.getType() != Gestionnaire.DATAFRAME && m_habilleur
				.isSousSeuilAffinage(don))) {

			affLegende = false;
		} else {
			affLegende = true;
		}
		return affLegende;
	}

	/**
	 * Precedence is: partial, then below the refinement threshold (type other than 4), then
	 * centred continuous dressing by sign, then colour by element kind.
	 */
	private Color donneCouleurSerie(Couleur c, final Series s, DonneeID don1) {
		String cde;
		Continue habillageContinu;
		Color couleur;
		// on gère les couleurs selon les séries, en prenant en compte la
		// sémantique

		cde = s.getSemantique();
		habillageContinu = m_habilleur.getHabillageContinu(don1);

		// cas où c'est le partiel
		if (cde.contains(String.valueOf(IHM.getXmlLangue().hashCode()))) {

			couleur = Constantes.COULEUR_SELECTION;
			s.setAffLegende(false);

		}
		// cas où la donnéeID a une valeur trop faible si on fait de
		// l'affinage
		else if (m_gestionnaire.getType() != Gestionnaire.DATAFRAME
				&& m_habilleur.isSousSeuilAffinage(don1)) {

			couleur = Constantes.COULEUR_HABILLAGE_CONTINUE_ZERO;

		}
		// si habillage continue avec centrage
		else if (habillageContinu != null
				&& m_habilleur.isHabillageCentre(don1)) {
			// A NaN value fails both tests and gets the zero colour.
			if (habillageContinu.getValeur(don1) > 0) {
				couleur = Constantes.COULEUR_HABILLAGE_CONTINUE_POSITIF;
			} else if (habillageContinu.getValeur(don1) < 0) {
				couleur = Constantes.COULEUR_HABILLAGE_CONTINUE_NEGATIF;
			} else {
				couleur = Constantes.COULEUR_HABILLAGE_CONTINUE_ZERO;
			}

			s.setAffLegende(false);

		} else {

			// Palette colour at the current index, without advancing. Example: modalities A and B
			// of nominal N1, then C of N2, get colours 0, 0 and 1.
			couleur = c.getColor(m_nbSeriesTraitees);
			Variable habillageDiscret = m_habilleur.getHabillageDiscret(don1);

			if (don1 instanceof Variable) {

				// cas de l'habillage si c'est une Variable
				if (habillageDiscret == null) {
					if (don1.isActive()) {
						couleur = Constantes.COULEUR_VARIABLES_ACTIVES;
					} else {
						couleur = Constantes.COULEUR_VARIABLES_ILLUSTRATIVES;
					}
				} else {
					// la couleur est celle du groupe de la variable
					final Groupe gr = don1.getGr();
					// The group number picks the colour, independent of m_nbSeriesTraitees.
					couleur = c.getColor(gr.getNum());
				}

			} else if (don1 instanceof Individu
					&& habillageDiscret == null
					&& (habillageContinu == null || m_habilleur
							.getHabillageStyleContinu(don1).intValue() != Habilleur.STYLE_BULLES)) {

				// cas d'un Individu sans habillage discret
				if (don1.isActive()) {
					couleur = Constantes.COULEUR_INDIVIDUS_ACTIFS;
				} else {
					couleur = Constantes.COULEUR_INDIVIDUS_ILLUSTRATIFS;
				}

			} else if (don1 instanceof Groupe) {

				if (don1.isActive()) {
					couleur = Constantes.COULEUR_GROUPES_ACTIFS;
				} else {
					couleur = Constantes.COULEUR_GROUPES_ILLUSTRATIFS;
				}

			} else if (don1 instanceof Modalite) {

				// cas de l'habillage si c'est une Modalite

				final Nominale nom = ((Modalite) don1).getNominale();

				if (m_tabCoulNom.containsKey(nom)) {

					// si déjà donnée on prend celle qui convient
					couleur = m_tabCoulNom.get(nom);

				} else {
					// cas de l'AC
					if (m_gestionnaire.getDon().getType() == DonneeParse.TypeAnalyse.CA) {
						// In CA the colour depends only on activity and on whether the nominal's
						// annotation is "row". It is neither stored in the map nor does it advance
						// the palette.
						if (don1.isActive()) {
							if (nom.getAnnotation().equals("row")) {
								couleur = Constantes.COULEUR_AC_LIGNE_ACTIVE;
							} else {
								couleur = Constantes.COULEUR_AC_COLONNE_ACTIVE;
							}
						} else if (nom.getAnnotation().equals("row")) {
							couleur = Constantes.COULEUR_AC_LIGNE_ILLUSTRATIVE;
						} else {
							couleur = Constantes.COULEUR_AC_COLONNE_ILLUSTRATIVE;
						}

					}

					else {
						// la couleur devient celle de la couleur courante
						couleur = c.getColor(m_nbSeriesTraitees);
						m_nbSeriesTraitees += 1; // on passe à la série suivante
													// le cas mutualisant celle
													// a déjà été traité.
						m_tabCoulNom.put(nom, couleur);
					}

				}
			} else {
				// Any other element, such as an Individu with discrete dressing, consumes one
				// palette colour.
				m_nbSeriesTraitees += 1;
			}
		}
		return couleur;
	}

	/**
	 * Being below the refinement threshold overrides the kind (type 4 excepted). Elements other
	 * than Individu, Modalite and Groupe take the Individu shape.
	 */
	private Shape donneFormeSerie(DonneeID don1) {
		Shape forme;

		if (m_gestionnaire.getType() != Gestionnaire.DATAFRAME
				&& m_habilleur.isSousSeuilAffinage(don1)) // élément sous le
															// seuil d'affinage
		{
			forme = Constantes.FORME_ELEMENT_SOUS_SEUIL_AFFINAGE;
		} else {
			if (don1 instanceof Individu) {
				forme = Constantes.FORME_INDIVIDUS;
			} else if (don1 instanceof Modalite) {
				// on met une meilleur forme au modalité
				forme = Constantes.FORME_MODALITES;
			} else if (don1 instanceof Groupe) {
				if (don1.isActive()) {
					forme = Constantes.FORME_GROUPES_ACTIFS;
				} else {
					forme = Constantes.FORME_GROUPES_ILLUSTRATIFS;
				}
			} else {
				// les variables sont du meme type que les individus actuellement
				forme = Constantes.FORME_INDIVIDUS;
			}
		}
		return forme;
	}

}
