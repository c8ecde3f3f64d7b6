/*
 * Criteria that give each result code its own label through semantique(Singleton).
 */
package criteres;

public abstract class Qualificatif extends Critere {
    public Qualificatif () {
        super();
    }

    public abstract String semantique(Singleton i);
}
