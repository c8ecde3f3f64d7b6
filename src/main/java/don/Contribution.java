/*
 * Computed variable giving an item's contribution on the two chosen axes as the sum of its
 * contributions to each. Every typed overload goes to the same evaluer.
 */
package don;

import java.util.Vector;

public class Contribution extends ContinueArtificielleSurAxes implements ContinueArtificiellePourMod, ContinueArtificiellePourIndiv, ContinueArtificiellePourCont  {
	
	private static final long serialVersionUID = 8559287919008658372L;

	public Contribution(Dimension axe1, Dimension axe2) {
		super(axe1, axe2);
		
	}
	
	
	protected double evaluer(DonneeID don1) {
		// Inactive items get a small fixed value instead of the sum.
		if(don1.isActive())
			return don1.getContrib(m_axe1.getNum())+don1.getContrib(m_axe2.getNum());
		else {
			return 0.001;
		}
	}

	public double getValeur(DonneeID don1) {
		return evaluer(don1);
	}
	
	
	public double getValeur(DonneeID donneeID, DonneeParse.TypeAnalyse t) {
		return getValeur(donneeID);
	}


	public double getValeur(Modalite mod) {
		return evaluer(mod);
	}

	public double getValeur(Individu ind) {
		return evaluer(ind);
	}
	
	public double getValeur(ContinueAnalysee cont) {
		return evaluer(cont);
	}
	
	public double getValeur(ContinueAnalysee cont, DonneeParse.TypeAnalyse type) {
		return getValeur(cont);
	}

	public String getAnnotation() {
		return "Contribution";
	}
	
	/**
	 * A fixed small positive minimum whatever the list, so the range runs from this value up to
	 * the largest contribution found.
	 */
	public double getMin(Vector<? extends DonneeID> vect) {
		return 0.00000001;
	}
}
