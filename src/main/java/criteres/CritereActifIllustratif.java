/*
 * Splits data into two positions, active and illustrative, and names each position or each datum
 * with language resource texts.
 */
package criteres;

import don.DonneeID;
import don.Groupe;
import don.Individu;
import don.Modalite;
import don.Variable;

import ihm.IHM;

public class CritereActifIllustratif extends Qualificatif {
	
	/**
	 * Valeurs de comparaison. Directement egales aux positions.
	 */
	private static final int ACTIF=0,ILLUSTRATIF=1;

	/**
	 * No datum gets the error code here, so every datum falls in one of the two positions; under
	 * Critere's default subtraction, active (0) sorts before illustrative (1).
	 */
	public Info evaluer(DonneeID obj) {
		if (obj.isActive()) return new Singleton(ACTIF);
		else return new Singleton(ILLUSTRATIF);
	}

	/**
	 * Only the two codes produced by evaluer are recognised; any other value, such as the error
	 * code, gives an error string.
	 */
	public String semantique(Singleton i) {
		if (i.get()==ACTIF) return IHM.getXmlLangue().getElement("CactifMF");
		else if (i.get()==ILLUSTRATIF) return IHM.getXmlLangue().getElement("CillusMF");
		else return CHAINE_ERREUR+" "+"valeur inappropriée pour Actif/Illustratif";
	}

	public String semantique() {return
		IHM.getXmlLangue().getElement("CillusMF")+
		IHM.getXmlLangue().getElement("ou")+
		IHM.getXmlLangue().getElement("CactifMF");
	} // semantique().

	/**
	 * One series for each of the two positions.
	 */
	public int getNbSeries() {return 2;}

	public boolean adjectif() {return true;}
	
	/**
	 * Unlike semantique(Singleton), this uses gendered keys: masculine for Individu and Groupe,
	 * feminine for Variable and Modalite; any other type gives an error string.
	 */
	public String qualifier(DonneeID obj) {
		if (obj instanceof Individu)
			if (obj.isActive())
				return IHM.getXmlLangue().getElement("CactifM");
			else return IHM.getXmlLangue().getElement("CillusM");
		else
			if (obj instanceof Variable) 
				if (obj.isActive())
					return IHM.getXmlLangue().getElement("CactifF");
				else return IHM.getXmlLangue().getElement("CillusF");
			else
				if (obj instanceof Groupe)
					if (obj.isActive())
						return IHM.getXmlLangue().getElement("CactifM");
					else return IHM.getXmlLangue().getElement("CillusM");
				else
					if (obj instanceof Modalite)
						if (obj.isActive())
							return IHM.getXmlLangue().getElement("CactifF");
						else return IHM.getXmlLangue().getElement("CillusF");
					else return CHAINE_ERREUR+" "+"objet de type inconnu pour Actif/Illustratif";
	} // qualifier(DonneeID).

} // CritereActifIllustratif.
