/*
 * Computed variable with its own overload for individuals.
 */
package don;

public interface ContinueArtificiellePourIndiv extends Continue {
	
	
	
	double getValeur(Individu ind);
}
