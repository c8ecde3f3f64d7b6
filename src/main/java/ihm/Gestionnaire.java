/*
 * Keeps the display state for charts of a parsed analysis. This state is the analysis type (one of
 * five constants), the axes, titles and ratio for each type, the per-data annotation, partial and
 * phantom flags, and the selection. Most mutators first call sauverAnnotations, which copies label
 * positions from the canvas back into the data. They then call updateGraphe: prepareDonnees sorts
 * every data point into series through composed criteria and refreshes courante and affichable,
 * and afficheGraphe picks a Graphe subclass, installs a new Canvas and feeds it the series.
 * getHabilleur returns one of two Habilleur objects, one for DATAFRAME and one for the other
 * types.
 */
package ihm;

import criteres.Critere;
import criteres.CritereActif;
import criteres.CritereActifIllustratif;
import criteres.CritereAjout;
import criteres.CritereAppartient;
import criteres.CritereCompose;
import criteres.CritereGroupe;
import criteres.CritereHabGroupeContinue;
import criteres.CritereIndividu;
import criteres.CritereModNominale;
import criteres.CritereNominale;
import criteres.CritereRestriction;
import criteres.CritereVariableContinue;
import criteres.Trieur;

import don.Continue;
import don.ContinueAnalysee;
import don.ContinueMoyenne;
import don.Dimension;
import don.DonneeID;
import don.DonneeParse;
import don.Individu;
import don.IndividuMoyen;
import don.Modalite;
import don.ModaliteMoyenne;
import don.Nominale;
import don.NominaleArtificielleGroupe;
import don.NullDonneeParse;
import don.Partitionnable;
import don.Qualifiable;
import don.ValeurTest;
import don.Variable;

import drawing.Canvas;
import drawing.ConfAffichage;
import drawing.Registre;
import drawing.Series;

import dyn.Araignee;
import dyn.Bubble;
import dyn.Graphe;
import dyn.NuagePoint;
import dyn.Vecteur;

import exceptions.ExceptionIntegrite;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.JFrame;

import org.jfree.chart.ChartPanelEtendu;
import org.jfree.chart.annotations.XYIDAnnotation;

import outils.Fichier;

/**
 * Cette classe est le centre de gestion, elle regroupe les informations sur les
 * variables
 *
 */
public class Gestionnaire {

	/**
	 * Data being shown; replaced by ouvrir and setDonnee, and read by setValDefaut to build the
	 * axes, flags and habilleurs.
	 */
	private DonneeParse m_don;

	// classe de gestion de l'affichage graphique...
	public static final int INDIVIDUS = 0;
	public static final int VARIABLES = 1;
	public static final int GROUPES = 2;
	public static final int AXES_PARTIELS = 3;
	public static final int DATAFRAME = 4;
	/**
	 * The type constants index m_axeX, m_axeY, m_titres, m_titresX, m_titresY and rapport, all of
	 * this length; setValDefaut fills only the first NB_TYPES_MAX - 1 axis slots from dimensions,
	 * so DATAFRAME must stay the last index.
	 */
	public static final int NB_TYPES_MAX = 5; // on identifie 5 type d'analyses...
	/**
	 * Current analysis type, used as the index into every per-type array.
	 */
	private int m_type;
	/**
	 * Per-type user titles; a null entry makes getTitreGraphe, getTitreX or getTitreY fall back to
	 * a computed default.
	 */
	private String[] m_titres;
	private String[] m_titresX, m_titresY;

	private IHM m_interf;

	/**
	 * Current selection; setSelectionnes stores the caller's vector itself, so later changes to
	 * that vector show here too.
	 */
	private Vector<DonneeID> m_selectionnes;

	/**
	 * Axes per type; setAxeX and setAxeY write the four non-DATAFRAME slots together and the
	 * DATAFRAME slot alone.
	 */
	private ContinueAnalysee[] m_axeX, m_axeY;

	private boolean m_affGrid;
	private Graphe m_graphe;

	/**
	 * Series from the latest Trieur pass; null until prepareDonnees or setValDefaut(ConfAffichage)
	 * assigns it, and setCourant and setAffichable iterate it.
	 */
	private SortedSet<Series> series;

	/**
	 * Per-data flags; setValDefaut puts true in annotation and false in partiel and fantome for
	 * each data point of m_don.
	 */
	private HashMap<DonneeID, Boolean> annotation, fantome, partiel;
	/**
	 * Series contents minus the phantom ones, rebuilt by setCourant.
	 */
	private Vector<DonneeID> courante;
	/**
	 * Every series entry, phantoms included, rebuilt by setAffichable.
	 */
	private Vector<DonneeID> affichable;

	private boolean m_affLegende;

	/**
	 * Per-type ratio, 1 by default; setRapport and getRapport act on the current type's slot only.
	 */
	private double[] rapport;

	private Habilleur m_habilleur_facto;
	private Habilleur m_habilleur_data;

	private boolean m_ortho;

	/**
	 * The vectors are created before setValDefaut because it only sets the type, axes, flags,
	 * titles and habilleurs; series stays null here.
	 */
	public Gestionnaire(IHM interf) {
		m_don = interf.getDonneeParse();
		courante = new Vector<DonneeID>();
		affichable = new Vector<DonneeID>();
		m_interf = interf;
		m_selectionnes = new Vector<DonneeID>();
		setValDefaut();
	}

	/**
	 * True when every value equals val, so an empty map gives true for either val.
	 */
	private boolean all(HashMap<DonneeID, Boolean> table, boolean val) {
		Iterator<Boolean> ite = table.values().iterator();
		while (ite.hasNext()) {
			if (ite.next() != val) {
				return false;
			}
		}
		return true;
	}

