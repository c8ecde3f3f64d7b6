/*
 * Combines two criteria as alternatives: each datum is evaluated by both, and the pair of
 * positions is its place, ordered first by the first criterion and then by the second. Texts join
 * the two parts with the language's word for or, or order them by adjective placement. Either slot
 * may be empty, and several methods then fall back to the filled one.
 */
package criteres;

import don.DonneeID;

import ihm.IHM;

public class CritereCompose extends Qualificatif {
	
	protected Critere m_critere1, m_critere2;
	
	public CritereCompose() {m_critere1=m_critere2=null;}
	
	public CritereCompose(Critere critere1, Critere critere2) {
		m_critere1=critere1;
		m_critere2=critere2;
	} // Constructeur.

	/**
	 * Example: three calls with A, B, C leave A in slot one and CritereCompose(C, B) in slot two,
	 * so later criteria nest inside the second slot.
	 */
	public void addCritere(Critere critere) {
		// Remplit d'abord les places libres, puis imbrique dans le second critere.
		if (m_critere1==null) m_critere1=critere;
		else
			if (m_critere2==null) m_critere2=critere;
			else m_critere2= new CritereCompose(critere,m_critere2);
	} // addCritere(Critere).
	
	public Critere getCritere1() {return m_critere1;}
	
	public Critere getCritere2() {return m_critere2;}
	
	/**
	 * m_critere1 must be set. The result is a Paire even when one side is an error; only two
	 * errors collapse into the error singleton.
	 */
	public Info evaluer(DonneeID obj) {
		Info val1=m_critere1.evaluer(obj);
		if (m_critere2!=null) {
			Info val2=m_critere2.evaluer(obj);
			if (val1.isError() && val2.isError()) return new Singleton(CODE_ERROR);
			else return new Paire(val1,val2);
		}
		else
			return val1;
	} // evaluer(DonneeID).

	public String semantique() {
		if (m_critere1!=null && m_critere2!=null) return
		"("+m_critere1.semantique()+
		" "+IHM.getXmlLangue().getElement("ou")+
		" "+m_critere2.semantique()+
		")";
		else if (m_critere1!=null) return m_critere1.semantique();
		     else return m_critere2.semantique();
	} // semantique().
	
	public int getNbSeries() {
		// Series multiply: criteria with 2 and 3 series give 6 combined series, and an empty slot
		// leaves the factor at 1.
		int nb=1; if (m_critere1!=null) nb*=m_critere1.getNbSeries();
		if (m_critere2!=null) nb*=m_critere2.getNbSeries();
		return nb;
	} // getNbSeries().
	
	public String semantique(Paire i) {
		String chaineA,chaineB;
		// The adjective part goes first when the language puts adjectives before nouns, and last
		// otherwise; an empty text on either side drops the separating space.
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
		if (chaineB.equals("")) return chaineA;
		else if (chaineA.equals("")) return chaineB;
		else return chaineA+" "+chaineB;
	} // semantique(Paire).
	
	public String semantique(Singleton i) {
		if (m_critere2==null && m_critere1!=null) return m_critere1.semantique(i);
		else
			if (m_critere1==null && m_critere2!=null) return m_critere2.semantique(i);
		return CHAINE_ERREUR+" "+"singleton au lieu de paire pour composé";
	} // semantique(Singleton).
	
	public String semantique(Info i) {
		if (m_critere2!=null && i instanceof Paire) return semantique((Paire)i);
		else return m_critere1.semantique(i);
	} // semantique(Info).
	
	/**
	 * The composite counts as an adjective only if both parts are adjectives.
	 */
	public boolean adjectif() {
		if (m_critere1!=null && m_critere2!=null)
			if (m_critere1.adjectif() && m_critere2.adjectif()) return true;
			else return false;
			else if (m_critere1!=null) return m_critere1.adjectif();
			     else if (m_critere2!=null) return m_critere2.adjectif();
			          else return false;
	} // adjectif().
	
	/**
	 * Comparaison sur la premiere colonne d'abord et la seconde ensuite.
	 */
	public int compare(Paire i0, Paire i1) {
		int res1=m_critere1.compare(i0.getG(),i1.getG());
		if (res1==0 && m_critere2!=null) {
			return m_critere2.compare(i0.getD(),i1.getD());
		}
		else return res1;
	} // compare(Paire,Paire).

} // CritereCompose.
