/*
 * Draws the fill-selection panel as five stacked sections: a preview of the current fill, two
 * 30-swatch colour palettes, 40 patterns, 21 gradients and 24 pictures. Which item is marked in
 * each section comes from the static selection fields of Gfil (SelectedColor1, SelectedColor2,
 * Patt, Gradient, Muster). All colours come from FillData.Farw, so FillData.InitData must have run
 * before the first paint. Each thumbnail is passed through Gfil.FillPicture at its cell size
 * before drawing.
 */
package miberen;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class ColPalette extends JPanel {             //Farbpalette
  //Variablen-Deklaration
  private ImageIcon PatternsImg;
  private Image Patterns;
  private Image Biller [];
   public  ColPalette (){
     
        PatternsImg = new ImageIcon(getClass().getResource("resources/Patterns.png"));
        Patterns = PatternsImg.getImage();
        // Slot 0 stays unused, and pictures sit at 1..24, so a Muster value can be used directly
        // as the index.
        Biller = new Image [25];
   }
  public void paintComponent (Graphics g){
   int pX,pY,i,j;
   String s;
boolean SelColorFound=false;
// The 24 pictures are reloaded from the resources on every repaint.
for (i=1;i<25;i++)
{
s="resources/Biller/M"+(i)+".png";
PatternsImg = new ImageIcon(getClass().getResource(s));
Biller[i]=PatternsImg.getImage(); //Bilderladen

}
super.paintComponent(g);
pX=0;
pY=0;

//Vorschau: Muster, Bild oder Gradient

    
  g.setColor(FillData.Farw[4]);
  g.fillRect (pX,pY,224,80);
  
// A pattern is previewed only when neither a picture nor a gradient is chosen. If Muster and
// Gradient are both above 0, the gradient is drawn last and covers the picture.
if (Gfil.Muster==0 && Gfil.Gradient==0) {  
g.drawImage(Gfil.FillPicture(224,80, Gfil.TwoColorsPattern(Patterns, Gfil.Patt)),pX,pY,null);
}
if (Gfil.Muster>0) 
{g.drawImage(Gfil.FillPicture(224,80, Biller[Gfil.Muster]),pX,pY,null);}
if (Gfil.Gradient>0) 
{g.drawImage(Gfil.FillPicture(224,80, Gfil.DrawGrad (224,80,Gfil.Gradient-1)),pX,pY,null);}
g.setColor(Color.black);
g.drawRect (pX,pY,224,80);



//Farbpalette 1
pX=0;
pY=86;
g.setColor(FillData.Farw[4]);
g.fillRect (pX,pY,102,86);
g.setColor(Color.black);
g.drawRect (pX,pY,102,86);
// Row j, column i shows Farw[i+6*j] on a 16-pixel pitch; for example j=1, i=2 shows Farw[8] with
// its frame at (pX+37, pY+21).
for (j=0;j<5;j++){
for (i=0;i<6;i++)
{
//Erster schwarzer Rahmen
g.setColor(Color.black);
g.drawRect (pX+5+i*16,pY+5+j*16,12,12);
//Auswahlkennzeichen Nr 1
if (Gfil.SelectedColor1==FillData.Farw[i+6*j]) {
    SelColorFound=true;
    g.setColor(FillData.Farw[10]);
    g.drawRect (pX+4+i*16,pY+4+j*16,14,14);
    g.setColor(Color.blue);
    g.drawRect (pX+3+i*16,pY+3+j*16,16,16);
}
//Farbig Quadrate
g.setColor(FillData.Farw[6*j+i]);
g.fillRect (pX+6+i*16,pY+6+j*16,11,11);
}}
//Abgemischtes Farbfeld-Rot-Grün-Blau-Gelb
    g.setColor(Color.black);
    // This field sits at the cell of column 5, row 4 and paints over the square of Farw[29].
    g.fillRect (pX+86,pY+70,11,11);
    g.setColor(Color.red);
    g.fillRect (pX+86,pY+70,5,5);
    g.setColor(Color.green);
    g.fillRect (pX+86,pY+76,5,5);
    g.setColor(Color.blue);
    g.fillRect (pX+92,pY+70,5,5);
    g.setColor(Color.yellow);
    g.fillRect (pX+92,pY+76,5,5);
    // The mixed field is marked when the selected colour matches no Farw entry.
    if (SelColorFound==false) //Standard-Auswahl
    {g.setColor(FillData.Farw[10]);
    g.drawRect (pX+84,pY+68,14,14);
    g.setColor(Color.blue);
    g.drawRect (pX+83,pY+67,16,16);
     }
    
//Farbpalette 2
SelColorFound=false;
pX=122;
pY=86;
g.setColor(FillData.Farw[4]);
g.fillRect (pX,pY,102,86);
g.setColor(Color.black);
g.drawRect (pX,pY,102,86);
for (j=0;j<5;j++){
for (i=0;i<6;i++)
{
//Erster schwarzer Rahmen
g.setColor(Color.black);
g.drawRect (pX+5+i*16,pY+5+j*16,12,12);
//Auswahlkennzeichen Nr. 2
if (Gfil.SelectedColor2==FillData.Farw[i+6*j]) {
    SelColorFound=true;
    g.setColor(FillData.Farw[10]);
    g.drawRect (pX+4+i*16,pY+4+j*16,14,14);
    g.setColor(Color.blue);
    g.drawRect (pX+3+i*16,pY+3+j*16,16,16);
}
//Farbig Quadrate
g.setColor(FillData.Farw[6*j+i]);
g.fillRect (pX+6+i*16,pY+6+j*16,11,11);
}}
//Abgemischtes Farbfeld
g.setColor(Color.black);
g.fillRect (pX+86,pY+70,11,11);
//Abgemischtes Farbfeld-Rot-Grün-Blau-Gelb
    g.setColor(Color.red);
    g.fillRect (pX+86,pY+70,5,5);
    g.setColor(Color.green);
    g.fillRect (pX+86,pY+76,5,5);
    g.setColor(Color.blue);
    g.fillRect (pX+92,pY+70,5,5);
    g.setColor(Color.yellow);
    g.fillRect (pX+92,pY+76,5,5);
if (SelColorFound==false) //Default-Auswahl
    {g.setColor(FillData.Farw[10]);
    g.drawRect (pX+84,pY+68,14,14);
    g.setColor(Color.blue);
    g.drawRect (pX+83,pY+67,16,16);
     }
//Muster      
pX=0;
pY=178;
g.setColor(FillData.Farw[4]);
g.fillRect (pX,pY,224,92);
g.setColor(Color.black);
//Erster schwarzer Rahmen
g.drawRect (pX,pY,224,92);
// Pattern numbers j+10*i+1 run from 1 to 40, the same numbering Patt uses.
for (i=0;i<4;i++){
for (j=0;j<10;j++)
{
//Erster schwarzer Rahmen
g.setColor(Color.black);
g.drawRect (pX+4+j*22,pY+4+i*22,18,18);
//Muster
g.drawImage(Gfil.FillPicture(17,17,Gfil.TwoColorsPattern(Patterns, j+i*10+1)),pX+5+j*22,pY+5+i*22,null);
//Auswahlkennzeichen
if (Gfil.Patt == j+10*i+1){
g.setColor(FillData.Farw[10]);
g.drawRect (pX+3+j*22,pY+3+i*22,20,20);
g.setColor(Color.blue);
g.drawRect (pX+2+j*22,pY+2+i*22,22,22);}
}}
//Gradienten      
pX=0;
pY=276;
g.setColor(FillData.Farw[4]);
g.fillRect (pX,pY,224,98);
g.setColor(Color.black);
//Erster schwarzer Rahmen
g.drawRect (pX,pY,224,98);
// DrawGrad gets the zero-based index 0..20, while the comparison below adds one to match Gradient.
for (i=0;i<3;i++){
for (j=0;j<7;j++)
{
g.setColor(Color.black);
//Gradienten
g.drawImage(Gfil.FillPicture(26,26,Gfil.DrawGrad (26,26,i*7+j)),pX+6+j*31,pY+5+i*31,null);
//Erster schwarzer Rahmen
g.drawRect (pX+6+j*31,pY+5+i*31,26,26);
//Auswahlkennzeichen
if (Gfil.Gradient == j+i*7+1){
g.setColor(FillData.Farw[10]);
g.drawRect (pX+5+j*31,pY+4+i*31,28,28);
g.setColor(Color.blue);
g.drawRect (pX+4+j*31,pY+3+i*31,30,30);}
}}

//Bilder      
pX=0;
pY=380;
g.setColor(FillData.Farw[4]);
g.fillRect (pX,pY,224,150);
g.setColor(Color.black);
//Erster schwarzer Rahmen
g.drawRect (pX,pY,224,150);
// Picture numbers j+6*i+1 run from 1 to 24, matching both the Biller slots and Muster.
for (i=0;i<4;i++){
for (j=0;j<6;j++)
{
//Bild
g.setColor(Color.black);
g.drawImage(Gfil.FillPicture(33,33,Biller[j+6*i+1]),pX+6+j*36,pY+5+i*36,null);
//Erster schwarzer Rahmen
g.drawRect (pX+6+j*36,pY+5+i*36,32,32);
//Auswahlkennzeichen
if (Gfil.Muster == j+6*i+1){
g.setColor(FillData.Farw[10]);
g.drawRect (pX+5+j*36,pY+4+i*36,34,34);
g.setColor(Color.blue);
g.drawRect (pX+4+j*36,pY+3+i*36,36,36);}
}}
}
}
