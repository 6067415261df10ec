/*
 * JUnit 4 tests that call SoldeRio.afficher and then inspect the Swing windows it leaves open: the
 * single FenetreGraphique, its JDesktopPane of internal frames, and the ZoneDessin inside each
 * frame's scroll pane. Images are checked by having a ZoneDessin save itself to a temporary file
 * and reading it back with ImageIO. Saves through dialogs are driven by clicking a menu item,
 * polling for the JFileChooser that appears and approving a file. Every test first clears the
 * desktop, since the window outlives each test.
 */
package soldeRio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import types.ArbreBinaire;

// Les tests passent par SoldeRio.afficher, puis lisent ce que contient la fenêtre.
public class SoldeRioTest {
    /**
     * Gives each test a fresh directory, deleted afterwards, for saved images and target folders.
     */
    @Rule public TemporaryFolder dossier = new TemporaryFolder();

    // La fenêtre est unique pour tous les tests : on la vide de ses arbres.
    @Before public void viderFenetre() throws Exception {
        // Runs on the event thread, where Swing components are meant to be changed; the null check
        // covers the first test, before any window exists.
        SwingUtilities.invokeAndWait(() -> {
            if (fenetre() != null) bureau().removeAll();
        });
    }

    @Test public void afficherArbre() throws IOException {
        SoldeRio.afficher(arbre(1, 2, 3), "Racine et deux feuilles", null, 25, 50);
        SoldeRio.afficher(arbre(4, 5, 6), "Autre arbre", null, 25, 50);

        // Counting FenetreGraphique frames shows the second call reused the window, while each
        // call added its own internal frame.
        int fenetres = 0;
        for (Frame f : Frame.getFrames()) if (f instanceof FenetreGraphique) fenetres++;
        assertEquals(1, fenetres);
        assertEquals(2, bureau().getAllFrames().length);
        BufferedImage image = image("Racine et deux feuilles");
        // With dx 25 and dy 50 this root-and-two-leaves tree is expected at 175 by 150, that is 7
        // times dx by 3 times dy.
        assertEquals(175, image.getWidth());
        assertEquals(150, image.getHeight());
        // Both exact colors must appear somewhere in the image after palette matching.
        assertTrue(contient(image, new Color(0, 0, 144)));
        assertTrue(contient(image, new Color(144, 0, 0)));
    }

    @Test public void afficherAvecAfficheur() throws IOException {
        // Records every value handed to the afficheur, so the test can check it is called once per
        // node.
        List<Integer> appels = new ArrayList<>();
        SoldeRio.afficher(arbre(1, 2, 3), "Avec afficheur", valeur -> {
            appels.add(valeur);
            return "n" + valeur;
        }, 10, 30);
        // Reference tree already holding the formatted strings, drawn with the same spacing and no
        // afficheur.
        SoldeRio.afficher(arbre("n1", "n2", "n3"), "Textes", null, 10, 30);

        // Sorted because the order in which nodes are formatted is not asserted.
        Collections.sort(appels);
        assertEquals(Arrays.asList(1, 2, 3), appels);
        BufferedImage avec = image("Avec afficheur"), textes = image("Textes");
        assertEquals(70, avec.getWidth());
        assertEquals(90, avec.getHeight());
        // Equal pixels show the afficheur's strings are drawn exactly like the same strings stored
        // in the tree.
        for (int x = 0; x < 70; x++)
            for (int y = 0; y < 90; y++)
                assertEquals(textes.getRGB(x, y), avec.getRGB(x, y));
    }

    // Un arbre vide ouvre une fenêtre blanche ; la forme courte reprend les derniers dx et dy.
    @Test public void afficherArbreVide() throws IOException {
        SoldeRio.afficher(new ArbreBinaire<String>(), "Vide", null, 20, 40);
        SoldeRio.afficher(new ArbreBinaire<String>(), "Vide encore");

        for (String titre : new String[] {"Vide", "Vide encore"}) {
            BufferedImage image = image(titre);
            // Both are expected at 80 by 40, that is 4 times dx 20 by one dy 40, which the short
            // call only reaches by reusing the previous spacing.
            assertEquals(80, image.getWidth());
            assertEquals(40, image.getHeight());
            for (int x = 0; x < 80; x++)
                for (int y = 0; y < 40; y++)
                    assertEquals(Color.white.getRGB(), image.getRGB(x, y));
        }
    }

    @Test public void enregistrerUnArbre() throws Exception {
        SoldeRio.afficher(arbre(1, 2, 3), "Un arbre", null, 25, 50);
        ZoneDessin zdd = zone("Un arbre");
        // Clic droit : le menu contextuel s'ouvre là où est la souris.
        SwingUtilities.invokeAndWait(() -> zdd.dispatchEvent(new MouseEvent(zdd,
                MouseEvent.MOUSE_PRESSED, 0, 0, 10, 10, 1, true, MouseEvent.BUTTON3)));
        // The synthetic press sets popupTrigger to true, so isPopupTrigger holds on any platform;
        // the first item of the showing menu is then used as the save action.
        JMenuItem item = (JMenuItem) attendre(JPopupMenu.class).getComponent(0);
        File fichier = new File(dossier.getRoot(), "arbre.png");
        choisir(item, fichier);

        BufferedImage image = ImageIO.read(fichier);
        assertEquals(175, image.getWidth());
        assertEquals(150, image.getHeight());
    }

