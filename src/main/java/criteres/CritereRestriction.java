/*
 * Reuses the parent's slots, pair ordering, series product and adjective rule, and changes only
 * evaluation and texts; words are joined with the language's word for and.
 */
package criteres;

import don.DonneeID;

import ihm.IHM;

/**
 * Critere restreignant les series aux donnees contenues dans les deux criteres a la fois.
 * Les series resultent donc de tranches composees.
 *
 */
public class CritereRestriction extends CritereCompose {
	
	public CritereRestriction() {super();}
	
	public CritereRestriction(Critere critere1, Critere critere2) {super(critere1,critere2);} // Constructeur.

	public Info evaluer(DonneeID obj) {
		Info val1=m_critere1.evaluer(obj);
		if (m_critere2!=null) {
			Info val2=m_critere2.evaluer(obj);
			// Stricter than the parent: an error on either side rejects the datum, where the
			// parent rejects only double errors. With no second criterion the first value passes
			// through unchanged.
			if (!val1.isError() && !val2.isError()) return new Paire(val1,val2);
			else return new Singleton(CODE_ERROR);
		}
		else
			return val1;
	} // evaluer(DonneeID).

	public String semantique() {return
		"("+m_critere1.semantique()+
		" "+IHM.getXmlLangue().getElement("et")+
		" "+m_critere2.semantique()+")";
	} // semantique().

	public String semantique(Paire i) {
		// A side marked as error is skipped and the other side's text is used alone; with no
		// error, the two texts are ordered by adjective placement as in the parent.
		if (i.getD().isError()) return m_critere1.semantique(i.getG());
		else
			if (i.getG().isError()) return m_critere2.semantique(i.getD());
		    else {
		    	String chaineA,chaineB;
				if (IHM.getXmlLangue().adjectifsAvant()) {
					if (m_critere1.adjectif()) {
						chaineA=m_critere1.semantique(i.getG());
						chaineB=m_critere2.semantique(i.getD());
					}
					else {
						chaineA=m_critere2.semantique(i.getD());
						chaineB=m_critere1.semantique(i.getG());
					}			
				}
				else {
					if (!m_critere1.adjectif()) {
						chaineA=m_critere1.semantique(i.getG());
						chaineB=m_critere2.semantique(i.getD());
					}
					else {
						chaineA=m_critere2.semantique(i.getD());
						chaineB=m_critere1.semantique(i.getG());
					}			
				}
				if (chaineA.equals(""))
					return chaineB;
				if (!chaineB.equals(""))
					return chaineA+" "+chaineB;
				else return chaineA;
			}
	}

} // CritereRestriction.
