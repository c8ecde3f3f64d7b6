package ihm;

import criteres.Critere;
import criteres.CriterePositifNegatif;
import criteres.CritereSeuilAffinage;

import don.AxePartiel;
import don.Continue;
import don.ContinueAnalysee;
import don.ContinueArtificielleSurAxes;
import don.ContinueMoyenne;
import don.Cos2;
import don.Dimension;
import don.DonneeID;
import don.DonneeParse;
import don.Individu;
import don.Modalite;
import don.Nominale;
import don.NominaleArtificielleGroupe;
import don.ValeurTest;
import don.Variable;

import java.awt.Font;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

import org.jfree.chart.annotations.XYIDAnnotation;

import outils.Variables;

/**
 * Classe qui correspond au gestionnaire d'habillage.
 * Elle comprend toutes les définition concernant l'habillage:
 * - calcul de la position des annotations et des
 * points en fonction de leur importance (valeur d'une continue pour eux),
 * - défintion de la continue ou de la discrete utilisée pour l'habillage,
 * - taille de la police et style.
 * 
 * Les objets relatifs à l'affiniage y sont aussi accessible:
 * objets Critere correspondanr.
 * 
 */
public class Habilleur implements Serializable{

	
	private static final long serialVersionUID = -6930776226529343758L;

	private DonneeParse m_don;
	/**
	 * Le seuil d'affinage.
	 */
	private double m_seuil_affinage;
	/**
	 * La variable portant l'habillage discret pour chacune des sous-fenètres.
	 */
	private Vector<Variable> m_habillageDiscret;
	
	/**
	 * La variable portant l'habillage continue pour chacune des sous-fenètres 
	 * (individus, modalités...).
	 */
	private Vector<Continue> m_habillageContinu;
		
	/*
	 * Style d'annotation des variables.
	 */
	
	/**
	 * L'habillage avec une bome proportionnelle à la valeur de la continue
	 * d'habillage.
	 */
	public static final int STYLE_BULLES = 0;
	
	/**
	 * L'habillage avec l'intensité de la couleur du nuage proportionnel 
	 * à la valeur de la continue d'habillage
	 */
	public static final int STYLE_NUAGE = 1;

	/**
	 * Style de l'habillage continu pour chacune des sous-fenètres.
	 */
	private Vector<Integer> m_habillageStyleContinu;

	/**
	 * Table de hachage indiquant les coefficients Z pour les continues donnée
	 * dans un type de données données
	 */
	private Vector<HashMap<Continue, Double>> coeffZ; 
	
	/**
	 * Table de hachage indiquant les décalages Z pour les continues donnée
	 * dans un type de données données
	 */
	private Vector<HashMap<Continue, Double>> decZ;
	
	/**
	 * Continues de description pour chacune des sous-fenètres sauvegardées.
	 */
	private Vector<Continue> m_habillageContinu_avant_desc;
	
	/** Type de style avant description (correspond au avant types de données continue). */ 
	private Vector<Integer> m_habillageStyleContinu_avant_desc;
	 
	/**
	 * Catégorielles pour chacune des sous-fenètres sauvegardées
	 * (modalités).
	 */
	private Vector<Variable> m_habillageDiscret_avant_desc;

	/** Vrai entre une description et son effacement. */
	private boolean m_descriptionEnCours;
	
	/** Variable support pour le calcul de l'affiniage */
	private Continue m_var_affinage;
	private ContinueAnalysee m_axeX;
	private ContinueAnalysee m_axeY;
	
	public final static int AXES_PARTIELS = 3;
	public final static int CONTINUES = 2;
	public final static int MODALITES = 1;
	public final static int INDIVIDUS = 0;
	private static final int NB_TYPES_DONNEES = 4;
	
	/**
	 * Constructeur classique
	 */
	public Habilleur(DonneeParse don, ContinueAnalysee axeX, ContinueAnalysee axeY) {
		// Order matters: m_don is read by initTabHabillages for the group count, setAxeX and
		// setAxeY walk the vectors built by initTabHabillages, and setAffinageDefaut reads the
		// axes just set. While the axes are set here m_var_affinage is still null, so only the
		// dressings are updated.
		m_don = don;
		initTabCoeff();
		initTabHabillages();
		setAxeX(axeX);
		setAxeY(axeY);
		setAffinageDefaut();
	}
	