	/*
	 * PARTIELS
	 */
	public boolean isAffPartiels(DonneeID obj) {
		// Compares the keys one by one with equals instead of a hashed lookup; null or an unknown
		// key gives false.
		if (obj != null) {
			DonneeID don1;

			Iterator<DonneeID> ite = partiel.keySet().iterator();

			while (ite.hasNext()) {
				don1 = ite.next();
				if (don1.equals(obj)) {
					return partiel.get(don1);
				}
			}
		}
		return false;
	}

	/**
	 * True when at least one data point has partial display on; an empty map gives false, because
	 * all then returns true.
	 */
	public boolean isAffPartiels() {
		// si les partiels sont non actifs partout..
		if (all(partiel, false)) {
			return false;
		}

		return true;
	}

	/**
	 * Every element must be a key of partiel, since its Boolean is unboxed; an empty vector gives
	 * true.
	 */
	private boolean isAffPartiels(Vector<DonneeID> obj) {
		Iterator<DonneeID> iter = obj.iterator();
		while (iter.hasNext()) {
			if (!partiel.get(iter.next())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Works on the selection when it is non-empty, otherwise on everything in affichable.
	 */
	public boolean isAffPartielsDonnesEnCours() {
		if (getSelectionnes().size() == 0) {
			return isAffPartiels(getAffichable());
		}
		return isAffPartiels(getSelectionnes());
	}

	/**
	 * Rebuilds the whole graph because, for INDIVIDUS, afficheGraphe switches to Araignee as soon
	 * as any partial flag is on.
	 */
	public void setAffPartiels(Vector<DonneeID> obj, boolean val) {

		sauverAnnotations();

		for (DonneeID donnee : obj) {
			partiel.put(donnee, val);
		}

		updateGraphe();
	}

	public void setAffPartielsDonnesEnCours(boolean val) {
		if (getSelectionnes().size() == 0) {
			setAffPartiels(getAffichable(), val);
		} else {
			setAffPartiels(getSelectionnes(), val);
		}
	}

	@Deprecated
	public void setAffPartiels(Vector<DonneeID> obj) {
		setAffPartiels(obj, true);
	}

	/*
	 * Affichage de la grille
	 */
	public boolean isAffGrid() {
		return m_affGrid;
	}

	/**
	 * m_graphe must already exist, so updateGraphe has to have run once before this is called.
	 */
	public void setAffGrid(boolean b) {
		m_affGrid = b;
		m_graphe.affGrid();
	}

	/*
	 * ANNOTATION
	 */

	public boolean isAnnotations() {
		// True when at least one data point has its label switched on.
		if (all(annotation, false)) {
			return false;
		}
		return true;
	}

	/**
	 * Returns true for null or an empty vector. Elements that are no key of annotation, such as
	 * partial points, whose labels follow their mean, are passed over.
	 */
	public boolean isAnnotations(Vector<DonneeID> obj) {
		if (obj != null) {
			Iterator<DonneeID> iter = obj.iterator();
			while (iter.hasNext()) {
				if (Boolean.FALSE.equals(annotation.get(iter.next()))) {
					return false;
				}
			}
			return true;
		}
		return true;
	}

	public boolean isAnnotationsDonnesEnCours() {
		if (getSelectionnes().size() == 0) {
			return isAnnotations(getAffichable());
		}
		return isAnnotations(getSelectionnes());
	}

	public boolean isAnnotations(DonneeID obj) {
		// obj must be a key of annotation. The label shows when its flag is on and either the type
		// is DATAFRAME or the current habilleur does not place obj under the affinage threshold.
		// For example, in VARIABLES a flagged point under the threshold returns false.
		if (annotation.get(obj) && (
				// on affiche les annotations pour le DATAFRAME, et on
				// enlève le seuil d'affinage si la donnees n'est pas
				// un DATAFRAME
				((getType() == DATAFRAME)
						|| (getType() != DATAFRAME && (!getHabilleur().isSousSeuilAffinage(obj)))))
				) {
			return true;
		} else {
			return false;
		}
	}

	public void setAnnotations(DonneeID obj, boolean val) {
		Vector<DonneeID> vect = new Vector<DonneeID>();
		vect.add(obj);
		setAnnotations(vect, val);
	}

	public void setAnnotationsDonnesEnCours(boolean val) {
		if (getSelectionnes().size() == 0) {
			setAnnotations(getAffichable(), val);
		} else {
			setAnnotations(getSelectionnes(), val);
		}
	}

	/**
	 * Only asks the existing graph to redraw its labels; the series are not rebuilt, so annotation
	 * flags do not change which points are plotted.
	 */
	public void setAnnotations(Vector<DonneeID> obj, boolean val) {
		sauverAnnotations();

		for (DonneeID donnee : obj) {
			annotation.put(donnee, val);
		}

		m_graphe.affAnnotation();
	}

	/*
	 * FANTOME
	 */
	public boolean isFantome() {
		// True when nothing is currently visible, whether every point is a phantom or there is no
		// data at all.
		if (courante.size() == 0) {
			return true;
		}
		return false;
	}

	/**
	 * True when at least one data point is hidden as a phantom.
	 */
	public boolean isContientFantome() {

		if (all(fantome, false)) {
			return false;
		}

		return true;
	}

	/**
	 * An empty vector defers to isFantome(), so it counts as phantom only when nothing is visible.
	 * Null obj or a null map gives false, and each element must be a key of fantome.
	 */
	public boolean isContientFantome(Vector<DonneeID> obj) {
		if (fantome != null && obj != null) {
			if (obj.size() == 0) {
				return isFantome();
			}
			Iterator<DonneeID> iter = obj.iterator();
			while (iter.hasNext()) {
				if (fantome.get(iter.next())) {
					return true;
				}
			}
		}
		return false;
	}

	public boolean isContientFantomeDonnesEnCours() {
		if (getSelectionnes().size() == 0) {
			return isContientFantome(getAffichable());
		}
		return isContientFantome(getSelectionnes());
	}

	/**
	 * True only when every element is a phantom; obj must not be null, and an empty vector defers
	 * to isFantome().
	 */
	public boolean isFantome(Vector<DonneeID> obj) {
		if (fantome != null) {
			if (obj.size() == 0) {
				return isFantome();
			}
			Iterator<DonneeID> iter = obj.iterator();
			while (iter.hasNext()) {
				if (!fantome.get(iter.next())) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * A data point missing from the map counts as visible.
	 */
	public boolean isFantome(DonneeID obj) {
		if (fantome.get(obj) == null) {
			return false;
		} else
			return fantome.get(obj);
	}

	/**
	 * The visibility test reads courante from the previous prepareDonnees, before the new flags
	 * apply; when no individual is visible, the individuals' dressing is dropped.
	 */
	private void setFantome(Vector<DonneeID> obj, boolean val) {
		sauverAnnotations();

		// si aucun individu n'est visible, on retire l'habillage des individus
		if (!this.isIndividusVisibles()) {
			getHabilleur().supprimerHabillage(Habilleur.INDIVIDUS);
		}

		for (DonneeID donnee : obj) {
			fantome.put(donnee, val);
		}

		// Flags are written before the removal because obj may be m_selectionnes itself. Removing
		// first would empty that vector and the loop would set no flag. Hidden points leave the
		// selection.
		if (val) {
			m_selectionnes.removeAll(obj);
		}

		updateGraphe();
	}

	/**
	 * True when courante holds at least one Individu, which means at least one non-phantom
	 * individual is in the series.
	 */
	public boolean isIndividusVisibles() {
		DonneeID don1;

		Iterator<DonneeID> iterator = courante.iterator();

		while (iterator.hasNext()) {
			don1 = iterator.next();

			if (don1 instanceof Individu) {
				return true;
			}
		}

		return false;
	}

	public boolean isModalitesVisibles() {
		DonneeID don1;

		Iterator<DonneeID> iterator = courante.iterator();

		while (iterator.hasNext()) {
			don1 = iterator.next();

			if (don1 instanceof Modalite) {
				return true;
			}
		}

		return false;
	}

	/**
	 * True when courante holds an inactive (illustrative) data point; prepareDonnees calls this
	 * after its first pass.
	 */
	private boolean isIllustratifsVisibles() {
		DonneeID don1;

		Iterator<DonneeID> iterator = courante.iterator();

		while (iterator.hasNext()) {
			don1 = iterator.next();

			if (!don1.isActive()) {
				return true;
			}
		}

		return false;
	}

	public void setFantomeDonnesEnCours(boolean val) {
		if (getSelectionnes().size() == 0) {
			setFantome(getAffichable(), val);
		} else {
			setFantome(getSelectionnes(), val);
		}
	}

	/**
	 * @return la variable DonneeParse
	 */
	public DonneeParse getDon() {
		return m_don;
	}

	/**
	 * A continuous ContinueAnalysee dressing for individuals is drawn as a point cloud
	 * (STYLE_NUAGE); any other variable goes through the discrete setter.
	 */
	@Deprecated
	public void setHabillage(Variable habillage) {
		sauverAnnotations();
		if (habillage instanceof ContinueAnalysee) {
			getHabilleur().setHabillage(Habilleur.INDIVIDUS, (ContinueAnalysee) habillage, Habilleur.STYLE_NUAGE);
		} else {
			getHabilleur().setHabillage(Habilleur.INDIVIDUS, habillage);
		}
		updateGraphe();
	}

	/**
	 * Neither this overload nor the next saves annotations or redraws; the caller has to call
	 * updateGraphe.
	 */
	public void setHabillage(int type_donnees, Variable habillage) {
		getHabilleur().setHabillage(type_donnees, habillage);
	}

	public void setHabillage(int type_donnees, Continue habillage, int styleHabillage) {
		getHabilleur().setHabillage(type_donnees, habillage, styleHabillage);
	}

	/*
	 * Gestion du type d'analyse
	 */
	public int getType() {
		return m_type;
	}

	/**
	 * The selection is cleared because it belongs to the previous type's points, then the whole
	 * interface is restarted.
	 */
	public void setType(int type) {
		sauverAnnotations();
		m_type = type;
		m_selectionnes.clear();
		mettreAJourIHM();
	}

	public void mettreAJourIHM() {
		m_interf.redemarrer();
	}

	public Vector<DonneeID> getSelectionnes() {
		return m_selectionnes;
	}

	/**
	 * The new selection is the current visible points minus the old selection. For example,
	 * courant {a, b, c} with {a} selected gives {b, c}. Phantoms are not in courant, so they never
	 * get selected here.
	 */
	public void inverserSelectionnes() {
		sauverAnnotations();
		Vector<DonneeID> ancienneSelection = new Vector<DonneeID>(m_selectionnes);

		m_selectionnes.clear();

		m_selectionnes.addAll(this.getCourant());
		m_selectionnes.removeAll(ancienneSelection);

		m_interf.updateMenuBarre();
		updateGraphe();
	}

	public void setSelectionnes(Vector<DonneeID> selectionnes) {

		sauverAnnotations();

		m_selectionnes = selectionnes;

		m_interf.updateMenuBarre();
		updateGraphe();
	}

	/**
	 * Skips duplicates, and skips Partitionnable points of generation above 0 (partial points).
	 * For example, a mean point of generation 0 is added, and its partial branch of generation 1
	 * is not.
	 */
	public void addSelectionnes(Collection<DonneeID> selectionnes) {
		sauverAnnotations();

		for (Iterator<DonneeID> iter = selectionnes.iterator(); iter.hasNext();) {
			DonneeID donnee = iter.next();

			// seules les donnees partitionnables de generation 0 sont ajoutees
			if (donnee instanceof Partitionnable) {
				if (((Partitionnable) donnee).getGeneration() == 0 && !m_selectionnes.contains(donnee)) {
					m_selectionnes.add(donnee);
				}
			} else {
				if (!m_selectionnes.contains(donnee)) {
					m_selectionnes.add(donnee);
				}
			}
		}

		m_interf.updateMenuBarre();
		updateGraphe();
	}

	/**
	 * Unlike the collection overload, this neither skips duplicates nor filters on generation.
	 */
	public void addSelectionnes(DonneeID selectionnes) {
		sauverAnnotations();

		m_selectionnes.add(selectionnes);

		m_interf.updateMenuBarre();
		updateGraphe();
	}

	public void rmSelectionnes() {
		sauverAnnotations();

		m_selectionnes.clear();

		m_interf.updateMenuBarre();
		updateGraphe();
	}

	public ContinueAnalysee getAxeX() {
		return m_axeX[getType()];
	}

	/**
	 * In a factorial type the axis goes to all four non-DATAFRAME slots and to both habilleurs. In
	 * DATAFRAME only its own slot changes and the habilleurs keep their axes.
	 */
	public void setAxeX(ContinueAnalysee axeX) {
		if (getType() == DATAFRAME) {
			m_axeX[DATAFRAME] = axeX;
		} else {
			/*
			 * Dimension
			 */
			m_axeX[INDIVIDUS] = axeX;
			m_axeX[GROUPES] = axeX;
			m_axeX[AXES_PARTIELS] = axeX;
			m_axeX[VARIABLES] = axeX;

			m_habilleur_facto.setAxeX(axeX);
			m_habilleur_data.setAxeX(axeX);
		}
	}

	public ContinueAnalysee getAxeY() {
		return m_axeY[getType()];
	}

	public void setAxeY(ContinueAnalysee axeY) {
		if (getType() == DATAFRAME) {
			m_axeY[DATAFRAME] = axeY;
		} else {
			/*
			 * Dimension
			 */
			m_axeY[INDIVIDUS] = axeY;
			m_axeY[GROUPES] = axeY;
			m_axeY[AXES_PARTIELS] = axeY;
			m_axeY[VARIABLES] = axeY;

			m_habilleur_facto.setAxeY(axeY);
			m_habilleur_data.setAxeY(axeY);
		}
	}

	/**
	 * True only when both axes of the current type are Dimension objects.
	 */
	public boolean isPlanFactoriel() {
		if (getAxeX() instanceof Dimension && getAxeY() instanceof Dimension) {
			return true;
		}
		return false;
	}

	public ChartPanelEtendu getPanel() {
		return m_interf.getChartPanel();
	}

	public void setPanel(ChartPanelEtendu panel) {
		m_interf.setChartPanel(panel);
	}

	/**
	 * Hands this manager to the chart panel before its canvas; with no chart panel nothing
	 * happens.
	 */
	public void setCanvas(Canvas canvas) {
		if (m_interf.getChartPanel() != null) {
			m_interf.getChartPanel().setGestionnaire(this);
			m_interf.getChartPanel().setCanvas(canvas);
		}
	}

	public Canvas getCanvas() {
		if (m_interf.getChartPanel() != null) {
			return m_interf.getChartPanel().getCanvas();
		}
		return null;
	}

	/*
	 * COURANT et AFFICHABLE sont les donnees qui sont reellement affichees dans
	 * le canvas, les donnees fantomes ne sont pas dans courante et ne sont
	 * donc pas affichees
	 */

	public void setCourant() {
		courante = new Vector<DonneeID>();

		Iterator<Series> ite = series.iterator();

		while (ite.hasNext()) {
			Series s = ite.next();
			for (int i = 0; i < s.getNbDonneeID(); i++) {
				if (!isFantome(s.getDonneeID(i))) {
					courante.add(s.getDonneeID(i));
				}
			}
		}
	}

	/**
	 * Same walk as setCourant but keeps phantoms, so the DonnesEnCours methods can still reach
	 * hidden points.
	 */
	public void setAffichable() {
		affichable = new Vector<DonneeID>();

		Iterator<Series> ite = series.iterator();

		while (ite.hasNext()) {
			Series s = ite.next();
			for (int i = 0; i < s.getNbDonneeID(); i++) {
				affichable.add(s.getDonneeID(i));
			}
		}
	}

	public Vector<DonneeID> getCourant() {
		return courante;
	}

	public Vector<DonneeID> getAffichable() {
		return affichable;
	}

	/**
	 * utilisation via les menus (Fichier-Nouveau)
	 */
	public void setDonnee() {
		m_don = new NullDonneeParse();
		// The selection belongs to the old data, as in setType.
		m_selectionnes.clear();
		// setValDefaut reuses the existing flag maps and only adds entries for the new data, so
		// keys of the old data stay in them.
		setValDefaut();
		m_interf.setDonneeParse(m_don);
	}

	/**
	 * Restores a saved display configuration. Series is reset to empty, so courante and affichable
	 * are empty until the next prepareDonnees. rapport, m_affLegende and the selection are not
	 * read from aff and keep their values. A null aff falls back to the defaults.
	 */
	public void setValDefaut(ConfAffichage aff) {
		if (aff != null) {
			m_type = aff.getType();

			series = new TreeSet<Series>();

			setCourant();
			setAffichable();

			m_axeX = aff.getAxeX();
			m_axeY = aff.getAxeY();

			annotation = aff.getAnnotation();
			partiel = aff.getPartiel();
			fantome = aff.getFantome();

			m_affGrid = aff.isAffGrille();

			m_habilleur_facto = aff.getHabilleurFacto(m_don);
			m_habilleur_data = aff.getHabilleurData(m_don);

			m_titres = aff.getTitresGraphe();
			m_titresX = aff.getTitresX();
			m_titresY = aff.getTitresY();

			m_ortho = true;

		} else {
			setValDefaut();
		}
	}

	/**
	 * DATAFRAME is chosen for dataframe data, or for AUTRE data that can be shown as a dataframe;
	 * anything else starts on INDIVIDUS.
	 */
	public void setValDefaut() {
		if (m_don.getType() == DonneeParse.TypeAnalyse.DATAFRAME) {
			m_type = DATAFRAME;
		} else if (m_don.getType() == DonneeParse.TypeAnalyse.AUTRE && m_don.isRepDataframePossible()) {
			m_type = DATAFRAME;
		} else {
			m_type = INDIVIDUS;
		}
		m_axeX = new ContinueAnalysee[NB_TYPES_MAX];
		m_axeY = new ContinueAnalysee[NB_TYPES_MAX];

		// Slots 0 to 3 (every type but DATAFRAME) get axes 0 and 1 of the data.
		for (int i = 0; i < (NB_TYPES_MAX - 1); i++) {
			m_axeX[i] = m_don.getAxe(0);
			m_axeY[i] = m_don.getAxe(1);
		}

		// Without a possible dataframe view, the DATAFRAME axis slots stay null, and
		// getTitreXDefaut and getTitreYDefaut then return "*error".
		if (m_don.isRepDataframePossible()) {
			m_axeX[DATAFRAME] = m_don.getVariablesMoyennes().get(0);
			m_axeY[DATAFRAME] = m_don.getVariablesMoyennes().get(1);
		}

		// Existing maps are kept and only this data's entries are reset, so keys from earlier data
		// survive.
		if (annotation == null) {
			annotation = new HashMap<DonneeID, Boolean>();
		}

		if (partiel == null) {
			partiel = new HashMap<DonneeID, Boolean>();
		}

		if (fantome == null) {
			fantome = new HashMap<DonneeID, Boolean>();
		}

		for (DonneeID donnee : m_don.toDonneeID()) {
			annotation.put(donnee, true);
			partiel.put(donnee, false);
			fantome.put(donnee, false);
		}

		m_affGrid = false;

		m_titres = new String[NB_TYPES_MAX];
		m_titresX = new String[NB_TYPES_MAX];
		m_titresY = new String[NB_TYPES_MAX];
		rapport = new double[NB_TYPES_MAX];
		for (int j = 0; j < NB_TYPES_MAX; j++) {
			m_titresX[j] = null;
			m_titresY[j] = null;
			m_titres[j] = null;
			rapport[j] = 1;
		}

		// Built after the axes are set; each habilleur takes the axes of its own types.
		m_habilleur_facto = new Habilleur(m_don, m_axeX[INDIVIDUS], m_axeY[INDIVIDUS]);
		m_habilleur_data = new Habilleur(m_don, m_axeX[DATAFRAME], m_axeY[DATAFRAME]);

		m_affLegende = false;

		m_ortho = true;
	}

	/**
	 * Axis name followed by the inertie in parentheses; for a non-Dimension axis getInertieY gives
	 * null and string concatenation writes "null" inside the parentheses.
	 */
	private String getTitreYDefautAvecInertie() {
		return this.getTitreYDefaut() + " (" + this.getInertieY() + ")";
	}

	private String getTitreXDefautAvecInertie() {
		return this.getTitreXDefaut() + " (" + this.getInertieX() + ")";
	}

	public void ouvrir(String chemin) {

		try {
			Registre reg = Fichier.chargerDonnees(chemin);
			if (reg != null) {
				DonneeParse chargees = reg.getDonnee();

				// Integrity is checked before m_don is replaced, so a failing file leaves the
				// current data and display untouched.
				chargees.verifierIntegrite();

				m_don = chargees;
				m_selectionnes.clear();

				// m_don must already be the new data here, because the configuration builds both
				// habilleurs from it.
				setValDefaut(reg.getConfAffichage());
				m_interf.setDonneeParse(chargees);
			}
		} catch (Exception e) {
			new FenetreErreur(e);
		}
	}

	public void enregistrer(String chemin) {

		try {
			// Label positions are copied from the canvas first so the saved data holds where the
			// labels were dragged; only ExceptionIntegrite is caught here.
			sauverAnnotations();
			m_don.verifierIntegrite();
			Registre reg = new Registre(m_don, new ConfAffichage(getType(), m_titres,
					m_titresX, m_titresY, annotation,
					partiel, fantome,
					m_axeX, m_axeY, isAffGrid(),
					m_habilleur_facto, m_habilleur_data));
			Fichier.serialiser(reg, chemin);
		} catch (ExceptionIntegrite e) {
			new FenetreErreur(e);
		}
	}

	/**
	 * Copies each canvas label's position and anchor back into the data point it labels, for the
	 * current axis pair. It does nothing when there is no panel or canvas.
	 */
	public void sauverAnnotations() {

		if ((getPanel() == null) || (getPanel().getCanvas() == null)) {
			return;
		}

		Vector<DonneeID> id = m_don.toDonneeID();

		// The loop iterates a copy because id grows inside it; each mean point adds its branches,
		// so partial points can be matched too.
		Vector<DonneeID> idUtil = new Vector<DonneeID>(id);
		for (DonneeID donnee : idUtil) {
			if (donnee instanceof IndividuMoyen) {
				id.addAll(((IndividuMoyen) donnee).getBranches());
			} else if (donnee instanceof ContinueMoyenne) {
				id.addAll(((ContinueMoyenne) donnee).getBranches());
			} else if (donnee instanceof ModaliteMoyenne) {
				id.addAll(((ModaliteMoyenne) donnee).getBranches());
			}
		}

		Vector<XYIDAnnotation> mesAnnot = getPanel().getCanvas().getVectAnnot();

		for (int i = 0; i < mesAnnot.size(); i++) {
			XYIDAnnotation annot = mesAnnot.get(i);
			boolean fait = false;
			for (int j = 0; j < id.size() && !fait; j++) {
				DonneeID donnee = id.get(j);
				String txt = donnee.getAnnotation();
				// Partial points (generation above 0) carry labels of the form "name (group
				// name)", so the text is rebuilt that way before comparing.
				if (donnee instanceof Partitionnable && ((Partitionnable) donnee).getGeneration() > 0) {
					txt = donnee.getAnnotation() + " (" + donnee.getGr().getAnnotation() + ")";
				}
				// The first data point whose label text matches takes the position; later points
				// with the same text are not updated.
				if (annot.getAnnot().equals(txt)) {
					donnee.setXYannot(getAxeX(), getAxeY(), annot.getLblx(), annot.getLbly(),
							annot.getTextAnchor());
					fait = true;
				}
			}
		}
	}

	/*
	 * GESTION DU GRAPHE
	 */

	public void updateGraphe() {
		prepareDonnees();
		afficheGraphe();
	}

	private boolean isHabContinue() {
		boolean hab_continue = false;
		// A continuous dressing counts per type. For INDIVIDUS, an individual or modality dressing
		// counts. For VARIABLES and AXES_PARTIELS, only a variable dressing counts. For GROUPES,
		// never. For DATAFRAME, only an individual dressing in bubbles.
		if (getType() == INDIVIDUS) {
			hab_continue = (getHabilleur().getHabillageContinu(Habilleur.INDIVIDUS) != null)
					|| (getHabilleur().getHabillageContinu(Habilleur.MODALITES) != null);
		} else if (getType() == VARIABLES || getType() == AXES_PARTIELS) {
			hab_continue = (getHabilleur().getHabillageContinu(Habilleur.CONTINUES) != null);
		} else if (getType() == GROUPES) {
			hab_continue = false;
		} else if (getType() == DATAFRAME) {
			hab_continue = (getHabilleur().getHabillageContinu(Habilleur.INDIVIDUS) != null)
					&& getHabilleur().getHabillageStyleContinu(Habilleur.INDIVIDUS) == Habilleur.STYLE_BULLES;
		}
		return hab_continue;
	}

	/**
	 * Sorts the data in two passes. The first pass builds series from the type criteria plus the
	 * selection and refreshes courante. The second pass restricts those criteria with the
	 * illustrative, continuous-dressing and affinage filters, then refreshes courante and
	 * affichable.
	 */
	public void prepareDonnees() {

		// calcul et stockage des series actives
		CritereCompose affichage = new CritereCompose();

		// important: durant le traitement des valeurs manquantes par les
		// moyennes,
		// les criteres doivent etre dans cet ordre pour que: les critere
		// suivant n'empechent pas le premier d'aller chercher les branches
		if (getType() == INDIVIDUS || getType() == DATAFRAME) {
			// on traite les individus
			if (getHabilleur().getHabillageDiscret(Habilleur.INDIVIDUS) != null) {
				// A discrete dressing for individuals replaces the plain individual criterion, so
				// individuals are split by that nominal's modalities.
				affichage.addCritere(new CritereNominale(
						(Nominale) this.getHabilleur().getHabillageDiscret(Habilleur.INDIVIDUS)));
			} else {
				affichage.addCritere(new CritereIndividu());
			}

			Iterator<Nominale> iter = m_don.getNominales().iterator();
			Vector<Nominale> actives = new Vector<Nominale>();
			Vector<Nominale> illustratives = new Vector<Nominale>();
			while (iter.hasNext()) {
				Nominale nom = iter.next();
				if (nom.isModActif()) {
					actives.add(nom);
				} else {
					illustratives.add(nom);
				}
			}

			for (Nominale nominale : illustratives) {
				affichage.addCritere(new CritereModNominale(nominale));
			}

			for (Nominale nominale : actives) {
				affichage.addCritere(new CritereModNominale(nominale));
			}
		} else if (getType() == VARIABLES) {

			Variable var = getHabilleur().getHabillageDiscret(Habilleur.CONTINUES);
			Critere habillage;

			if (var != null && var instanceof NominaleArtificielleGroupe) {
				habillage = new CritereHabGroupeContinue(); // teste les
				// variables individuelles
			} else if (getType() == VARIABLES) {
				habillage = new CritereVariableContinue(); // teste les
				// variables
				// supplémentaires
			} else {
				habillage = new CritereVariableContinue(IHM.getXmlLangue().getElement("CaxePart"));
			}

			// Keeps only the variables that belong to the mean variables of the data.
			affichage.addCritere(new CritereRestriction(habillage,
					new CritereAppartient(m_don.getVariablesMoyennes())));

		} else if (getType() == AXES_PARTIELS) {
			// In AXES_PARTIELS only partial axes are kept, grouped by their group.
			affichage.addCritere(new CritereRestriction(new CritereHabGroupeContinue(),
					new CritereAppartient(m_don.getAxesPartiels())));
		} else if (getType() == GROUPES) {
			affichage.addCritere(new CritereGroupe());
		}

		// Selected points are added as their own criterion on top of the type criteria, so they
		// form series of their own.
		CritereCompose affichageSelection = new CritereAjout(affichage,
				new CritereAppartient(m_selectionnes) {
					@Override
					public String semantique() {
						return String.valueOf(IHM.getXmlLangue().hashCode());
					}
				});

		Trieur t = new Trieur(affichageSelection);
		t.trier(m_don.toDonneeID());
		series = t.getSeries();

		// courante has to match this first pass because isIllustratifsVisibles below reads it.
		setCourant();

		/*
		 * FILTRE DES DONNEES ILLUSTRATIVES
		 */

		Critere critereFinal;

		if (getType() != AXES_PARTIELS) {
			// When the first pass shows no inactive point, only active points stay, unless the
			// type is INDIVIDUS and some nominal has illustrative modalities. For example,
			// INDIVIDUS with one such nominal keeps both active and illustrative points.
			if (!isIllustratifsVisibles()) {
				boolean affIllustratifsNecessaire = false;
				if (getType() == INDIVIDUS) {
					for (Nominale nom : m_don.getNominales()) {
						if (nom.isModIllus()) {
							affIllustratifsNecessaire = true;
						}
					}
				}
				if (affIllustratifsNecessaire) {
					critereFinal = new CritereRestriction(affichageSelection, new CritereActifIllustratif());
				} else {
					critereFinal = new CritereRestriction(affichageSelection, new CritereActif());
				}
			} else {
				critereFinal = new CritereRestriction(affichageSelection, new CritereActifIllustratif());
			}
		} else {
			// AXES_PARTIELS skips the active and illustrative filter entirely.
			critereFinal = affichageSelection;
		}

		// With a continuous dressing, points are further split by the habilleur's positive and
		// negative criterion.
		if (isHabContinue()) {
			critereFinal = new CritereRestriction(getHabilleur().getCriterePositifNegatif(), critereFinal);
		}

		// The affinage threshold filters points in every type except DATAFRAME.
		if (getType() != DATAFRAME) {
			critereFinal = new CritereRestriction(critereFinal, getHabilleur().getCritereSeuilAffinage());
		}

		t = new Trieur(critereFinal);
		t.trier(m_don.toDonneeID());
		series = t.getSeries();
		setCourant();
		setAffichable();
	}

	private void afficheGraphe() {

		String titre = getTitreGraphe();
		String titreX = getTitreX();
		String titreY = getTitreY();

		if (getType() == INDIVIDUS) {

			// STYLE_BULLES gives bubbles, and bubbles take priority over spider plots, which take
			// priority over the plain scatter.
			boolean hab_bulles =
					(getHabilleur().getHabillageContinu(Habilleur.INDIVIDUS) != null
					&& getHabilleur().getHabillageStyleContinu(Habilleur.INDIVIDUS) == Habilleur.STYLE_BULLES)
					|| (getHabilleur().getHabillageContinu(Habilleur.MODALITES) != null
					&& getHabilleur().getHabillageStyleContinu(Habilleur.MODALITES) == Habilleur.STYLE_BULLES);

			if (hab_bulles) {
				m_graphe = new Bubble(this, getHabilleur(), titre, titreX, titreY);
			} else if (isAffPartiels()) {
				m_graphe = new Araignee(this, getHabilleur(), titre, titreX, titreY);
			} else {
				m_graphe = new NuagePoint(this, getHabilleur(), titre, titreX, titreY);
			}
		} else if (getType() == VARIABLES || getType() == AXES_PARTIELS) {
			m_graphe = new Vecteur(this, getHabilleur(), titre, titreX, titreY);
		} else if (getType() == GROUPES) {
			m_graphe = new NuagePoint(this, getHabilleur(), titre, titreX, titreY);
		} else if (getType() == DATAFRAME) {
			if (isHabContinue()) {
				m_graphe = new Bubble(this, getHabilleur(), titre, titreX, titreY);
			} else {
				m_graphe = new NuagePoint(this, getHabilleur(), titre, titreX, titreY);
			}
		}

		// A new canvas is installed for every redraw, after m_graphe has been chosen, and the
		// graph is then fed the series from prepareDonnees.
		setCanvas(new Canvas());
		m_graphe.update(series);
	}

	public String getTitreYDefaut() {

		if (getAxeY() == null) {
			return "*error";
		}

		return getAxeY().getNom();
	}

	public String getTitreXDefaut() {

		if (getAxeX() == null) {
			return "*error";
		}

		return getAxeX().getNom();

	}

	/**
	 * Percentage of inertie for the Y dimension, looked up by its number; null for any other kind
	 * of axis.
	 */
	public String getInertieY() {
		Continue axe = getAxeY();
		if (axe instanceof Dimension) {
			return DonneeParse.pourcentage(
					m_don.getInerties()[((Dimension) axe).getNum()]);
		}
		return null;
	}

	public String getInertieX() {
		Continue axe = getAxeX();
		if (axe instanceof Dimension) {
			return DonneeParse.pourcentage(
					m_don.getInerties()[((Dimension) axe).getNum()]);
		}
		return null;
	}

	/**
	 * Needs a chart panel with a chart; the title is also stored for the current type so the next
	 * redraw keeps it.
	 */
	public void setTitreAxeX(String titre) {
		m_interf.getChartPanel().getChart().getXYPlot().getDomainAxis().setLabel(titre);
		m_titresX[m_type] = titre;
	}

	public void setTitreAxeY(String titre) {
		m_interf.getChartPanel().getChart().getXYPlot().getRangeAxis().setLabel(titre);
		m_titresY[m_type] = titre;
	}

	/**
	 * A stored title wins; otherwise non-DATAFRAME types show the axis name with its inertie and
	 * DATAFRAME shows the bare name.
	 */
	private String getTitreX() {
		String titreX = m_titresX[m_type];
		if (titreX == null) {
			if (getType() != DATAFRAME) {
				titreX = getTitreXDefautAvecInertie();
			} else {
				titreX = getTitreXDefaut();
			}
		}
		return titreX;
	}

	private String getTitreY() {
		String titreY = m_titresY[m_type];
		if (titreY == null) {
			if (getType() != DATAFRAME) {
				titreY = getTitreYDefautAvecInertie();
			} else {
				titreY = getTitreYDefaut();
			}
		}
		return titreY;

	}

	public void setTitreGraphe(String titre) {
		m_interf.getChartPanel().getChart().setTitle(titre);
		m_titres[m_type] = titre;
	}

	private String getTitreGraphe() {
		String titre = m_titres[m_type];

		// For CA data the fixed AFC title replaces any stored title; otherwise a null title falls
		// back to the current type's default text.
		if (m_don.getType() == DonneeParse.TypeAnalyse.CA) {
			titre = IHM.getXmlLangue().getElement("LGrapheAFC");
		} else if (titre == null) {
			switch (m_type) {

				case INDIVIDUS :
					titre = IHM.getXmlLangue().getElement("MtypeGRInd");
					break;
				case VARIABLES :
					titre = IHM.getXmlLangue().getElement("MtypeGRVar");
					break;
				case GROUPES :
					titre = IHM.getXmlLangue().getElement("MtypeGRGr");
					break;
				case DATAFRAME :
					titre = IHM.getXmlLangue().getElement("MtypeGRAxesDataframe");
					break;
				case AXES_PARTIELS :
					titre = IHM.getXmlLangue().getElement("MtypeGRAxesPart");
					break;
				default :
					titre = IHM.getXmlLangue().getElement("erreur");
					break;
			}
		}

		return titre;
	}

	public boolean isAffLegende() {
		return m_affLegende;
	}

	/**
	 * The flag is set before the redraw so the new graph reads it.
	 */
	public void setAffLegende(boolean b) {
		m_affLegende = b;
		sauverAnnotations();
		updateGraphe();
	}

	/**
	 * Changes the current type's slot only and does not redraw.
	 */
	public void setRapport(double value) {
		rapport[m_type] = value;
	}

	public double getRapport() {
		return rapport[m_type];
	}

	public Habilleur getHabilleur() {
		if (getType() == DATAFRAME) {
			return m_habilleur_data;
		} else {
			return m_habilleur_facto;
		}
	}

	public JFrame getIHM() {
		return m_interf;
	}

	/**
	 * Looks the axis up by its number in the data, then applies the same rules as
	 * setAxeX(ContinueAnalysee).
	 */
	public void setAxeX(int axeX) {
		this.setAxeX(m_don.getAxe(axeX));
	}

	public void setAxeY(int axeY) {
		this.setAxeY(m_don.getAxe(axeY));
	}

	public boolean isOrtho() {
		return m_ortho;
	}

	public void setOrtho(boolean b) {
		this.m_ortho = b;
	}

	/**
	 * The threshold is set before the labels are saved and the graph rebuilt, so prepareDonnees
	 * filters with the new value.
	 */
	public void setAffinage(double d) {
		getHabilleur().setSeuilAffinage(d);
		sauverAnnotations();
		updateGraphe();
	}

	public double getSeuilAffinage() {
		return getHabilleur().getSeuilAffinage();
	}

	public boolean isAffinagePossible() {
		// Affinage applies only outside DATAFRAME and only when real data, not a NullDonneeParse,
		// is loaded.
		if (this.m_type != DATAFRAME && this.m_don != null && !(this.m_don instanceof NullDonneeParse)) {
			return true;
		}

		return false;

	}

	public void setDescription(Qualifiable qualifiable) {
		// A non-null value sets the habilleur's description; a Modalite opens no continuous
		// description window. Null clears the description and hides that window.
		if (qualifiable != null) {
			getHabilleur().setDescription(new ValeurTest(qualifiable));
			if (!(qualifiable instanceof Modalite)) {
				FenetreDescriptionContinue.montrer(m_interf, m_don,
						qualifiable);
			}
		} else {
			getHabilleur().setDescription(null);
			FenetreDescriptionContinue.masquer();
		}
	}

}
