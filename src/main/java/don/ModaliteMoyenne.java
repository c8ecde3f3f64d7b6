package don;

import exceptions.ExceptionIntegrite;

import java.util.Vector;

/**
 * modalite de reference pour les analyses
 */
public class ModaliteMoyenne extends Modalite implements DonneeMoyenne {

	private static final long serialVersionUID = 4332798465977843188L;
	/**
     * liste des modalites filles de la ModaliteMoyenne
     */
    private Vector<Modalite> m_branches = new Vector<Modalite>();

    /**
     * constructeur principal
     * @param nominale
     * @param annotation
     * @param active
     * @param gr
     * @param coord
     * @param cos2
     * @param contrib
     * @param generation
     */
    public ModaliteMoyenne(Nominale nominale, String annotation, boolean active,
	    Groupe gr, double[] coord, double[] cos2, double[] contrib, int generation) {
	super(nominale, annotation, active, gr, coord, cos2, contrib, generation);
    }

    /**
     * constructeur avec les moins d'info possible
     * @param nominale
     * @param annotation
     */
    public ModaliteMoyenne(Nominale nominale, String annotation) {
	// Like the Modalite counterpart, the mean cache is created only on first getValeur call.
	super(nominale, annotation);
    }

    /**
     *@see DonneeMoyenne#getBranches()
     */
    public Vector<DonneeID> getBranches() {
	return new Vector<DonneeID>(m_branches);
    }

    /**
     * @return la ieme modalite fille
     */
    public Modalite get(int i) {
	return m_branches.get(i);
    }

    /**
     * ajout d'une modalite fille, dont this devient le pere
     */
    public void addBranche(Modalite fille) {
	// Added before setPere, so setPere finds it already listed; adding the same daughter twice
	// lists it twice.
	m_branches.add(fille);
	if (fille.getPere() == null || !fille.getPere().equals(this))
	    fille.setPere(this);
    }

    /**
     *@see DonneeMoyenne#getNbBranches()
     */
    public int getNbBranches() {
	return m_branches.size();
    }

    /**
     * met a jour la generation de this et de ses filles
     */
    public void setGeneration(int generation) {
	// Recurses: daughters get generation + 1, their own daughters + 2, and so on.
	super.setGeneration(generation);	
	for (Modalite mod_fille : m_branches) {
	    mod_fille.setGeneration(generation + 1);
	}
    }

    /**
     * Depth-first, first match wins; null if no modalite in this tree has the annotation.
     * Nominale.getModalite searches through it.
     */
    public Modalite getModalite(String annot) {
	Modalite trouve = null;
	if (this.getAnnotation().equals(annot))
	    trouve = this;
	else {
	    for (int i = 0; i < getNbBranches() && (trouve == null); i++) {
		Modalite temp = m_branches.elementAt(i);
		if (temp instanceof ModaliteMoyenne)
		    trouve = ((ModaliteMoyenne) temp).getModalite(annot);
		else if (temp.getAnnotation().equals(annot))
		    trouve = temp;
	    }
	}
	return trouve;
    }
    
   public String toString(){
            String chaine = super.toString();
    	    chaine+= "\nenfants : ";
            for (Modalite fille:m_branches)
        	        chaine += fille.toString()+"\n";
            chaine += "fin modalite moyenne\n";
            return chaine;
    }
   /**
    * Checks own individus first, then each daughter's subtree.
    */
   public void verifierIntegrite() throws ExceptionIntegrite{
   	super.verifierIntegrite();
   	for (Modalite mod:m_branches)
   		mod.verifierIntegrite();
   }
}
