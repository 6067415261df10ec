/*
 * Save-dialog filter that keeps directories and .png files, matching the extension in any letter
 * case by lower-casing the name first.
 */
package soldeRio;

import java.io.File;

import javax.swing.filechooser.FileFilter;

// Filtre de la fenêtre d'enregistrement : les dossiers et les images PNG
class Filtre extends FileFilter {
    public boolean accept(File f) {
        return f.isDirectory() || f.getName().toLowerCase().endsWith(".png");
    }

    public String getDescription() {
        return "Images PNG (*.png)";
    }
}
