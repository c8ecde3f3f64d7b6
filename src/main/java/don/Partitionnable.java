/*
 * Abstract DonneeID that adds a generation number, set at construction and changeable later;
 * IndividuMoyen and ModaliteMoyenne override setGeneration to push generation + 1 down to their
 * children.
 */
package don;

public abstract class Partitionnable extends DonneeID {
	private static final long serialVersionUID = 1L;

	/**
     * numero de la generation
     */
    private int m_generation;


	public Partitionnable(String annotation, boolean active, Groupe gr, double[] coord, double[] cos2,
			double[] contrib, int generation) {
		super(annotation, active, gr, coord, cos2, contrib);
		m_generation=generation;
	}

    /**
     * @return le num de la generation
     */
    public int getGeneration() {
	return m_generation;
    }

    /**
     * @param generation : nouvelle génération
     */
    public void setGeneration(int generation) {
	m_generation = generation;
    }
    
	public String toString(){
		return super.toString() + " generation : "+m_generation;
	}

}
