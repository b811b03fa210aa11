/*
 * Builds a fixed-layout Swing window that fills regions of a generated 640-pixel picture with a
 * colour, a two-colour pattern, a gradient or a picture tile. It keeps PNG snapshots in a
 * JavaFillTiles folder under the user's home for undo and redo. The constructor builds the
 * toolbar, the palette panel and the picture panel, then calls NewBitmap, which draws
 * Gfil.MakeOriginal into OriginalImage and ActualImage and writes snapshot 0. Every press on the
 * frame goes to mousePressed. Presses over the palette change the selection held in static fields
 * of Gfil, and presses on the picture blend the chosen fill into ActualImage through the mask from
 * Gfil.CreateMask and save a new snapshot.
 */
package miberen;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSlider;
import javax.swing.JToolBar;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Registers itself as the frame's mouse listener, so every press arrives in frame coordinates and
 * is hit-tested by hand against the panel bounds set in the constructor.
 */
class MainFill extends JFrame implements MouseListener
{
  /**
   * Only used to size the font built in the constructor.
   */
  private int MaxFontSize = 15;
  /**
   * Set in the constructor to 95% of the screen size, with 80 pixels taken off the height first;
   * on a 1920x1080 screen larg = 1824 and haut = 950. Only larg is read, as the toolbar width.
   */
  private int larg = 0, haut = 0;

  /**
   * Palette panel whose areas mousePressed maps to colours, patterns, gradients and tiles, using
   * offsets relative to these bounds.
   */
  private JPanel    CanCol       = new ColPalette();
  /**
   * Displays the picture; it is repainted after each change to Gfil.ActualImage.
   */
  private JPanel    CanBmp       = new FillBmp();
  /**
   * The three Cadre labels are empty bordered frames placed just behind the panels and slider.
   */
  private JLabel    CadreCanCol  = new JLabel();
  private JLabel    CadreBmp     = new JLabel();
  private JLabel    CadreSlider  = new JLabel();
  /**
   * Shows a localised caption from FillData.Satz[6] followed by Gfil.StartBildValue.
   */
  private JLabel    Bildvalue    = new JLabel();
  /**
   * Ranges from 1 to 60 and starts at 1; changes are handled by SliderListener.
   */
  private JSlider   StartBild    = new JSlider(JSlider.HORIZONTAL,1,60,1);
  /**
   * Lists three entries taken from "Deutsch,Français,English"; choosing one sets Gfil.Sprooch.
   */
  private JPopupMenu popSprooch   = new JPopupMenu();

