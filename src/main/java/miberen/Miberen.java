package miberen;

import javax.swing.JFrame;

public class Miberen {

    /**
     * Creates the main window and shows it.
     */
    public static void main(String[] args) {
    JFrame MainW;
    MainW = new MainFill ();     // Hauptprogramm erstellen
    MainW.setVisible(true);      // und anzeigen
    }
}// end Miberen
