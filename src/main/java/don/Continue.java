/*
 * Contract for numeric variables: a value for each data item, optionally by analysis type, plus
 * the minimum, range and largest absolute value over item lists.
 */
package don;

import java.util.Vector;

public interface Continue extends Variable {

	double getValeur(DonneeID donneeID); 
	
	double getValeur(DonneeID donneeID, DonneeParse.TypeAnalyse type); 

	public double getAmplitude(Vector<? extends DonneeID> donnees);
		
	public double getMin(Vector<? extends DonneeID> donnees);
	
	public Double getValeurAbsolueMax(Vector<? extends DonneeID> donnees);
	
	
}
