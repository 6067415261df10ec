/*
 * Pair of two values of independent types, fixed at construction and read back through premier and
 * deuxieme.
 */
package types;

/** Couple de deux valeurs. */
public class Couple<A,B> {

    private A premier;
    private B deuxieme;

    public Couple(A premier, B deuxieme) {
        this.premier = premier; this.deuxieme = deuxieme;
    }

    public A premier() {
        return premier;
    }

    public B deuxieme() {
        return deuxieme;
    }
}
