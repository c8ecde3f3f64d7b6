/*
 * Holds chart display settings exactly as passed to the constructor, without copying or checking
 * them. The three maps keyed by DonneeID flag, per item, whether it is annotated, shown as a
 * partial point or shown as a ghost point. The getters hand back these maps and arrays themselves,
 * so a caller that edits them changes this configuration. Only the title getters give a fallback
 * when nothing was supplied.
 */
package drawing;

import don.ContinueAnalysee;
import don.DonneeID;
import don.DonneeParse;

import ihm.Habilleur;

import java.io.Serializable;
import java.util.HashMap;

public class ConfAffichage implements Serializable
{
	private static final long serialVersionUID = 5687014387903355006L;
	
	private int m_type;
	
	//Annotation
	private HashMap<DonneeID,Boolean> m_annotation;
	
	//Affichage des points partiels
	private HashMap<DonneeID,Boolean> m_partiel;
	
	//Affichage des points fantomes
	private HashMap<DonneeID,Boolean> m_fantome;

	//Axe associé à une continue
	private ContinueAnalysee[] m_axeX;
	private ContinueAnalysee[] m_axeY;
	
	//Faut-il faire apparaître une grille ?
	private boolean m_affGrille;
	
	//Titre des graphes
	private String[] m_titresGraphe;
	private String[] m_titresX;
	private String[] m_titresY;
	
	//Encodeur
	private Habilleur m_habilleur_facto;
	private Habilleur m_habilleur_data;
	
	/**
	 * No argument is checked, so a null map or axis array is stored and later returned as null.
	 */
	public ConfAffichage(int type, String[] titresGraphe, String[] titresX, String[] titresY,
							HashMap<DonneeID,Boolean> annotation,
							HashMap<DonneeID,Boolean> partiel,
							HashMap<DonneeID,Boolean> fantome,
							ContinueAnalysee[] axeX,
							ContinueAnalysee[] axeY,
							boolean affGrille,
							Habilleur habilleurFacto,
							Habilleur habilleurData)
	{
		m_type = type;
		m_titresGraphe = titresGraphe;
		m_titresX = titresX;
		m_titresY = titresY;
		m_annotation = annotation;
		m_partiel = partiel;
		m_fantome = fantome;
		m_axeX=axeX;
		m_axeY=axeY;
		m_habilleur_facto=habilleurFacto;
		m_habilleur_data=habilleurData;
		m_affGrille=affGrille;
	}
	
	public int getType()
	{
		return this.m_type;
	}
	
	public HashMap<DonneeID,Boolean> getAnnotation()
	{
		return this.m_annotation;
	}
	
	public HashMap<DonneeID,Boolean> getPartiel()
	{
		return this.m_partiel;
	}
	
	public HashMap<DonneeID,Boolean> getFantome()
	{
		return this.m_fantome;
	}
	
	/**
	 * Obtenir la continue associée à un axe pour toutes les variables continues
	 */
	public ContinueAnalysee[] getAxeX()
	{
		return this.m_axeX;
	}
	
	public ContinueAnalysee[] getAxeY()
	{
		return this.m_axeY;
	}
	
	public boolean isAffGrille()
	{
		return this.m_affGrille;
	}
	
	public String[] getTitresGraphe()
	{
		// A null title array yields a new four-slot array of nulls on each call, so anything
		// written into it is lost.
		if (this.m_titresGraphe!=null) return this.m_titresGraphe;
		else return new String[4];
	}
	
	public String[] getTitresX()
	{
		if (this.m_titresX!=null) return this.m_titresX;
		else return new String[4];
	}
	
	public String[] getTitresY()
	{
		if (this.m_titresY!=null) return this.m_titresY;
		else return new String[4];
	}
	
	/**
	 * The DonneeParse argument is ignored: the same stored encoder comes back whatever data is
	 * passed.
	 */
	public Habilleur getHabilleurFacto(DonneeParse don)
	{
		return this.m_habilleur_facto;
	}
	
	public Habilleur getHabilleurData(DonneeParse don)
	{
		return this.m_habilleur_data;
	}

}