  public MainFill()
  {
    super();
    
    Toolkit tk = Toolkit.getDefaultToolkit();
    Dimension dimEcran = tk.getScreenSize();
    larg   = (int)(0.95f * dimEcran.width);
    haut   = (int)(0.95f * (dimEcran.height - 80));

    int i = 0;
    Font font = new Font("Arial", Font.PLAIN, MaxFontSize);
    FontMetrics metrics = new FontMetrics(font) {};
    metrics.getStringBounds("O", null);
    		
    // InitData runs before anything reads FillData.Satz. BitmapWidth = 640 then sizes every image,
    // the picture panel and its frame.
    FillData.InitData();
    FillData.BitmapWidth  = 640;

    setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    setVisible(true);
		setResizable(false);                       

    // With no layout manager, each component is placed only by its setBounds call.
    getContentPane().setLayout(null);

    // Asks for entry Gfil.Sprooch+1 of the comma-separated Satz[2], so Sprooch values 0 to 2 pick
    // the first to third text.
    setTitle(Gfil.NthField(FillData.Satz[2],",",Gfil.Sprooch+1));	

    // Holds the UndoBitmapN.png snapshots. It is created here because NewBitmap writes snapshot 0
    // into it later in this constructor.
    String s = System.getProperty("user.home") + System.getProperty("file.separator") + "JavaFillTiles";
    boolean exists = (new File(s)).exists();
    if (! exists) {
        File f= new File(s);
        f.mkdir();
    	}

    JToolBar toolbar = new JToolBar();
    getContentPane().add(toolbar);

    final JButton InfoButton = new JButton(new ImageIcon(this.getClass().getResource("resources/InfoPict.png")));
    toolbar.add(InfoButton);
    InfoButton.addActionListener(new ActionListener()
									   {
                                          public void actionPerformed(ActionEvent event)
                                          {
                                            JOptionPane.showMessageDialog(null, "<html>"+Gfil.NthField(FillData.Satz[2],",",Gfil.Sprooch+1)+" 1.01<br><br>author@mail.example", "Info", JOptionPane.INFORMATION_MESSAGE, new ImageIcon(this.getClass().getResource("resources/InfoDlg.png")));
                                          }
                                       });

    final JButton ExitButton = new JButton(new ImageIcon(this.getClass().getResource("resources/ExitPict.png")));
	ExitButton.addActionListener(new ActionListener()
                                    {
                                        public void actionPerformed(ActionEvent event)
                                        {
                                            System.exit(0);
                                        }
	}	);
    // mousePressed hides the slider controls on every press, so this button shows them again
    // before starting a fresh picture.
    final JButton NewButton = new JButton(new ImageIcon(this.getClass().getResource("resources/NewPict.png")));
	NewButton.addActionListener(new ActionListener()
									  {
                                          public void actionPerformed(ActionEvent event)
                                          {
                                            CadreSlider.setVisible(true);
                                            StartBild.setVisible(true);
                                            Bildvalue.setVisible(true);
                                            NewBitmap();
                                          }
	}	);

        final JButton UndoButton = new JButton(new ImageIcon(this.getClass().getResource("resources/UndoPict.png")));
	UndoButton.addActionListener(new ActionListener()
                                        {
                                          public void actionPerformed(ActionEvent event)
                                          {
                                              // Undo is only possible from index 1 upward. For
                                              // example, RedoUndoI = 2 becomes 1 and
                                              // UndoBitmap1.png replaces ActualImage.
                                              if ((Gfil.RedoUndoI - 1) >= 0)
                                              {
                                                Gfil.RedoUndoI--;
                                                String s = System.getProperty("user.home") + System.getProperty("file.separator") + "JavaFillTiles";
                                                s = s + System.getProperty("file.separator") + "UndoBitmap" + Integer.toString(Gfil.RedoUndoI) + ".png";

                                                try
                                                {
                                                  Gfil.ActualImage = ImageIO.read(new File(s));
                                                  CanBmp.repaint();
                                                }
                                                catch(IOException e) {}
                                          }
                                        }
	}	);

        final JButton RedoButton = new JButton(new ImageIcon(this.getClass().getResource("resources/RedoPict.png")));
	RedoButton.addActionListener(new ActionListener()
                                        {
                                          public void actionPerformed(ActionEvent event)
                                          {
                                              // Redo is allowed while RedoUndoI < RedoUndoIcount.
                                              // With count 3 and index 1, the index goes to 2 and
                                              // UndoBitmap2.png is loaded.
                                              if ((Gfil.RedoUndoI + 1) < Gfil.RedoUndoIcount + 1)
                                              {
                                                Gfil.RedoUndoI++;
                                                String s = System.getProperty("user.home") + System.getProperty("file.separator") + "JavaFillTiles";
                                                s = s + System.getProperty("file.separator") + "UndoBitmap" +Integer.toString(Gfil.RedoUndoI) + ".png";

                                                try
                                                {
                                                  Gfil.ActualImage = ImageIO.read(new File(s));
                                                  CanBmp.repaint();
                                                }
                                                catch(IOException e) {}
                                          }
                                        }
	}	);

        final JButton SaveButton = new JButton(new ImageIcon(this.getClass().getResource("resources/SavePict.png")));
    SaveButton.addActionListener(new ActionListener()
                                        {
                                          public void actionPerformed(ActionEvent event)
                                          {
                                            JFileChooser fc = new JFileChooser();
                                            int returnVal = fc.showSaveDialog(fc);
                                            if (returnVal == JFileChooser.APPROVE_OPTION)
                                            {
                                                File file = fc.getSelectedFile();
                                                String s = file.getPath();
                                                // The name is always saved with a .png ending,
                                                // because the file is always written as PNG. A
                                                // failed write is shown in an error message.
                                                if (!s.endsWith(".png")) { s+= ".png"; }
                                                try
                                                {
                                                    // Writes ActualImage, the picture including every
                                                    // fill, not the unfilled original.
                                                    ImageIO.write(Gfil.ActualImage, "png", new File(s));
                                                }
                                                catch(IOException e) { JOptionPane.showMessageDialog(null, s + "\n" + e.getMessage(), Gfil.NthField(FillData.Satz[3],",",Gfil.Sprooch+1), JOptionPane.ERROR_MESSAGE); }
                                            }
                                          }
        }	);

        final JButton SproochButton = new JButton(new ImageIcon(this.getClass().getResource("resources/Ge.png")));
        toolbar.add(SproochButton);
        // The menu opens on mouse press at the pressed point, not through an action event.
        SproochButton.addMouseListener(new MouseAdapter()
                                        {
                                          public void mousePressed(MouseEvent me)
                                          {
                                             popSprooch.show(me.getComponent(), me.getX(), me.getY());
                                          }
                                        }
        );
        // Each menu item's action command is its text by default, so it is matched against the
        // three names to set Gfil.Sprooch to 0, 1 or 2. Text that matches none leaves Sprooch
        // unchanged. The icon, tooltips and slider caption are then rebuilt for the new value.
        ActionListener alSprooch = new ActionListener()
                                        {
                                          public void actionPerformed(ActionEvent ae)
                                          {
                                              int i;
                                              for (i=0; i<3; i++)
                                              if (ae.getActionCommand().equals(Gfil.NthField("Deutsch,Français,English",",",i+1))) { Gfil.Sprooch = i; }
                                              if (Gfil.Sprooch == 0) { SproochButton.setIcon(new ImageIcon(this.getClass().getResource("resources/Ge.png"))); }
                                              if (Gfil.Sprooch == 1) { SproochButton.setIcon(new ImageIcon(this.getClass().getResource("resources/Fr.png"))); }
                                              if (Gfil.Sprooch == 2) { SproochButton.setIcon(new ImageIcon(this.getClass().getResource("resources/Br.png"))); }

											  InfoButton.setToolTipText("Info...");
											  NewButton.setToolTipText(Gfil.NthField(FillData.Satz[1],",",Gfil.Sprooch+1));
											  SproochButton.setToolTipText(Gfil.NthField(FillData.Satz[0],",",Gfil.Sprooch+1));
											  RedoButton.setToolTipText(Gfil.NthField(FillData.Satz[8],",",Gfil.Sprooch+1));
											  UndoButton.setToolTipText(Gfil.NthField(FillData.Satz[9],",",Gfil.Sprooch+1));
											  SaveButton.setToolTipText(Gfil.NthField(FillData.Satz[3],",",Gfil.Sprooch+1));
											  ExitButton.setToolTipText(Gfil.NthField(FillData.Satz[7],",",Gfil.Sprooch+1));
											  Bildvalue.setText(Gfil.NthField(FillData.Satz[6],",",Gfil.Sprooch+1)+Gfil.StartBildValue);
                                          }
                                        };
        // All three items share alSprooch.
        for (i = 0; i < 3; i++)
                                { JMenuItem entry = new JMenuItem(Gfil.NthField("Deutsch,Français,English",",", i+1)); popSprooch.add(entry); entry.addActionListener(alSprooch); }
          // Sets the starting icon and tooltips from the current Gfil.Sprooch, the same way
          // alSprooch does after a choice.
          if (Gfil.Sprooch == 0 ) { SproochButton.setIcon(new ImageIcon(this.getClass().getResource("resources/Ge.png"))); }
          if (Gfil.Sprooch == 1 ) { SproochButton.setIcon(new ImageIcon(this.getClass().getResource("resources/Fr.png"))); }
          if (Gfil.Sprooch == 2 ) { SproochButton.setIcon(new ImageIcon(this.getClass().getResource("resources/Br.png"))); }

      InfoButton.setToolTipText("Info...");
      NewButton.setToolTipText(Gfil.NthField(FillData.Satz[1],",",Gfil.Sprooch+1));
      SproochButton.setToolTipText(Gfil.NthField(FillData.Satz[0],",",Gfil.Sprooch+1));
      RedoButton.setToolTipText(Gfil.NthField(FillData.Satz[8],",",Gfil.Sprooch+1));
      UndoButton.setToolTipText(Gfil.NthField(FillData.Satz[9],",",Gfil.Sprooch+1));
      SaveButton.setToolTipText(Gfil.NthField(FillData.Satz[3],",",Gfil.Sprooch+1));
      ExitButton.setToolTipText(Gfil.NthField(FillData.Satz[7],",",Gfil.Sprooch+1));

	toolbar.add(NewButton);
	toolbar.add(UndoButton);
	toolbar.add(RedoButton);
	toolbar.add(SaveButton);
	toolbar.add(ExitButton);
	// Toolbar order is Info, the Sprooch button, New, Undo, Redo, Save and Exit, because Info and
	// the Sprooch button were added earlier.
	toolbar.setBounds(7,0,larg-10,46);
    toolbar.setFloatable(false);

    // The palette frame spans 10..248 by 50..594, and CanCol sits 6 pixels inside it at 16,56.
    CadreCanCol.setBounds(10,50,238,544);
    CadreCanCol.setBorder(BorderFactory.createEtchedBorder(1));
    getContentPane().add(CadreCanCol);

    // With BitmapWidth 640 the frame is 654 pixels square at 254,50, and CanBmp is inset 6 pixels
    // at 260,56.
    CadreBmp.setBounds(254,50,FillData.BitmapWidth+14,FillData.BitmapWidth+14);
    CadreBmp.setBorder(BorderFactory.createEtchedBorder(1));
    getContentPane().add(CadreBmp);

    CanCol.setBounds(16,56,230,534);
    getContentPane().add(CanCol);

    CanBmp.setBounds(260,56,FillData.BitmapWidth,FillData.BitmapWidth);
	getContentPane().add(CanBmp);

    CadreSlider.setBounds(10,600,238,104);
    CadreSlider.setBorder(BorderFactory.createEtchedBorder(1));
    getContentPane().add(CadreSlider);

    StartBild.setMajorTickSpacing(10);
    StartBild.setMinorTickSpacing(1);
    StartBild.setPaintTicks(true);
    StartBild.addChangeListener(new SliderListener());
    StartBild.setBounds(20,610,218,40);
	getContentPane().add(StartBild);

    Bildvalue.setBounds(30,650,218,30);
    Bildvalue.setText(Gfil.NthField(FillData.Satz[6],",",Gfil.Sprooch+1)+Gfil.StartBildValue);
	getContentPane().add(Bildvalue);

    // Makes the starting picture and snapshot 0 before any mouse input is handled.
    NewBitmap();
	addMouseListener(this);

	// Sized to enclose the picture frame: 254+654+10 = 918 wide and 50+654+10+22 = 736 high, with
	// 22 pixels added to the height for the title bar.
	setSize(CadreBmp.getBounds().x + CadreBmp.getBounds().width + 10 , CadreBmp.getBounds().y + CadreBmp.getBounds().height + 10 + 22);
  }
  