	private void initTabCoeff() {
		/** Table de hachage pour les maximum et minimum des continues dans un type de donnees donnee */
		coeffZ = new Vector<HashMap<Continue,Double>>();  
		// setSize fills all four slots with null. Each slot then gets its own map, so get(type)
		// returns a map for every type from 0 to 3.
		coeffZ.setSize(NB_TYPES_DONNEES);
		decZ =  new Vector<HashMap<Continue,Double>>();  
		decZ.setSize(NB_TYPES_DONNEES);
		
		for(int i = 0; i < NB_TYPES_DONNEES; i++) {
			decZ.set(i,new HashMap<Continue, Double>());
			coeffZ.set(i,new HashMap<Continue, Double>());
		}
	}

	private void initTabHabillages() {
		m_habillageContinu = new Vector<Continue>();
		// setSize makes the indexes INDIVIDUS to AXES_PARTIELS valid for setElementAt. A null
		// entry means no continuous dressing for that type.
		m_habillageContinu.setSize(NB_TYPES_DONNEES);
			
		m_habillageStyleContinu = new Vector<Integer>();
		m_habillageStyleContinu.setSize(NB_TYPES_DONNEES);
		for (int i =0; i < NB_TYPES_DONNEES; i++) {
			// The default style is the cloud, the same value supprimerHabillage puts back.
			m_habillageStyleContinu.setElementAt(STYLE_NUAGE,i);
		}
		
		m_habillageDiscret = new Vector<Variable>();
		m_habillageDiscret.setSize(NB_TYPES_DONNEES); 
		// Partial axes are dressed by group by default. Every other type starts with no discrete
		// dressing.
		m_habillageDiscret.setElementAt(new NominaleArtificielleGroupe(m_don.getGroupes().size()), AXES_PARTIELS);
	}
	

	/**
	 * Fonction permettant de calculer des coefficients
	 * de multiplication.
	 * Les coefficients calculés sont des coefficients définissant la
	 * taille de chaque Nuages et ou Bulles.
	 * Elle évalue le maximum des continues pour être sur que le rapport de 
	 * l'un à l'autre fasse au maximum 1.
	 * Les coefficients sont rentrés dans une table de hashage, avec
	 * les continues en clé et en valeur leur coefficient.
	 * @param habillage
	 * @param type_donnees
	 * @return double
	 */
	private double getCoeffZ(Continue habillage, int type_donnees) {
		
		// Lazy cache per type and continue. Min and max are measured on the first request, and
		// measured again after a change of a Dimension axis. type_donnees must be 0 to 3; a -1
		// from getNumTypeHab makes coeffZ.get throw.
		Double coeff = coeffZ.get(type_donnees).get(habillage);
		if (coeff == null) {
			setCoefficientsZ(habillage, type_donnees);
			coeff = coeffZ.get(type_donnees).get(habillage);
		} 
		return coeff;
	}
	
	private double getDecZ(Continue habillage, int type_donnees) {
		Double dec = decZ.get(type_donnees).get(habillage);
		if (dec == null) {
			setCoefficientsZ(habillage, type_donnees);
			dec = decZ.get(type_donnees).get(habillage);
		} 
		return dec;
	}
	
