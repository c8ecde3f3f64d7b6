package criteres;

import don.DonneeID;

import ihm.Habilleur;

public class CritereSeuilAffinage extends Qualificatif {
	
	/**
	 * Codes des deux positions.
	 */
	private static final int EN_DESSOUS=-1, AU_DESSUS=1;
	
	/**
	 * Pour avoir l'habillage.
	 */
	private Habilleur m_habilleur;
	
	public CritereSeuilAffinage(Habilleur habilleur) {
		m_habilleur=habilleur;
	}
	
	public boolean adjectif() {return true;}

	/**
	 * Evalue une donnee selon le seuil d'affinage.
	 * @param obj Donnee a evaluer.
	 * @return EN_DESSOUS si la donnee est sous le seuil d'affinage, AU_DESSUS sinon.
	 */
	public Info evaluer(DonneeID obj) {
		// Every datum gets a position, so this criterion never evaluates to the error code.
		if (m_habilleur.isSousSeuilAffinage(obj))
			return new Singleton(EN_DESSOUS);
		else
			return new Singleton(AU_DESSUS);
	}

	public int getNbSeries() {return 2;}

	public String semantique() {return "";}

	public String semantique(Singleton i) {
		// Two spaces versus one keep the descriptions of the two series distinct while looking
		// blank.
		if (i.get()==AU_DESSUS) return "  ";
		else
			if (i.get()==EN_DESSOUS) return " ";
			else return "";
	}
	
	

} // CritereSeuilAffinage.
