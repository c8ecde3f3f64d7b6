/*
 * Computed variable that can also be evaluated on an analysed continuous variable.
 */
package don;

public interface ContinueArtificiellePourCont extends Continue {
	
	
	
	double getValeur(ContinueAnalysee cont);
	
	double getValeur(ContinueAnalysee cont, DonneeParse.TypeAnalyse type);
}
