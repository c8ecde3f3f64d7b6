/*
 * Test that holds only for Individu objects, named by a language resource noun and not treated as
 * an adjective.
 */
package criteres;

import don.DonneeID;
import don.Individu;

import ihm.IHM;

public class CritereIndividu extends Test {

	public boolean correspond(DonneeID obj) {
		return obj instanceof Individu;
	} // correspond(DonneeID).

	public String semantique() {
		return IHM.getXmlLangue().getElement("Cindividu");
	} // semantique().
	
	public boolean adjectif() {return false;} 

} // CritereIndividu.
