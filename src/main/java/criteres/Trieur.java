/*
 * Groups data items into series by the value a criterion returns for each. trier evaluates every
 * item, drops those whose result is an error, and adds the rest to the series whose definition
 * equals that result. When no series matches, it creates one labelled by the criterion. The series
 * sit in a sorted set ordered by a comparator built from the same criterion.
 */
package criteres;

import don.DonneeID;

import drawing.Series;

import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.Vector;

public class Trieur {
	private Critere m_critere;
	
	private SortedSet<Series> m_mesSeries;
	
	public Trieur(Critere critere) {
		m_critere=critere;
		m_mesSeries= new TreeSet<Series>(new Comparateur(m_critere));
	}
	
	public Critere getCritere() {
		return m_critere;
	}
	
	/**
	 * m_mesSeries is not cleared here, so repeated calls add to the same series.
	 */
	public void trier(Vector<DonneeID> liste) {
		Info i=new Singleton(Critere.CODE_ERROR);
		for(DonneeID don1:liste) {
			i=m_critere.evaluer(don1);
			if(!i.isError()) {
				addMesSeries(m_mesSeries, i, don1, m_critere);			
			}
		}
	}
	
	/**
	 * Null items are skipped. The item goes into the first series whose definition equals the
	 * result, else into a new one; results 1, 1, 2 give two series, the first holding two items.
	 */
	private void addMesSeries(Set<Series> mesSeries, Info i, DonneeID don, Critere crit) {
		if(don !=null ) {
			Iterator<Series> iter = mesSeries.iterator();
			boolean trouve=false; 
			while( iter.hasNext() && !trouve) {
				Series courante = iter.next();
				 if(courante.getDefinition().equals(i)) {
					 courante.addDonneeID(don);
					 trouve=true;
				 }
			}if(!trouve) {
				 Series nouvelle=new Series(i, crit.semantique(i));
				 nouvelle.addDonneeID(don);
				 mesSeries.add(nouvelle);
			}
		}		
	}

	
	@Deprecated
	public SortedSet<Series> getSeries(Critere selection) {
		TreeSet<Series> mesSeries = new TreeSet<Series>(new Comparateur(m_critere));
		Iterator<Series> ite = m_mesSeries.iterator();
		while (ite.hasNext()) {
			Series s = ite.next();
			for(int i = 0; i < s.getNbDonneeID(); i++) {
				DonneeID don = s.getDonneeID(i);
				// Each item is grouped again into new series by the composed criterion, and the
				// items it marks as errors are dropped.
				CritereCompose crit = new CritereCompose(m_critere, selection);
				Info n = crit.evaluer(don); 
				if(!n.isError()) 
					addMesSeries(mesSeries, n, don, crit);
			}
		}
		return mesSeries;
	}
	
	public SortedSet<Series> getSeries() {
		return m_mesSeries;	
	}
}
