/*
 * Holds two results, left and right, so that one item can carry a value for each part; suite()
 * returns true to mark it as a pair.
 */
package criteres;

public class Paire extends Info {   
    private Info _g;
    private Info _d;

    public Paire(int g, int d) {
    	super();
        _g = new Singleton(g);
        _d = new Singleton(d);
    }
    
    public Paire(int g, Info d) {
    	super();
        _g = new Singleton(g);
        _d = d;
    }
    
  public Paire(Info val1, Info val2) {
    _g = val1;
    _d = val2;
  }

    public Info getD() { return _d; }

    public Info getG() { return _g; }
    
    public boolean suite() {
        return true;
    }

    public String toString() {
        return "( " + _g.toString() + ", " + _d + " )";
    }
    
    /**
     * Counts as an error only when both halves are errors, so a pair with one valid half is kept.
     */
    public boolean isError() {
        if(_g.isError() && _d.isError()) return true;
        else return false;
    }
    
    /**
     * Equal when both halves are equal in order, which lets Trieur match a pair result to an
     * existing series.
     */
    public boolean equals(Object o) {
		if(o instanceof Paire) {
			if(_g.equals(((Paire)o).getG())) if(_d.equals(((Paire)o).getD())) return true; else return false;
			else return false;
		}
		else
			return false;
	}
}
