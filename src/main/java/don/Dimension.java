/*
 * A principal axis treated as a continuous variable. It is labelled with its 1-based number,
 * stores the 0-based index, and reads items' coordinates at that index. It reports itself as lying
 * wholly on its own axis.
 */
package don;

import ihm.IHM;

public class Dimension extends AxePartiel {
	private static final long serialVersionUID = 2340463045755215237L;
	private int m_num;

	public Dimension(int num) {
		this(num, Groupe.getGroupe0());
	}
	
	protected Dimension(int num, Groupe g) {
		super(
			IHM.getXmlLangue().getElement("LDimension") + num,
			true,
			g,
			null,
			null,
			null, true);
		// Stored 0-based, so Dimension(1) reads coordinate index 0.
		m_num=num-1;
	}
	
	public int getNum() {
		return m_num; 
	}
	
	public double getValeur(DonneeID donneeID) {
		return donneeID.getCoord(m_num);
	}
	
	public double getValeur(Individu ind) {
		return ind.getCoord(m_num);
	}
	
	/**
	 * Coordinate and cos² are 1 on its own axis and contribution is 100; on any other axis all
	 * three are 0.
	 */
	public double getCoord(int num) {
		if(num==m_num)
			return 1;
		else
			return 0;
	}
	
	public double getCos2(int num) {
		if(num==m_num)
			return 1;
		else
			return 0;
	}
	
	public double getContrib(int num) {
		if(num==m_num)
			return 100;
		else
			return 0;
	}
	
	public String toString() {
		String chaine ="---\n"+"axe : " + m_num;
		chaine += super.toString();
		return chaine; 
	}
}