  /**
   * Acts only once the drag ends, so each slider move stores StartBildValue, updates the caption
   * and rebuilds the picture once. That rebuild discards all fills and the undo history.
   */
  class SliderListener implements ChangeListener
  {
    public void stateChanged(ChangeEvent e)
                   {
                      JSlider source = (JSlider)e.getSource();
                      if (! source.getValueIsAdjusting()) {
                      Gfil.StartBildValue = source.getValue();
                      Bildvalue.setText(Gfil.NthField(FillData.Satz[6],",",Gfil.Sprooch+1)+Gfil.StartBildValue);
                      NewBitmap();
                      }
                   }
  }
  
  /**
   * Makes four 640x640 RGB images. Only OriginalImage and ActualImage receive the picture from
   * Gfil.MakeOriginal; the two mask images stay all black, since new BufferedImage pixels start at
   * zero. It writes UndoBitmap0.png and resets both undo counters, so snapshots with higher
   * numbers are no longer reachable and are overwritten by later fills.
   */
  private void NewBitmap()
  {
        Image img =  Gfil.MakeOriginal(FillData.BitmapWidth);

        Gfil.OriginalImage = new BufferedImage(FillData.BitmapWidth,FillData.BitmapWidth,BufferedImage.TYPE_INT_RGB);
        Gfil.ActualImage   = new BufferedImage(FillData.BitmapWidth,FillData.BitmapWidth,BufferedImage.TYPE_INT_RGB);
        Gfil.MaskImage     = new BufferedImage(FillData.BitmapWidth,FillData.BitmapWidth,BufferedImage.TYPE_INT_RGB);
        Gfil.iMaskImage    = new BufferedImage(FillData.BitmapWidth,FillData.BitmapWidth,BufferedImage.TYPE_INT_RGB);

        Gfil.OriginalImage.createGraphics();
        Graphics2D g2d = (Graphics2D)Gfil.OriginalImage.getGraphics();
        g2d.drawImage(img, 0, 0, null);

        // ActualImage starts as a copy of the original. Fills are drawn only onto it, and
        // OriginalImage stays unchanged for boundary tests.
        Gfil.ActualImage.createGraphics();
        g2d = (Graphics2D)Gfil.ActualImage.getGraphics();
        g2d.drawImage(img, 0, 0, null);
        CanBmp.repaint();

		String s = System.getProperty("user.home") + System.getProperty("file.separator") + "JavaFillTiles";
        s = s + System.getProperty("file.separator") + "UndoBitmap0.png";

		try
		{
	 	  ImageIO.write(Gfil.ActualImage, "png", new File(s));
		}
        catch(IOException e) {}

        Gfil.RedoUndoI      = 0;
        Gfil.RedoUndoIcount = 0;
  }

