package soldeRio;

import java.awt.Dimension;

import types.Afficheur;
import types.ArbreBinaire;
import types.Couple;

public class SoldeRio {

    // Pour l'affichage de l'arbre
    private static int DX = 25;
    /**
     * DX and DY are static. Each explicit call to afficher overwrites them, and later calls with
     * default dimensions reuse those values.
     */
    private static int DY = 50;

    // Dimensions par défaut
    /** Afficher un arbre dans une fenêtre graphique
     *
     * @param arbre L'arbre à afficher.
     * @param nom Le nom de l'arbre, utilisé comme titre.
     */
    public static <T> void afficher(ArbreBinaire<T> arbre, String nom) {
        afficher(arbre, nom, null, DX, DY);
    }

    // Fixation explicite des dimensions
    /** Afficher un arbre dans une fenêtre graphique
     *
     * @param arbre L'arbre à afficher.
     * @param nom Le nom de l'arbre, utilisé comme titre.
     * @param afficheur Un objet capable d'afficher la valeur contenue dans chaque nœud
     * (peut être <code>null</code>).
     * @param dx L'espace en abscisse entre deux nœuds (en pixels).
     * @param dy L'espace en ordonnée entre deux niveaux d'arbre, c'est à dire aussi entre un nœud père et un nœud fils (en pixels).
     */
    public static <T> void afficher(ArbreBinaire<T> arbre, String nom, Afficheur<T> afficheur, int dx, int dy) {
        // This must come before calculerDimensions, which reads DX and DY.
        DX = dx;DY = dy;
        Dimension d = calculerDimensions(arbre);
        // Root with two leaves, DX=25, DY=50: the tree needs 75x100, so the window is 175x150.
        ZoneDessin zdd = AffichageGraphique.creerFenetre(nom, d.width+4*DX, d.height+DY);
        // An empty tree still opens a blank window of 4*DX by DY.
        if (! arbre.estVide()) {
            afficher(arbre, DX, DY, zdd, afficheur);
        }
    }

    // Affichage proprement dit, nœud par nœud, sous sa forme textuelle (ou celle imposée par la fonction d'affichage)
    private static <T> Couple<Integer,Integer> afficher(ArbreBinaire<T> arbre, int i, int j, ZoneDessin zdd, Afficheur<T> affich) {
        // i is the left edge of the subtree and j the text baseline. The return value gives the
        // node's x position and the width used to the right of i.
        int largeur = 0;
        int posX = i;
        if (arbre.existeGauche()) {
            Couple<Integer,Integer> posL = afficher(arbre.filsGauche(), i, j+DY, zdd, affich);
            largeur += posL.deuxieme() + DX;
            // The node sits just right of its left subtree. For example, a left leaf at i returns
            // width 0, so the node is at i+DX.
            posX = i + largeur;
            // The line ends DX/2 to the right of the child's x position and DY/4 above its
            // baseline (38 px for DY=50, with integer division).
            zdd.tracer(posX, j, posL.premier()+DX/2, j+DY-DY/4);
        }
        zdd.afficherTexte(toString(arbre.getValeur(), affich), posX+4, j);
        if (arbre.existeDroit()) {
            // The right subtree starts DX to the right of this node.
            Couple<Integer,Integer> posR = afficher(arbre.filsDroit(), posX+DX, j+DY, zdd, affich);
            largeur += posR.deuxieme() + DX;
            zdd.tracer(posX, j, posR.premier(), j+DY-DY/4);
        }
        return new Couple<Integer,Integer>(posX,largeur);
    }

    private static <T> String toString(T valeur, Afficheur<T> affich) {
        // Si aucune fonction d'affichage n'est précisée simplement utiliser la fonction toString().
        if (affich == null) return valeur.toString();
        return affich.toString(valeur);
    }

    // Calculer les dimensions que devra prendre l'arbre sur la fenêtre graphique.
    private static <T> Dimension calculerDimensions(ArbreBinaire<T> arbre) {
        if (arbre.estVide()) return new Dimension(0,0);
        Dimension gauche = calculerDimensions(arbre.filsGauche());
        Dimension droite = calculerDimensions(arbre.filsDroit());
        // Each node adds DX in width and each level adds DY in height. A root with two leaves
        // gives 75x100 for DX=25, DY=50.
        return new Dimension(gauche.width+droite.width+DX, Math.max(gauche.height, droite.height)+DY);
    }
}
