/*
 * Builds a small search tree, an expression tree of strings and an empty tree, and passes each to
 * SoldeRio.afficher with a title. One call also passes a value-to-text function and two spacing
 * values.
 */
import soldeRio.SoldeRio;
import types.ArbreBinaire;

/** Exemple d'utilisation : quelques arbres affichés dans la même fenêtre. */
public class Exemple {
    public static void main(String[] args) {
        ArbreBinaire<Integer> arbre = new ArbreBinaire<>(8,
                new ArbreBinaire<>(3, new ArbreBinaire<>(1), new ArbreBinaire<>(6)),
                new ArbreBinaire<>(10, new ArbreBinaire<>(), new ArbreBinaire<>(14)));
        SoldeRio.afficher(arbre, "Arbre de recherche");

        // Les valeurs affichées en binaire, avec d'autres espacements.
        SoldeRio.afficher(arbre, "Arbre (en binaire)", valeur -> Integer.toBinaryString(valeur), 40, 60);

        ArbreBinaire<String> expression = new ArbreBinaire<>("*",
                new ArbreBinaire<>("+", new ArbreBinaire<>("a"), new ArbreBinaire<>("b")),
                new ArbreBinaire<>("c"));
        SoldeRio.afficher(expression, "Expression");

        SoldeRio.afficher(new ArbreBinaire<String>(), "Arbre vide");
    }
}
