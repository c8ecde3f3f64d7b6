/*
 * Places Partitionnable data by their generation number, one position per generation.
 */
package criteres;

import don.DonneeID;
import don.Partitionnable;

import ihm.IHM;

public class CritereGeneration extends Qualificatif {

	public Info evaluer(DonneeID obj) {
		if (obj instanceof Partitionnable) {
			int gen=((Partitionnable) obj).getGeneration();
			// Only generations above zero become positions; zero, negatives and non-Partitionnable
			// data give the error code.
			if (gen>0) return new Singleton(gen);
			else return new Singleton(CODE_ERROR);
		}
		else
			return new Singleton(CODE_ERROR);
	} // evaluer(DonneeID).

	public String semantique(Singleton i) {
		return IHM.getXmlLangue().getElement("Cgeneration")+" "+i.get();
	} // semantique(Singleton).

	/**
	 * Fixed count, independent of the generations actually met.
	 */
	public int getNbSeries() {return 10;}

	public String semantique() {return IHM.getXmlLangue().getElement("CdonneePartielle");}

	public boolean adjectif() {return true;}

} // CritereGeneration.
