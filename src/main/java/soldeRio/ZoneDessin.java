/*
 * Keeps an off-screen image that the drawing calls paint into and that Swing then copies onto the
 * panel. Each drawing method takes a fresh Graphics from the image, draws, disposes of it and
 * calls repaint, so that paintComponent later shows the whole image unchanged. The enregistrer
 * method writes that same image out as a PNG file.
 */
package soldeRio;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

// Zone d'affichage (tampon)
class ZoneDessin extends JPanel {
  ZoneDessin(int largeur, int hauteur) {
      tampon = new BufferedImage(largeur, hauteur, BufferedImage.TYPE_BYTE_INDEXED);
      setSize(largeur, hauteur);
      setPreferredSize(new Dimension(largeur, hauteur));
      // This comes after setSize because clear fills getWidth() by getHeight(), and both are still
      // 0 on a new panel.
      clear();
  }

  void tracer(int x, int y, int x2, int y2) {
      tracer(x, y, x2, y2, tampon.getGraphics());
  }
  private void tracer(int x, int y, int x2, int y2, Graphics g) {
      Graphics2D g2 = (Graphics2D) g;
      g2.setStroke(trait);
      g2.setColor(couleurTrait);
      g2.drawLine(x, y, x2, y2);
      // Each call gets a new Graphics from the image, so it is released here once the line is
      // drawn.
      g2.dispose();
      repaint();
  }

  void afficherTexte(String valeur, int x, int y) {
      afficherTexte(valeur, x, y, tampon.getGraphics());
  }
  private void afficherTexte(String valeur, int x, int y, Graphics g) {
      g.setFont(police);
      g.setColor(couleurTexte);
      g.drawString(valeur, x, y);
      g.dispose();
      repaint();
  }

  /* Method used by Swing to trigger painting. Paint the screen buffer
   * image on to the component */
  public void paintComponent(Graphics g) {
      g.drawImage(tampon, 0, 0, this);
  }

  // tampon principal
  private BufferedImage tampon;

  // La police et couleurs utilisées.
  final private static Font police = new Font("Helvetica", Font.PLAIN, 12);
  final private static BasicStroke trait = new BasicStroke(2.0f);
  final private static Color couleurTrait = new Color(144,0,0);
  final private static Color couleurTexte = new Color(0,0,144);
  final private static Color couleurEllipse = Color.magenta;

  // Remise à zéro de l'affichage.
  void clear() {
     clear(tampon.getGraphics());
  }

  private void clear(Graphics g) {
      g.setColor(Color.white);
      g.fillRect(0,0,getWidth(),getHeight());
      g.dispose();
  }

  // Enregistrer l'image dans un fichier.
  void enregistrer(String nom) {
    // An IOException becomes an Error, so callers need no catch and a failed write still
    // propagates.
    try {
      ImageIO.write(tampon, "png", new File(nom));
    } catch (IOException e) { throw new Error(e); }
  }
}
