/*
 * An Individu subtype with no extra state; its constructor passes every argument unchanged to
 * Individu.
 */
package don;

public class IndividuPartiel extends Individu {

	private static final long serialVersionUID = 1L;

	public IndividuPartiel(String annotation, boolean active, Groupe gr,
	    double[] coord, double[] cos2, double[] contrib, double[] coordContinues) {
	super(annotation, active, gr, coord, cos2, contrib, coordContinues);
    }
}
