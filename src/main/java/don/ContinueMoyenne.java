/*
 * An averaged continuous variable that also holds child variables called branches, which may
 * themselves be averages, so they form a tree. Lookup by annotation and the integrity check both
 * walk that tree.
 */
package don;

import exceptions.ExceptionIntegrite;

import java.util.Vector;

public class ContinueMoyenne extends ContinueAnalysee implements DonneeMoyenne {

	/**
	 * Held by reference from the constructor or setBranches; the constructor without branches
	 * starts it empty.
	 */
	private Vector<ContinueAnalysee> m_branches;

	private static final long serialVersionUID = 8682264074537419185L;
	public ContinueMoyenne(
			String annotation,
			boolean active,
			Groupe gr,
			double[] coord,
			double[] cos2,
			double[] contrib, boolean orthonorme) {
		super(annotation, active, gr, coord, cos2, contrib, orthonorme);
		m_branches = new Vector<ContinueAnalysee>();
	}
	
	public ContinueMoyenne(
			String annotation,
			boolean active,
			Groupe gr,
			double[] coord,
			double[] cos2,
			double[] contrib, boolean orthonorme,
			Vector<ContinueAnalysee> branches) {
		super(annotation, active, gr, coord, cos2, contrib, orthonorme);
		m_branches = branches;
	}
	

	public Vector<DonneeID> getBranches() {
		// Returns a new vector, so adding to it leaves the branches unchanged.
		return new Vector<DonneeID>(m_branches);
	}
	
	public ContinueAnalysee get(int i) {
		return m_branches.get(i);
	}
	
	public void setBranches(Vector<ContinueAnalysee> branches) {
		m_branches = branches;
	}
	
	public void addBranche (ContinueAnalysee fille) {
		m_branches.add(fille);
	}
	
	public int getNbBranches() {
		return m_branches.size();
	}
	
	/**
	 * Depth-first search: this variable first, then each branch in order, going down into nested
	 * averages. The first match stops the loop, and null means nothing matched.
	 */
	public ContinueAnalysee getVariable(String annot) {
		ContinueAnalysee trouve=null;
		if(getAnnotation().equals(annot)) {
			trouve=this;
		}
		else {
			for(int i=0; i<getNbBranches() && trouve==null; i++) {
				ContinueAnalysee temp=m_branches.elementAt(i);
				if(temp instanceof ContinueMoyenne) {
					trouve=((ContinueMoyenne)temp).getVariable(annot);
				}
				else {
					if(temp.getAnnotation().equals(annot)) {
						trouve=temp;
					}
				}
			}
		}
		return trouve;
	}
	
	public void verifierIntegrite() throws ExceptionIntegrite
	{
		super.verifierIntegrite();
		
		// Every branch must also pass, so one bad child fails the whole tree.
		for (ContinueAnalysee var : m_branches)
			var.verifierIntegrite();
	}
}
