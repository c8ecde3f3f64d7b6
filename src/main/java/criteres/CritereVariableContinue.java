/*
 * A single-series test that passes only for ContinueAnalysee items, subclasses included, labelled
 * from the language file or by a caller-forced string.
 */
package criteres;

import don.ContinueAnalysee;
import don.DonneeID;

import ihm.IHM;

public class CritereVariableContinue extends Test {
	private String semantique = null;
	
	public CritereVariableContinue(String semantique_forcee) {
		semantique = semantique_forcee;
	}
	
	public CritereVariableContinue() {
		semantique = IHM.getXmlLangue().getElement("Ccontinue");
	}
	
	public boolean correspond(DonneeID obj) {
		return(obj instanceof ContinueAnalysee);
	}
	
	public String semantique() {
		return semantique;
	}
	
    public boolean adjectif() {
        return false;
    }
}
