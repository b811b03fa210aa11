/*
 * Holds the shared static tables: a 30-colour palette, the menu texts and the bitmap width.
 * InitData fills them, and until it runs every array element is null. ColPalette reads Farw as
 * five rows of six, so each group of six entries forms one palette row.
 */
package miberen;

import java.awt.Color;

public class FillData {
    /**
     * Each entry holds German, French and English text separated by commas. Only indices 0..9 are
     * filled, so 10..16 stay null.
     */
    public static String []Satz = new String [17];   //Sätze in 3 Sprachen
    public static Color []Farw = new Color [30];
    public static int BitmapWidth=560;                     //BitmapBreite
    
    public static void InitData ()
    {
// Farbpalette, Index 0 ist Schwarz
// Farbpalette--------Schwarz-Zu-Weiß
Farw[0]=new Color(0,0,0);
Farw[1]=new Color(115,115,115);
Farw[2]=new Color(189,189,189);
Farw[3]=new Color(222,222,222);
Farw[4]=new Color(240,240,240);
Farw[5]=new Color(255,255,255);
// Farbpalette--------Blau
Farw[6]=new Color(0,0,255);
Farw[7]=new Color(0,99,255);
Farw[8]=new Color(0,156,255);
Farw[9]=new Color(51,204,255);
Farw[10]=new Color(99,255,255);
Farw[11]=new Color(156,255,255);
// Farbpalette--------Orange
Farw[12]=new Color(156,99,49);
Farw[13]=new Color(242,127,29);
Farw[14]=new Color(206,156,0);
Farw[15]=new Color(255,206,0);
Farw[16]=new Color(255,255,0);
Farw[17]=new Color(255,255,156);
// Farbpalette--------Rot
Farw[18]=new Color(136,0,0);
Farw[19]=new Color(190,0,0);
Farw[20]=new Color(255,0,0);
Farw[21]=new Color(255,99,99);
Farw[22]=new Color(255,156,156);
Farw[23]=new Color(255,0,200);
// Farbpalette--------Grün
Farw[24]=new Color(0,120,0);
Farw[25]=new Color(0,239,0);
Farw[26]=new Color(99,255,99);
Farw[27]=new Color(156,255,156);
Farw[28]=new Color(206,255,206);
Farw[29]=new Color(200,150,100);
//Sprachen
Satz [0]="Sprache,Langue,Language";
Satz [1]="Neues Bild,Nouvelle image,New image";
Satz [2]="FillTiles,FillTiles,FillTiles";
Satz [3]="Sichern als...,Enregistrer sous...,Save as...";
Satz [4]="Drucken...,Imprimer...,Print...";
Satz [5]="Wählen Sie bitte eine Farbe aus:,Sélectionnez une couleur:,Select a colour:";
Satz [6]="Bild Nummer ,Image numéro ,Image number ";
Satz [7]="Beenden,Quitter,Quit";
Satz [8]="Wiederholen,Répéter,Redo";
Satz [9]="Undo,Undo,Undo";
    }
}
