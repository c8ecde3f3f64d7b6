/*
 * A continuous variable on a partial axis whose integrity check allows a missing variable number
 * and rethrows every other integrity error.
 */
package don;

import exceptions.ExceptionIntegrite;

public class AxePartiel extends ContinueAnalysee {
	private static final long serialVersionUID = 8540742964232093253L;

	public AxePartiel(
			String annotation,
			boolean active,
			
			Groupe gr,
			
			double[] coord,
			
			double[] cos2,
			
			double[] contrib, boolean orthonorme) {
		super(annotation, active, gr, coord, cos2, contrib, orthonorme);
	}
	
	/**
	 * Only the missing-number error is swallowed, matched by its message ExceptionIntegrite.errNumCont.
	 */
	public void verifierIntegrite() throws ExceptionIntegrite {
		try
		{
			super.verifierIntegrite();
		}
		catch(ExceptionIntegrite e)
		{
			// ContinueAnalysee throws exactly this message when num is -1 or 0, so such an axis,
			// Dimension included, passes the check.
			if (e.getMessage().equals(ExceptionIntegrite.errNumCont))
				;
			else
				throw e;
		}
	}

	
}
