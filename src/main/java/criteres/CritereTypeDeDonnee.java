/*
 * Sorts a data item by its runtime kind into one of four integer codes wrapped in a Singleton, and
 * turns each code back into a label from the language file. evaluer yields the code and
 * semantique(Singleton) names the group it forms; an item of any other kind yields the error code.
 */
package criteres;

import don.ContinueAnalysee;
import don.DonneeID;
import don.Groupe;
import don.Individu;
import don.Modalite;

import ihm.IHM;

public class CritereTypeDeDonnee extends Qualificatif  {
	public static final int CONTINUE = 0;
	public static final int GROUPE = 1;
	public static final int MODALITE = 2;
	public static final int INDIVIDU = 3;
	
    public CritereTypeDeDonnee() {
        super();
    }

    /**
     * One series for each of the four codes 0 to 3 declared above.
     */
    public int getNbSeries() {
        return 4;
    }

    public String semantique() {
    	return IHM.getXmlLangue().getElement("Cdata");
    }

    public String semantique(Singleton i) {
    	switch(i.get()) {
    	case CONTINUE: 
    		return IHM.getXmlLangue().getElement("Ccontinue");
    	case GROUPE:
    		return IHM.getXmlLangue().getElement("Cgroupe");
    	case INDIVIDU:
    		return IHM.getXmlLangue().getElement("Cindividu");
    	case MODALITE:
    		return IHM.getXmlLangue().getElement("Cmodalite");
    	default:
    		// Reached for any code outside 0 to 3, including the error code that evaluer gives
    		// unknown kinds.
    		return "erreur (critere) non singleton pour type de données";
    	}
    }

	public Info evaluer(DonneeID obj) {
		// The first matching test wins, so subclasses of ContinueAnalysee such as AxePartiel and
		// Dimension count as continuous.
		if(obj instanceof ContinueAnalysee) return new Singleton(CONTINUE);
		else if(obj instanceof Groupe) return new Singleton(GROUPE);
		else if(obj instanceof Individu) return new Singleton(INDIVIDU);
		else if(obj instanceof Modalite) return new Singleton(MODALITE);
		else return new Singleton(CODE_ERROR);
	}
	
    public boolean adjectif() {
        return false;
    }
}
