package types;

/** Fonction d'affichage de la valeur d'un nœud, fournie par l'appelant. */
public interface Afficheur<T> {

    /** Le texte à afficher pour une valeur.
     *
     * @param valeur La valeur contenue dans un nœud.
     * @return Le texte affiché pour ce nœud.
     */
    String toString(T valeur);
}
