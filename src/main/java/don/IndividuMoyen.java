package don;

import exceptions.ExceptionIntegrite;

import java.util.Vector;

/** reference moyenne pour les analyses
 * 
 */
public class IndividuMoyen extends Individu implements DonneeMoyenne {

	private static final long serialVersionUID = 6648446927310047453L;
	/**
     * liste des enfants de l'IndividuMoyen
     */
    private Vector<Individu> m_branches = new Vector<Individu>();

    /**
     * @param annotation
     * @param active
     * @param gr
     * @param coord
     * @param cos2
     * @param contrib
     * @param coordContinues
     */
    public IndividuMoyen(String annotation, boolean active, Groupe gr,
	    double[] coord, double[] cos2, double[] contrib,
	    double[] coordContinues) {
	// Being an Individu itself, a mean individual can be a branch of another one, giving a tree.
	super(annotation, active, gr, coord, cos2, contrib, coordContinues);
    }

    /** interface
     *@see DonneeMoyenne#getBranches()
     */
    public Vector<DonneeID> getBranches() {
	// Copy: callers cannot change the branches through it.
	return new Vector<DonneeID>(m_branches);
    }

    /**
     * @return le ieme enfant
     */
    public Individu get(int i) {
	return m_branches.get(i);
    }

    /**
     * ajout d'un enfant, dont this devient le pere
     */
    public void addBranche(Individu fille) {
	// The child is added before setPere, so setPere finds it already listed and does not add it
	// again. Calling this twice for the same child lists it twice.
	m_branches.add(fille);
	if (fille.getPere() == null || !fille.getPere().equals(this))
	    fille.setPere(this);
    }

    /** interface
     *@see DonneeMoyenne#getNbBranches()
     */
    public int getNbBranches() {
	return m_branches.size();
    }

    /**
     * met a jour la generation de this et de ses enfants
     */
    public void setGeneration(int generation) {
        // Recurses down the whole subtree: each child gets generation + 1, its children + 2, and
        // so on.
        super.setGeneration(generation);
	for (Individu fille : m_branches) {
	    fille.setGeneration(generation + 1);
	}
    }

    /**
     * Depth-first, first match wins; a nested IndividuMoyen tests its own annotation in the
     * recursive call. Null if nothing matches.
     */
    public Individu getIndividu(String annot) {
	Individu trouve = null;
	if (getAnnotation().equals(annot))
	    trouve = this;
	else {
	    for (int i = 0; i < getNbBranches() && (trouve == null); i++) {
		Individu temp = m_branches.elementAt(i);
		if (temp instanceof IndividuMoyen)
		    trouve = ((IndividuMoyen) temp).getIndividu(annot);
		else if (temp.getAnnotation().equals(annot))
		    trouve = temp;
	    }
	}
	return trouve;
    }
    
    public String toString(){
    	String chaine = super.toString();
    	for (Individu fille:m_branches)
    		chaine += "\nenfant : " + fille.toString();
    	chaine += "\n(fin "+this.getAnnotation()+")\n";
    	return chaine;
    }
    
    /**
     * Checks this node, then every descendant recursively.
     */
    public void verifierIntegrite() throws ExceptionIntegrite{
    	super.verifierIntegrite();
    	for (Individu ind:m_branches)
    		ind.verifierIntegrite();
    
    }
}
