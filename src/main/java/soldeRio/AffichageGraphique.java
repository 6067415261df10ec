package soldeRio;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

/** La classe <code>AffichageGraphique</code> contient des méthodes
 * utilitaires nécessaires pour l'affichage de données textuelles ou
 * graphiques dans des fenêtres Swing. Ses méthodes pourraient être 
 * incorporées dans la classe <code>ZoneDessin</code>, mais elle en 
 * est séparée pour distinguer ce qui concerne la génération des 
 * fenêtres lourdes et des <code>JInternalFrame</code>, et ce qui
 * concerne la gestion des composants graphiques (documents graphiques).
 */
public class AffichageGraphique {

    // Initialisation
    private static JFrame fenetrePrincipale = null;

    /**
     * Offsets between successive internal frames: each new frame starts 80 px to the right of the
     * previous one, and the next row starts 80 px lower.
     */
    private final static int deltaX = 80;
    private final static int deltaY = 80;
    /**
     * Shared by every call to faireZDD, so frame placement continues from the last frame created,
     * whatever its window.
     */
    private static int posX=0, posY=0;

    /** Création d'une fenêtre et association d'une zoneDessin.
     * 
     * @param titre Le titre de la fenêtre
     * @param largeur Largeur de la zone graphique.
     * @param hauteur  Hauteur de la zone graphique.
     * @return  La zone de dessin associée à la fenêtre.
     */      
    static ZoneDessin creerFenetre(String titre, int largeur, int hauteur) {
        // The first call creates the desktop window, and so does the first call after the user has
        // closed it. Later calls add internal frames to that same window.
        if (fenetrePrincipale == null || !fenetrePrincipale.isDisplayable()) {
            fenetrePrincipale = new FenetreGraphique("Affichage multi-fenêtres");
        }
        return faireZDD(fenetrePrincipale, titre, largeur, hauteur);
    }

    // Créer la fenêtre intérieure d'affichage
    static ZoneDessin faireZDD(JFrame fenetre, String titre, int largeur, int hauteur) {
        // Fenêtre interne d'affichage
        JInternalFrame fenInt = new JInternalFrame(titre, true, true, true, true);
        // Zone d'affichage associée à la fenêtre interne.
        ZoneDessin zDes = new ZoneDessin(largeur, hauteur);

        // Le menu pour intervenir dans cet affichage.
        JPopupMenu popup = new JPopupMenu();
        JMenuItem menuItem = new JMenuItem("Enregistrer dans un fichier...");
        menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK) );
        menuItem.addActionListener(new EnregistrerListener(fenInt, zDes));
        popup.add(menuItem);

        // Association du menu à la zone d'affichage.
        zDes.addMouseListener(new PopupListener(popup));
        
        // FenetreGraphique.enregistrerTout depends on this layout: the content pane is a
        // JScrollPane whose view is the ZoneDessin.
        fenInt.setContentPane(new JScrollPane(zDes));

        // This is the preferred size of the main window, not the actual size of its desktop.
        Dimension desktopDim = fenetre.getPreferredSize();
        
        // Les dimensions de la fenêtre encadrante sont définies à partir 
        // de celles de la zone d'affichage, ainsi que celles
        // du "desktop" si nécessaire.
        int largFen = (int) Math.min(1.05*zDes.getWidth(),
                0.9*desktopDim.getWidth());
        // Example: a 400x300 zone in a 1000x800 window gives a 420x375 frame. The limit of 90%,
        // here 900x720, applies only to larger zones.
        int hautFen = (int) Math.min(1.25*zDes.getHeight(),
                0.9*desktopDim.getHeight());
        fenInt.setPreferredSize(new Dimension(largFen, hautFen));
        
        // Dimensionner les fenêtres au minimum avant de les afficher.
        fenInt.pack();

        fenInt.setVisible(true);
        // Index 0 puts the frame in front of the frames already on the desktop.
        fenetre.add(fenInt, 0); // Premier plan

        // Placer la fenêtre sur le "desktop".
        if (posX + fenInt.getWidth() > desktopDim.getWidth()) {
            // A frame that would overflow the right edge starts a new row at x = 0, one deltaY
            // lower. posY is never reset.
            posX = 0; posY += deltaY;
        }
        fenInt.setLocation(posX, posY);
        posX += deltaX;

        return zDes;
    }
}
