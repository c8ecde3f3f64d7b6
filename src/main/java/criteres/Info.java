/*
 * Base for criterion results, such as Singleton codes and Paire pairs.
 */
package criteres;


public abstract class Info {
    public boolean suite() {
        return false;
    }
    
    public abstract boolean isError();
    
    public abstract String toString();
	
    public abstract boolean equals(Object o);
}
