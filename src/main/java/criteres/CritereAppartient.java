package criteres;

import don.DonneeID;

import ihm.IHM;

import java.util.Vector;

public class CritereAppartient extends Test {
	/**
	 * Copy taken at construction, so later changes to the caller's Vector do not affect
	 * membership.
	 */
	private Vector<DonneeID> m_ensemble;
	/**
	 * Nom de l'ensemble (de DonneeID), affiche apres `appartient'
	 * dans le texte.
	 */
	private String m_nom;
	
	/**
	 * Constructeur.
	 * @param vect Les candidats a appartenir.
	 * @param nom Nom de l'ensemble de donnees.
	 */
	public CritereAppartient(Vector<DonneeID> vect, String nom) {
		m_ensemble=new Vector<DonneeID>(vect);
		m_nom=nom;
	} // Constructeur.
	
	/**
	 * Constructeur.
	 * @param vect Les candidats a appartenir.
	 * Quand un nom n'est pas donne lors de la construction de l'objet,
	 * une chaine vide sera utilisee a toute occasion.
	 */
	public CritereAppartient(Vector<? extends DonneeID> vect) {
		m_ensemble=new Vector<DonneeID>(vect);
		m_nom=null;
	} // Constructeur.
	
	public boolean adjectif() {return true;}

	public boolean correspond(DonneeID obj) {return m_ensemble.contains(obj);} // correspond(DonneeID).

	/**
	 * Without a name the semantics is empty, which composed criteria drop from the joined text.
	 */
	public String semantique() {
		if (m_nom!=null) return IHM.getXmlLangue().getElement("Cappartient")+" "+m_nom;
		else return "";
	} // semantique().

} // CritereAppartient.
