package drawing;

import criteres.Info;

import don.DonneeID;

import ihm.Gestionnaire;

import java.awt.Color;
import java.awt.Paint;
import java.awt.Shape;
import java.io.Serializable;
import java.util.Vector;

/**
 * Les séries graphiques sont définies à partir d'un critère d'affichage. La semantique est égale par exemple
 * à "Groupe : "
 * La définition de la série est égale au nom du groupe concerné (ex : groupe 1, groupe 2, etc)
 *
 */

public class Series implements Serializable
{
	/**
	 * Changing serialVersionUID prevents previously serialized series from being read back.
	 */
	private static final long serialVersionUID = -2741100465918269601L;
	
	//Vecteur avec toutes les données 
	private Vector<DonneeID> m_val = new Vector<DonneeID>();

	//Couleur
	private Color m_couleur;

	//Forme
	private Shape m_forme;
	
	//Critère de definition de la courbe : Groupe ou bien definition (ex : ingestion, etc)
	private Info m_definition;
	
	//Semantique de continue, de nominale, etc.
	private String m_semantique;

	//Faut-il afficher la courbe dans la légende ?
	private Boolean isAffLegende;

	/**
	 * Constructeur avec un critère de définition (une variable continue par exemple)
	 * @param definition
	 * @param semantique
	 */
	public Series(Info definition, String semantique)
	{
		this.m_definition = definition;
		this.m_semantique = semantique;
		// Only this constructor sets the legend flag.
		this.isAffLegende = true;
	}
	
	/**
	 * Constructeur sans critère de définition
	 */
	public Series()
	{
		// Semantics, colour, shape and the legend flag stay null. isAffLegende() returns null
		// until setAffLegende is called, and toString prints "nullnull".
		m_definition = null;
	}
    
	/**
	 * Obtenir l'objet en position i
	 * @param i
	 * @return objet en position i
	 */
    public DonneeID getDonneeID(int i)
    {
        return this.m_val.get(i);
    }
	
	
	/**
	 * Obtenir l'ensemble des objets de l'affichage
	 * @return vecteur des objets
	 */
	public Vector<DonneeID> getMesDonneeID()
	{
		return this.m_val;
	}
	
	/**
	 * Ajouter une donnée au vecteur d'objets sélectionnés
	 * @param obj
	 */
	public void addDonneeID(DonneeID obj)
	{
		this.m_val.add(obj);
	}

	/**
	 * Savoir si la forme géométrique est pleine : on l'obtient en regardant le premier élément du nuage de points
	 */
	public boolean isFormePleine()
	{
		// Only the first element decides the result. Throws on an empty series.
		return this.m_val.get(0).isActive();
	}
	
	/**
	 * Obtenir la taille du vecteur de données
	 */
	public int getNbDonneeID()
	{
		return m_val.size();
	}
	
	/**
	 * Obtenir la forme associée à la série
	 */
	public Shape getForme()
	{
		return this.m_forme;
	}
	
	public String toString()
	{
		// The header is the semantics followed directly by the definition's text, with no
		// separator.
		String chaine=this.getSemantique()+this.getDefinition()+"\n";
		for (int i=0;i<this.m_val.size();i++)
		{
			chaine+=this.m_val.get(i).toString()+"\n";
		}
		return chaine+"\n";
	}
	
	/**
	 * Obtenir la couleur
	 */
	public Paint getColor()
	{
		// Null until setColor is called.
		return this.m_couleur;
	}
	
	/**
	 * Fixer la couleur 
	 * @param couleur
	 */
	public void setColor(Color couleur)
	{
		this.m_couleur = couleur;
	}
	
	/**
	 * Renvoie true si la série ne possède que des éléments fantômes
	 * @param gestionnaire
	 */
	public boolean isFantome(Gestionnaire gestionnaire)
	{
		// The check is delegated to the manager, which applies it to the whole data vector.
		return gestionnaire.isFantome(this.m_val);
	}
	
	public Info getDefinition()
	{
		return this.m_definition;
	}
	
	public String getSemantique()
	{
		return this.m_semantique;
	}
	
	public Boolean isAffLegende()
	{
		return this.isAffLegende;
	}
	
	public void setAffLegende(boolean aff)
	{
		this.isAffLegende = aff;
	}
	
	/**
	 * Modifier la forme affichée sur le graphe
	 */
	public void setForme(Shape forme)
	{
		this.m_forme = forme;
	}
}
