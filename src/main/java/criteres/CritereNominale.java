/*
 * Places data by their modality index within the given Nominale, one series per modality.
 */
package criteres;

import don.DonneeID;
import don.Nominale;

import ihm.IHM;

public class CritereNominale extends Qualificatif {
	
	private Nominale m_nominale;
	
	public CritereNominale(Nominale nominale) {m_nominale=nominale;}

	public Info evaluer(DonneeID obj) {
		// An index of -1 is treated as no modality and becomes the error code.
		int num=m_nominale.getNumModalite(obj);
		if (num!=-1) return new Singleton(num);
		else return new Singleton(CODE_ERROR);
	}

	public String semantique(Singleton i) {
		// Indexes at or beyond the count, including the error code, give an empty text.
		if (i.get()<m_nominale.getNbModalites() && !i.isError())
			return m_nominale.getModalites().elementAt(i.get()).getAnnotation();
		else
			return "";
	}

	public int getNbSeries() {return m_nominale.getNbModalites();}

	public String semantique() {
		return IHM.getXmlLangue().getElement("Cnominale")+" "+
		m_nominale.getAnnotation();
	}

	public boolean adjectif() {return false;}

} // CritereNominale.