	/**
	 * Calcul le décalage et le coefficient de multiplication pour une 
	 * continue en fonction du minimum et du maximum mesurées sur la table.
	 * Les coefficients sont rangés dans une table de hachage.
	 * @param habillage
	 * @param type_donnees
	 */	
	private void setCoefficientsZ(Continue habillage, int type_donnees) {
		// Worked examples, given as (dec, coeff). With min -3 and max 5 the range straddles zero,
		// so the result is (0, 5): values are measured from zero and coeff is the larger absolute
		// bound. With min 2 and max 10 the result is (2, 8). With min -10 and max -2 it is (-10,
		// 8).
		Double min = habillage.getMin(getDonnees(type_donnees));
		Double max = habillage.getAmplitude(getDonnees(type_donnees)) + min;
		
		Double dec;
		Double coeff;
		// A max of exactly 0 takes the else branch. A min of exactly 0 with max above 0 takes the
		// all-positive branch, giving dec 0.
		if ((max) > 0) { 
			if (min < 0) { // cas negatif et position
				dec = 0.0;
				coeff = Math.max(max,-min);
			} else { // toutes les positifs		 
				dec = min ;
				coeff = max - min;
			}
		} else {
			dec = min ;
			coeff = max - min;
		}
		// Equal values (min = max) would divide 0 by 0; every item then gets the smallest Z.
		if (coeff == 0) {
			coeff = 1.0;
		}

		/* enregistrement dans la table de hachage */
		decZ.get(type_donnees).put(habillage,dec);
		coeffZ.get(type_donnees).put(habillage,coeff);
		return;
	}
	
	public boolean isHabillageCentre(int type_donnees) {
		Continue habillageContinu = getHabillageContinu(type_donnees);
		
		// Test values count as centred whatever their range, and the data is not measured.
		if (habillageContinu instanceof ValeurTest) {
			return true;
		}
		
		Double min = habillageContinu.getMin(getDonnees(type_donnees));
		Double max = habillageContinu.getAmplitude(getDonnees(type_donnees)) + min;
		
		// Centred means the observed range strictly straddles zero; a bound equal to 0 is not
		// centred.
		if (min < 0 && max > 0) {
			return true;
		} else {
			return false;
		}
	}
	
	public boolean isHabillageCentre(DonneeID don) {
		return isHabillageCentre(getNumTypeHab(don));
	}
	
	/**
	 * Returns null for any other type value.
	 */
	private Vector<? extends DonneeID> getDonnees(int type_donnees) {
		if (type_donnees == INDIVIDUS) {
			return m_don.getIndividusMoyens();
		} else if (type_donnees == CONTINUES) {
			return m_don.getVariablesMoyennes();
		} else if (type_donnees == MODALITES) {
			return m_don.getModalites();
		} else if (type_donnees == AXES_PARTIELS) {
			return m_don.getAxesPartiels();
		}
		return null;
	}

	/**
	 * Retourne la continu d'habillage pour chaque type d'habillage.
	 * @param type_donnee Type de l'habillage:
	 * - INDIVIDUS
	 * - MODALITES
	 * - CONTINUES
	 * - AXES_PARTIELS
	 */
	public Continue getHabillageContinu(int type_donnee) {
		return m_habillageContinu.get(type_donnee);
	}
	
	/**
	 * Retourne la catégorie pour l'habillage pour chaque type d'habillage.
	 * 
	 * @param type_donnee
	 *            Type de l'habillage
	 *            -INDIVIDUS
	 * 			  -MODALITES
	 * 			  -CONTINUES
	 * 			  -AXES_PARTIELS
	 */
	public Variable getHabillageDiscret(int type_donnee) {
		return m_habillageDiscret.get(type_donnee);
	}
	
	/**
	 * Retourne le style de l'habillage continu
	 * 
	 * @param type_donnee
	 *            Type de l'habillage
	 *            -INDIVIDUS
	 * 			  -MODALITES
	 * 			  -CONTINUES
	 * 			  -AXES_PARTIELS
	 */
	public Integer getHabillageStyleContinu(int type_donnee) {

		return 	m_habillageStyleContinu.get(type_donnee);
	}

	/**
	 * Retourne la nominale d'habillage.
	 * 
	 * @param don1
	 *            Donnée que l'on souhaite habiller.
	 * @return Nominale d'habillage pour la donnée <code>don1</code> (auncune si
	 *         pas de nominale d'habillage).
	 */
	public Variable getHabillageDiscret(DonneeID don1) {
		int numTypeHab = getNumTypeHab(don1);
		if (numTypeHab == -1) {
			return null;
		} else {
			return m_habillageDiscret.get(numTypeHab);
		}
	}

