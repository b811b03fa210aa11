/*
 * Drives the whole program through a MainFill frame built on the event-dispatch thread. It
 * dispatches synthetic mouse presses to the frame, clicks toolbar buttons and answers modal
 * dialogs it finds among the open windows. Ordinary actions go through invokeAndWait, so Gfil's
 * static state is read only after the event has been handled. Dialog-opening actions go through
 * invokeLater and are polled for, because a modal dialog blocks the thread that shows it. Before
 * each test the undo folder is emptied and Gfil's static selections are reset so nothing leaks
 * between tests; after each test the frame is disposed.
 */
package miberen;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayDeque;
import java.util.function.Predicate;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSlider;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * One test for each job, through MainFill as Miberen.main builds it. The frame's listener takes
 * frame coordinates and subtracts a title bar of 28 px (palette) or 24 px (picture).
 */
class MainFillTest {
    /**
     * Positions of the buttons in the toolbar's component array; the start test checks there are
     * seven.
     */
    static final int INFO = 0, SPROOCH = 1, NEW = 2, UNDO = 3, REDO = 4, SAVE = 5, EXIT = 6;
    /**
     * Folder where step images are read back, for example UndoBitmap0.png after start.
     */
    static final File UNDO_DIR = new File(System.getProperty("user.home"), "JavaFillTiles");

    MainFill frame;
    Component[] buttons;
    JSlider slider;
    JLabel bildvalue;

    /**
     * Blocks until r has run on the event-dispatch thread; it must not be called from that thread
     * itself.
     */
    static void edt(Runnable r) throws Exception { SwingUtilities.invokeAndWait(r); }

    /**
     * Depth-first search that tests c before its children and returns the first match or null. The
     * casts are sound because isInstance is checked first.
     */
    @SuppressWarnings("unchecked")
    static <T> T find(Component c, Class<T> type, Predicate<T> p) {
        if (type.isInstance(c) && p.test((T) c)) return (T) c;
        if (c instanceof Container)
            for (Component k : ((Container) c).getComponents()) { T t = find(k, type, p); if (t != null) return t; }
        return null;
    }

    /** Opens a modal dialog with invokeLater and returns the first T found in a showing dialog. */
    static <T> T modal(Runnable open, Class<T> type) throws Exception {
        // invokeLater is used because showing a modal dialog blocks until it closes, so
        // invokeAndWait would hang. Polling runs up to 200 times 50 ms, about ten seconds.
        SwingUtilities.invokeLater(open);
        for (int n = 0; n < 200; n++) {
            Thread.sleep(50);
            for (Window w : Window.getWindows()) {
                // Only dialogs still showing are searched, so disposed dialogs left in
                // Window.getWindows are skipped.
                T t = w instanceof JDialog && w.isShowing() ? find(w, type, x -> true) : null;
                if (t != null) return t;
            }
        }
        throw new AssertionError("no dialog with " + type.getSimpleName());
    }

    @BeforeEach
    void open() throws Exception {
        // listFiles gives null when the folder does not exist yet, which is why the null check is
        // there.
        File[] old = UNDO_DIR.listFiles();
        if (old != null) for (File f : old) f.delete();
        Gfil.Sprooch = 0; Gfil.StartBildValue = 1; Gfil.Patt = 15; Gfil.Gradient = 0; Gfil.Muster = 0; Gfil.OldPatternGrad = 0;
        edt(() -> {
            frame = new MainFill();
            Gfil.SelectedColor1 = FillData.Farw[6]; Gfil.SelectedColor2 = FillData.Farw[10];
        });
        buttons = find(frame.getContentPane(), JToolBar.class, t -> true).getComponents();
        slider = find(frame.getContentPane(), JSlider.class, s -> true);
        // The picture-number label is the first label with text, for example "Bild Nummer 1" after
        // start.
        bildvalue = find(frame.getContentPane(), JLabel.class, l -> l.getText() != null && !l.getText().isEmpty());
    }

    @AfterEach
    void close() throws Exception { edt(() -> frame.dispose()); }

