package criteres;

import don.DonneeID;

/**
 * Definition d'un critere. Permet de distinguer des comportements (actif, donnee continue, etc.),
 * pour une representation graphique : creation de serie, trier, decorer, etc. 
 *
 */
public abstract class Critere {
	
	/**
	 * Evaluation codes; CODE_ERROR equals Integer.MAX_VALUE, the value an erroneous Singleton must
	 * hold.
	 */
	public static final int CODE_OK    = 0;
	public static final int CODE_ERROR  = Integer.MAX_VALUE;
	public static final String CHAINE_ERREUR = "erreur (critere)";
	
	/**
	 * Retourne le nombre de series (lignes/points/etc.) engendrees maximum par le critere.
	 * @return Le nombre de series.
	 */
	public abstract int getNbSeries();
	
	/**
	 * Indique si la semantique du critere se comporte comme un adjectif
	 * (utilise pour l'ordre des mots dans les semantiques composees).
	 */
	public abstract boolean adjectif();
	
	/**
	 * Compare les deux informations comme positions dans l'ordre induit par le critere. 
	 * @param g0 Premiere information.
	 * @param g1 Seconde information.
	 * @return <0 si g0 < g1, 0 si egalite, >0 si g0 > g1.
	 */
	public int compare(Info g0, Info g1) {
		// Dispatches on the runtime types of both Infos; a Paire against a Singleton, or any other
		// mix, yields 0.
		if (g0 instanceof Paire && g1 instanceof Paire) return compare((Paire) g0, (Paire) g1);
		if (g0 instanceof Singleton && g1 instanceof Singleton) return compare((Singleton) g0, (Singleton) g1);
		return 0;
	}

	/**
	 * Evaluation d'une donnee selon le critere :
	 * 1. Position (rang) dans l'ordre induit par le critere.
	 * 2. Informations supplementaires : modalite, decomposition, etc.
	 * @param obj La donnee.
	 * @return La position, destinee a la comparaison et/ou le groupement.
	 * Un resultat erreur doit etre une evaluation par une instance de Singleton
	 * initialisee a Integer.MAX_VALUE.
	 */
	public abstract Info evaluer(DonneeID obj);
	
	/**
	 * Test vrai pour les donnees dont l'evaluation par ce critere est une erreur.
	 * @return Le test inverse, avec l'ordre inverse.
	 */
	public Test not() {
		// Captured so the anonymous Test delegates to this criterion rather than to itself.
		final Critere pere=this;
				// Inverts both membership (true on error) and ordering, so sorts by this test run
				// in reverse.
				return new Test() {
					public boolean correspond(DonneeID obj) {return pere.evaluer(obj).isError();}
					public String semantique() {return "";}
					public boolean adjectif() {return pere.adjectif();}
					public int compare(Info i0, Info i1) {return -pere.compare(i0,i1);}
				};
	}
	
	/**
	 * Test vrai pour les donnees dont l'evaluation par ce critere n'est pas une erreur.
	 * @return Le test, avec le meme ordre.
	 */
	public Test test() {
		final Critere pere=this;
				// Keeps the parent's ordering and adjective flag; only membership is reduced to
				// non-error evaluation.
				return new Test() {
					public boolean correspond(DonneeID obj) {return !pere.evaluer(obj).isError();}
					public String semantique() {return "";}
					public boolean adjectif() {return pere.adjectif();}
					public int compare(Info i0, Info i1) {return pere.compare(i0,i1);}
				};
	}
	
	/**
	 * Semantique du critere.
	 * @return semantique du critere.
	 */
	public abstract String semantique();
	
	/**
	 * Semantique du critere cense discret.
	 * @param i L'information pour cense discret
	 * @return La semantique associee (ou une chaine d'erreur).
	 */
	public String semantique(Paire i) {return CHAINE_ERREUR+" "+"de base";}
	
	/**
	 * Semantique du critere cense discret.
	 * @param i L'information pour cense discret
	 * @return La semantique associee (ou une chaine d'erreur).
	 */
	public abstract String semantique(Singleton i);
	
	/**
	 * Semantique du critere cense discret.
	 * @param i L'information pour cense discret.
	 * @return La semantique associee a i, ou la semantique du critere dans
	 * le cas contraire.
	 */
	public String semantique(Info i) {
		// Anything that is not a Paire is cast to Singleton, so another Info subtype throws
		// ClassCastException.
		if (i instanceof Paire) return semantique((Paire)i);
		else return semantique((Singleton)i);
	}
	
	/**
	 * Semantique associee a un objet specifique, selon le critere.
	 * @param obj L'objet a considerer.
	 * @return La semantique associee, ou une chaine d'erreur.
	 */
	public String qualifier(DonneeID obj) {
		// Same dispatch as semantique(Info), applied to the evaluation of obj.
		Info res=evaluer(obj);
		if (res instanceof Paire) return semantique((Paire)res);
		else return semantique((Singleton)res);
	}
	
	/**
	 * Definition de la comparaison entre paires.
	 * Operateur donnant 0 entre elements par defaut.
	 */
	protected int compare(Paire g0, Paire g1) {return 0;}
	
	/**
	 * Definition de la comparaison entre singletons.
	 * Par defaut simple soustraction d'entiers.
	 */
	protected int compare(Singleton g0, Singleton g1) {return g0.get()-g1.get();}
	
	
}
