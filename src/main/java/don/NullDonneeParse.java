/*
 * A DonneeParse holding no data: the constructor hands null and 0 to the parent, and each query
 * answers as for an empty table, with empty arrays or vectors for lists, 0 for counts and indexes,
 * null for single-item lookups and false for every flag.
 */
package don;

import java.util.Vector;

public class NullDonneeParse extends DonneeParse{

	private static final long serialVersionUID = 7677196853275737851L;


	public NullDonneeParse(){
		super(null,0);
	}
	

	/**
	 * Empty arrays and vectors rather than null let callers loop over the results without a null
	 * check.
	 */
	public String[] getColName(){
		return new String[0];
	}


	public int getDebutNomsVariables(){
		return 0;
	}

	
	public Groupe getGroupe(int i){
		return null;
	}

	
	public Vector<Groupe> getGroupes(){
		return new Vector<Groupe>();
	}

	
	public Individu getIndividu(String annot){
		return null;
	}

	
	public Vector<IndividuMoyen> getIndividusMoyens(){
		return new Vector<IndividuMoyen>();
	}
	
	
	public double[] getInerties(){
		return new double[0];
	}

	public Modalite getModalite( String annot){
		return null;
	}
	
	public int getNbAxe() {
		return 0;
	}
	

	public int getNbIndividu() {
		return 0;
	}
	
	public int getNbVar() {
		return 0;
	}
	
	/**
	 * Declares Exception but never throws it; like the other single-item lookups it returns null.
	 */
	public Nominale getNominale(int i)throws Exception{
		return null;
	}
	
	public Nominale getNominale(String annotation){
		return null;
	}
	
	public Vector<Nominale> getNominales(){
		return new Vector<Nominale>();
	}
	
	
	public int getNumVariable(String annot){
		return 0;
	}
	

	public Vector<ContinueMoyenne> getVariablesMoyennes(){
		return new Vector<ContinueMoyenne>();
	}
	

	
	/**
	 * Every is* flag below answers false.
	 */
	public boolean isGroupeActif(){
		return false;
	}

	
	public boolean isGroupeIllus(){
		return false;
	}

	public boolean isIndActif(){
		return false;
	}
	public boolean isIndIllus(){
		return false;
	}
	

	public boolean isIndPart(){
		return false;
	}
	

	
	public boolean isModActif(){
		return false;
	}
	

	
	public boolean isModIllus(){
		return false;
	}
	
	public boolean isVarActifNonOrtho(){
		return false;
	}


	public boolean isVarActifOrtho(){
		return false;
	}
	
	public boolean isVarIllusNonOrtho(){
		return false;
	}

	public boolean isVarIllusOrtho(){
		return false;
	}

	public boolean isVarPart(){
		return false;
	}

}
