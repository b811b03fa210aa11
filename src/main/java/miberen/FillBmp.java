package miberen;

import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * Draws Gfil.ActualImage unscaled at the top-left corner.
 */
public class FillBmp extends JPanel {         //Panel, das das aktuelle Bild zeichnet
 
    public  FillBmp (){
   }
  public void paintComponent (Graphics g){
      g.drawImage(Gfil.ActualImage, 0, 0, this);
      
  }
  }
