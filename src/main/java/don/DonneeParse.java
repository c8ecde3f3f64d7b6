package don;

import exceptions.ExceptionIntegrite;

import ihm.FenetreErreur;

import java.io.Serializable;
import java.security.InvalidParameterException;
import java.util.Iterator;
import java.util.Vector;

/** classe regroupant l'ensemble des variables, modalités, individus moyens, axes factoriels, groupes */
public class DonneeParse implements Serializable, Verifiable{
	public enum TypeAnalyse{PCA,MCA,MFA,CA,AFDM,DATAFRAME,AUTRE}
	/** numéro de version de la classe couplé à la sérialisation */
	private static final long serialVersionUID = -3082877286069225411L;
	/** nom des colonnes */
	private String[] m_colName;
	private Vector<Dimension> m_axes;
	/** Liste des nominales */
	private Vector<Nominale> m_nominales;
	/** Liste des individus */
	private Vector<IndividuMoyen> m_individusMoyen;
	/** Liste des continues */
	private Vector<ContinueMoyenne> m_continuesMoyennes;
	/** Liste des axes partiels */
	private Vector<AxePartiel> m_axesPartiels;
	/** Liste des groupes. <br>
	 * Le groupe 0 n'est pas repris dans toDonneeID.
	 * */
	private Vector<Groupe> m_groupes;
	/** Table des inerties (une par axe). */
	private double[] m_inerties;
	/** Type d'analyse dont viennent ces données */
	private TypeAnalyse m_type;

