package don;

import ihm.FenetreErreur;

import java.util.HashMap;
import java.util.Vector;

/**
 * classe definissant un individu
 *@see Partitionnable
 *@see Groupe
 *@see Modalite
 *@see DonneeID
 */
public class Individu extends Partitionnable {

	private static final long serialVersionUID = -5138037164711285332L;

	/**
     * IndividuMoyen parent
     */
    private IndividuMoyen m_pere;

    /**
     * valeurs des variables continues
     */
    private double[] m_coordContinues;

    /**
     *  HashMap cle = nominale Object = modalite 
     */
    private HashMap<Nominale, Modalite> m_modalites;

    /**
     * constructeur principal
     * @param annotation
     * @param active
     * @param gr
     * @param coord
     * @param cos2
     * @param contrib
     * @param coordContinues
     */
    public Individu(String annotation, boolean active, Groupe gr,
	    double[] coord, double[] cos2, double[] contrib,
	    double[] coordContinues) {
	// Generation starts at 0 and only becomes parent generation + 1 once setPere is called.
	super(annotation, active, gr, coord, cos2, contrib, 0);

	m_coordContinues = coordContinues;
	m_modalites = new HashMap<Nominale, Modalite>();
    }

    /**
     * @return m_coordContinues
     */
    public double[] getCoordContinues() {
	return m_coordContinues;
    }

    /**
     * @param i
     * @return la valeur de la ieme variable continue
     */
    public double getValeur(int i) {
	// No bounds check: an index outside m_coordContinues throws.
	return m_coordContinues[i];
    }

    /**
     * @param coordContinues : les nouvelles valeurs des variables continues
     */
    public void setCoordContinues(double[] coordContinues) {
	m_coordContinues = coordContinues;
    }

    /**
     * @return m_modalites.values()
     */
    public Vector<Modalite> getModalites() {
	// Returns a new vector, in HashMap order rather than insertion order.
	return new Vector<Modalite>(m_modalites.values());
    }

    /**
     * @param nominale
     */
    public Modalite getModalite(Nominale nominale) {
	return m_modalites.get(nominale);
    }

    /**
     * ajout d'une modalite a m_modalites ; si une modalite avec la même nominale existe déjà elle est remplacée
     * @param mod
     */
    public void addModalite(Modalite mod) {
	// A null modalite only opens an error window and adds nothing.
	if (mod == null) {
	    new FenetreErreur("modalité nulle !");
	} else {
	    // At most one modalite per nominale: a new one for the same nominale replaces the old
	    // entry.
	    if (m_modalites.containsKey(mod.getNominale()))
		m_modalites.remove(mod.getNominale());
	    m_modalites.put(mod.getNominale(), mod);
	    // Guard stops endless recursion with Modalite.addIndividu, which calls back here when this
	    // modalite is not yet listed.
	    if (mod.getNbIndividus() == 0 || !mod.getIndividus().contains(this))
		mod.addIndividu(this);
	}
    }

    /**
     * @return l'IndividuMoyen parent
     */
    public IndividuMoyen getPere() {
	return m_pere;
    }

    /**
     * @param pere
     */
    public void setPere(IndividuMoyen pere) {
	m_pere = pere;
	// pere is stored first, so addBranche sees getPere() equal to pere and does not call setPere
	// again. pere must not be null.
	if (pere.getBranches() == null || !pere.getBranches().contains(this))
	    pere.addBranche(this);
	// For an IndividuMoyen this overridden call also renumbers every descendant.
	setGeneration(pere.getGeneration() + 1);    }

    public String toString() {
	String chaine = super.toString();
	chaine += "\nvaleurs quanti : ";

	for (int i = 0; i < m_coordContinues.length; i++)
	    chaine += m_coordContinues[i] + "|| ";

	chaine += "\nmodalités :";
	for (Modalite mod : m_modalites.values()) {
	    if (mod != null) {
		chaine += "\n" + mod.getNominale().getAnnotation() + " : "
			+ mod.getAnnotation();
	    } else
		chaine += "\nmodalité nulle";
	}
	return chaine;
    }
}
