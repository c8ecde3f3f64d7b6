package criteres;

import drawing.Series;

import java.util.Comparator;

/**
 * Orders Series objects by the criterion evaluated on their definitions; any pair where either
 * object is not a Series compares as equal.
 */
public class Comparateur implements Comparator<Object> {
	
	/**
	 * Le critere qui sera utilise pour comparer les elements.
	 */
	Critere m_critere;
	
	/**
	 * Constructeur
	 * @param critere Critere a utiliser pour la comparaison.
	 */
	public Comparateur(Critere critere) {
		m_critere=critere;
	} // Constructeur.
		
	/**
	 * Compare deux series pour l'ordonnancement.
	 * @return <0 si o0 < o1, 0 si egaux et >0 sinon.
	 */
	public int compare(Object o0, Object o1) {
		// Evaluation du critere pour chaque serie et comparaison. 
		if (o0 instanceof Series && o1 instanceof Series) {
			Info i0 = ((Series) o0).getDefinition();
			Info i1 = ((Series) o1).getDefinition();
			return m_critere.compare(i0,i1);
		} 
		return 0;
		
	} // compare(Object, Object).

}
