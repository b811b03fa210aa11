/*
 * Unit checks that call Gfil's static helpers directly. Each check first assigns the static fields
 * a helper reads, such as the mask images, the Grad bounds, the selected colours or
 * StartBildValue. It then calls the helper and compares the pixels that come back, or that were
 * written, against values worked out by hand. The state is shared and static, so the picture check
 * puts StartBildValue back to 1 in a finally block.
 */
package miberen;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

/** The rules in Gfil that the jobs rest on. */
class GfilTest {
    /**
     * Packed ARGB ints as getRGB returns them, so they compare directly with pixels read from the
     * TYPE_INT_RGB images built here.
     */
    static final int BLACK = Color.black.getRGB(), WHITE = Color.white.getRGB();

    /**
     * A new TYPE_INT_RGB image starts all zero, which is black, so it is painted white to give a
     * blank background for the black outlines.
     */
    static BufferedImage white(int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, w, h);
        return img;
    }

    @Test
    void nthFieldSplitsOnSeparator() {
        // Fields are counted from 1, so field 2 of the three names is the middle one.
        assertEquals("Langue", Gfil.NthField("Sprache,Langue,Language", ",", 2));
        assertEquals("Language", Gfil.NthField("Sprache,Langue,Language", ",", 3));
        // Asking past the last field gives an empty string rather than an exception.
        assertEquals("", Gfil.NthField("Sprache,Langue,Language", ",", 4));
        // Without any separator, even field 1 comes back empty instead of the whole text.
        assertEquals("", Gfil.NthField("FillTiles", ",", 1));
    }

    @Test
    void createMaskFillsClosedRegionAndItsBox() {
        int w = FillData.BitmapWidth;
        Gfil.MaskImage = white(w, w);
        Graphics g = Gfil.MaskImage.getGraphics();
        g.setColor(Color.black);
        g.drawRect(10, 10, 20, 10);
        g.drawLine(20, 10, 20, 16);   // a wall from the top: the rows above split in two runs
        g.drawRect(40, 10, 5, 5);     // a second region that stays untouched
        Gfil.iMaskImage = new BufferedImage(w, w, BufferedImage.TYPE_INT_RGB);
        // The bounds start inverted (minimum at the width, maximum at 0), so whatever CreateMask
        // fills can only tighten them toward the region's true extent.
        Gfil.GradX0 = w; Gfil.GradX1 = 0; Gfil.GradY0 = w; Gfil.GradY1 = 0;
        Gfil.MaskStartColor = WHITE;
        // The seed (25,18) lies right of the wall and below its end at y 16, so the fill must pass
        // under it through rows 17 to 19 to reach the left half.
        Gfil.CreateMask(25, 18);
        for (int y = 0; y < 60; y++)
            for (int x = 0; x < 60; x++) {
                // The outline covers x 10..30 and y 10..20, so the inside is x 11..29 and y
                // 11..19, minus the wall pixels at x 20 down to y 16.
                boolean inside = x > 10 && x < 30 && y > 10 && y < 20 && !(x == 20 && y <= 16);
                assertEquals(inside ? WHITE : BLACK, Gfil.iMaskImage.getRGB(x, y), x + "," + y);
                // Filled pixels are also turned black in MaskImage, which marks them as used.
                if (inside) assertEquals(BLACK, Gfil.MaskImage.getRGB(x, y));
            }
        // (42,12) sits inside the second box, so it shows the fill did not leak into that region.
        assertEquals(WHITE, Gfil.MaskImage.getRGB(42, 12));
        // The bounds end as the inside's extremes: x from 11 to 29, y from 11 to 19.
        assertArrayEquals(new int[] {11, 29, 11, 19}, new int[] {Gfil.GradX0, Gfil.GradX1, Gfil.GradY0, Gfil.GradY1});
    }

    @Test
    void twoColorsPatternCutsNthCellAndRecolours() {
        BufferedImage strip = white(24, 8);
        Graphics g = strip.getGraphics();
        g.setColor(Color.black);
        g.fillRect(0, 0, 8, 8);       // cell 1 all black, so cutting the wrong cell shows
        // Cell 2 (x 8..15) gets a black diagonal on white. Black is expected to become
        // SelectedColor1 and white SelectedColor2.
        for (int i = 0; i < 8; i++) strip.setRGB(8 + i, i, BLACK);
        Gfil.SelectedColor1 = Color.red; Gfil.SelectedColor2 = Color.green;
        BufferedImage cell = Gfil.TwoColorsPattern(strip, 2);
        assertEquals(8, cell.getWidth());
        for (int y = 0; y < 8; y++)
            for (int x = 0; x < 8; x++)
                assertEquals(x == y ? Color.red.getRGB() : Color.green.getRGB(), cell.getRGB(x, y), x + "," + y);
    }

    @Test
    void drawGradRunsAllModesAndReversesSome() {
        Gfil.SelectedColor1 = Color.blue; Gfil.SelectedColor2 = Color.yellow;
        for (int[] size : new int[][] {{26, 26}, {224, 80}, {30, 200}})
            for (int mode = 0; mode < 21; mode++) {
                int m = mode;
                assertDoesNotThrow(() -> Gfil.DrawGrad(size[0], size[1], m), "mode " + m);
            }
        // Mode 0 starts with colour 1 at the left edge. Modes 1 and 3 start with colour 2, at the
        // left and top edges respectively.
        assertEquals(Color.blue.getRGB(), Gfil.DrawGrad(50, 10, 0).getRGB(0, 5));
        assertEquals(Color.yellow.getRGB(), Gfil.DrawGrad(50, 10, 1).getRGB(0, 5));
        assertEquals(Color.yellow.getRGB(), Gfil.DrawGrad(10, 50, 3).getRGB(5, 0));
    }

    @Test
    void makeOriginalDrawsBlackLinesOnWhite() {
        try {
            for (int v = 1; v <= 60; v++) {
                Gfil.StartBildValue = v;
                BufferedImage img = Gfil.MakeOriginal(640);
                int black = 0;
                for (int y = 0; y < 640; y++)
                    for (int x = 0; x < 640; x++) {
                        int p = img.getRGB(x, y);
                        if (p == BLACK) black++; else assertEquals(WHITE, p, "picture " + v);
                    }
                // A 640 square frame alone has 4*639 black pixels, so each picture must draw more
                // than a bare border.
                assertTrue(black > 4 * 639, "picture " + v);
            }
            // Values just outside 1..60 must still give an image with a black edge at the probed
            // points and white inside.
            for (int v : new int[] {0, 61}) {
                Gfil.StartBildValue = v;
                BufferedImage img = Gfil.MakeOriginal(640);
                assertEquals(BLACK, img.getRGB(0, 300));
                assertEquals(BLACK, img.getRGB(300, 639));
                assertEquals(WHITE, img.getRGB(1, 1));
                assertEquals(WHITE, img.getRGB(320, 320));
            }
        } finally {
            Gfil.StartBildValue = 1;
        }
    }

    @Test
    void fillPictureRepeatsTileFromTopLeft() {
        BufferedImage tile = new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB);
        // Six distinct colours (multiples of 0x102030) so any wrong tile offset changes a compared
        // pixel.
        for (int i = 0; i < 6; i++) tile.setRGB(i % 3, i / 3, 0x102030 * (i + 1));
        // 7 by 5 is not a multiple of 3 by 2, so the right column and bottom row get cut-off
        // tiles.
        BufferedImage img = Gfil.FillPicture(7, 5, tile);
        for (int y = 0; y < 5; y++)
            for (int x = 0; x < 7; x++) assertEquals(tile.getRGB(x % 3, y % 2), img.getRGB(x, y));
    }
}
