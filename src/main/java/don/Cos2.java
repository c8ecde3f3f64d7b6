/*
 * Computed variable giving an item's cos² on two axes as the sum of its cos² on each; for example
 * 0.4 and 0.3 give 0.7. Every overload ends in that same sum, including those that take an
 * analysis type, which is ignored.
 */
package don;

import java.util.Vector;

public class Cos2 extends ContinueArtificielleSurAxes implements ContinueArtificiellePourMod, ContinueArtificiellePourIndiv, ContinueArtificiellePourCont {

	private static final long serialVersionUID = 8559287919008658372L;
	public Cos2(Dimension axe1, Dimension axe2) {
		super(axe1, axe2);
	
	}
	

	public double getValeur(Individu ind) {
		return evaluer(ind);
	}

	
	public double getValeur(Modalite mod) {
		return evaluer(mod);
	}


	public double getValeur(DonneeID don1) {
		return evaluer(don1);
	}
	
	public double getValeur(ContinueAnalysee cont, DonneeParse.TypeAnalyse type) {
		return evaluer(cont, type);
	}
	
	public double getValeur(DonneeID donneeID, DonneeParse.TypeAnalyse t) {
		return evaluer(donneeID, t);
	}
	
	protected double evaluer(DonneeID don1) {
		return don1.getCos2(m_axe1.getNum())+don1.getCos2(m_axe2.getNum());
	}
	
	protected double evaluer(DonneeID don1, DonneeParse.TypeAnalyse t) {
		return don1.getCos2(m_axe1.getNum())+don1.getCos2(m_axe2.getNum());

	}
	
	

	
	public double getValeur(ContinueAnalysee cont) {
		return evaluer(cont);
	}

	public String getAnnotation() {
		return "Cos²";
	}
	/**
	 * Bounds are fixed to a small positive minimum and 1 whatever the list, so the inherited
	 * getAmplitude and getValeurAbsolueMax use them without scanning.
	 */
	public double getMin(Vector<? extends DonneeID> vect) {
		return 0.00000001;
	}
	
	public double getMax(Vector<? extends DonneeID> vect) {
		return 1;
	}
	
}
