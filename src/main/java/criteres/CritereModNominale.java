/*
 * Test that holds for modalities of the given Nominale, compared with equals.
 */
package criteres;

import don.DonneeID;
import don.Modalite;
import don.Nominale;

import ihm.IHM;

public class CritereModNominale extends Test {
	private Nominale m_nom;
	
	public CritereModNominale(Nominale nom) {m_nom=nom;}

	/**
	 * Mirrors correspond as a position: CODE_OK for a matching modality and CODE_ERROR for any
	 * other datum, so all matching data share one position.
	 */
	public Info evaluer(DonneeID obj) {
		if (obj instanceof Modalite)
			if (((Modalite) obj).getNominale().equals(m_nom))
				return new Singleton(CODE_OK);
			else
				return new Singleton(CODE_ERROR);
		else
			return new Singleton(CODE_ERROR);
	}

	public boolean correspond(DonneeID obj) {
		if (obj instanceof Modalite)
			return ((Modalite) obj).getNominale().equals(m_nom);
		else
			return false;
	}

	public String semantique() {
		// Names the nominal by its annotation.
		return IHM.getXmlLangue().getElement("CmodaliteDe")+" "+m_nom.getAnnotation();
	}

	public boolean adjectif() {return false;}
	
	public Nominale getNom() {return m_nom;}

} // CritereModNominale.
