package criteres;

import don.Continue;
import don.DonneeID;

import ihm.Habilleur;
import ihm.IHM;

public class CriterePositifNegatif extends Qualificatif {
	
	/**
	 * Codes des deux positions.
	 */
	private static final int NEGATIF=-1, POSITIF=1;
	
	/**
	 * Pour avoir l'habillage.
	 */
	private Habilleur m_habilleur;
	
	public CriterePositifNegatif(Habilleur habilleur) {
		m_habilleur=habilleur;
	}
	
	public boolean adjectif() {return true;}

	/**
	 * Evalue une donnee selon le critere positif/negatif.
	 * @param obj Donnee a evaluer.
	 * @return La position obtenue, positif, negatif, ou zero si la donnee
	 * n'a pas d'habillage continu.
	 */
	public Info evaluer(DonneeID obj) {
		// Without a continuous habillage the position is 0, between NEGATIF and POSITIF, hence
		// three series; a value of exactly 0.0 counts as negative.
		Continue habillage=m_habilleur.getHabillageContinu(obj);
		if (habillage==null)
			return new Singleton(0);
		else
			if (habillage.getValeur(obj)>0.0d)
				return new Singleton(POSITIF);
			else
				return new Singleton(NEGATIF);
	}

	public int getNbSeries() {return 3;}

	public String semantique() {return "";}

	public String semantique(Singleton i) {
		// Only the negative position is described; positive and zero read as empty text.
		if (i.get()==POSITIF) return "";
		else
			if (i.get()==NEGATIF) return IHM.getXmlLangue().getElement("CNegatif");
			else return "";
	}
	
	

} // CriterePositifNegatif.
