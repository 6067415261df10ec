package soldeRio;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

/**
 * Desktop window holding every tree frame. Its content pane must stay a JDesktopPane, because
 * enregistrerTout casts it.
 */
class FenetreGraphique extends JFrame {
        // Constructeur.
        public FenetreGraphique(String titre) {
            super(titre);

            // Closing the window only disposes it. Only "Quitter" ends the JVM explicitly.
            this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

            // Création de la barre de menus.
            JMenuBar menuBar = new JMenuBar();
            this.setJMenuBar(menuBar);

            JMenu menuActions = new JMenu("Actions");
            menuBar.add(menuActions);

            // Association d'un mnémonique au menu (clavier, "Alt + A")
            menuActions.setMnemonic(KeyEvent.VK_A);

            // Création de l'item de menu "Enregistrer", à placer dans le menu "Actions"
            JMenuItem enregistrerItem = new JMenuItem("Enregistrer tout...");
            menuActions.add(enregistrerItem);

            // Définition d'une combinaison de touches pour l'appel de l'action
            // (clavier, en l'occurrence "Ctrl + E")
            enregistrerItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E,
                    ActionEvent.CTRL_MASK));

            // Association d'un mnémonique à l'item de menu (clavier)
            enregistrerItem.setMnemonic(KeyEvent.VK_E);

            // "Enregistrer" sera appelé lorsque l'item est activé par l'utilisateur
            enregistrerItem.addActionListener(new EnregistrerListener(this, null));

            // Ajout d'une ligne de séparation au menu.
            menuActions.addSeparator();

            // Création de l'item de menu "Quitter", à placer dans le menu "Actions"
            JMenuItem quitterItem = new JMenuItem("Quitter le programme");
            menuActions.add(quitterItem);

            //Création d'une combinaison de touches pour l'appel de l'action (clavier)
            quitterItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, ActionEvent.CTRL_MASK));

            // Association d'un mnémonique à l'item de menu (clavier)
            quitterItem.setMnemonic(KeyEvent.VK_Q);

            // Au cas où l'utilisateur choisisse cet item pour quitter
            quitterItem.addActionListener(new ActionListener() {
                // Ends the whole program, including every other open window, without asking to
                // save.
                public void actionPerformed(ActionEvent evt) {
                    // Sortie du programme.
                    System.exit(0);
                }
            });

            // Construction de la zone d'affichage, ici un JDesktopPane
            JDesktopPane dp = new JDesktopPane();
            // Only an outline follows the mouse while dragging, so the tree images are not redrawn
            // at each step.
            dp.setDragMode(JDesktopPane.OUTLINE_DRAG_MODE);
            this.setContentPane(dp);

            Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
            // The window takes 80% of the screen. For example, 1920x1080 gives 1536x864.
            this.setPreferredSize(new Dimension((int) (dim.getWidth() * 0.8),
                    (int) (dim.getHeight() * 0.8)));
            this.setSize(this.getPreferredSize());
            // Centers the window. With the example above it is placed at (192, 108).
            this.setLocation((int) (dim.getWidth() / 2 - this.getWidth() / 2),
                    (int) (dim.getHeight() / 2 - this.getHeight() / 2));

            // Dimensionner les fenêtres au minimum avant de les afficher.
            this.pack();

            this.setVisible(true);
    }

    void enregistrerTout(String nom) {
        // Retirer l'extension éventuelle du nom choisi
        int point = nom.lastIndexOf('.');
        // Strips the extension, so "arbres.png" becomes "arbres". A leading dot (".png") or a
        // trailing dot ("x.") leaves the name unchanged.
        // A dot in a folder's name ("/tmp/v1.0/arbres") is not an extension.
        if (point > nom.lastIndexOf(File.separatorChar) + 1 && point < nom.length() - 1) {
            nom = nom.substring(0, point);
        }
        try {
            // i numbers the files from 00 in the order the frames are visited, independently of j.
            int i = 0;
            // JDesktopPane contient des fenêtres
            JInternalFrame[] fenetres = ((JDesktopPane) this.getContentPane()).getAllFrames();
            for (int j = fenetres.length - 1; j >= 0; j--) {
                JInternalFrame f = fenetres[j];
                // ... et par construction chacune contient un panneau de défilement (JScrollPane).
                JScrollPane sc = (JScrollPane) f.getContentPane();
                // la vue doit être une zone graphique
                ZoneDessin zdd = (ZoneDessin) sc.getViewport().getView();
                // Enregistrement dans un fichier.
                String nomFichier = String.format("%s_%02d_%s.png", nom, i, f.getTitle().replaceAll("[/ ()]+", "_"));
                zdd.enregistrer(nomFichier);
                i++;
            }
        } catch (ClassCastException cce) {
            // The first frame that is not built by faireZDD stops the loop. Files already written
            // are kept.
            cce.printStackTrace();
        }
    }
}
