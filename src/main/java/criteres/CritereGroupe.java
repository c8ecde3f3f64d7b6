/*
 * Test that holds for Groupe objects whose number is not zero; its text is a noun, not an
 * adjective.
 */
package criteres;

import don.DonneeID;
import don.Groupe;

import ihm.IHM;

public class CritereGroupe extends Test {

	public boolean correspond(DonneeID obj) {
		if (obj instanceof Groupe && ((Groupe)obj).getNum()!=0) return true;
		return false;
	}

	public String semantique() {
		return IHM.getXmlLangue().getElement("Cgroupe");
	} // semantique().
	
	public boolean adjectif() {return false;}

} // CritereGroupe.