    /**
     * A left-button press with click count 1 at coordinates local to c; dispatchEvent hands it to
     * c's listeners synchronously.
     */
    static MouseEvent pressAt(Component c, int x, int y) { return new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1); }
    void press(int x, int y) throws Exception { edt(() -> frame.dispatchEvent(pressAt(frame, x, y))); }
    /**
     * Palette coordinates become frame coordinates: palette(50,200) presses the frame at (66,284).
     */
    void palette(int x, int y) throws Exception { press(16 + x, 56 + 28 + y); }
    /**
     * Picture coordinates are offset so that picture(320,320) is the centre of the 640 image,
     * which is frame point (580,400).
     */
    void picture(int x, int y) throws Exception { press(260 + x, 56 + 24 + y); }
    void click(int button) throws Exception { edt(() -> ((JButton) buttons[button]).doClick()); }

    /**
     * Redraws into a new image so the snapshot keeps its pixels when ActualImage changes later.
     */
    static BufferedImage copy(BufferedImage img) {
        BufferedImage c = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_RGB);
        c.getGraphics().drawImage(img, 0, 0, null);
        return c;
    }
    /**
     * Checks size first, then fails at the first differing pixel with its coordinates.
     */
    static void assertSamePixels(BufferedImage expected, BufferedImage actual) {
        assertEquals(expected.getWidth(), actual.getWidth());
        assertEquals(expected.getHeight(), actual.getHeight());
        for (int y = 0; y < expected.getHeight(); y++)
            for (int x = 0; x < expected.getWidth(); x++)
                if (expected.getRGB(x, y) != actual.getRGB(x, y)) fail("pixel " + x + "," + y + " differs");
    }

    @Test
    void startShowsPictureOneAndWritesStepZero() throws Exception {
        assertEquals("FillTiles", frame.getTitle());
        assertEquals(7, buttons.length);
        assertEquals("Bild Nummer 1", bildvalue.getText());
        // Start shows picture 1, so it must match what MakeOriginal draws for StartBildValue 1,
        // and the step-0 file must hold the same pixels.
        assertSamePixels(Gfil.MakeOriginal(640), Gfil.ActualImage);
        assertSamePixels(Gfil.ActualImage, ImageIO.read(new File(UNDO_DIR, "UndoBitmap0.png")));
    }

    @Test
    void newShowsSliderWhichChoosesStartPicture() throws Exception {
        // A palette press must not show the slider; only the New button does.
        palette(50, 200);
        assertFalse(slider.isVisible());
        click(NEW);
        assertTrue(slider.isVisible() && bildvalue.isVisible());
        picture(320, 320);
        assertEquals(1, Gfil.RedoUndoIcount);
        // Moving the slider redraws picture 7 and clears both undo counters, dropping the fill
        // made just before.
        edt(() -> slider.setValue(7));
        assertEquals(7, Gfil.StartBildValue);
        assertEquals("Bild Nummer 7", bildvalue.getText());
        assertSamePixels(Gfil.MakeOriginal(640), Gfil.ActualImage);
        assertEquals(0, Gfil.RedoUndoI);
        assertEquals(0, Gfil.RedoUndoIcount);
        // While the slider is still adjusting, value changes are ignored and the start picture
        // stays 7.
        edt(() -> { slider.setValueIsAdjusting(true); slider.setValue(9); });
        assertEquals(7, Gfil.StartBildValue);
    }

    @Test
    void palettesSetColoursAndCustomCellOpensChooser() throws Exception {
        // Colour cells are 16 px apart from (6,92), and index = column + 6 * row. Column 2, row 1
        // gives Farw[8] in the left palette, which sets colour 1.
        palette(6 + 16 * 2, 92 + 16 * 1);
        assertEquals(FillData.Farw[8], Gfil.SelectedColor1);
        // The right palette starts 122 px further over and sets colour 2: column 3, row 2 gives
        // Farw[15], and colour 1 stays unchanged.
        palette(122 + 6 + 16 * 3, 92 + 16 * 2);
        assertEquals(FillData.Farw[15], Gfil.SelectedColor2);
        assertEquals(FillData.Farw[8], Gfil.SelectedColor1);
        Color chosen = new Color(1, 2, 3);
        // Column 5, row 4 is cell 29, which opens a colour chooser instead of picking a stored
        // colour. 84 is 56 plus the 28 px palette title bar.
        JColorChooser chooser = modal(() -> frame.dispatchEvent(pressAt(frame, 16 + 6 + 16 * 5, 84 + 92 + 16 * 4)), JColorChooser.class);
        edt(() -> { chooser.setColor(chosen); SwingUtilities.getRootPane(chooser).getDefaultButton().doClick(); });
        // An empty task waits until the events queued by closing the dialog have been handled
        // before the state is read.
        edt(() -> { });
        assertEquals(chosen, FillData.Farw[29]);
        assertEquals(chosen, Gfil.SelectedColor1);
    }

    @Test
    void patternGradientAndPictureChoiceAndRestore() throws Exception {
        // Pattern cells are 22 px apart from (5,183); column 2, row 1 selects pattern 13.
        palette(5 + 22 * 2, 183 + 22 * 1);
        assertEquals(13, Gfil.Patt);
        // Gradient cells are 31 px apart along y 281. Choosing one clears the pattern.
        palette(6 + 31 * 4, 281);
        assertEquals(5, Gfil.Gradient);
        assertEquals(0, Gfil.Patt);
        // Picture cells are 36 px apart from (6,385). Choosing one clears the gradient and stores
        // the previous choice in OldPatternGrad.
        palette(6 + 36 * 1, 385 + 36 * 1);
        assertEquals(8, Gfil.Muster);
        assertEquals(0, Gfil.Gradient);
        assertEquals(105, Gfil.OldPatternGrad);
        // A colour press after a picture choice brings back the stored gradient and clears the
        // picture and OldPatternGrad.
        palette(122 + 6, 92);
        assertEquals(5, Gfil.Gradient);
        assertEquals(0, Gfil.Muster);
        assertEquals(0, Gfil.OldPatternGrad);
        palette(5 + 22 * 2, 183 + 22 * 1);
        assertEquals(13, Gfil.Patt);
        assertEquals(0, Gfil.Gradient);
        palette(6, 385);
        // The stored pattern comes back the same way once a colour is pressed again.
        palette(6 + 36 * 5, 385 + 36 * 3);
        assertEquals(24, Gfil.Muster);
        assertEquals(23, Gfil.OldPatternGrad);
        palette(6, 92);
        assertEquals(13, Gfil.Patt);
        assertEquals(0, Gfil.Muster);
    }

    @Test
    void fillPaintsExactlyTheClickedRegion() throws Exception {
        palette(6, 281);
        assertEquals(1, Gfil.Gradient);
        BufferedImage before = copy(Gfil.ActualImage);
        // (639,320) lies on the picture's right border line, so it must change nothing and record
        // no step.
        picture(639, 320);
        assertSamePixels(before, Gfil.ActualImage);
        assertEquals(0, Gfil.RedoUndoIcount);

        picture(320, 320);
        // The expected region is rebuilt independently: a 4-neighbour walk over white pixels of
        // the image from before the fill, while tracking its bounding box.
        boolean[][] region = new boolean[640][640];
        int x0 = 640, x1 = 0, y0 = 640, y1 = 0, white = Color.white.getRGB();
        ArrayDeque<int[]> todo = new ArrayDeque<>();
        todo.add(new int[] {320, 320});
        while (!todo.isEmpty()) {
            int[] p = todo.poll(); int x = p[0], y = p[1];
            if (x < 0 || y < 0 || x >= 640 || y >= 640 || region[x][y] || before.getRGB(x, y) != white) continue;
            region[x][y] = true;
            x0 = Math.min(x0, x); x1 = Math.max(x1, x); y0 = Math.min(y0, y); y1 = Math.max(y1, y);
            todo.add(new int[] {x + 1, y}); todo.add(new int[] {x - 1, y}); todo.add(new int[] {x, y + 1}); todo.add(new int[] {x, y - 1});
        }
        // Gradient cell 1 is expected to paint each region pixel with DrawGrad mode 0, sized to
        // the box and offset by the box's corner.
        BufferedImage grad = Gfil.DrawGrad(x1 - x0 + 1, y1 - y0 + 1, 0);
        for (int y = 0; y < 640; y++)
            for (int x = 0; x < 640; x++) {
                int expected = region[x][y] ? grad.getRGB(x - x0, y - y0) : before.getRGB(x, y);
                if (expected != Gfil.ActualImage.getRGB(x, y)) fail("pixel " + x + "," + y);
            }
        assertEquals(1, Gfil.RedoUndoIcount);
        picture(320, 320);   // the outlines come from the start picture, not from the filled one
        assertEquals(2, Gfil.RedoUndoIcount);
    }

    @Test
    void undoAndRedoWalkTheSteps() throws Exception {
        BufferedImage start = copy(Gfil.ActualImage);
        picture(320, 320);
        BufferedImage first = copy(Gfil.ActualImage);
        picture(70, 300);
        BufferedImage second = copy(Gfil.ActualImage);
        click(UNDO);
        assertSamePixels(first, Gfil.ActualImage);
        click(UNDO);
        assertSamePixels(start, Gfil.ActualImage);
        // A third undo at step 0 has nowhere to go and leaves the index at 0.
        click(UNDO);
        assertEquals(0, Gfil.RedoUndoI);
        click(REDO);
        assertSamePixels(first, Gfil.ActualImage);
        click(REDO);
        // One redo beyond the last step has no effect.
        click(REDO);
        assertSamePixels(second, Gfil.ActualImage);
        click(UNDO);
        // A new fill after undo replaces the old second step, so the redo that follows stays on
        // the third image.
        picture(600, 300);
        BufferedImage third = copy(Gfil.ActualImage);
        click(REDO);
        assertSamePixels(third, Gfil.ActualImage);
        click(UNDO);
        assertSamePixels(first, Gfil.ActualImage);
    }

    @Test
    void saveWritesPngWithEndingAndReportsFailedWrite(@TempDir File dir) throws Exception {
        picture(320, 320);
        JFileChooser chooser = modal(() -> ((JButton) buttons[SAVE]).doClick(), JFileChooser.class);
        // The name is given without an ending; the file is expected as bild.png.
        edt(() -> { chooser.setSelectedFile(new File(dir, "bild")); chooser.approveSelection(); });
        edt(() -> { });
        assertSamePixels(Gfil.ActualImage, ImageIO.read(new File(dir, "bild.png")));
        JFileChooser again = modal(() -> ((JButton) buttons[SAVE]).doClick(), JFileChooser.class);
        // Approving a file in a folder that does not exist must open a modal error naming the
        // file, so this too runs through modal.
        JOptionPane error = modal(() -> { again.setSelectedFile(new File(dir, "missing/bild")); again.approveSelection(); }, JOptionPane.class);
        edt(() -> SwingUtilities.getWindowAncestor(error).dispose());
        assertEquals(JOptionPane.ERROR_MESSAGE, error.getMessageType());
        assertTrue(String.valueOf(error.getMessage()).contains("bild.png"));
    }

    void language(String name) throws Exception {
        JButton b = (JButton) buttons[SPROOCH];
        // The language button is pressed at (5,5) in its own coordinates instead of clicked, and
        // the menu item is then looked up by its text under the frame's root pane.
        edt(() -> b.dispatchEvent(pressAt(b, 5, 5)));
        JMenuItem item = find(frame.getRootPane(), JMenuItem.class, m -> m.getText().equals(name));
        edt(() -> item.doClick());
    }

    @Test
    void languageMenuSetsTooltipsAndLabel() throws Exception {
        language("English");
        // English is language 2. Tooltips follow the toolbar order, and the label text changes
        // with the language.
        assertEquals(2, Gfil.Sprooch);
        String[] english = {"Info...", "Language", "New image", "Undo", "Redo", "Save as...", "Quit"};
        for (int i = 0; i < 7; i++) assertEquals(english[i], ((JButton) buttons[i]).getToolTipText());
        assertEquals("Image number 1", bildvalue.getText());
        language("Français");
        String[] french = {"Info...", "Langue", "Nouvelle image", "Undo", "Répéter", "Enregistrer sous...", "Quitter"};
        for (int i = 0; i < 7; i++) assertEquals(french[i], ((JButton) buttons[i]).getToolTipText());
        assertEquals("Image numéro 1", bildvalue.getText());
    }

    @Test
    void infoShowsNameAndVersion() throws Exception {
        JOptionPane pane = modal(() -> ((JButton) buttons[INFO]).doClick(), JOptionPane.class);
        String message = String.valueOf(pane.getMessage());
        edt(() -> SwingUtilities.getWindowAncestor(pane).dispose());
        // The info message must contain the program name and its version.
        assertTrue(message.contains("FillTiles 1.01"), message);
    }
}