	/**
	 * Retourne la continue d'habillage.
	 * 
	 * @param don1
	 *            Donnée que l'on souhaite habiller.
	 * @return Continue d'habillage pour la donnée <code>don1</code> (auncune si
	 *         pas de continue
	 *         d'habillage).
	 */
	public Continue getHabillageContinu(DonneeID don1) {
		int numTypeHab = getNumTypeHab(don1);
		if (numTypeHab == -1) {
			return null;
		} else {
			return m_habillageContinu.get(numTypeHab);
		}

	}

	/**
	 * Retourne le style de l'habillage continu pour une donnée.
	 * 
	 * @param don
	 *            Donnée que l'on souhaite habiller.
	 * @return Style de l'habillage continu (aucun si le type de donnée est inconnu).
	 */
	public Integer getHabillageStyleContinu(DonneeID don) {
		int numTypeHab = getNumTypeHab(don);
		if (numTypeHab == -1) {
			return null;
		} else {
			return m_habillageStyleContinu.get(numTypeHab);
		}
	}

	/**
	 * Retourner le type du calcul de l'affinage ensemble de donnée et critère correspondant
	 * 0 = points
	 * 1 = Modalités
	 * 2 = variables
	 * 3 = axes partiels
	 * 
	 * @param don1 ensemble de donnée devant être affinée
	 * @return le type correspondant à l'ensemble souhaité
	 */
	private int getNumTypeHab(DonneeID don1) {
		
		// Returns -1 for any other kind of data. A DonneeID passed to getDecZ, getCoeffZ, getZ or
		// isHabillageCentre must be one of the four kinds, since those use the result directly as
		// an index.
		if (don1 instanceof Individu) {
			return INDIVIDUS;
		} else if (don1 instanceof Modalite) {
			return MODALITES;
		} else if (don1 instanceof AxePartiel) {
			return AXES_PARTIELS;
		} else if (don1 instanceof ContinueAnalysee) {
			return CONTINUES;
		}
		return -1;
	}
	
	/**
	 * Fonction fonctionnel pour la suppression d'habillages dans la frame
	 * Graphique
	 * 
	 * @param type_donnees
	 *            Index de l'habillage
	 */

	public void supprimerHabillage(int type_donnees) {

		// This is the same reset state as initTabHabillages, except that partial axes also lose
		// their group dressing.
		m_habillageContinu.setElementAt(null,type_donnees);
		m_habillageStyleContinu.setElementAt(STYLE_NUAGE, type_donnees);
		m_habillageDiscret.setElementAt(null,type_donnees);
	}

	/**
	 * A non-null cont resets every dressing to its default through initTabHabillages, then shows
	 * cont as cloud dressing on modalities. A null cont ends the description: the _avant_desc
	 * vectors become the current ones, by reference rather than by copy.
	 */
	public void setDescription(Continue cont) {
		if (cont != null) {
			// Only the first description saves the user's dressing; a second one replaces the
			// first. These are shallow copies: the vectors are separate, but the Continue and
			// Variable objects are shared.
			if (!m_descriptionEnCours) {
				m_habillageContinu_avant_desc = (Vector<Continue>) m_habillageContinu.clone();
				m_habillageStyleContinu_avant_desc = (Vector<Integer>) m_habillageStyleContinu.clone();
				m_habillageDiscret_avant_desc = (Vector<Variable>) m_habillageDiscret.clone();
				m_descriptionEnCours = true;
			}
			
			initTabHabillages();
			setHabillage(MODALITES, cont, STYLE_NUAGE);
		} else if (m_descriptionEnCours) {
			m_habillageContinu = m_habillageContinu_avant_desc;
			m_habillageStyleContinu = m_habillageStyleContinu_avant_desc;
			m_habillageDiscret = m_habillageDiscret_avant_desc;
			m_descriptionEnCours = false;
		}
	}
	
