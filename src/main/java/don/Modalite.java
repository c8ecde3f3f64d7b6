package don;

import exceptions.ExceptionIntegrite;

import java.util.HashMap;
import java.util.Vector;

/**
 * classe decrivant une modalité des variables nominales
 *@see ModaliteRepresentable
 *@see Partitionnable
 *@see Nominale
 */
public class Modalite extends QualifiableRepresentable {

	private static final long serialVersionUID = -5668398340053544063L;

	/**
     * nominale a laquelle se rapporte la modalite
     */
    private Nominale m_nominale;

    /**
     * modaliteMoyenne parent
     */
    private ModaliteMoyenne m_pere;

    /**
     * liste de tous les individus dont la variable nominale courante correspond a la modalite courante
     */
    private Vector<Individu> m_individus;
    
    /**
     * cache des moyennes des variables continues sur les individus de la modalite
     */
    private HashMap<Continue,Double> m_val_cont;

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
    public Modalite(Nominale nominale, String annotation, boolean active,
	    Groupe gr, double[] coord, double[] cos2, double[] contrib, int generation) {
	super(annotation, active, gr , coord, cos2, contrib, generation);
	m_nominale = nominale;
	m_individus = new Vector<Individu>();
	m_val_cont=new HashMap<Continue, Double>();
    }

    /**
     * constructeur avec les moins d'info possible
     * @param nominale
     * @param annotation
     */
    public Modalite(Nominale nominale, String annotation) {
	// This constructor leaves m_val_cont null; getValeur creates it on first use.
	super(annotation, false, null, null, null, null, 0);
	m_nominale = nominale;
	m_individus = new Vector<Individu>();
    }

    /**
     * affectation d'une nominale a la modalite
     * @param nominale
     */
    public void setNominale(Nominale nominale) {
        this.m_nominale = nominale;
    }

    /**
     * @return la nominale auquelle se rapporte la modalite
     */
    public Nominale getNominale() {
        return m_nominale;
    }

    /**
     * @return m_individus
     */
    public Vector<Individu> getIndividus() {
	return m_individus;
    }

    public double getValeur(Continue c){
    	if (m_val_cont==null ) 
    		m_val_cont = new HashMap<Continue, Double>();
    	// Mean is computed once per Continue and cached; individuals added afterwards do not
    	// change a value already cached. Example: values 2, 4 and 9 give 15 / 3 = 5.0. With no
    	// individuals it is 0 / 0, so NaN is cached.
    	if (m_val_cont.get(c)==null) { 
	    	int nb = 0;
	    	double val = 0;
	    	for (Individu ind:m_individus){
	    		nb++;
	    		val+=c.getValeur(ind);
	    	}
	    	m_val_cont.put(c, val/nb);
    	}
    	return m_val_cont.get(c);
    }
    
    /**
     * - ajout d'un individu à m_individus
     * @param ind
     */
    public void addIndividu(Individu ind) {
	// Added first, so Individu.addModalite finds this individu already listed and does not add it
	// a second time.
	m_individus.add(ind);
	if (!ind.getModalites().contains(this))
	    ind.addModalite(this);


    }
    
    /**
     * @return nombre d'individus avec cette modalité
     */
    public int getNbIndividus(){
    	return m_individus.size();
    }

    /* (non-Javadoc)
     * @see don.DonneeParentee#getPere()
     */
    public ModaliteMoyenne getPere() {
	return m_pere;
    }

    /* (non-Javadoc)
     * @see don.DonneeParentee#setPere()
     */
    public void setPere(ModaliteMoyenne pere) {
	m_pere = pere;
	// getBranches returns a copy, so the test reads current state; the guard stops the loop with
	// addBranche. pere must not be null.
	if (!pere.getBranches().contains(this))
	    pere.addBranche(this);
	// For a ModaliteMoyenne this also renumbers all its daughter modalites.
	setGeneration(pere.getGeneration() + 1);
    }

    public void verifierIntegrite() throws ExceptionIntegrite {
    	super.verifierIntegrite();
    	// addModalite below never grows m_individus, since ind is already listed, so the index
    	// loop stays in range.
    	for (int i=0; i<m_individus.size();i++){
    		Individu ind = m_individus.get(i);
    		// An individu with nothing for this nominale is linked to this modalite instead of
    		// failing.
    		if (ind.getModalite(m_nominale)==null){
    			ind.addModalite(this);
    		    System.out.println("l'individu n'était pas au courant de sa modalité");
    		}
    		else if (! ind.getModalite(m_nominale).equals(this)){
    			// Throws only when the individu holds another modalite of the same nominale; an
    			// entry whose modalite has a different nominale is overwritten below.
    			if (ind.getModalite(m_nominale).getNominale().equals(m_nominale))
    		    throw new ExceptionIntegrite("incohérence modalité - individu : "+
    		    		"\nmodalité : "+this.getAnnotation()+
    		    		"\nl'individu : "+ind.getAnnotation()+
    		    		"est lié à "+ind.getModalite(this.getNominale()).getAnnotation()+"("+ind.getModalite(this.getNominale()).getNominale().getAnnotation()+")"+
    		    		" pour la nominale "+this.getNominale().getAnnotation());
    		
    			ind.addModalite(this);
    		}
    		// Also checks each individu, so an individu in several modalites is checked several
    		// times.
    		ind.verifierIntegrite();
        }
    }
}
