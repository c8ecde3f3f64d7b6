/*
 * Wraps one integer code; the error flag compares it with Critere.CODE_ERROR.
 */
package criteres;

public class Singleton extends Info {

	private int valeur;

	public Singleton(int valeur) {
		this.valeur=valeur;
	}

	public int get() { return valeur; }
	
    public boolean isError() {
        if(valeur == Critere.CODE_ERROR) return true;
        else return false;
    }

    public String toString() {
    	return String.valueOf(valeur);
	}
	
	/**
	 * Value equality on the code lets Trieur find the series whose definition holds that same
	 * code.
	 */
	public boolean equals(Object o) {
		if(o instanceof Singleton) {
			if(((Singleton)o).get() == valeur) return true;
			else return false;
		}
		else
			return false;
	}
}
