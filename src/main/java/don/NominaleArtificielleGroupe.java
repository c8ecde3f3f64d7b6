package don;

import ihm.IHM;

/** changement de la dynamique de getNumModalite
 * 
 */
public class NominaleArtificielleGroupe extends Nominale {

	private static final long serialVersionUID = -4601441942982325112L;
	
	private int m_taille;
    
	/**
	 * @param taille taille du tableau
	 */
	public NominaleArtificielleGroupe(int taille) {
		// Name comes from the language resource under key "Cgroupe".
		super(IHM.getXmlLangue().getElement("Cgroupe"));
		m_taille=taille;
	}
	
	/* (non-Javadoc)
	 * @see don.Nominale#getNumModalite(don.DonneeID)
	 */
	public int getNumModalite(DonneeID don1) {
		// The modalite number is the individual's group num, 0 for the reference group; getGr()
		// must not be null.
		return don1.getGr().getNum();
	}	
	
	/* (non-Javadoc)
	 * @see don.Nominale#getNbModalites()
	 */
	public int getNbModalites() {
		// Count comes from m_taille; the inherited modalite list stays empty.
		return m_taille;
	}
}
