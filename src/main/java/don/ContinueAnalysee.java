/*
 * A continuous variable from the analysis. It reads each individual's value at index num and
 * passes modalities to Modalite.getValeur. Min, max, range and largest absolute value all scan the
 * list through getValeur. num starts at -1 and must be set through setNum before the integrity
 * check passes.
 */
package don;

import exceptions.ExceptionIntegrite;

import java.util.Vector;

public class ContinueAnalysee extends QualifiableRepresentable implements Variable, Continue {	
	private static final long serialVersionUID = 1719739952929130158L;
	
	private boolean m_orthonorme;
	/**
	 * Index into an individual's values; -1 means unset, and verifierIntegrite rejects both -1 and
	 * 0.
	 */
	private int num=-1;
	
	public ContinueAnalysee(
			String annotation, 
			boolean active,
			Groupe gr,
			
			double[] coord,
			
			double[] cos2,
			
			double[] contrib, boolean orthonorme)
	{
		super(annotation, active , gr, coord, cos2, contrib, 0);
		m_orthonorme = orthonorme;
	}


	
	public boolean isOrthonorme() {
		return m_orthonorme;
	}



	public void setOrthonorme(boolean orthonorme) {
		m_orthonorme = orthonorme;
	}



	public String getNom() {
		return getAnnotation();
	}

	public double getMin(Vector<? extends DonneeID> vect) {
		// An empty list leaves Double.MAX_VALUE here and -Double.MAX_VALUE in getMax, so
		// getAmplitude of an empty list is negative infinity.
		double min = Double.MAX_VALUE;
		for (int i=0; i<vect.size(); i++) {
			double res = getValeur(vect.get(i));
			if(res<min) min=res;
		}
		return min;
	}
	
	public double getMax(Vector<? extends DonneeID> vect) {
		double max = - Double.MAX_VALUE;
		for (int i=0; i<vect.size(); i++) {
			double res = getValeur(vect.get(i));
			if(res>max) max=res;
		}
		return max;
	}
	
	/**
	 * Items that are neither Individu nor Modalite get 0.
	 */
	public double getValeur(DonneeID donneeID) {
		if(donneeID instanceof Individu)
			return getValeur((Individu)donneeID);
		else if (donneeID instanceof Modalite)
			return ((Modalite)donneeID).getValeur(this);
			
		else return 0;
	}
	
	public double getValeur(DonneeID donneeID, DonneeParse.TypeAnalyse t) {
		return getValeur(donneeID);
	}


	public double getAmplitude(Vector<? extends DonneeID> vect) {
		return getMax(vect)-getMin(vect);
	}



	/**
	 * Largest magnitude among the values: for values -5 and 3, max(3, 5) gives 5.
	 */
	public Double getValeurAbsolueMax(Vector<? extends DonneeID> donnees) {
		return Math.max(getMax(donnees), -getMin(donnees));
	}



	public double getValeur(Individu ind) {
		return ind.getValeur(num);
	}



	public int getNum() {
		return num;
	}
	public void setNum(int num) {
		this.num = num;
	}



	public void verifierIntegrite() throws ExceptionIntegrite {
		super.verifierIntegrite();
		if(num==-1)
			throw(new ExceptionIntegrite(ExceptionIntegrite.errNumCont));
		
		if(num==0)
			throw(new ExceptionIntegrite(ExceptionIntegrite.errNumCont));
		
	}
	
}
