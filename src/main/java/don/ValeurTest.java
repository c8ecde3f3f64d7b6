package don;

import java.io.Serializable;

/**
 * Attribue une valeur arbitraire (supérieure à 1.96) à l'objet qualifiable lui-même
 * Autres éléments : valeur de description associée, ou 0 à défaut
 *
 */

public class ValeurTest extends ContinueArtificielle implements Serializable
{
	private static final long serialVersionUID = 1L;
	Qualifiable m_qualif;
	
	public ValeurTest(Qualifiable qualif)
	{
		super();
		m_qualif = qualif;
	}
	
	@Override
	public double getValeur(DonneeID donneeID)
	{
		// The qualified object itself always scores 2, which is above the 1.96 threshold given in
		// the class comment.
		if (m_qualif.equals(donneeID))
			return 2;
		
		double desc = m_qualif.getDesc(donneeID);
		// A NaN fails this test, so it is returned as 0. Any other nonzero value is returned
		// unchanged, sign included.
		if (Math.abs(desc) > 0)
			return desc;
		else
			return 0;
	}

	@Override
	public String getAnnotation()
	{
		return "valeurs-test pour la description d'une variable ou d'une modalité";
	}

	/**
	 * The analysis type is ignored.
	 */
	@Override
	public double getValeur(DonneeID donneeID, DonneeParse.TypeAnalyse t)
	{
		return getValeur(donneeID);
	}
}
