/*
 * Mouse listener that opens its popup menu at the cursor, in the clicked component's coordinates,
 * when a press or release event is the popup trigger.
 */
package soldeRio;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

// Classe chargée d'afficher le menu contextuel là où se trouve la souris
class PopupListener extends MouseAdapter {
    /**
     * Set once at construction and never replaced.
     */
    private JPopupMenu menu;

    public PopupListener(JPopupMenu menu) {
        this.menu = menu;
    }

    // Selon la plate-forme, le menu est demandé à l'appui ou au relâchement du bouton.
    public void mousePressed(MouseEvent evt) {
        afficherMenu(evt);
    }

    public void mouseReleased(MouseEvent evt) {
        afficherMenu(evt);
    }

    private void afficherMenu(MouseEvent evt) {
        // Events that are not the trigger, such as ordinary left clicks, are ignored.
        if (evt.isPopupTrigger()) {
            menu.show(evt.getComponent(), evt.getX(), evt.getY());
        }
    }
}
