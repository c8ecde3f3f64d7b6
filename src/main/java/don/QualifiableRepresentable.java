package don;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Holds the discriminant values (v-tests) of this object for each modality, continuous variable
 * and nominal variable. A key with no entry reads as 0.
 */
public abstract class QualifiableRepresentable extends Partitionnable implements Qualifiable
{
	private static final long serialVersionUID = 1L;
	
	//Valeurs associées aux variables catégorielles
	private HashMap<Modalite,Double> val_descMod = new HashMap<Modalite,Double>();
	
	//Valeurs associées aux variables continues
	private HashMap<ContinueAnalysee,Double> val_descCont = new HashMap<ContinueAnalysee,Double>();
	
	//Valeurs associées aux variables nominales
	private HashMap<Nominale,Double> val_descNom = new HashMap<Nominale,Double>();
	
	
	public QualifiableRepresentable(String annotation, boolean active, Groupe gr,
									double[] coord, double[] cos2, double[] contrib, int generation) 
	{
		super(annotation, active, gr, coord, cos2, contrib, generation);
	}

	
	/**
	 * Obtenir la valeur discriminante associée à la modalité
	 */
	@Override
	public double getDescMod(Modalite mod) 
	{
		// A missing key and a null stored by setDescMod both read as 0, so an unset value cannot
		// be told apart from a stored zero.
		Double val = val_descMod.get(mod);
		if (val == null)
			return 0;
		else
			return val;
	}

	
	/**
	 * Changer la valeur discriminante associée à la modalité
	 */
	@Override
	public void setDescMod(Modalite mod, Double vtest) 
	{
		val_descMod.put(mod,vtest);
	}
	

	/**
	 * Obtenir la valeur discriminante associée à la continue
	 */
	@Override
	public double getDescCont(ContinueAnalysee cont) 
	{
		Double val = val_descCont.get(cont);
		if (val == null)
			return 0;
		else
			return val;
	}

	
	/**
	 * Changer la valeur discriminante associée à la continue
	 */
	@Override
	public void setDescCont(ContinueAnalysee cont, Double vtest) 
	{
		val_descCont.put(cont,vtest);
	}

	
	/**
	 * Obtenir la valeur discriminante associée à la nominale
	 */	
	@Override
	public double getDescNom(Nominale nom)
	{
		Double val = val_descNom.get(nom);
		if (val == null)
			return 0;
		else
			return val;
	}
	
	/**
	 * Modifier la description
	 */
	@Override
	public void setDescNom(Nominale nom, Double vtest)
	{
		val_descNom.put(nom,vtest);
	}

	
	/**
	 * Obtenir la description au niveau modalité ou continue
	 */
	@Override
	public double getDesc(DonneeID don1) 
	{
		// The overload is picked by the argument's static type. Any DonneeID that is neither a
		// Modalite nor a ContinueAnalysee gets 0.0 here, even when another overload exists for its
		// runtime type.
		if (don1 instanceof Modalite)
			return getDescMod((Modalite)don1);
		else if (don1 instanceof ContinueAnalysee)
			return getDescCont((ContinueAnalysee)don1);
		else
			return 0.0;
	}
	
	/**
	 * Obtenir la description au niveau nominale
	 */
	@Override
	public double getDesc(Nominale don1)
	{
		return getDescNom(don1);
	}
	
	@Override
	public String toString() 
	{
		String chaine = super.toString();
		chaine +="\n v-tests pour les modalites :\n";
		// HashMap iteration order is unspecified, so entries may be listed in a different order
		// from one run to the next.
		for (Iterator<Modalite> it = val_descMod.keySet().iterator();it.hasNext();)
		{
			Modalite mod = it.next();
			chaine +=mod.getAnnotation()+" : "+val_descMod.get(mod)+" | ";
		}
		
		chaine +="\n v-tests pour les continues :\n";
		for (Iterator<ContinueAnalysee> it = val_descCont.keySet().iterator();it.hasNext();)
		{
			ContinueAnalysee cont = it.next();
			chaine +=cont.getAnnotation()+" : "+val_descCont.get(cont)+" | ";
		}
		
		chaine +="\n v-tests pour les nominales :\n";
		for (Iterator<Nominale> it = val_descNom.keySet().iterator();it.hasNext();)
		{
			Nominale nom = it.next();
			chaine +=nom.getAnnotation()+" : "+val_descNom.get(nom)+" | ";
		}
		return chaine;
	}
}
