/*
 * Models a nominal variable as a name, a list of top-level ModaliteMoyenne trees and three maps of
 * v-test values. Lookups by annotation descend the trees through ModaliteMoyenne.getModalite, and
 * getNumModalite maps an individual to the list index of its modality. verifierIntegrite checks
 * the name, binds each modality to this variable, then runs each modality's own check.
 */
package don;

import exceptions.ExceptionIntegrite;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

/**
 * classe definissant une variable nominale 
 */
public class Nominale implements Serializable, Variable, Verifiable, Qualifiable {

	private static final long serialVersionUID = 6606347683598577331L;

	/**
     * liste des modalites pour la variable nom
     */
    private Vector<ModaliteMoyenne> m_modalites;
    
    private String m_nom;
    
    
    
	/**
	 * Stored v-test values, one map per kind of key; a missing entry reads back as 0.0 through the
	 * matching getDesc method.
	 */
	private HashMap<Modalite, Double> val_descMod;
	private HashMap<ContinueAnalysee, Double> val_descCont;
	private HashMap<Nominale, Double> val_descNom;

    /**
     * creation de la classe a partir d'un nom
     * @param nom
     */
    public Nominale(String nom) {
    	m_nom = nom;
    	m_modalites = new Vector<ModaliteMoyenne>();
    	val_descMod= new HashMap<Modalite, Double>();
    	val_descCont= new HashMap<ContinueAnalysee, Double>();
    	val_descNom= new HashMap<Nominale, Double>();
    }

    public String getAnnotation(){
    	return m_nom;
    }
    public void setNom(String nom){
    	m_nom = nom;
    }
    /**
     * @return m_modalites
     */
    public Vector<ModaliteMoyenne> getModalites() {
	return m_modalites;
    }

    /**
     * ajout de mod a la liste des modalites
     * @param mod
     */
    public void addModaliteMoyenne(ModaliteMoyenne mod) {
	m_modalites.add(mod);
	// A modality bound to another nominale is rebound to this one; the list does not reject
	// duplicates, so adding the same modality twice lists it twice.
	if (mod.getNominale() == null || !mod.getNominale().equals(this))
	    mod.setNominale(this);
    }

    /**
     * taille de la liste des modalites
     * @return
     */
    public int getNbModalites() {
	return m_modalites.size();
    }
    
    /**
     * Searches each top-level tree in list order and stops at the first match, so if two trees
     * hold the same annotation the earlier tree wins; null when none matches.
     */
    public Modalite getModalite(String annot){
    	Modalite mod=null;
    	for (int i=0; i< m_modalites.size() && mod==null;i++){
    		mod = m_modalites.elementAt(i).getModalite(annot);
    	}
    	return mod;
    }
    
	
    /**
     * @return la variable comporte au moins une modalité active
     */
    public boolean isModActif() {
	boolean trouve=false;
	for (int i=0; i<m_modalites.size() && !trouve;i++){
		trouve=m_modalites.elementAt(i).isActive();
	}
	return trouve;
    }

    /**
     * True as soon as one top-level modality is inactive; like isModActif it looks only at the
     * list entries, not their children, and gives false for an empty list.
     */
    public boolean isModIllus() {
	boolean trouve=false;
	for (int i=0; i<m_modalites.size() && !trouve;i++){
		trouve=!m_modalites.elementAt(i).isActive();
	}
	return trouve;
    }

    /**
     * position de la modalite mod
     * @param modalite
     * @return num de la modalite
     */
    private int position(Modalite modalite) {
	return m_modalites.indexOf(modalite);
    }

    /**
     * @return position de la modalite de l'individu pour cette nominale, -1 si aucune
     */
    public int getNumModalite(DonneeID don) {
	// Anything that is not an Individu, or an individual with no modality for this nominale, gives
	// -1; indexOf also yields -1 for a modality that is not itself a top-level entry.
	if (don instanceof Individu) {
	    Individu ind = (Individu) don;
	    Modalite mod = ind.getModalite(this);
	    if (mod != null)
		return position(mod);
	    else 
		return -1;
	} else
	    return -1;
    }
    
    
    public double getDescMod(Modalite mod) {
        Double val = val_descMod.get(mod);
        if (val == null)
        	return 0.0;
        return val;
    }

    /**
     * Storing null is allowed; getDescMod then reads null and returns 0.0, the same as for a key
     * never set.
     */
    public void setDescMod(Modalite mod, Double vtest) {
    	val_descMod.put(mod, vtest);
    }
     
    public double getDescCont(ContinueAnalysee cont) {
        Double val = val_descCont.get(cont);
        if (val == null)
        	return 0.0;
        return val;
    }

    public void setDescCont(ContinueAnalysee cont, Double vtest) {
    	val_descCont.put(cont, vtest);
    }
    
    public double getDescNom(Nominale nom) {
        Double val = val_descNom.get(nom);
        if (val == null)
        	return 0.0;
        return val;
    }

    public void setDescNom(Nominale nom, Double vtest) {
    	val_descNom.put(nom, vtest);
    }
    
    
    /**
     * A Modalite is tested first, then a ContinueAnalysee; any other DonneeID reads as 0.0.
     */
    public double getDesc(DonneeID don1) {
    	if (don1 instanceof Modalite){
    		return getDescMod((Modalite)don1);
    	}
    	if (don1 instanceof ContinueAnalysee){
    		return getDescCont((ContinueAnalysee)don1);
    	}
        return 0.0;

    }

    public double getDesc(Nominale don){
    	return getDescNom(don);
    }

   

    public String toString(){
    	String chaine = "---\nvariable nominale : " + m_nom +" "+"\nmodalités : \n";
    	for (ModaliteMoyenne mod : m_modalites)
    		chaine += mod.toString() +"\n";
    	chaine += "\n v-tests pour les modalites :\n";
    	// HashMap keys print in hash order, not in the order the values were set.
    	for (QualifiableRepresentable mod: val_descMod.keySet()){
    		chaine += mod.getAnnotation()+" : "+val_descMod.get(mod)+" | ";
    	}
    	chaine += "\n v-tests pour les continues :\n";
    	for (Continue cont: val_descCont.keySet()){
    		chaine += cont.getAnnotation()+" : "+val_descCont.get(cont)+" | ";
    	}
    	chaine += "\n v-tests pour les nominales :\n";
    	for (Nominale nom: val_descNom.keySet()){
    		chaine += nom.getAnnotation()+" : "+val_descNom.get(nom)+" | ";
    	}
    	return chaine;
    }
    
    public void verifierIntegrite() throws ExceptionIntegrite {
    	if (m_nom==null){
    		throw new ExceptionIntegrite("nominale sans nom");
    	}
    	// A modality with no nominale is adopted here instead of failing; one tied to a different
    	// object, compared by identity, aborts the check before its own verifierIntegrite runs.
    	for (Modalite mod:m_modalites){
    		if (mod.getNominale()==null)
    			mod.setNominale(this);
    		else if (mod.getNominale()!=this)
    			throw new ExceptionIntegrite("incohérence nominale - modalité");
    		mod.verifierIntegrite();
    	}
    }

}
