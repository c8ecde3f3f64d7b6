/*
 * Test that holds for every Modalite object, named by a language resource noun and not treated as
 * an adjective.
 */
package criteres;

import don.DonneeID;
import don.Modalite;

import ihm.IHM;

public class CritereModalite extends Test {

	public boolean correspond(DonneeID obj) {
		return obj instanceof Modalite;
	} // correspond(DonneeID).

	public String semantique() {
		return IHM.getXmlLangue().getElement("Cmodalite");
	} // semantique().
	
	public boolean adjectif() {return false;}

} // CritereModalite.