	/**
	 * type_donnees must be 0 to 3. The style is stored even when cont is null.
	 */
	public void setHabillage(int type_donnees, Continue cont, int style_habillage) {
		m_habillageContinu.setElementAt(cont,type_donnees);
		m_habillageStyleContinu.setElementAt(style_habillage, type_donnees);
	}
	
	
	public void setHabillage(int type_donnees, Variable habillage) {
		m_habillageDiscret.setElementAt(habillage,type_donnees);
	}
	
	
	/**
	 * Permet de modifier les valeurs en abscisse de l'habillage pour les axes
	 * d'inertie.
	 * 
	 * @param axeX
	 *            Axe définie comme l'axe des abscisse
	 * 
	 */

	public void setAxeX(ContinueAnalysee axeX) {
		// Only a Dimension axis is pushed into the affinage variable and into each continuous
		// dressing built on axes, so those follow the axes on screen. Any other axis is stored
		// without updating them.
		this.m_axeX = axeX;
		if (axeX instanceof Dimension) {
			Dimension axeXDim = (Dimension) axeX;
			if (m_var_affinage instanceof ContinueArtificielleSurAxes) {
				((ContinueArtificielleSurAxes) m_var_affinage)
						.updateAxeX(axeXDim);
			}
			for (Continue var : m_habillageContinu) {
				if ((var != null) && (var instanceof ContinueArtificielleSurAxes)) {
					((ContinueArtificielleSurAxes) var).updateAxeX(axeXDim);
				}
			}
			// Their values changed, so the measured ranges are dropped.
			initTabCoeff();
		}
	}

	/**
	 * Retourne l'axe X
	 * 
	 * @return Renvoie la donnée idendifiée comme l'axe X
	 */
	public ContinueAnalysee getAxeX() {
		return m_axeX;
	}

	/**
	 * Retourne l'axe Y
	 * 
	 * @return Renvoie la donnée idendifiée comme l'axe Y
	 */
	public ContinueAnalysee getAxeY() {
		return m_axeY;
	}

	/**
	 * Permet de modifier les valeurs en ordonnée de l'habillage pour les axes
	 * d'inertie.
	 * 
	 * @param axeY
	 *            Axe définie comme l'axe des ordonnées
	 */
	public void setAxeY(ContinueAnalysee axeY) {
		// Same rule as setAxeX, applied to the ordinate.
		this.m_axeY = axeY;
		if (axeY instanceof Dimension) {
			Dimension axeYDim = (Dimension) axeY;

			if (m_var_affinage instanceof ContinueArtificielleSurAxes) {
				((ContinueArtificielleSurAxes) m_var_affinage)
						.updateAxeY(axeYDim);
			}

			for (Continue var : m_habillageContinu) {
				if ((var != null) && (var instanceof ContinueArtificielleSurAxes)) {
					((ContinueArtificielleSurAxes) var).updateAxeY(axeYDim);
				}
			}
			// Their values changed, so the measured ranges are dropped.
			initTabCoeff();

		}
	}

	/**
	 * Fonction permettant d'avoir le décalage z.
	 * Le décalage z correspond à la valeur la plus petite réellement observée
	 * afin d'évaluer par rapport à ce minimum la valeur réelle de chaque modalité.
	 * Cette évaluation du minimu se fait positivement ou négativement.
	 * Si negatif par rapport au plus grande valeur ou si positf par rapport au 0.
	 * 
	 * @param habillage
	 *            : Délimite la continue sur laquelle se fait l'habillage
	 * @param id
	 *            : La variable sur laquelle on souhaite appliquer l'habillage
	 * @return Le décalage z en fonction de la variable d'habillage
	 * 
	 */
	public double getDecZ(Continue habillage, DonneeID id) {
		
	return getDecZ(habillage,getNumTypeHab(id));
	}


	/** Permet d'avoir le calcul Z correspondant à l'habillage
	 * @param habillage
	 * @param id
	 * @return Z
	 */
	public double getCoeffZ(Continue habillage, DonneeID id) {
		return getCoeffZ(habillage, getNumTypeHab(id));
	}
	
