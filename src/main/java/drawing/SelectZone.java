/*
 * Wraps the caller's vector of selected points without copying it, so additions made here also
 * appear in that vector.
 */
package drawing;

import don.DonneeID;

import java.util.Vector;

public class SelectZone 
{
	//Vecteur de points sélectionnés
	private Vector<DonneeID> m_select;
	
	public SelectZone(Vector<DonneeID> collection)
	{
		this.m_select = collection;
	}

	public void addSelect(DonneeID objet)
	{
		this.m_select.add(objet);
	}
	
	/**
	 * An index outside 0..size-1 makes the vector throw.
	 */
	public DonneeID getSelect(int i)
	{
		return this.m_select.get(i);
	}
	
	public Vector<DonneeID> getSelect()
	{
		return this.m_select;
	}
	
	public int tailleSelect()
	{
		return this.m_select.size();
	}
}
