package soldeRio;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

// Classe chargée d'enregistrer la zone de dessin dans un fichier PNG
class EnregistrerListener implements ActionListener {
   /**
    * When zdd is null, parent must be a FenetreGraphique, because the save-all branch casts it.
    */
   private Container parent;
   private ZoneDessin zdd;

   public EnregistrerListener(Container parent, ZoneDessin zdd) {
       this.parent = parent; this.zdd = zdd;
   }

  // Méthode déclenchée par l'occurrence d'un événement.
   public void actionPerformed(ActionEvent evt) {
     // Fenêtre de dialogue permettant à l'utilisateur de choisir un fichier
     JFileChooser choix = new JFileChooser(".");
     choix.addChoosableFileFilter( new Filtre() );
     // Removes the "all files" choice, so only the Filtre filter is offered.
     choix.setAcceptAllFileFilterUsed( false );

     // Afficher la fenêtre de dialogue d'enregistrement.
     int sortie = choix.showSaveDialog(parent);

     // Sortie "Approve" si l'utilisateur a accepté le choix d'un fichier.
     if (sortie == JFileChooser.APPROVE_OPTION) {
       // récupération des caractéristiques du fichier sélectionné.
       File fichier = choix.getSelectedFile();

       // Traiter le cas où il n'y a qu'une fenêtre associée à un ZoneDessin.
       if (zdd != null) {
          // The chosen path is used as is. No extension is added, and the content is PNG whatever
          // the name.
          zdd.enregistrer(fichier.getAbsolutePath());
       }
       else
          // Il s'agit maintenant de la fenêtre globale : parent est une instance de FenetreGraphique
          ((FenetreGraphique) parent).enregistrerTout(fichier.getAbsolutePath());
     }
  }
}