  /**
   * All mouse handling happens on press in mousePressed.
   */
  public void mouseClicked(MouseEvent me)
  {
  }

  /**
   * Runs six hit tests in turn. Five check palette areas given relative to CanCol, with 28 pixels
   * added vertically for the frame decorations, and the last checks the picture. In each grid the
   * cell is k = column + cells-per-row * row, and k values past the last real cell are ignored.
   */
  public void mousePressed(MouseEvent me)
  {
    int i = 0, j = 0, k = 0, dx = 0, dy = 0; int xOffSet = 0, yOffSet = 0;
    Rectangle r = CanCol.getBounds();
    xOffSet = r.x; yOffSet = r.y + 28;
	// First colour grid: x 0..102, y 86..172, 16-pixel cells, 6 per row. A click at panel point
	// (40,120) gives i = 2 and j = 34/16 = 2, so k = 14 selects Farw[14].
	r.x = 0; r.width = 102; r.y = 86; r.height = 86;
	dx=16; dy=16;
	if ((me.getX()-xOffSet > r.x) && (me.getX()-xOffSet < (r.x + r.width)) && (me.getY()-yOffSet > r.y) && (me.getY()-yOffSet < (r.y + r.height)))
	{
	  i = (me.getX()-xOffSet-r.x)/dx;  j = (me.getY()-yOffSet-r.y)/dy; k = i + 6*j;
      if (k < 30)
      {
          // Cell 29 opens a colour chooser and stores the choice in Farw[29]; cancelling (null)
          // keeps the previous colour.
          if (k==29) {
                       Color c = JColorChooser.showDialog(null, "Couleur de fond", Color.WHITE);
                       if (c!= null) { FillData.Farw[k] = c; Gfil.SelectedColor1 = c; }
                     }
          else       { Gfil.SelectedColor1 = FillData.Farw[k]; }

		  Gfil.Muster = 0;
          // Restores the pattern or gradient saved when a picture tile was picked. Codes above 100
          // mean a gradient and the rest a pattern: 105 gives Gradient 5, and 13 gives Patt 3.
          // Pattern 19 is the fallback when nothing is selected, as with code 10, which restores
          // Patt 0.
          if (Gfil.OldPatternGrad > 0) { if (Gfil.OldPatternGrad > 100) Gfil.Gradient = Gfil.OldPatternGrad - 100; else Gfil.Patt = Gfil.OldPatternGrad -10; Gfil.OldPatternGrad = 0; }
          if ((Gfil.Patt == 0) && (Gfil.Gradient == 0)) Gfil.Patt = 19;
      }
      CanCol.repaint();
    }
	// Second colour grid at x 122..224, with the same cells and rules, setting SelectedColor2.
	r.x = 122; r.width = 102; r.y = 86; r.height = 86;
	dx=16; dy=16;
	if ((me.getX()-xOffSet > r.x) && (me.getX()-xOffSet < (r.x + r.width)) && (me.getY()-yOffSet > r.y) && (me.getY()-yOffSet < (r.y + r.height)))
	{
	  i = (me.getX()-xOffSet-r.x)/dx;  j = (me.getY()-yOffSet-r.y)/dy; k = i + 6*j;
      if (k < 30)
      {
          if (k==29) {
                       Color c = JColorChooser.showDialog(null, "Couleur de fond", Color.WHITE);
                       if (c!= null) { FillData.Farw[k] = c; Gfil.SelectedColor2 = c; }
                     }
          else       { Gfil.SelectedColor2 = FillData.Farw[k]; }

          Gfil.Muster = 0;
          if (Gfil.OldPatternGrad > 0) { if (Gfil.OldPatternGrad > 100) Gfil.Gradient = Gfil.OldPatternGrad - 100; else Gfil.Patt = Gfil.OldPatternGrad -10; Gfil.OldPatternGrad = 0; }
          if ((Gfil.Patt == 0) && (Gfil.Gradient == 0)) Gfil.Patt = 19;
      }
      CanCol.repaint();
	}
	// Pattern grid: y 178..270, 22-pixel cells, 10 per row, giving Patt 1 to 40. A click at
	// (50,200) gives i = 2 and j = 1, so k = 12 and Patt = 13.
	r.x = 0; r.width = 224; r.y = 178; r.height = 92;
	dx=22; dy=22;
	if ((me.getX()-xOffSet > r.x) && (me.getX()-xOffSet < r.x + r.width) && (me.getY()-yOffSet > r.y) && (me.getY()-yOffSet < r.y + r.height))
	{
	  i = (me.getX()-xOffSet-r.x)/dx;  j = (me.getY()-yOffSet-r.y)/dy; k = i + 10*j;
      if (k < 40) { Gfil.Patt = k+1; Gfil.Gradient = 0; Gfil.Muster = 0; }
      CanCol.repaint();
	}
	// Gradient grid: y 276..368, 31-pixel cells, 7 per row, giving Gradient 1 to 21. A click at
	// (70,310) gives k = 2 + 7 = 9, so Gradient = 10.
	r.x = 0; r.width = 224; r.y = 276; r.height = 92;
	dx = 31; dy = 31;
	if ((me.getX()-xOffSet > r.x) && (me.getX()-xOffSet < r.x + r.width) && (me.getY()-yOffSet > r.y) && (me.getY()-yOffSet <r.y + r.height))
	{
	  i = (me.getX()-xOffSet-r.x)/dx;  j = (me.getY()-yOffSet-r.y)/dy; k = i + 7*j;
      if (k < 21) {Gfil.Gradient = k+1; Gfil.Muster = 0; Gfil.Patt = 0;}
      CanCol.repaint();
	}
	// Picture-tile grid: y 380..530, 36-pixel cells, 6 per row, giving Muster 1 to 24.
	r.x = 0; r.width = 224; r.y = 380; r.height = 150;
	dx = 36; dy = 36;
	if ((me.getX()-xOffSet > r.x) && (me.getX()-xOffSet < r.x + r.width) && (me.getY()-yOffSet > r.y) && (me.getY()-yOffSet < r.y + r.height))
	{
	  i = (me.getX()-xOffSet-r.x)/dx;  j = (me.getY()-yOffSet-r.y)/dy; k = i + 6*j;
      if (k < 24) {
					// Saves the current choice only once, as 100+Gradient or 10+Patt, so the
					// colour grids can restore it. Picking another tile keeps the first saved
					// code.
					if (Gfil.OldPatternGrad == 0) {
					                               if (Gfil.Gradient > 0 ) Gfil.OldPatternGrad = 100 + Gfil.Gradient; else Gfil.OldPatternGrad = 10 + Gfil.Patt;
                                                  }
					Gfil.Muster = k+1;
					Gfil.Gradient = 0; Gfil.Patt = 0;
				  }
      CanCol.repaint();
	}
    // Any press anywhere hides the slider controls until the New button shows them again.
    CadreSlider.setVisible(false);
    StartBild.setVisible(false);
    Bildvalue.setVisible(false);

	r = CanBmp.getBounds();
    // Picture offsets are CanBmp's bounds plus 24 pixels vertically, so i and j become picture
    // pixel coordinates, with the strict tests keeping them within 1..639.
    xOffSet = r.x; yOffSet = r.y+24;
    r.x = 0; r.width = FillData.BitmapWidth; r.y = 0; r.height = FillData.BitmapWidth;
	if ((me.getX()-xOffSet > r.x) && (me.getX()-xOffSet < r.x + r.width) && (me.getY()-yOffSet > r.y) && (me.getY()-yOffSet < r.y + r.height))
	{
	  i = me.getX()-xOffSet-r.x; j = me.getY()-yOffSet-r.y;
	  Gfil.MaskImage.createGraphics();
      Graphics2D g2d = (Graphics2D)Gfil.MaskImage.getGraphics();
      // The mask is re-copied from the untouched original on each click, so region borders come
      // from the original drawing and not from earlier fills.
      g2d.drawImage(Gfil.OriginalImage, 0, 0, null);

      // A press on a black pixel of the original does nothing and saves no snapshot.
      if (Gfil.MaskImage.getRGB(i, j) != Color.black.getRGB())
      {
		  Gfil.iMaskImage.createGraphics();
          g2d = (Graphics2D)Gfil.iMaskImage.getGraphics();
          g2d.setColor(Color.black);
          // Clearing to black makes every pixel transparent in the blend below unless CreateMask
          // marks it.
          g2d.fillRect(0,0,FillData.BitmapWidth,FillData.BitmapWidth);

	      // The box starts inverted, with X0 and Y0 at 640 and X1 and Y1 at 0. The gradient branch
	      // uses GradX0,GradY0 as the draw origin and (X1-X0+1) by (Y1-Y0+1) as the size, so X0 =
	      // 100 and X1 = 199 give a 100-pixel-wide gradient drawn at x = 100.
	      Gfil.GradX0 = FillData.BitmapWidth; Gfil.GradX1 = 0; Gfil.GradY0 = FillData.BitmapWidth; Gfil.GradY1 = 0;
          // CreateMask reads this start colour from Gfil rather than taking it as an argument.
          Gfil.MaskStartColor = Color.white.getRGB();
          Gfil.CreateMask(i, j);

      	  // imgf stays black if none of the three branches below applies.
      	  BufferedImage imgf = new BufferedImage(FillData.BitmapWidth,FillData.BitmapWidth,BufferedImage.TYPE_INT_RGB); 
	      ImageIcon PatternsImg = new ImageIcon(this.getClass().getResource("resources/Patterns.png"));
          Image Patterns = PatternsImg.getImage();
          if ((Gfil.Muster==0) && (Gfil.Gradient==0)) imgf =  Gfil.FillPicture(FillData.BitmapWidth,FillData.BitmapWidth,Gfil.TwoColorsPattern(Patterns, Gfil.Patt));
          Image[] Biller = new Image[25]; String s = "";
          // Tiles M1..M24 go into Biller[1..24], leaving index 0 empty so Muster 1..24 indexes the
          // array directly.
          for (k = 1; k < 25; k++) { s = "resources/Biller/M"+k+".png"; PatternsImg = new ImageIcon(this.getClass().getResource(s)); Biller[k] = PatternsImg.getImage(); }
          if (Gfil.Muster>0) imgf =  Gfil.FillPicture(FillData.BitmapWidth,FillData.BitmapWidth,Biller[Gfil.Muster]);
          // For a gradient the whole fill image is white, and only the region's box receives the
          // gradient.
          if (Gfil.Gradient>0)
             { g2d = (Graphics2D)imgf.getGraphics(); g2d.setColor(Color.white); g2d.fillRect(0,0,FillData.BitmapWidth,FillData.BitmapWidth);
          	   g2d.drawImage(Gfil.FillPicture(Gfil.GradX1-Gfil.GradX0+1,Gfil.GradY1-Gfil.GradY0+1,Gfil.DrawGrad(Gfil.GradX1-Gfil.GradX0+1,Gfil.GradY1-Gfil.GradY0+1,Gfil.Gradient-1)), Gfil.GradX0, Gfil.GradY0, null);
             }
          // An ARGB copy is needed so that each pixel can carry the mask as alpha.
          BufferedImage FilledImage = new BufferedImage(FillData.BitmapWidth,FillData.BitmapWidth,BufferedImage.TYPE_INT_ARGB);
		  FilledImage.createGraphics();
          g2d = (Graphics2D)FilledImage.getGraphics();
          g2d.drawImage(imgf, 0, 0, null);
          int imagePixels[] = FilledImage.getRGB(0,0, FillData.BitmapWidth, FillData.BitmapWidth, null, 0, FillData.BitmapWidth);
          // Shifting left by 24 keeps only the mask's low (blue) byte, now as alpha. A white pixel
          // 0xFFFFFFFF gives 0xFF000000, fully opaque; a black pixel 0xFF000000 gives 0, fully
          // transparent.
          int maskPixels[]  = Gfil.iMaskImage.getRGB(0,0, FillData.BitmapWidth, FillData.BitmapWidth, null, 0, FillData.BitmapWidth);
          // the mask pixels become the alpha channel of the filled image
          for (i=0; i<imagePixels.length; i++) { int color = imagePixels[i] & 0x00ffffff; int alpha = maskPixels[i]<<24; imagePixels[i] = color | alpha; }
          FilledImage.setRGB(0,0, FillData.BitmapWidth, FillData.BitmapWidth, imagePixels, 0, FillData.BitmapWidth);
		  Gfil.ActualImage.createGraphics();
          g2d = (Graphics2D)Gfil.ActualImage.getGraphics();
          // Drawing the ARGB image composites it, so transparent pixels leave earlier fills in
          // ActualImage untouched.
          g2d.drawImage(FilledImage, 0, 0, null);
          CanBmp.repaint();

		  // A new snapshot takes number RedoUndoI+1 and becomes the last one, so redo past it is
		  // no longer possible. With index 3 and count 5 after two undos, both become 4 and
		  // UndoBitmap4.png is overwritten.
		  Gfil.RedoUndoIcount = Gfil.RedoUndoI;
		  Gfil.RedoUndoIcount+=1;
		  Gfil.RedoUndoI = Gfil.RedoUndoIcount;
		  s = System.getProperty("user.home") + System.getProperty("file.separator") + "JavaFillTiles";
          s = s + System.getProperty("file.separator") + "UndoBitmap" + Integer.toString(Gfil.RedoUndoIcount) + ".png";

		  try { ImageIO.write(Gfil.ActualImage, "png", new File(s));	} catch(IOException e) {}
      }
  }	}

  /**
   * Required by MouseListener; release, enter and exit need no action here.
   */
  public void mouseReleased(MouseEvent me)
  {
  }

  public void mouseEntered(MouseEvent me)
  {
  }

  public void mouseExited(MouseEvent me)
  {
  }
}
