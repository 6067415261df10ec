/*
 * Binary tree node holding a value and two subtrees; the no-argument constructor marks the empty
 * tree by leaving both children null. A leaf is a node with two fresh empty subtrees, and no
 * method changes a tree once built.
 */
package types;

/** Arbre binaire dont chaque nœud porte une valeur de type <code>T</code>.
 * Un fils absent est un arbre vide, jamais <code>null</code>.
 */
public class ArbreBinaire<T> {

    private T valeur;
    // null seulement pour l'arbre vide.
    private ArbreBinaire<T> gauche, droit;

    /** Créer un arbre vide. */
    public ArbreBinaire() {
    }

    /** Créer une feuille.
     *
     * @param valeur La valeur de la feuille.
     */
    public ArbreBinaire(T valeur) {
        this(valeur, new ArbreBinaire<T>(), new ArbreBinaire<T>());
    }

    /** Créer un nœud.
     *
     * @param valeur La valeur du nœud.
     * @param gauche Le fils gauche (éventuellement vide).
     * @param droit Le fils droit (éventuellement vide).
     */
    public ArbreBinaire(T valeur, ArbreBinaire<T> gauche, ArbreBinaire<T> droit) {
        this.valeur = valeur; this.gauche = gauche; this.droit = droit;
    }

    public boolean estVide() {
        // Only gauche is tested, so neither the value nor droit matters here.
        return gauche == null;
    }

    public boolean existeGauche() {
        // On an empty tree gauche is null and this throws NullPointerException, so callers must
        // check estVide first; the same holds for existeDroit.
        return ! gauche.estVide();
    }

    public boolean existeDroit() {
        return ! droit.estVide();
    }

    public ArbreBinaire<T> filsGauche() {
        return gauche;
    }

    public ArbreBinaire<T> filsDroit() {
        return droit;
    }

    public T getValeur() {
        return valeur;
    }
}