	/** Permet d'avoir le calcul Z correspondant à l'habillage
	 * Z est la principale méthode permettant le calcule de l'habillage,
	 * elle se base ensuite cumul les coefficients caclculant la valeur par 
	 * rapport au minimum observé via le décalage Z et les coefficients Z 
	 * permettant de plus 1 0.
	 * 
	 *  Si la valeur réellement calculer est inférieur à 0,05 le Z retunorné sera
	 *  toujours 0 05.
	 *  Ceci permet de toujours faire apparaître une habillage même très faible. 
	 * 
	 * @param habillage
	 * @param id
	 * @return Z corrigé et ajusté
	 */
	public double getZ(DonneeID id, Continue habillage) {
		double valeurBrute = m_don.getValeur(id, habillage);
		return getZajuste(getNumTypeHab(id), habillage, valeurBrute);
	}

	/**
	 * Z lies in [0.05, 1]; the 0.05 offset keeps the weakest point visible. Example with dec 2 and
	 * coeff 8: value 2 gives 0.05, value 6 gives 0.55, and value 10 gives 1.05, clamped to 1. With
	 * dec 0 and coeff 5, value -3 gives -0.55, clamped to 0.05.
	 */
	private double getZajuste(int type, Continue habillage, double valeurBrute) {
		double valeur;
		
			double test = (valeurBrute - getDecZ(habillage,type)) / getCoeffZ(habillage,type) + 0.05;
			
		if (test >1) {
			valeur = 1;
		} else if (test < 0.05) {
			valeur = 0.05;
		} else {
			valeur = test;
		}
		
		return valeur;
	}
	
	/** Donne la police correspondante à l'habillage donné 
	 * 
	 * @param id
	 * @param habillage
	 * @return
	 */
	public Font getFont(DonneeID id, Continue habillage) {
		// Font size is derived from Z. Non-test continues map Z linearly: if the minimum were 8
		// and the maximum 20, Z 0.05 would give 8.6, truncated to 8, and Z 1 would give 20.
		int style = Variables.POLICE_ANNOTATIONS.getStyle();
		double z = getZ(id, habillage);
		int taille;
		if (habillage instanceof ValeurTest) {
			// For test values, the Z of the value 2 is the reference. A point at 2 gets the size
			// of POLICE_ANNOTATIONS, and larger values grow beyond it.
			double moyen = getZajuste(getNumTypeHab(id), habillage, 2);
			taille = (int) (((Variables.POLICE_ANNOTATIONS.getSize() - Variables.TAILLE_MIN_POLICE_ANNOTATIONS) / moyen) * z + Variables.TAILLE_MIN_POLICE_ANNOTATIONS);
		} else {
			taille = (int) ((z * (Variables.TAILLE_MAX_POLICE_ANNOTATIONS - Variables.TAILLE_MIN_POLICE_ANNOTATIONS)) + Variables.TAILLE_MIN_POLICE_ANNOTATIONS);
		}
		
		// The final size is kept within [TAILLE_MIN_POLICE_ANNOTATIONS - 2,
		// TAILLE_MAX_POLICE_ANNOTATIONS].
		if (taille > Variables.TAILLE_MAX_POLICE_ANNOTATIONS) {
			taille = Variables.TAILLE_MAX_POLICE_ANNOTATIONS;
		} 
		if  (taille < Variables.TAILLE_MIN_POLICE_ANNOTATIONS -2) {
			taille = Variables.TAILLE_MIN_POLICE_ANNOTATIONS -2;
		}
		return new Font(Variables.POLICE_ANNOTATIONS.getName(),style,taille);
	}
	
	
	/** Applique à l'annotation la police correspondante à l'habillage
	 * de la donnée, si son style est le nuage.
	 * 
	 * @param annot
	 * @param id
	 */
	public void setFont(XYIDAnnotation annot, DonneeID id) {
		Continue habillage = getHabillageContinu(id);
		if (habillage != null) {
			// A non-null habillage implies a known type, so the style here is never null before
			// unboxing. The bubble style leaves the font as it is.
			if (getHabillageStyleContinu(id) == STYLE_NUAGE ) { 
				annot.setFont(getFont(id, habillage));
			} 
		} 
	}
	