    // L'extension tapée est retirée, mais pas un point dans le nom d'un dossier.
    @Test public void enregistrerTout() throws Exception {
        SoldeRio.afficher(arbre(1, 2, 3), "Premier", null, 25, 50);
        SoldeRio.afficher(new ArbreBinaire<Integer>(), "Arbre (vide) 2", null, 25, 50);
        // The first item of the window's first menu is expected to save every tree at once.
        JMenuItem item = fenetre().getJMenuBar().getMenu(0).getItem(0);
        File simple = dossier.newFolder("simple"), version = dossier.newFolder("v1.0");
        choisir(item, new File(simple, "arbres.png"));
        choisir(item, new File(version, "tous"));

        String[] noms = simple.list();
        Arrays.sort(noms);
        // One file per tree: base name, two-digit index, then the title with parentheses dropped
        // and spaces turned into underscores, so "Arbre (vide) 2" becomes Arbre_vide_2.
        assertArrayEquals(new String[] {"arbres_00_Premier.png", "arbres_01_Arbre_vide_2.png"}, noms);
        assertEquals(175, ImageIO.read(new File(simple, noms[0])).getWidth());
        // The empty tree at dx 25 is 100 wide, 4 times dx, as in the empty-tree test.
        assertEquals(100, ImageIO.read(new File(simple, noms[1])).getWidth());
        noms = version.list();
        Arrays.sort(noms);
        assertArrayEquals(new String[] {"tous_00_Premier.png", "tous_01_Arbre_vide_2.png"}, noms);
    }

    @Test public void filtreMontreDossiersEtPng() {
        Filtre filtre = new Filtre();
        assertTrue(filtre.accept(new File("arbre.PNG")));
        assertTrue(filtre.accept(dossier.getRoot()));
        assertFalse(filtre.accept(new File("arbre.txt")));
    }

    // Active l'item, puis valide le fichier dans la fenêtre d'enregistrement qu'il ouvre.
    static void choisir(JMenuItem item, File fichier) throws Exception {
        // invokeLater leaves this thread free to find and approve the chooser while the click is
        // still being handled.
        SwingUtilities.invokeLater(item::doClick);
        JFileChooser choix = attendre(JFileChooser.class);
        SwingUtilities.invokeAndWait(() -> {
            // approveSelection acts like the approve button, letting the click's handler go on
            // with this file.
            choix.setSelectedFile(fichier);
            choix.approveSelection();
        });
        // Attendre la fin de l'action déclenchée par l'item.
        SwingUtilities.invokeAndWait(() -> {});
    }

    // Le premier composant affiché de ce type, dans une fenêtre quelconque.
    static <C extends Component> C attendre(Class<C> type) throws InterruptedException {
        // Polls up to 100 times at 100 ms, about ten seconds, because menus and dialogs appear
        // asynchronously.
        for (int essai = 0; essai < 100; essai++) {
            // Scanning every window's component tree finds the component whether it sits in its
            // own dialog or popup window or inside a frame.
            for (Window w : Window.getWindows()) {
                C c = chercher(w, type);
                if (c != null) return c;
            }
            Thread.sleep(100);
        }
        // Running out of retries becomes a test failure instead of a hang.
        throw new AssertionError("Pas de " + type.getSimpleName());
    }

    static <C extends Component> C chercher(Component c, Class<C> type) {
        // Depth-first, returning the first match; only showing components count, so a chooser or
        // menu closed in an earlier step is skipped.
        if (type.isInstance(c) && c.isShowing()) return type.cast(c);
        if (c instanceof Container)
            for (Component fils : ((Container) c).getComponents()) {
                C trouve = chercher(fils, type);
                if (trouve != null) return trouve;
            }
        return null;
    }

    /**
     * Root with two leaves, the shape every non-empty tree in these tests uses.
     */
    static <T> ArbreBinaire<T> arbre(T racine, T gauche, T droit) {
        return new ArbreBinaire<T>(racine, new ArbreBinaire<T>(gauche), new ArbreBinaire<T>(droit));
    }

    /**
     * Returns null before the first afficher call has created the window.
     */
    static FenetreGraphique fenetre() {
        for (Frame f : Frame.getFrames())
            if (f instanceof FenetreGraphique) return (FenetreGraphique) f;
        return null;
    }

    static JDesktopPane bureau() {
        // The window's content pane is taken to be the JDesktopPane holding one internal frame per
        // displayed tree.
        return (JDesktopPane) fenetre().getContentPane();
    }

    static ZoneDessin zone(String titre) {
        // Matches the exact title, then unwraps the scroll pane to reach the ZoneDessin.
        for (JInternalFrame f : bureau().getAllFrames())
            if (f.getTitle().equals(titre))
                return (ZoneDessin) ((JScrollPane) f.getContentPane()).getViewport().getView();
        throw new AssertionError("Pas de fenêtre " + titre);
    }

    // L'image de la zone, enregistrée puis relue.
    BufferedImage image(String titre) throws IOException {
        // A fresh temporary file per call, so images of different titles never overwrite each
        // other.
        File fichier = dossier.newFile();
        zone(titre).enregistrer(fichier.getPath());
        return ImageIO.read(fichier);
    }

    // La couleur est d'abord ramenée à la plus proche de la palette de l'image.
    static boolean contient(BufferedImage image, Color couleur) {
        ColorModel cm = image.getColorModel();
        // Round-tripping through the color model's data elements gives the RGB the image would
        // store for this color, so the pixel scan can compare with ==.
        int rgb = cm.getRGB(cm.getDataElements(couleur.getRGB(), null));
        for (int x = 0; x < image.getWidth(); x++)
            for (int y = 0; y < image.getHeight(); y++)
                if (image.getRGB(x, y) == rgb) return true;
        return false;
    }
}