	/** constructeur
	 * @param nomCol : nom des colonnes
	 * @param nbAxe : nombre d'axes
	 * @param type : type d'analyse
	 */
	public DonneeParse(String[] nomCol, int nbAxe, TypeAnalyse type){
		m_colName = nomCol;
		setNbAxe(nbAxe);
		m_type=type;
		//Ajout des différents vecteurs et tableaux
		m_nominales=new Vector<Nominale>();
		m_individusMoyen = new Vector<IndividuMoyen>();
		m_continuesMoyennes = new Vector<ContinueMoyenne>();
		m_axesPartiels = new Vector<AxePartiel>();
		m_groupes=new Vector<Groupe>();
		// A negative axis count leaves the axis list empty but fails here when the array is
		// created.
		m_inerties = new double[nbAxe];
	}
	/** constructeur avec type d'analyse attribué à autre par défaut*/
	public DonneeParse(String[] nomCol, int nbAxe){
		this(nomCol,nbAxe,TypeAnalyse.AUTRE);
	}
	/** nom des colonnes */
	public String[] getColName() {
		return m_colName;
	}
	/** nom des colonnes */
	public void setColName(String[] colName) {
		this.m_colName = colName;
	}
	/** retourne le numéro d'index où commencent les noms des variables */
	public int getDebutNomsVariables(){
		// For example, 2 axes give 2*3+4 = 10, so variable names start at index 10.
		int deb = this.getNbAxe()*3;//3 colonnes par axe
		deb+=4;//plus 4 colonnes communes
		return deb;
	}
	/** Nombre d'axes */
	public int getNbAxe(){
		return m_axes.size();
	}
	/** Recrée les axes numérotés de 1 à nbAxe */
	public void setNbAxe(int nbAxe){
		m_axes=new Vector<Dimension>();
		// Axes are numbered from 1, so getAxe(0) returns null.
		for(int i=1;i<=nbAxe;i++){
			m_axes.add(new Dimension(i));
		}
	}
	/** Liste des individus moyens */
	public Vector<IndividuMoyen> getIndividusMoyens() {
		return m_individusMoyen;
	}
	/** Liste des continues moyennes */
	public Vector<ContinueMoyenne> getVariablesMoyennes(){
		return m_continuesMoyennes;
	}
	/** Liste des axes partiels */
	public Vector<AxePartiel> getAxesPartiels() {
		return m_axesPartiels;
	}
	/** ajout d'un individu moyen */
	public void addIndividuMoyen(IndividuMoyen obj){
		m_individusMoyen.add(obj);
	}
	public void addAxePartiel(AxePartiel obj){
		m_axesPartiels.add(obj);
	}
	/** ajout d'une continue moyenne*/
	public void addContinueMoyenne(ContinueMoyenne obj){
		m_continuesMoyennes.add(obj);
	}
	/** ajout d'un groupe<br> */
	public void addGroupe(Groupe obj){
		m_groupes.add(obj);
	}
	/** ajout d'une nominale*/
	public void addNominale(Nominale obj){
		m_nominales.add(obj);
	}
	/** Liste des groupes */
	public Vector<Groupe> getGroupes(){
		return m_groupes;
	}
	/** Renvoie le groupe de numéro i, en le créant s'il n'existe pas encore */
	public Groupe getGroupe(int i)throws Exception{
		Groupe g=null;
		if(this.m_groupes==null){
			throw new Exception("pas de groupes dans le jeu de données");
		}
		int j=0;
		// The first group with number i wins. When none matches, a new group is appended, so this
		// lookup changes m_groupes.
		while(j<this.m_groupes.size() && g==null){
			Groupe g2 = m_groupes.elementAt(j);
			if(g2.getNum() == i){
				g=g2;
			}
			j++;
		}
		if(g==null){
			g = new Groupe(i);
			m_groupes.add(g);
		}
		return g;
	}
	/** Liste des nominales*/
	public Vector<Nominale> getNominales(){
		return m_nominales;
	}
	/** Renvoi une nominale actuellement en mémoire, celle qui est à l'indice lue n°i
	 * @throws Exception */
	public Nominale getNominale(int i) throws Exception{
		if(this.m_nominales==null){
			throw new Exception("pas de nominales dans le jeu de données");
		}
		if(i>=this.m_nominales.size() || i<0){
			throw new Exception("nominale n° "+i+" introuvable");
		}
		return this.m_nominales.get(i);
	}
	/** Renvoi une nominale actuellement en mémoire, celle possèdant l'annotation annotation */
	public Nominale getNominale(String annotation){
		// The first nominale with that annotation is returned, and null when none matches.
		for(Nominale nom: m_nominales){
			if(nom.getAnnotation().equals(annotation)){
				return nom;
			}
		}
		return null;
	}
	/** table des inerties */
	public double[] getInerties() {
		return m_inerties;
	}
	/** table des inerties */
	public void setInerties(double[] inerties) {
		this.m_inerties = inerties;
	}
	/** on recherche l'individu s'il existe dans les données lues, ou il retourne null */
	public Individu getIndividu(String annot)throws Exception{
		Individu ind = null;
		if(this.m_individusMoyen==null){
			throw new Exception("pas d'individus dans le jeu de données");
		}
		int i=0;
		while(i<this.m_individusMoyen.size() && ind==null){
			// The search stops at the first individu moyen that knows the annotation. The result
			// is null when none does.
			ind = m_individusMoyen.elementAt(i).getIndividu(annot);
			i++;
		}
		return ind;
	}
	/** renvoie la coordonnée sur l'axe x de l'individu
	 * ou l'image de l'objet (individu...) par la fonction c */
	public double getValeur(Individu ind, ContinueAnalysee c){
		return c.getValeur(ind);
	}
	/** renvoie la coordonnée sur l'axe x de l'individu
	 * ou l'image de l'objet (individu...) par la fonction c */
	public double getValeur(Modalite mod, ContinueArtificiellePourMod c){
		return c.getValeur(mod);
	}
	/** renvoie la coordonnée sur l'axe x de l'individu
	 * ou l'image de l'objet (individu...) par la fonction c */
	public double getValeur(DonneeID id, Continue c){
		if(id instanceof Individu){
			// The casts to the artificial axes pick their getValeur overload. The Modalite case with
			// ContinueArtificiellePourMod must come before the general Modalite case.
			return c.getValeur(id);
		}else if(id instanceof Modalite && c instanceof ContinueArtificiellePourMod){
			return ((ContinueArtificiellePourMod)c).getValeur((Modalite)id);
		}else if(id instanceof Modalite){
			return c.getValeur(id);
		}else if(id instanceof Groupe){
			return c.getValeur(id);
		}else if(id instanceof ContinueAnalysee && c instanceof ContinueArtificiellePourCont){
			return ((ContinueArtificiellePourCont)c).getValeur((ContinueAnalysee)id);
		}
		// Any other pair, such as a ContinueAnalysee with an axis that is not a
		// ContinueArtificiellePourCont, is rejected here.
		throw new InvalidParameterException(id.getClass().getCanonicalName()+", "+c.getClass().getCanonicalName());
	}
	/** renvoie la coordonnée sur l'axe x de l'individu
	 * ou l'image de l'objet (individu...) par la fonction c */
	public double getValeur(DonneeID id, Continue c, TypeAnalyse t){
		// A ClassCastException is thrown unless c is a ContinueArtificiellePourCont and id is a
		// ContinueAnalysee.
		return ((ContinueArtificiellePourCont)c).getValeur((ContinueAnalysee)id, t);
	}
	/** on recherche la variable si elle existe dans les données lues, où il retourne null */
	public ContinueAnalysee getContinue(String annot){
		ContinueAnalysee var = null;
		int i=0;
		while(i<this.m_continuesMoyennes.size() && var==null){
			var = m_continuesMoyennes.elementAt(i).getVariable(annot);
			i++;
		}
		return var; 
	}
	/** renvoie le numéro de la variable en fonction de son annotation et on suppose que celle la liste des variables moyennes
	 * a déjà été classée d'après les numéros croissants
	 * @param annot : annotation de la variable moyenne analysée */
	public int getNumVariable(String annot){
		// The first matching position is returned, so with duplicate names the later variables are
		// never found. The result is -1 when no name matches.
		for(int i=0;i<getNbVar();i++){
			if(annot.equals(getVariablesMoyennes().elementAt(i).getAnnotation())){
				return i;
			}
		}
		return -1;
	}
	/** on recherche la modalité si elle existe dans les données lues, où il retourne null */
	public Modalite getModalite(String annot){
		Modalite mod = null;
		int i=0;
		while(i<this.m_nominales.size() && mod==null){
			mod = m_nominales.elementAt(i).getModalite(annot);
			i++;
		}
		return mod; 	
	}
	/** Indique si l'un des individus moyens est actif.
	 **/
	public boolean isIndActif(){
		boolean trouve = false;
		int i=0;
		while(i<this.m_individusMoyen.size() && !trouve){
			trouve = m_individusMoyen.elementAt(i).isActive();
			i++;
		}
		return trouve; 		
	}
	/** Indique si l'un des individus moyens est illustratif.
	 * illustratif : n'apparait pas dans la construction des facteurs mais participe à l'interprétation des données.
	 * */
	public boolean isIndIllus(){
		boolean trouve = false;
		int i=0;
		while(i<this.m_individusMoyen.size() && !trouve){
			trouve = !m_individusMoyen.elementAt(i).isActive();
			i++;
		}
		return trouve; 		
	}
	/** Indique si l'une des modalités est active.
	 * */
	public boolean isModActif(){
		boolean trouve = false;
		int i=0;
		while(i<this.m_nominales.size() && !trouve){
			trouve = m_nominales.elementAt(i).isModActif();
			i++;
		}
		return trouve; 		
	}
	/** Indique si l'une des modalités est illustratif.
	 * illustratif : n'apparait pas dans la construction des facteurs mais participe à l'interprétation des données.
	 * */
	public boolean isModIllus(){
		boolean trouve = false;
		int i=0;
		while(i<this.m_nominales.size() && !trouve){
			trouve = m_nominales.elementAt(i).isModIllus();
			i++;
		}
		return trouve; 
	}
	/** Indique si l'un des groupes est actif.
	 * */
	public boolean isGroupeActif(){
		boolean trouve = false;
		int i=0;
		while(i<this.m_groupes.size() && !trouve){
			trouve = m_groupes.elementAt(i).isActive();
			i++;
		}
		return trouve; 		
	}
	/** Indique si l'un des groupes est illustratif.
	 * */
	public boolean isGroupeIllus(){
		boolean trouve = false;
		int i=0;
		while(i<this.m_groupes.size() && !trouve){
			trouve = !m_groupes.elementAt(i).isActive();
			i++;
		}
		return trouve; 		
	}
	/** Indique si l'une des variables actives est orthonorme.
	 * */
	public boolean isVarActifOrtho(){
		boolean trouve = false;
		int i=0;
		while(i<this.m_continuesMoyennes.size() && !trouve){
			trouve = m_continuesMoyennes.elementAt(i).isActive() &&
			m_continuesMoyennes.elementAt(i).isOrthonorme();
			i++;
		}
		return trouve; 
	}
	/** Indique si l'une des variables illustratives est orthonorme.
	 * */
	public boolean isVarIllusOrtho(){
		boolean trouve = false;
		int i=0;
		while(i<this.m_continuesMoyennes.size() && !trouve){
			trouve = !m_continuesMoyennes.elementAt(i).isActive() &&
			m_continuesMoyennes.elementAt(i).isOrthonorme();
			i++;
		}
		return trouve; 	
	}
	/** Indique si l'une des variables actives n'est pas orthonorme.
	 * */
	public boolean isVarActifNonOrtho(){
		boolean trouve = false;
		int i=0;
		while(i<this.m_continuesMoyennes.size() && !trouve){
			trouve = m_continuesMoyennes.elementAt(i).isActive() &&
			!m_continuesMoyennes.elementAt(i).isOrthonorme();
			i++;
		}
		return trouve; 
	}
	/** Indique si l'une des variables illustratives n'est pas orthonorme.
	 * */
	public boolean isVarIllusNonOrtho(){
		boolean trouve = false;
		int i=0;
		while(i<this.m_continuesMoyennes.size() && !trouve){
			trouve = !m_continuesMoyennes.elementAt(i).isActive() &&
			!m_continuesMoyennes.elementAt(i).isOrthonorme();
			i++;
		}
		return trouve; 	
	}
	/** Indique si au moins une variable existe.
	 * */
	public boolean isVar(){
		if(this.m_continuesMoyennes.size()>0){
			return true;
		}
		return false; 
	}
	/** Indique si la liste des individus moyens existe.
	 * */
	public boolean isIndMoy(){
		boolean trouve = false;
		// Only the presence of the list is tested, so an empty list still gives true.
		if(this.m_individusMoyen!=null){
			trouve = true;
		}
		return trouve; 
	}
	/** Indique si l'un des individus moyens a au moins une branche (individus partiels).
	 * */
	public boolean isIndPart(){
		boolean trouve = false;
		int i=0;
		while(i<this.m_individusMoyen.size() && !trouve){
			trouve = m_individusMoyen.elementAt(i).getNbBranches()>0;
			i++;
		}
		return trouve; 
	}
	/** Indique si l'une des variables moyennes a au moins une branche (variables partielles).
	 * */
	public boolean isVarPart(){
		boolean trouve = false;
		int i=0;
		while(i<this.m_continuesMoyennes.size() && !trouve){
			trouve = m_continuesMoyennes.elementAt(i).getNbBranches()>0;
			i++;
		}
		return trouve; 
	}
	/** Return true si au moins un axe partiel existe*/
	public boolean isAxesPart(){
		if(this.m_axesPartiels.size()>0){
			return true;
		}
		return false; 	
	}
	/** renvoi true si on peut créer des réponses de type dataframe (au moins 2 variables)*/
	public boolean isRepDataframePossible() {
		// At least 2 variables are needed. A missing list gives false.
		if(this.getVariablesMoyennes()==null || this.getVariablesMoyennes().size()<=1){
			return false;
		}else{
			return true;			
		}
	}
	/** Nombre total d'individus (individus moyens et leurs branches) 
	 * */
	public int getNbIndividu(){
		int taille=0;
		//ajout des individus moyens et de leurs branches
		for(IndividuMoyen ind : this.m_individusMoyen){
			// Each individu moyen counts once plus its branches. For example, 3 branches and 0
			// branches give 4 + 1 = 5.
			taille+=ind.getNbBranches()+1;
		}
		return taille;
	}
	/** Nombre total des variables (data + illustratifs)
	 * */
	public int getNbVar(){
		return this.m_continuesMoyennes.size();
	}
	/** Cette méthode permet de vérifier que les données de ce fichier ne sont pas incohérentes
	 * et peuvent être utilisées. */
	public void verifierIntegrite() throws ExceptionIntegrite{
		//Les groupes subissent également une vérification incrémentale : ils intègrent à cette occasion ce qu'ils contiennent et ce qui leur appartient

		for(Nominale nom : m_nominales){
			nom.verifierIntegrite();
		}

		// Nominales and individuals are checked before the groups, which integrate their contents
		// during their own check below.
		for(Individu ind : m_individusMoyen){
			ind.verifierIntegrite();
		}

		//vérification de l'unicité des numéros des variables
		boolean[] numeros = new boolean[this.m_continuesMoyennes.size()];
		//initialisation de tous les booléens à false
		for(int i=0;i<numeros.length;i++){
			numeros[i]=false;
		}
		//vérification de toutes les continues moyennes
		for(int j=0;j<this.m_continuesMoyennes.size();j++){
			ContinueMoyenne var = this.m_continuesMoyennes.get(j);
			try{
				// A variable rejected only for lacking a number receives its list position j as
				// its number and is checked again. Any other integrity error propagates.
				var.verifierIntegrite();
			}catch(ExceptionIntegrite e){
				//une variable sans numéro reçoit sa position dans la liste comme numéro
				if(e.getMessage().equals(ExceptionIntegrite.errNumCont)){
					if(var.getNum()>=0 && this.getNumVariable(var.getAnnotation())==0){
						//ce remplacement ne marche pas s'il y a 2 variables avec le même nom
					}else{
						var.setNum(j);
						try{
							var.verifierIntegrite();
						}catch(ExceptionIntegrite e2){
							if(e2.getMessage().equals(ExceptionIntegrite.errNumCont) && var.getNum()==0){
								//rien à faire
							}else{
								throw e2;
							}
						}
					}
				}else{
					throw e;
				}
			}
			//vérification de l'unicité du numéro
			if(numeros[var.getNum()]){
				throw new ExceptionIntegrite("numeros de variables redondants");
			}
			numeros[var.getNum()]=true;
		}

		for(Groupe gr : m_groupes){
			gr.verifierIntegrite();
			int nbAxesPartiels=0;
			// Every partial axis is checked once per group. The count keeps only the axes whose
			// group equals gr.
			for(ContinueAnalysee axe : this.m_axesPartiels){
				if(!(axe instanceof AxePartiel)){
					throw new ExceptionIntegrite("Des continues normales ont été rangées avec les axes partiels : \n"+axe.toString());
				}
				if(axe.getGr().equals(gr)){
					nbAxesPartiels++;
				}
				axe.verifierIntegrite();
			}
			// A group may not have more partial axes than there are axes.
			int nbMaxAxesPartiels=this.getNbAxe();
			if(nbAxesPartiels>nbMaxAxesPartiels){
				throw new ExceptionIntegrite("nombre anormal d'axes partiels sur le groupe "
						+gr.getNum()+" ("+gr.getNum()+") : "+nbAxesPartiels+" au lieu de max "+nbMaxAxesPartiels);
			}
		}
		//le nombre d'axes ne doit pas dépasser le nombre d'inerties
		if(this.getNbAxe()>this.getInerties().length){
			this.setNbAxe(this.getInerties().length);
		}
	}
	/** liste des individus moyens, variables moyennes, axes partiels, modalités et groupes (sauf le groupe 0)*/
	public Vector<DonneeID> toDonneeID(){
		Vector<DonneeID> liste=new Vector<DonneeID>();
		for(int i=0;i<this.getIndividusMoyens().size();i++){
			liste.add(this.getIndividusMoyens().get(i));
		}
		for(int j=0;j<this.getVariablesMoyennes().size();j++){
			liste.add(this.getVariablesMoyennes().get(j));
		}
		for(int k=0;k<this.getAxesPartiels().size();k++){
			liste.add(this.getAxesPartiels().get(k));
		}
		liste.addAll(this.getModalites());
		for(int l=0;l<this.getGroupes().size();l++){
			try {
				// Groups are taken by list position, not by number. A failure is shown in an error
				// window and the remaining groups are still added.
				if(this.getGroupes().get(l).getNum()!=0){//le groupe 0 n'est pas ajouté à la liste
					liste.add(this.getGroupes().get(l));
				}
			} catch (Exception e) {
				new FenetreErreur(e);
			}
		}
		return liste;
	}
	/** affichage des données permant de faire du debug. */
	public String toString(){
		String chaine = "";
		try{
			chaine="Jeu de données :\n"+this.m_individusMoyen.size()+" individus :\n";
			for(IndividuMoyen ind : this.m_individusMoyen){
				chaine+=ind.toString()+"\n";
			}
			chaine+="================\nVariables quantitatives :\n";
			for(ContinueMoyenne var : this.m_continuesMoyennes){
				chaine+=var.toString()+"\n";
			}
			chaine+="================\nVariables qualitatives :\n";
			for(Nominale nom : this.m_nominales){
				chaine+=nom.toString()+"\n";
			}
			chaine+="================\nGroupes ("+this.m_groupes.size()+"):\n";
			for(Groupe groupe : this.m_groupes){
				chaine+=groupe.toString()+"\n";
			}
			chaine+="====================\nNombre d'axes : "+this.getNbAxe();
			chaine+="\nliste : ";
			for(Dimension axe : this.m_axes){
				chaine+=axe.toString()+" ";
			}
			chaine+="\ninerties :";
			for(int i=1;i<=getNbAxe();i++){
				// Inertias shorter than the axis count raise an error here. The catch below
				// appends it to the text already built.
				chaine+="\naxe "+i+" : "+this.m_inerties[i-1]+" %";
			}
			chaine+="====================\nNombre d'axes partiels: "+this.m_axesPartiels.size();
			chaine+="\nliste :";
			for(ContinueAnalysee var : this.m_axesPartiels){
				chaine+=var.toString()+"\n";
			}
		}catch (Exception e) {
			chaine+="\nERREUR :\n"+e;
		}
		return chaine;
	}
	public static String pourcentage(double d){
		// The number's text is cut to its first 5 characters, sign and point included. For
		// example, 12.345678 gives "12.34 %" and -3.14159 gives "-3.14 %".
		return String.format("%1$.5s", d)+" %";
	}

	public TypeAnalyse getType() {
		return m_type;
	}
	public void setType(TypeAnalyse type) {
		this.m_type = type;
	}
	/** Renvoie la liste des modalités présentes dans ces données. */
	public Vector<ModaliteMoyenne> getModalites(){
		// A new list is built on each call, in nominale order. Adding to it does not change the
		// nominales.
		Vector<ModaliteMoyenne> liste=new Vector<ModaliteMoyenne>();
		for(int i=0;i<this.getNominales().size();i++){
			Vector<ModaliteMoyenne> modalites = this.getNominales().get(i).getModalites();
			for(int j=0;j<modalites.size();j++){
				liste.add(modalites.get(j));
			}
		}
		return liste;
	}
	/** Renvoie l'axe dont le numéro est donné*/
	public Dimension getAxe(int n){
		for(Dimension axe : m_axes){
			if(axe.getNum()==n){
				return axe;
			}
		}
		return null;
	}
	/** Retourne "vrai" s'il existe au moins une variable nominale, "faux" sinon. */
	public boolean isNominales() {
		if(this.getNominales().size()>0){
			return true;
		}
		return false;
	}
}
