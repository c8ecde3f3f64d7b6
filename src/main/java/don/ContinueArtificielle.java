/*
 * Base for computed continuous variables: subclasses supply getValeur, and the min, max, range and
 * largest absolute value come from scanning the given list.
 */
package don;

import java.io.Serializable;
import java.util.Vector;

public abstract class ContinueArtificielle implements Continue, Serializable{
	private static final long serialVersionUID = 1L;


	/**
	 * On an empty list the minimum stays at Double.MAX_VALUE.
	 */
	public double getMin(Vector<? extends DonneeID> vect) {
		double min = Double.MAX_VALUE;
		for (int i=0; i<vect.size(); i++) {
			double res = getValeur(vect.get(i));
			if(res<min) min=res;
		}
		return min;
	}
	
	public double getMax(Vector<? extends DonneeID> vect) {
		double max = - Double.MAX_VALUE;
		for (int i=0; i<vect.size(); i++) {
			double res = getValeur(vect.get(i));
			if(res>max) max=res;
		}
		return max;
	}
	
	
	public double getAmplitude(Vector<? extends DonneeID> vect) {
		return getMax(vect)-getMin(vect);
	}
	
	public Double getValeurAbsolueMax(Vector<? extends DonneeID> donnees) {
		return Math.max(getMax(donnees), -getMin(donnees));
	}





}
