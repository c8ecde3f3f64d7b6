/*
 * Computed variable with its own overload for modalities.
 */
package don;

public interface ContinueArtificiellePourMod extends Continue {
	
	
	
	double getValeur(Modalite mod);
}
