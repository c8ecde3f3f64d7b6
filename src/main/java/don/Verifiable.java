package don;

import exceptions.ExceptionIntegrite;

/**
 * Symbolise une interface permettant de vérifier l'intégrité d'un objet
 *
 */

public interface Verifiable
{
	/**
	 * Throws ExceptionIntegrite when the object fails its integrity check, and returns normally
	 * otherwise.
	 */
	public void verifierIntegrite() throws ExceptionIntegrite;
}
