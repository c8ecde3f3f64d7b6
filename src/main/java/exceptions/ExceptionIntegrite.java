/*
 * Checked exception built from a message string; errNumCont gives the text for a variable without
 * number.
 */
package exceptions;

public class ExceptionIntegrite extends Exception {

	private static final long serialVersionUID = -3621601600743678960L;
	public static final String errNumCont = "Variable sans numéro, impossible d'effectuer des getValeur";

	public ExceptionIntegrite(String string) {
		super(string);
	}
	


}
