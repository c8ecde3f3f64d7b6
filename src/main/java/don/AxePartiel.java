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
	 * Only the missing-number error is swallowed, matched by its exact message. Rewording that
	 * text in ContinueAnalysee makes it propagate again.
	 */
	public void verifierIntegrite() throws ExceptionIntegrite {
		try
		{
			super.verifierIntegrite();
		}
		catch(ExceptionIntegrite e)
		{
			if (e.getMessage().equals("Variable sans numéro, impossible d'effectuer des getValeur"))
				;
			else
				throw e;
		}
	}

	
}
