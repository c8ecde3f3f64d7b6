package criteres;

import don.DonneeID;

/**
 * Critere ajoutant les divers criteres composants comme criteres deux a deux semantiquement
 * independants (en cas de chevauchement, ces deux groupements ne comptent pas l'un par rapport
 * a l'autre, mais toujours par rapport a la definition globale).
 *
 */
public class CritereAjout extends CritereCompose {
	
	/**
	 * Constructeur.
	 * @param critere1 Premier critere.
	 * @param critere2 Second critere.
	 * La semantique est "Premier + second", elle s'oppose a l'alternative "Premier OU second".
	 */
	public CritereAjout(Critere critere1, Critere critere2) {super(critere1,critere2);} // Constructeur.

	/**
	 * Fills the first slot, then wraps it with each new criterion in a CritereCompose; the second
	 * slot is left unchanged.
	 */
	public void addCritere(Critere critere) {
		if (m_critere1==null) m_critere1=critere;
		else m_critere1= new CritereCompose(m_critere1,critere);
	} // addCritere(Critere).
	
	public Info evaluer(DonneeID obj) {
		Info val1=m_critere1.evaluer(obj),
		     val2=m_critere2.evaluer(obj);
		// Both sides failing collapses to the single error Singleton.
		if (val1.isError() && val2.isError()) return new Singleton(CODE_ERROR);
		if (val2.isError()) return new Paire(val1,new Singleton(CODE_ERROR));
		return new Paire(new Singleton(CODE_ERROR),val2);
	} // evaluer(DonneeID).

	/**
	 * Counts add instead of multiplying as in CritereCompose: 2 and 3 series give 5.
	 */
	public int getNbSeries() {
		int nb=0;
		if (m_critere1!=null) nb+=m_critere1.getNbSeries();
		if (m_critere2!=null) nb+=m_critere2.getNbSeries();
		return nb;
	}
	
	public String semantique() {
		return "("+m_critere1.semantique()+
		" + "+m_critere2.semantique()+
		")";
	} // semantique().
		
	/**
	 * The error side selects which criterion describes the other; two errors or none give an error
	 * string.
	 */
	public String semantique(Paire i) {
		Info g=i.getG();
		Info d=i.getD();
		if (g.isError() && d.isError()) return CHAINE_ERREUR+" "+"ajout (paire d'erreurs)";
		else
			if (g.isError()) return
			 	  m_critere2.semantique(d);
			else
				if (d.isError()) return
				    m_critere1.semantique(g);
				else return CHAINE_ERREUR+" "+"ajout (paire sans erreur)";
	} // semantique(Paire).
	
	public String semantique(Singleton i) {return CHAINE_ERREUR+" "+"ajout (singleton)";}

	public String semantique(Info i) {
		if (i instanceof Paire) return semantique((Paire)i);
		else
			if (i instanceof Singleton) return semantique((Singleton)i);
			else return CHAINE_ERREUR+" "+"ajout (type impossible)";
	} // semantique(Info).

} // CritereAjout.
