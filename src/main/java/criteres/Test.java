/*
 * Criteria that accept or reject an item: evaluer maps correspond to CODE_OK or CODE_ERROR, giving
 * a single series.
 */
package criteres;

import don.DonneeID;

public abstract class Test extends Critere {
	public Test () {
		super();
	}

    public int getNbSeries() {
        return 1;
    }

    public Info evaluer(DonneeID don) {
        if (correspond(don) )
			return new Singleton(CODE_OK);
		else
			return new Singleton(CODE_ERROR);
    }
    
	public abstract boolean correspond(DonneeID donnee);

    /**
     * Rejected items get an empty label; accepted ones get the test's own label.
     */
    public String semantique(Singleton i) {
        if (i.get()==CODE_ERROR)
            return "";
        else
            return semantique();
    }

    public abstract boolean adjectif();
}