	/**
	 * Crée le critère positif/négatif associé à cet habilleur.
	 * @return
	 */
	public Critere getCriterePositifNegatif() {
		return new CriterePositifNegatif(this);
	}
	
	public Critere getCritereSeuilAffinage() {
		return new CritereSeuilAffinage(this);
	}

	public boolean isHabillageNominalePossible() {
		if (m_don.getNominales().size() > 0) {
			return true;
		}
		return false;
	}
	
	public DonneeParse.TypeAnalyse getTypeAnalyse() {
		return m_don.getType();
	}

	public boolean isHabillageContinuePossible() {
		if (m_don.getVariablesMoyennes().size() > 0) {
			return true;
		}
		return false;
	}
	
	public Vector<ContinueMoyenne> getHabillageParContinuesPossible(int type) {
		// Continues are offered only for modalities and individuals, and only when isVar() holds.
		// Otherwise an empty vector is returned, never null.
		if  (!((type == MODALITES || type == INDIVIDUS) && m_don.isVar())) {
			return new Vector<ContinueMoyenne>();
		} else {
			return m_don.getVariablesMoyennes();
		}
	}
	
	public Variable getHabillageGroupe() {
		// A new object is created on each call, sized by the current group count.
		return new NominaleArtificielleGroupe(m_don.getGroupes().size());
	}
	
	public boolean isHabillageCos2Possible(int type) {
		if (type != AXES_PARTIELS) {
			return true;
		}
		return false;
	}

	public boolean isHabillageContribPossible(int type) {
		// Partial axes always allow contributions. Other types need active continuous variables,
		// orthogonal or not.
		if (type != AXES_PARTIELS && !(m_don.isVarActifNonOrtho()
				|| m_don.isVarActifOrtho())) {
			return false;
		} else {
			return true;
		}
	}
	
	public boolean isHabillageIndividusParNominalePossible() {
		if ( m_don.isModActif() || m_don.isModIllus()) {
			return true;
		} else {
			return false;
		}
	}
	
	public Vector<Nominale> getHabillageParNominalePossible(int type) {
		
		if (type == INDIVIDUS && m_don.isNominales()) {
			return m_don.getNominales();
		} else {
			return new Vector<Nominale>();
		}
	}

	public boolean isHabillagePossible(int typeAff) {
		// Continuous variables are never dressable here. Among the other cases, this is true for
		// any type in MFA or DATAFRAME analyses, for individuals, and for modalities in PCA.
		if (typeAff != CONTINUES && ((m_don.getType() == DonneeParse.TypeAnalyse.MFA || m_don
				.getType() == DonneeParse.TypeAnalyse.DATAFRAME) || 
				typeAff == INDIVIDUS ||
				(typeAff == MODALITES && m_don.getType() == DonneeParse.TypeAnalyse.PCA) || 
				typeAff == 4)) {
			return true;
		}
		return false;
	}

	
	/**
	 * Définit la valeur du seuil d'affinage pour les calculs et l'affichage.
	 * @param d
	 */
	public void setSeuilAffinage(double d) {
		m_seuil_affinage = d;
	}

	/**
	 * Renvoie la valeur du seuil d'affinage actuellement fixé.
	 * 
	 * @return Valeur décimal du seuil d'affinage.
	 */
	public double getSeuilAffinage() {
		return m_seuil_affinage;
	}
	
	
	public void setVarAffinage(Continue cont) {
		m_var_affinage = cont;
	}
	
	private void setAffinageDefaut() {
		// If either axis is not a Dimension, the affinage variable stays null and the threshold
		// keeps its default of 0.
		if (getAxeX() instanceof Dimension && getAxeY() instanceof Dimension) {
		setVarAffinage(new Cos2((Dimension)getAxeX(), (Dimension)getAxeY()));
		setSeuilAffinage(0);
		}
	}
	
	public boolean isSousSeuilAffinage(DonneeID don1) {
		// The comparison is strict: with threshold 0, a value of exactly 0 is not under the
		// threshold.
		if (m_don.getValeur(don1, m_var_affinage) < m_seuil_affinage) {
			return true;
		} else {
			return false;
		}
	}
}
