/*
 * Test that holds for data flagged active, with texts taken from language resource keys; it reads
 * as an adjective when composed with other criteria.
 */
package criteres;

import don.DonneeID;
import don.Groupe;
import don.Individu;
import don.Modalite;
import don.Variable;

import ihm.IHM;

public class CritereActif extends Test {
	
	public String semantique() {
		return IHM.getXmlLangue().getElement("CactifMF");
	} // semantique().

	public boolean correspond(DonneeID obj) {
		return obj.isActive();
	} // correspond(DonneeID).
	
	/**
	 * Picks a masculine key for Individu and Groupe and a feminine key for Variable and Modalite;
	 * inactive data, or a type outside these four, yields an error string instead.
	 */
	public String qualifier(DonneeID obj) {
		if (obj instanceof Individu)
			if (obj.isActive())
				return IHM.getXmlLangue().getElement("CactifM");
			else return "erreur (critere) non actif";
		else
			if (obj instanceof Variable)
				if (obj.isActive())
					return IHM.getXmlLangue().getElement("CactifF");
				else return "erreur (critere) non actif";
			else
				if (obj instanceof Groupe)
					if (obj.isActive())
						return IHM.getXmlLangue().getElement("CactifM");
					else return "erreur (critere) non actif";
				else
					if (obj instanceof Modalite)
						if (obj.isActive())
							return IHM.getXmlLangue().getElement("CactifF");
						else return "erreur (critere) non actif";
					else return "erreur (critere) type inconnu";
	} // qualifier(DonneeID).
	
	public boolean adjectif() {return true;}

} // CritereActif.
