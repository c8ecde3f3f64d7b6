/*
 * Pairs the parsed data with its display configuration. Both are fixed at construction and only
 * read afterwards.
 */
package drawing;

import don.DonneeParse;

import java.io.Serializable;

/**
 * Associe les données et la configuration d'affichage de l'IHM
 */

public class Registre implements Serializable
{
	private static final long serialVersionUID = -3184720514177768319L;
	private DonneeParse m_don;
	private ConfAffichage m_aff;
	
	public Registre(DonneeParse don, ConfAffichage aff)
	{
		m_don = don;
		m_aff = aff;
	}
	
	/**
	 * Leaves the configuration null, so getConfAffichage returns null for such an instance.
	 */
	public Registre(DonneeParse don)
	{
		this(don,null);
	}
	
	public DonneeParse getDonnee()
	{
		return m_don;
	}

	public ConfAffichage getConfAffichage()
	{
		return m_aff;
	}
}
