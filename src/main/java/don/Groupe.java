package don;

import java.awt.Color;
import java.util.Vector;

/**
 * classe decrivant un groupe d'individus
 *@see ModaliteRepresentable
 *@see DonneeID
 *@see Individu
 *@see Modalite
 */
public class Groupe extends DonneeID {

	/**
	 * Only the first group built with num 0 becomes the reference group; later num-0 groups never
	 * replace it.
	 */
	private static final long serialVersionUID = -1786448690184371296L;

	/**
     * num du groupe ( 0 = groupe de reference )
     */
    private int m_num;

    /**
     * couleur remplacant la generation pour tracer les graphiques
     */
    private Color m_couleur;

    /**
     * liste des individus faisant partie du groupe
     */
    private Vector<DonneeID> m_donneesID;

    /**
     * Groupe de reference (num 0)
     */
    private static Groupe m_groupe0;

    /**
     * @return num
     */
    public int getNum() {
	return m_num;
    }

    /**
     * @return couleur
     */
    public Color getCouleur() {
	return m_couleur;
    }

    /**
     * @param couleur
     */
    public void setCouleur(Color couleur) {
	m_couleur = couleur;
    }

    /**
     * constructeur principal
     * @param annot
     * @param active
     * @param coord
     * @param cos2
     * @param contrib
     * @param num
     * @param couleur
     */
    public Groupe(String annot, boolean active, double[] coord,
	    double[] cos2, double[] contrib, int num, Color couleur) {
	super(annot, active, null, coord, cos2, contrib);

	m_num = num;
	m_couleur = couleur;
	m_donneesID = new Vector<DonneeID>();

	// Runs after the fields are set, so the reference group is complete once published.
	if (m_num == 0 && m_groupe0 == null)
	    m_groupe0 = this;
    }

    /**
     * (surcharge) constructeur concis : uniquement le num, l'annotation en est deduite
     * @param i
     */
    public Groupe(int i) {
	super("Groupe " + i, false, null, null, null, null);
	m_num = i;
	m_couleur = null;
	m_donneesID = new Vector<DonneeID>();

	if (m_num == 0 && m_groupe0 == null)
	    m_groupe0 = this;

    }

    /**
     * @return m_donneesID
     */

    public Vector<DonneeID> getDonneesID() {
	// Returns the live vector, not a copy: changes made by callers alter the group itself.
	return m_donneesID;
    }

    /**
     * ajout d'une donnee a m_donneesID
     * @param obj
     */

    public void addDonneesID(DonneeID obj) {
	m_donneesID.add(obj);
    }

    public String toString() {
	String chaine = "Groupe " + m_num + "(" + this.getAnnotation()
		+ "), actif : " + this.isActive();
	chaine += ", donnee concernees : ";

	// An empty group prints "aucune"; otherwise every annotation, the last included, is followed
	// by a comma.
	if (m_donneesID.size() == 0)
	    chaine += "aucune";

	for (DonneeID don : m_donneesID) {
	    chaine += " " + don.getAnnotation() + ",";
	}
	return chaine;
    }

    /**
     * Built on first call; the return relies on the Groupe(0) constructor storing itself in
     * m_groupe0.
     */
    public static Groupe getGroupe0() {
	if (m_groupe0 == null)
	    new Groupe(0);
	return m_groupe0;
    }

}
