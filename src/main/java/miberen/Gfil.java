/*
 * Builds the pictures for a fill tool: a flood-fill mask, starting line drawings, two-colour 8×8
 * patterns and colour gradients. All of them work through the static fields of Gfil. CreateMask
 * walks a region of MaskImage whose pixels equal MaskStartColor, blackens it and widens the
 * GradX/GradY box. MakeOriginal picks one of many black-on-white drawings by StartBildValue and
 * uses FillPicture to repeat small tiles. TwoColorsPattern and DrawGrad colour with SelectedColor1
 * and SelectedColor2. MaskImage, iMaskImage and MaskStartColor must be set before CreateMask runs.
 */
package miberen;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

public class Gfil {
	
	public static int Sprooch = 0;
	public static int Muster = 0;
	public static int Gradient = 0;
	public static int Patt = 15;
	/**
	 * Bounding box of every span CreateMask has painted. CreateMask only ever widens it, so
	 * callers must set the starting values before a fill to get the bounds of that fill alone.
	 */
	public static int GradX0 = 0;
	public static int GradX1 = 0;
	public static int GradY0 = 0;
	public static int GradY1 = 0;
	/**
	 * Undo position and step count that UndoValue and RedoValue read; nothing in this class
	 * changes them.
	 */
	public static int RedoUndoIcount = 0;
	public static int RedoUndoI = 0;
	public static int OldPatternGrad = 0;
	/**
	 * Colours used by TwoColorsPattern and DrawGrad, with defaults taken from entries of
	 * FillData.Farw.
	 */
	public static Color SelectedColor1 = FillData.Farw[6];
	public static Color SelectedColor2 = FillData.Farw[10];	
	/**
	 * Pixel value, in the form getRGB returns, that marks a MaskImage pixel as still fillable. It
	 * must differ from black's value, because CreateMask only stops revisiting a pixel once it has
	 * painted that pixel black.
	 */
	public static  int MaskStartColor;
	/**
	 * Chooses the drawing MakeOriginal produces, from 1 to 60; any other value gives a plain white
	 * picture with a border.
	 */
	public static int StartBildValue = 1;
	public static BufferedImage OriginalImage;
	public static BufferedImage ActualImage;
	/**
	 * CreateMask paints each filled span black here and white on iMaskImage, so the two images
	 * carry opposite marks for the same spans.
	 */
	public static BufferedImage MaskImage;
	public static BufferedImage iMaskImage;
	
	
	  /**
	   * Returns the n-th piece, counting from 1, of String split on search. It returns an empty
	   * string when String is null or empty, when search does not occur in it, or when there are
	   * fewer than n pieces. split treats search as a regular expression and drops trailing empty
	   * pieces, so NthField("a,b,c", ",", 2) gives "b" and NthField("a,b,", ",", 3) gives "".
	   */
	  public static String NthField(String String,String search,int n)
	   {
		  String s3="";
		   if((String!= null)&&(!String.equals(""))&&(String.indexOf(search)>-1))
		     {	    	 
				  String s2[]=String.split(search);
				  if(s2.length<n)
					  {s3="";}
				  else
					{s3=s2[n-1];}
					  		  
		     }
		   return s3;
	     }
	  
	   /**
	    * Repeats the image from the top-left corner, stepping by its own width and height until w
	    * by h is covered; tiles at the right and bottom edges are clipped. A 320-pixel tile on a
	    * 640 canvas lands at 0 and 320 on each axis. The parameter hides the static Muster field.
	    */
	   public static BufferedImage FillPicture(int w,int h,Image Muster)
    {
  	  int i=0;int j=0;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB); 
        img.createGraphics();
        Graphics2D g = (Graphics2D) img.getGraphics();
        for(i=0;i<w;i+=Muster.getWidth(null))
      	   {for(j=0;j<h;j+=Muster.getHeight(null))
      	      {
      		   g.drawImage(Muster,i,j,null);
      	      }
      	   }    	  
      return img;
    }
  
    /**
     * True while RedoUndoI is between 1 and RedoUndoIcount inclusive; with a count of 3, positions
     * 1 to 3 allow undo and position 0 does not.
     */
    public static boolean UndoValue()
    {boolean b=false;
     if((RedoUndoI>0)&&(RedoUndoI<RedoUndoIcount+1))
     {b=true;}
     return b;
    }
    
    /**
     * True when there is at least one step and RedoUndoI is below the count; with a count of 3,
     * positions 0 to 2 allow redo, so positions 1 and 2 allow both undo and redo.
     */
    public static boolean RedoValue()
    {boolean b=false;
     if((RedoUndoIcount>0)&&(RedoUndoI<RedoUndoIcount))
     {b=true;}
     return b;
    }
    
  /**
   * Scanline flood fill of MaskImage from (x, y). It finds the horizontal run of MaskStartColor
   * pixels through x, paints that run and widens the box. It then recurses once for each matching
   * run in the rows directly above and below.
   */
  public static void CreateMask(int x,int y)
  {
	  boolean flag1=false;boolean flag2=false;
	  int x1=0,x2=0; int xp=0;
	  // x1 starts one to the right of x, so the first decrement tests x itself. It stops on the
	  // first non-matching pixel, or at -1, so the run begins at x1+1. With matches at 3 to 7 and
	  // x = 5, x1 ends at 2.
	  x1=x+1;
	  do
	    {
		  x1--;
	    }
	  while(GetPixelX0(x1,y));
	  // After the first increment x2 is x. It advances while the next pixel matches, so it ends on
	  // the last matching pixel: 7 in the same example.
	  x2=x-1;
	  do
	    {
		  x2++;
	    }
	  while(GetPixelX1(x2+1,y));
	  if(x1+1<GradX0)
	    {GradX0=x1+1;}
	  if(x2>GradX1)
	    {GradX1=x2;}
	  if(y<GradY0)
	    {GradY0=y;}
	  if(y>GradY1)
	    {GradY1=y;}
	  MaskImage.createGraphics();
	  Graphics2D g=(Graphics2D) MaskImage.getGraphics();
	  g.setColor(Color.black);
	  // drawLine covers both of its end points, so pixels x1+1 through x2 become black and stop
	  // matching.
	  g.drawLine(x1+1,y,x2,y);
	  g=(Graphics2D) iMaskImage.getGraphics();
	  g.setColor(Color.white);
	  g.drawLine(x1+1,y,x2,y);	  
      // Each pixel of the span checks rows y-1 and y+1. flag1 and flag2 stay true across a
      // contiguous matching run, so only the first pixel of that run starts a recursive call. A
      // gap resets the flag, so the next run gets its own call.
      for(xp=x1+1;xp<x2+1;xp++)
         {if(GetPixelY0(xp,y-1))
            {if(flag1==false)
               {CreateMask(xp,y-1);
	            flag1=true;
               }
            }
          else
            {flag1=false;}
          if(GetPixelY1(xp,y+1))
            {if(flag2==false)
               {CreateMask(xp,y+1);
                flag2=true;
               }
            }
          else
            {flag2=false;}
         }
     }
  
  /**
   * True when x is not negative and the pixel equals MaskStartColor; at x = -1 the leftward scan
   * ends without reading outside the image.
   */
  public static boolean GetPixelX0(int x,int y)
  {boolean b=false;
    if(x>-1)
       {
		if(MaskImage.getRGB(x,y)==MaskStartColor)
        {b=true;}
       }
  return b;
  }

  /**
   * Same test, with FillData.BitmapWidth as the upper limit on x, so the rightward scan ends at
   * that edge.
   */
  public static boolean GetPixelX1(int x,int y)
  {boolean b=false;
     if(x<FillData.BitmapWidth)
       {
		    if(MaskImage.getRGB(x,y)==MaskStartColor)
            {b=true;} 
       }
   return b;
  }
  
  /**
   * Tests a pixel in the row above; a y of -1 gives false before any pixel is read.
   */
  public static boolean GetPixelY0(int x,int y)
  {boolean b=false;
     if(y>-1)
       {
		   if(MaskImage.getRGB(x,y)==MaskStartColor)
            {b=true;} 
       }
   return b;
  }
  
  /**
   * Tests a pixel in the row below, limiting y by FillData.BitmapWidth before it compares the
   * pixel with MaskStartColor.
   */
  public static boolean GetPixelY1(int x,int y)
  {boolean b=false;  
     if(y<FillData.BitmapWidth)
       {
		   if(MaskImage.getRGB(x,y)==MaskStartColor)
            {b=true;} 
       }
   return b;
  }
  
  /**
   * Builds a w-by-w picture of one-pixel black outlines on white. Values 1 to 34 draw circle
   * families straight onto the picture. Values 35 to 56 build a small tile, most of them mirroring
   * its top-left quarter, and repeat it with FillPicture. Values 57 to 60 draw and mirror directly
   * on the picture.
   */
  public static BufferedImage MakeOriginal(int w)
  {int i=0;int j=0; int step=128;
    BufferedImage img = new BufferedImage(w, w, BufferedImage.TYPE_INT_RGB); 
    img.createGraphics();
    Graphics2D g = (Graphics2D) img.getGraphics();
    g.setColor(Color.white);
    g.fillRect(0, 0, w, w); 
    g.setColor(Color.black);
    g.setStroke(new BasicStroke(1));
    // Values 1 to 10: step is the gap between rings. Each pass draws a centred circle of radius
    // w/2-i and four circles of radius w-i centred on the corners. With w = 640 and value 6, step
    // 180 gives i = 0, 180, 360 and 540.
    if((StartBildValue>0)&&(StartBildValue<11))
    {
    if(StartBildValue==1)
      {step=360;}
    if(StartBildValue==2)
      {step=320;} 
    if(StartBildValue==3)
      {step=270;}     
    if(StartBildValue==4)
      {step=240;} 
    if(StartBildValue==5)
      {step=210;} 
    if(StartBildValue==6)
      {step=180;} 
    if(StartBildValue==7)
      {step=160;} 
    if(StartBildValue==8)
      {step=120;}
    if(StartBildValue==9)
     {step=100;}
    if(StartBildValue==10)
      {step=80;}
    for(i=0;i<w;i+=step)
       { g.drawOval(i, i, w-i*2, w-i*2); 
    	 g.drawOval(i-w, i-w, 2*w-i*2, 2*w-i*2);  
    	 g.drawOval(i, i, 2*w-i*2, 2*w-i*2);
    	 g.drawOval(i-w, i, 2*w-i*2, 2*w-i*2);
    	 g.drawOval(i, i-w, 2*w-i*2, 2*w-i*2);
       }
    }

    // Values 11 to 22: besides the centred circle, four circles of the same radius w/2-i are
    // centred on the edge midpoints (w/2,0), (w/2,w), (0,w/2) and (w,w/2).
    if((StartBildValue>10)&&(StartBildValue<23))
    {
    if(StartBildValue==11)
      {step=360;}
    if(StartBildValue==12)
      {step=256;} 
    if(StartBildValue==13)
      {step=240;}     
    if(StartBildValue==14)
      {step=210;} 
    if(StartBildValue==15)
      {step=180;} 
    if(StartBildValue==16)
      {step=160;} 
    if(StartBildValue==17)
      {step=128;} 
    if(StartBildValue==18)
      {step=120;}
    if(StartBildValue==19)
     {step=100;}
    if(StartBildValue==20)
      {step=80;}
    if(StartBildValue==21)
      {step=64;}
    if(StartBildValue==22)
      {step=32;}
    for(i=0;i<w;i+=step)
       { g.drawOval(i, i, w-i*2, w-i*2); 
    	 g.drawOval(i, i-w/2, w-i*2, w-i*2); 
    	 g.drawOval(i, w/2+i, w-i*2, w-i*2);
    	 g.drawOval(i-w/2, i, w-i*2, w-i*2);
    	 g.drawOval(i+w/2, i, w-i*2, w-i*2);
       }
    }

    // Values 23 to 34: centred rings, then, for i below w/2, four circles of radius i. Each of
    // these touches one edge at its midpoint and grows inward; with step 256 and w = 640, i takes
    // the values 0 and 256.
    if((StartBildValue>22)&&(StartBildValue<35))
    {
    if(StartBildValue==23)
      {step=256;} 
    if(StartBildValue==24)
      {step=240;}     
    if(StartBildValue==25)
      {step=210;} 
    if(StartBildValue==26)
      {step=180;} 
    if(StartBildValue==27)
      {step=160;} 
    if(StartBildValue==28)
      {step=150;} 
    if(StartBildValue==29)
      {step=128;} 
    if(StartBildValue==30)
      {step=120;}
    if(StartBildValue==31)
     {step=100;}
    if(StartBildValue==32)
      {step=80;}
    if(StartBildValue==33)
     {step=64;}
    if(StartBildValue==34)
     {step=32;}

    for(i=0;i<w;i+=step)
    {g.drawOval(i, i, w-i*2, w-i*2);}
    for(i=0;i<w/2;i+=step)
    {g.drawOval(w/2-i, 0, 2*i, 2*i);      	   
     g.drawOval(w/2-i, w-2*i, 2*i, 2*i);    
     g.drawOval(0, w/2-i, 2*i, 2*i);    	 
     g.drawOval(w-2*i, w/2-i, 2*i, 2*i);
    }
   }  

   // Values 35 to 40 share a 320-pixel tile whose lines are drawn in the top-left 160-pixel
   // quarter. 36 adds one line, 37 and 38 add a second, and 39 and 40 add a third; 38 and 40 also
   // get a grid.
   if((StartBildValue>34)&&(StartBildValue<42))
   {
	   BufferedImage tile = new BufferedImage(320, 320, BufferedImage.TYPE_INT_RGB);
	   tile.createGraphics();
       g = (Graphics2D) tile.getGraphics();
       g.setColor(Color.white);
       // A new RGB image starts black, so this white fill covers the whole tile only when w is at
       // least 320.
       g.fillRect(0, 0, w, w); 
       g.setColor(Color.black);
       g.setStroke(new BasicStroke(1));
       g.drawLine(0, 160, 53,53);
       g.drawLine(53, 53,160,0);
       g.drawLine(0, 160, 106,106);
       g.drawLine(106, 106,160,0);
    if(StartBildValue==36)
     {
  	    g.drawLine(106, 106,160,160);
     }
    if(StartBildValue==37)
     {
  	    g.drawLine(106, 106,160,160);
  	    g.drawLine(0, 0, 53,53);
     }
    if(StartBildValue==38)
     {
  	    g.drawLine(106, 106,160,160);
  	    g.drawLine(0, 0, 53,53);
     }
    if(StartBildValue==39)
     {
  	    g.drawLine(106, 106,160,160);
  	    g.drawLine(0, 0, 53,53);
  	    g.drawLine(0, 160, 160,0);  	    
     }
    if(StartBildValue==40)
     {
  	    g.drawLine(106, 106,160,160);
  	    g.drawLine(0, 0, 53,53);
  	    g.drawLine(0, 160, 160,0);  	    
     }
   
    // Each black pixel in the quarter is copied to its three mirrored places, which gives
    // four-fold symmetry. A pixel at (10, 20) also appears at (309, 20), (309, 299) and (10, 299).
    // Anything drawn at 160 or beyond is not read and is not mirrored.
    for(j=0;j<160;j++)
      {for(i=0;i<160;i++)
          {if(tile.getRGB(i, j)==Color.black.getRGB())
         	 {tile.setRGB(319-i, j, Color.black.getRGB());
         	  tile.setRGB(319-i, 319-j, Color.black.getRGB());
         	  tile.setRGB(i, 319-j, Color.black.getRGB());
         	 }
          }
      } 
    // img is replaced by the tiled picture and g is pointed at it, so the grid and the final
    // border go onto the tiled result.
    img=FillPicture(w,w,tile);
    img.createGraphics();
    g = (Graphics2D) img.getGraphics();
    g.setColor(Color.black);
    g.setStroke(new BasicStroke(1));    
    // The grid uses fixed coordinates up to 640, falling on tile edges and tile centres for a
    // picture of that size.
    if((StartBildValue==38)||(StartBildValue==40))
	 { 
	    g.drawLine(160, 0,160, 640);
	    g.drawLine(320, 0,320,640);  
	    g.drawLine(480, 0, 480, 640);
	    g.drawLine(0, 160, 640, 160);
	    g.drawLine(0, 320, 640, 320);
	    g.drawLine(0, 480,640, 480);
	 }
  }

  // Value 41 uses a 128-pixel tile mirrored about 126. A pixel at (10, 5) is copied to (116, 5),
  // (116, 121) and (10, 121).
  if(StartBildValue==41)
  {
	   BufferedImage tile = new BufferedImage(128, 128, BufferedImage.TYPE_INT_RGB);
	   tile.createGraphics();
       g = (Graphics2D) tile.getGraphics();
       g.setColor(Color.white);
       g.fillRect(0, 0, w, w); 
       g.setColor(Color.black);
       g.setStroke(new BasicStroke(1));
       g.drawLine(0, 61, 20,20);
       g.drawLine(20, 20,61,0);
       g.drawLine(0, 62, 42,42);
       g.drawLine(42, 42,62,0);
       g.drawLine(127, 63, 128,63);
       g.drawLine(63, 127, 63,128);
       
      for(j=0;j<64;j++)
      {for(i=0;i<64;i++)
          {if(tile.getRGB(i, j)==Color.black.getRGB())
         	 {tile.setRGB(126-i, j, Color.black.getRGB());
         	  tile.setRGB(126-i, 126-j, Color.black.getRGB());
         	  tile.setRGB(i, 126-j, Color.black.getRGB());
         	 }
          }
      } 
    img=FillPicture(w,w,tile);
    g = (Graphics2D) img.getGraphics();
    g.setColor(Color.black);
   }


  // Value 42 does the same with a 64-pixel tile mirrored about 62; (4, 9) also lands on (58, 9),
  // (58, 53) and (4, 53).
  if(StartBildValue==42)
  {
	   BufferedImage tile = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB); 
	   tile.createGraphics();
       g = (Graphics2D) tile.getGraphics();
       g.setColor(Color.white);
       g.fillRect(0, 0, w, w); 
       g.setColor(Color.black);
       g.setStroke(new BasicStroke(1));
       g.drawLine(0, 30, 10,10);
       g.drawLine(10, 10,30,0);
       g.drawLine(0, 32, 21,21);
       g.drawLine(21, 21,32,0);
       g.drawLine(29, 0, 31 ,0);
       g.drawLine(0, 29, 0,31);
       g.drawLine(60, 31, 63,31);
       g.drawLine(31, 60, 31,63);
       
      for(j=0;j<32;j++)
      {for(i=0;i<32;i++)
          {if(tile.getRGB(i, j)==Color.black.getRGB())
         	 {tile.setRGB(62-i, j, Color.black.getRGB());
         	  tile.setRGB(62-i, 62-j, Color.black.getRGB());
         	  tile.setRGB(i, 62-j, Color.black.getRGB());
         	 }
          }
      } 
    img=FillPicture(w,w,tile);
    g = (Graphics2D) img.getGraphics();
    g.setColor(Color.black);
	  
  }





    // Values 43 to 48 draw straight onto a 320-pixel tile with no mirroring. Four circles of
    // radius 160 are centred on the tile's edge midpoints, so repeated tiles join them into whole
    // rings. 46 to 48 add circles of diameter 108 near those midpoints, 45 and 48 add both
    // diagonals, and 44, 45, 47 and 48 add the grid.
    if((StartBildValue>42)&&(StartBildValue<49))
    {
    	   BufferedImage tile = new BufferedImage(320, 320, BufferedImage.TYPE_INT_RGB);
    	   tile.createGraphics();
           g = (Graphics2D) tile.getGraphics();
           g.setColor(Color.white);
           g.fillRect(0, 0, w, w); 
           g.setColor(Color.black);
           g.setStroke(new BasicStroke(1));
    	if(StartBildValue==43)
    	{
    		g.drawOval(0, -160, 320, 320);
    		g.drawOval(-160, 0, 320, 320);
    		g.drawOval(160, 0, 320, 320);
    		g.drawOval(0, 160, 320, 320);
    	}
    	if(StartBildValue==44)
    	{
    		g.drawOval(0, -160, 320, 320);
    		g.drawOval(-160, 0, 320, 320);
    		g.drawOval(160, 0, 320, 320);
    		g.drawOval(0, 160, 320, 320);	    		
    	}
    	if(StartBildValue==45)
    	{
    		g.drawOval(0, -160, 320, 320);
    		g.drawOval(-160, 0, 320, 320);
    		g.drawOval(160, 0, 320, 320);
    		g.drawOval(0, 160, 320, 320);
    		g.drawLine(0, 0, 320,320);
    		g.drawLine(0, 320, 320, 0);      		
    	}
    	if(StartBildValue==46)
    	{
    		g.drawOval(0, -160, 320, 320);
    		g.drawOval(-160, 0, 320, 320);
    		g.drawOval(160, 0, 320, 320);
    		g.drawOval(0, 160, 320, 320);
    		g.drawOval(106, -53, 108, 108);
    		g.drawOval(106, 267, 108, 108);
    		g.drawOval(-53, 106, 108, 108);
    		g.drawOval(267, 106, 108, 108);    		 		
    	}
    	if(StartBildValue==47)
    	{
    		g.drawOval(0, -160, 320, 320);
    		g.drawOval(-160, 0, 320, 320);
    		g.drawOval(160, 0, 320, 320);
    		g.drawOval(0, 160, 320, 320);
    		g.drawOval(106, -53, 108, 108);
    		g.drawOval(106, 267, 108, 108);
    		g.drawOval(-53, 106, 108, 108);
    		g.drawOval(267, 106, 108, 108);  		
    	}
    	if(StartBildValue==48)
    	{
    		g.drawOval(0, -160, 320, 320);
    		g.drawOval(-160, 0, 320, 320);
    		g.drawOval(160, 0, 320, 320);
    		g.drawOval(0, 160, 320, 320);
    		g.drawOval(106, -53, 108, 108);
    		g.drawOval(106, 267, 108, 108);
    		g.drawOval(-53, 106, 108, 108);
    		g.drawOval(267, 106, 108, 108);
    		g.drawLine(0, 0, 320,320);
    		g.drawLine(0, 320, 320, 0);    		  		
    	}
    	img=FillPicture(w,w,tile);
    	img.createGraphics();
        g = (Graphics2D) img.getGraphics();
        g.setColor(Color.black);
        g.setStroke(new BasicStroke(1));    
        if((StartBildValue==44)||(StartBildValue==45)||(StartBildValue==47)||(StartBildValue==48))
    	 { 
    	    g.drawLine(160, 0,160, 640);
    	    g.drawLine(320, 0,320,640);  
    	    g.drawLine(480, 0, 480, 640);
    	    g.drawLine(0, 160, 640, 160);
    	    g.drawLine(0, 320, 640, 320);
    	    g.drawLine(0, 480,640, 480);
    	 }
    }
    
    // Values 49 to 52: a fan of five lines from (0, 160) toward the top and right of the quarter.
    // 51 and 52 add a second fan from (160, 0), and the result is mirrored and tiled as above; 50
    // and 52 get the grid.
    if((StartBildValue>48)&&(StartBildValue<53))
    {
    	   BufferedImage tile = new BufferedImage(320, 320, BufferedImage.TYPE_INT_RGB);
    	   tile.createGraphics();
           g = (Graphics2D) tile.getGraphics();
           g.setColor(Color.white);
           g.fillRect(0, 0, w, w); 
           g.setColor(Color.black);
           g.setStroke(new BasicStroke(1));
    	if((StartBildValue==49)||(StartBildValue==50)||(StartBildValue==51)||(StartBildValue==52))
    	{
    		g.drawLine(0, 160, 53,0);
    		g.drawLine(0, 160, 106,0);
    		g.drawLine(0, 160, 159,0);
    		g.drawLine(0, 160, 159,53);
    		g.drawLine(0, 160, 159,106);  		  		
    	}
    	if((StartBildValue==51)||(StartBildValue==52))
    	{
    		g.drawLine(160, 0, 0,53);
    		g.drawLine(160, 0, 0,106);
    		g.drawLine(160,0, 53,159);  		
    		g.drawLine(160, 0,106,159);    		    		
    	}
   
    for(j=0;j<160;j++)
      {for(i=0;i<160;i++)
          {if(tile.getRGB(i, j)==Color.black.getRGB())
         	 {tile.setRGB(319-i, j, Color.black.getRGB());
         	  tile.setRGB(319-i, 319-j, Color.black.getRGB());
         	  tile.setRGB(i, 319-j, Color.black.getRGB());
         	 }
          }
      } 
    img=FillPicture(w,w,tile);
    img.createGraphics();
    g = (Graphics2D) img.getGraphics();
    g.setColor(Color.black);
    g.setStroke(new BasicStroke(1));    
    if((StartBildValue==50)||(StartBildValue==52))
	 { 
	    g.drawLine(160, 0,160, 640);
	    g.drawLine(320, 0,320,640);  
	    g.drawLine(480, 0, 480, 640);
	    g.drawLine(0, 160, 640, 160);
	    g.drawLine(0, 320, 640, 320);
	    g.drawLine(0, 480,640, 480);
	 }
    }
    
    // Values 53 to 56: the same layout with seven lines per fan at 40-pixel spacing. 55 and 56 add
    // the second fan, and 54 and 56 add the grid.
    if((StartBildValue>52)&&(StartBildValue<57))
    {
    	   BufferedImage tile = new BufferedImage(320, 320, BufferedImage.TYPE_INT_RGB);
    	   tile.createGraphics();
           g = (Graphics2D) tile.getGraphics();
           g.setColor(Color.white);
           g.fillRect(0, 0, w, w); 
           g.setColor(Color.black);
           g.setStroke(new BasicStroke(1));
    	if((StartBildValue==53)||(StartBildValue==54)||(StartBildValue==55)||(StartBildValue==56))
    	{
    		g.drawLine(0, 160, 40,0);
    		g.drawLine(0, 160, 80,0);  	
    		g.drawLine(0, 160, 120,0); 
    		g.drawLine(0, 160, 159,0);
    		g.drawLine(0, 160, 159,40);
    		g.drawLine(0, 160, 159,80);
    		g.drawLine(0, 160, 159,120);    		    		
    	}
    	if((StartBildValue==55)||(StartBildValue==56))
    	{
    		g.drawLine(160, 0, 0,40);
    		g.drawLine(160, 0, 0,80);  	
    		g.drawLine(160, 0, 0,120); 
    		g.drawLine(160, 0, 40,159);  		  		
    		g.drawLine(160, 0, 80,159);    		    		
    		g.drawLine(160, 0, 120,159);    		
    	}
   
    for(j=0;j<160;j++)
      {for(i=0;i<160;i++)
          {if(tile.getRGB(i, j)==Color.black.getRGB())
         	 {tile.setRGB(319-i, j, Color.black.getRGB());
         	  tile.setRGB(319-i, 319-j, Color.black.getRGB());
         	  tile.setRGB(i, 319-j, Color.black.getRGB());
         	 }
          }
      } 
    img=FillPicture(w,w,tile);
    img.createGraphics();
    g = (Graphics2D) img.getGraphics();
    g.setColor(Color.black);
    g.setStroke(new BasicStroke(1));    
    if((StartBildValue==54)||(StartBildValue==56))
	 { 
	    g.drawLine(160, 0,160, 640);
	    g.drawLine(320, 0,320,640);  
	    g.drawLine(480, 0, 480, 640);
	    g.drawLine(0, 160, 640, 160);
	    g.drawLine(0, 320, 640, 320);
	    g.drawLine(0, 480,640, 480);
	 }
    }
    
    
    
    
    // Values 57 to 60 draw with the first g on the first img: a fan from (0, 320), plus a second
    // fan for 59 and 60. The 320-pixel quarter is then mirrored about 639, which writes up to x
    // and y 639, so w must be at least 640 here.
    if((StartBildValue==57)||(StartBildValue==58)||(StartBildValue==59)||(StartBildValue==60))
	{
	  g.drawLine(0, 320, 80,0);
	  g.drawLine(0, 320, 160,0);
	  g.drawLine(0, 320, 240,0);
	  g.drawLine(0, 320, 319,0);
	  g.drawLine(0, 320, 319,80);
	  g.drawLine(0, 320, 319,160);
	  g.drawLine(0, 320, 319,240);  		  		
    if((StartBildValue==59)||(StartBildValue==60))
	{
		g.drawLine(320, 0, 0,80);
		g.drawLine(320, 0, 0,160);  	
		g.drawLine(320, 0, 0,240); 
		g.drawLine(320, 0, 80,319);  		  		
		g.drawLine(320, 0, 160,319);    		    		
		g.drawLine(320, 0, 240,319);    		
	}
    
    for(j=0;j<320;j++)
    {for(i=0;i<320;i++)
       {if(img.getRGB(i, j)==Color.black.getRGB())
      	 {img.setRGB(639-i, j, Color.black.getRGB());
      	  img.setRGB(639-i, 639-j, Color.black.getRGB());
      	  img.setRGB(i, 639-j, Color.black.getRGB());
      	 }
       }
    }
    
    if((StartBildValue==58)||(StartBildValue==60))
    { 
       g.drawLine(160, 0,160, 640);
       g.drawLine(320, 0,320,640);  
       g.drawLine(480, 0, 480, 640);
       g.drawLine(0, 160, 640, 160);
       g.drawLine(0, 320, 640, 320);
       g.drawLine(0, 480,640, 480);
    }
  }    
    
    
    
    
    
    
    
    
    // g points at whatever img now holds, so the border is drawn on the returned picture in every
    // case.
    g.drawRect(0, 0, w-1, w-1);
    return img;
  }
  
  /**
   * Cuts cell number Pattern, counting from 1, out of a row of 8-pixel cells in patt and recolours
   * it. Pixels that are exactly black become SelectedColor1 and all others become SelectedColor2.
   * Pattern 3 reads source x from 16 to 24.
   */
  public static BufferedImage TwoColorsPattern(Image patt,int Pattern)
  {

  	   BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB); 
         img.createGraphics();
         Graphics2D g = (Graphics2D) img.getGraphics();
         g.drawImage(patt, 0, 0, 8, 8, 8*(Pattern-1), 0, 8*(Pattern-1)+8, 8, null);
   for(int i=0;i<8;i++)
    {
    for(int j=0;j<8;j++)
        {if(img.getRGB(i, j)==Color.black.getRGB())
       	   {img.setRGB(i, j, SelectedColor1.getRGB());
       	   }
        else
          {img.setRGB(i, j, SelectedColor2.getRGB());}
   	    }
      }
   return img; 
  }
  
  /**
   * Paints a w-by-h gradient whose shape is chosen by mode 0 to 20; modes 1, 3, 6, 7, 8 and 18
   * start from SelectedColor2. Step i gets each channel as c1 + i*(c2-c1)/pw with integer
   * division, so red from 0 to 255 with pw 100 gives 127 at step 50. A mode outside 0 to 20 leaves
   * the new RGB image black.
   */
  public static BufferedImage DrawGrad(int w,int h,int mode)
  {int i=0;int j=0;
  int Rud1=0;int Rud2=0;int Gri1=0;int Gri2=0;int Blo1=0;int Blo2=0; int pw=0;  
    BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB); 
    img.createGraphics();
    Graphics2D g = (Graphics2D) img.getGraphics();
    Color c1=SelectedColor1;
    Color c2=SelectedColor2;
    if((mode==1)||(mode==3)||(mode==6)||(mode==7)||(mode==8)||(mode==18))    
      {c1=SelectedColor2;   c2=SelectedColor1;}
    Rud1=c1.getRed();
    Rud2=c2.getRed();
    Gri1=c1.getGreen();    
    Gri2=c2.getGreen();
    Blo1=c1.getBlue(); 
    Blo2=c2.getBlue();
    
	// Modes 0 and 1: one vertical line per column. i stays below w, so the last column falls one
	// step short of c2.
	if ((mode == 0)||(mode==1))// horizontal
	 { g.setStroke(new BasicStroke(1));
	   for (i = 0; i < w; i++) 
	    {g.setColor(new Color((Rud1+i*(Rud2-Rud1)/w),(Gri1+i*(Gri2-Gri1)/w),(Blo1+i*(Blo2-Blo1)/w)));
	     g.drawLine(i, 0, i,h);}
	 }
	
    if ((mode == 2)||(mode==3))// vertical
	 {   g.setStroke(new BasicStroke(1));
        for (i = 0; i < h; i++)
	    { g.setColor(new Color((Rud1+i*(Rud2-Rud1)/h),(Gri1+i*(Gri2-Gri1)/h),(Blo1+i*(Blo2-Blo1)/h)));
	      g.drawLine(0,i,w,i);}
	 }

	
    // Mode 4: pw is h/2, and each step paints row i and row h-i alike. Both edges start at c1 and
    // meet at exactly c2 in the middle. h must be at least 2, or pw is zero.
    if (mode == 4)// horizontalend
     { g.setStroke(new BasicStroke(1));
       pw=h/2;
       for (i = 0; i < pw+1; i++)
        {g.setColor(new Color((Rud1+i*(Rud2-Rud1)/pw),(Gri1+i*(Gri2-Gri1)/pw),(Blo1+i*(Blo2-Blo1)/pw)));
	     g.drawLine(0, i,w,i);
	     g.drawLine(0, h-i,w,h-i);
        }
     }
    
    // Mode 5: the same with columns, running from the left and right edges to the centre column; w
    // must be at least 2.
    if (mode == 5)// vertikalend
    {    g.setStroke(new BasicStroke(1));
         pw=w/2;
     	for (i = 0; i < pw+1; i++)
     	{ g.setColor(new Color((Rud1+i*(Rud2-Rud1)/pw),(Gri1+i*(Gri2-Gri1)/pw),(Blo1+i*(Blo2-Blo1)/pw)));
    	  g.drawLine(i, 0,i,h);
    	  g.drawLine(w-i, 0,w-i,h);
         }
     }	
    
    // Mode 6 fans three-pixel lines out from the centre: first to the left edge, then to every x
    // along the top and bottom, then to the right edge. The index keeps counting across all three
    // loops, so the colour sweeps from left to right. With w 200 and h 100 the indices run 0-49,
    // then 50-249, then 250-299, against a pw of 300.
    if (mode == 6)// radial
    { g.setStroke(new BasicStroke(3));
      pw=w+h;
      for(i=0;i<h/2;i++)
    	 {g.setColor(new Color((Rud1+i*(Rud2-Rud1)/pw),(Gri1+i*(Gri2-Gri1)/pw),(Blo1+i*(Blo2-Blo1)/pw)));
    	  g.drawLine(0, h/2-i,w/2,h/2);
    	  g.drawLine(0, h/2+i,w/2,h/2);
    	 }
      for(i=0;i<w;i++)
  	  	  {g.setColor(new Color((Rud1+(i+h/2)*(Rud2-Rud1)/pw),(Gri1+(i+h/2)*(Gri2-Gri1)/pw),(Blo1+(i+h/2)*(Blo2-Blo1)/pw)));
   	       g.drawLine(i, 0,w/2,h/2);
   	       g.drawLine(i, h,w/2,h/2);
  	  	  }
      for(i=0;i<h/2;i++)
  	  	  {g.setColor(new Color((Rud1+(i+w+h/2)*(Rud2-Rud1)/pw),(Gri1+(i+w+h/2)*(Gri2-Gri1)/pw),(Blo1+(i+w+h/2)*(Blo2-Blo1)/pw)));
     	   g.drawLine(w, i,w/2,h/2);
     	   g.drawLine(w,h-i,w/2,h/2);
  	  	  }
    }
    
    
    
    // Modes 7 and 15: lines coloured i cut off the top-left corner, and lines coloured i+w start
    // at the full diagonal (0,h)-(w,0) and move toward the bottom-right. With pw = 2w, the colour
    // runs from corner to corner. The else branch swaps the roles of w and h.
    if((mode==7)||(mode==15)) //diaunten
    {g.setStroke(new BasicStroke(1));
    if(w>h)
      {pw=2*w;
      for(i=0;i<w;i++)
         {g.setColor(new Color((Rud1+i*(Rud2-Rud1)/pw),(Gri1+i*(Gri2-Gri1)/pw),(Blo1+i*(Blo2-Blo1)/pw)));
          g.drawLine(0,i*h/w,i,0);
          g.setColor(new Color((Rud1+(i+w)*(Rud2-Rud1)/pw),(Gri1+(i+w)*(Gri2-Gri1)/pw),(Blo1+(i+w)*(Blo2-Blo1)/pw)));
          g.drawLine(i,h,w,i*h/w);
         }
      }
    else
      {pw=2*h;
       for(i=0;i<h;i++)
          {g.setColor(new Color((Rud1+i*(Rud2-Rud1)/pw),(Gri1+i*(Gri2-Gri1)/pw),(Blo1+i*(Blo2-Blo1)/pw)));
           g.drawLine(0,i,i*w/h,0);
           g.setColor(new Color((Rud1+(i+h)*(Rud2-Rud1)/pw),(Gri1+(i+h)*(Gri2-Gri1)/pw),(Blo1+(i+h)*(Blo2-Blo1)/pw)));
           g.drawLine(i*w/h,h,w,i);
          }
       }
    }
    
    // Modes 8 and 14: lines coloured i cut off the top-right corner, and lines coloured i+w start
    // at the diagonal (0,0)-(w,h) and move toward the bottom-left.
    if((mode==8)||(mode==14)) //dianauf
    {g.setStroke(new BasicStroke(1));
    if(w>h)
    {pw=2*w;
    for(i=0;i<w;i++)
       {g.setColor(new Color((Rud1+i*(Rud2-Rud1)/pw),(Gri1+i*(Gri2-Gri1)/pw),(Blo1+i*(Blo2-Blo1)/pw)));
        g.drawLine(w-i,0,w,i*h/w);
        g.setColor(new Color((Rud1+(i+w)*(Rud2-Rud1)/pw),(Gri1+(i+w)*(Gri2-Gri1)/pw),(Blo1+(i+w)*(Blo2-Blo1)/pw)));
        g.drawLine(0,i*h/w,w-i,h);
       }
    }
    else
    {pw=2*h;
     for(i=0;i<h;i++)
        {g.setColor(new Color((Rud1+i*(Rud2-Rud1)/pw),(Gri1+i*(Gri2-Gri1)/pw),(Blo1+i*(Blo2-Blo1)/pw)));
         g.drawLine(w-i*w/h,0,w,i);
         g.setColor(new Color((Rud1+(i+h)*(Rud2-Rud1)/pw),(Gri1+(i+h)*(Gri2-Gri1)/pw),(Blo1+(i+h)*(Blo2-Blo1)/pw)));
         g.drawLine(0,i,w-i*w/h,h);
        }
     }
    }

    // Mode 9: nested three-pixel rectangles whose left and top edges move in four times faster
    // than the right and bottom. The width w-5i/4 reaches zero at i = 4w/5, where the loop ends,
    // so the rectangles close on (4w/5, 4h/5). The colour reaches only about 80% of the way to c2.
    if(mode==9) //in
    {g.setStroke(new BasicStroke(3));
    if(w>h)
       {pw=w;
    	for(i=0;i<8*w/10;i++)
    	   {g.setColor(new Color((Rud1+i*(Rud2-Rud1)/pw),(Gri1+i*(Gri2-Gri1)/pw),(Blo1+i*(Blo2-Blo1)/pw)));
    		g.drawRect(i, i*h/w, w-5*i/4, h-5*i*h/w/4);    		  
    	    }
       }
    else
       {pw=h;
    	 for(i=0;i<8*h/10;i++)
 	    	{g.setColor(new Color((Rud1+i*(Rud2-Rud1)/pw),(Gri1+i*(Gri2-Gri1)/pw),(Blo1+i*(Blo2-Blo1)/pw)));
 	          g.drawRect(i*w/h, i, w-5*i*w/h/4, h-5*i/4);     	    }
       }
    }
    
    // Mode 10 swaps the horizontal rates, so the left edge moves i/4 and the right edge moves i,
    // and the rectangles close on (w/5, 4h/5).
    if(mode==10) //out
    {g.setStroke(new BasicStroke(3));
    if(w>h)
       {pw=w;
        for(i=0;i<8*w/10;i++)
    	   {g.setColor(new Color((Rud1+i*(Rud2-Rud1)/pw),(Gri1+i*(Gri2-Gri1)/pw),(Blo1+i*(Blo2-Blo1)/pw)));
            g.drawRect(i/4, i*h/w, w-5*i/4, h-5*i*h/w/4);    		  
           }
       }
    else
       {pw=h;
        for(i=0;i<8*h/10;i++)
 	    	{g.setColor(new Color((Rud1+i*(Rud2-Rud1)/pw),(Gri1+i*(Gri2-Gri1)/pw),(Blo1+i*(Blo2-Blo1)/pw)));
 	          g.drawRect(i*w/h/4, i, w-5*i*w/h/4, h-5*i/4);     	    }
       }
    }    
    
    
    // Mode 11: lines from the top-left and bottom-right corners share colour i. Both meet at c2 on
    // the diagonal from bottom-left to top-right, which step i = w draws twice.
    if(mode==11) //dialefton
    {g.setStroke(new BasicStroke(1));
    if(w>h)
      {pw=w;
      for(i=0;i<w+1;i++)
         {g.setColor(new Color((Rud1+i*(Rud2-Rud1)/pw),(Gri1+i*(Gri2-Gri1)/pw),(Blo1+i*(Blo2-Blo1)/pw)));
          g.drawLine(0,i*h/w,i,0);
          g.drawLine(w,h-i*h/w,w-i,h);
         }
      }
    else
      {pw=h;
       for(i=0;i<h+1;i++)
          {g.setColor(new Color((Rud1+i*(Rud2-Rud1)/pw),(Gri1+i*(Gri2-Gri1)/pw),(Blo1+i*(Blo2-Blo1)/pw)));
           g.drawLine(0,i,i*w/h,0);
           g.drawLine(w-i*w/h,h,w,h-i);
          }
       }
    }

    // Mode 12: the same from the top-right and bottom-left corners, meeting on the diagonal from
    // top-left to bottom-right.
    if(mode==12) //dialeftoff
    {g.setStroke(new BasicStroke(1));
    if(w>h)
       {pw=w;
        for(i=0;i<w+1;i++)
           {g.setColor(new Color((Rud1+i*(Rud2-Rud1)/pw),(Gri1+i*(Gri2-Gri1)/pw),(Blo1+i*(Blo2-Blo1)/pw)));
            g.drawLine(w,i*h/w,w-i,0);
            g.drawLine(0,h-i*h/w,i,h);
           }
       }
    else
       {pw=h;
        for(i=0;i<h+1;i++)
           {g.setColor(new Color((Rud1+i*(Rud2-Rud1)/pw),(Gri1+i*(Gri2-Gri1)/pw),(Blo1+i*(Blo2-Blo1)/pw)));
            g.drawLine(w,i,w-i*w/h,0);
            g.drawLine(0,h-i,i*w/h,h);
           }
       }
    } 
    
    
    // Mode 13 treats each quarter separately: one line grows from the quarter's outer corner and
    // one from the picture centre. Both reach c2 on the diagonal that joins the quarter's other
    // two corners, for example (0,h/2)-(w/2,0) in the top-left quarter.
    if(mode==13) //squarefton
    {g.setStroke(new BasicStroke(2));
    if(w>h)
      {pw=w/2;
      for(i=0;i<w/2+1;i++)
         {g.setColor(new Color((Rud1+i*(Rud2-Rud1)/pw),(Gri1+i*(Gri2-Gri1)/pw),(Blo1+i*(Blo2-Blo1)/pw)));
          g.drawLine(0,i*h/w,i,0);
          g.drawLine(w/2,h/2+i*h/w,w/2+i,h/2);
          g.drawLine(w,h-i*h/w,w-i,h);
          g.drawLine(w/2,h/2-i*h/w,w/2-i,h/2);
          
          g.drawLine(w,i*h/w,w-i,0);
          g.drawLine(w/2,h/2+i*h/w,w/2-i,h/2);
          g.drawLine(0,h-i*h/w,i,h);
          g.drawLine(w/2,h/2-i*h/w,w/2+i,h/2);
         }
      }
    else
      {pw=h/2;
       for(i=0;i<h/2+1;i++)
          {g.setColor(new Color((Rud1+i*(Rud2-Rud1)/pw),(Gri1+i*(Gri2-Gri1)/pw),(Blo1+i*(Blo2-Blo1)/pw)));
           g.drawLine(w/2,i+h/2,w/2+i*w/h,h/2);
           g.drawLine(0,i,i*w/h,0);
           g.drawLine(w-i*w/h,h,w,h-i);
           g.drawLine(w/2-i*w/h,h/2,w/2,h/2-i);
           
           g.drawLine(w,i,w-i*w/h,0);
           g.drawLine(w/2,h/2+i,w/2-i*w/h,h/2);
           g.drawLine(0,h-i,i*w/h,h);
           g.drawLine(w/2,h/2-i,w/2+i*w/h,h/2);
          }
       }
    } 

    
    
    
    
    // Mode 16: the left edge moves in at i and the top at a quarter rate, while the right moves at
    // a quarter rate and the bottom at the full rate; the rectangles close on (4w/5, h/5).
    if(mode==16) //squareout
    {g.setStroke(new BasicStroke(3));
    if(w>h)
       {pw=w;
        for(i=0;i<8*w/10;i++)
    	   {g.setColor(new Color((Rud1+i*(Rud2-Rud1)/pw),(Gri1+i*(Gri2-Gri1)/pw),(Blo1+i*(Blo2-Blo1)/pw)));
            g.drawRect(i, i*h/w/4, w-5*i/4, h-5*i*h/w/4);    		  
           }
       }
    else
       {pw=h;
        for(i=0;i<8*h/10;i++)
 	    	{g.setColor(new Color((Rud1+i*(Rud2-Rud1)/pw),(Gri1+i*(Gri2-Gri1)/pw),(Blo1+i*(Blo2-Blo1)/pw)));
 	          g.drawRect(i*w/h, i/4, w-5*i*w/h/4, h-5*i/4);     	    }
       }
    }

    // Mode 17: the left and top edges both move at a quarter rate, so the rectangles close on
    // (w/5, h/5).
    if(mode==17) //squarein
    {g.setStroke(new BasicStroke(3));
    if(w>h)
       {pw=w;
        for(i=0;i<8*w/10;i++)
    	   {g.setColor(new Color((Rud1+i*(Rud2-Rud1)/pw),(Gri1+i*(Gri2-Gri1)/pw),(Blo1+i*(Blo2-Blo1)/pw)));
            g.drawRect(i/4, i*h/w/4, w-5*i/4, h-5*i*h/w/4);    		  
           }
       }
    else
       {pw=h;
        for(i=0;i<8*h/10;i++)
 	    	{g.setColor(new Color((Rud1+i*(Rud2-Rud1)/pw),(Gri1+i*(Gri2-Gri1)/pw),(Blo1+i*(Blo2-Blo1)/pw)));
 	          g.drawRect(i*w/h/4, i/4, w-5*i*w/h/4, h-5*i/4);     	    }
       }
    }
  

    
    
    // Mode 18: lines coloured i cut in from all four corners up to the diamond through the edge
    // midpoints, which they reach at i = w/2. Lines coloured i+w/2 then shrink that diamond onto
    // the centre, which gets index w and so exactly c2.
    if(mode==18) //flowon
    {g.setStroke(new BasicStroke(1));
    if(w>h)
    {pw=w;
    for(i=0;i<w/2+1;i++)
       {g.setColor(new Color((Rud1+i*(Rud2-Rud1)/pw),(Gri1+i*(Gri2-Gri1)/pw),(Blo1+i*(Blo2-Blo1)/pw)));
        g.drawLine(0,i*h/w,i,0);
        g.drawLine(w,h-i*h/w,w-i,h);
        
        g.drawLine(w-i,0,w,i*h/w);
        g.drawLine(i,h,0,h-i*h/w);        
        
        g.setColor(new Color((Rud1+(i+w/2)*(Rud2-Rud1)/pw),(Gri1+(i+w/2)*(Gri2-Gri1)/pw),(Blo1+(i+w/2)*(Blo2-Blo1)/pw)));
        g.drawLine(i,h/2,w/2,i*h/w);
        g.drawLine(w/2,h-i*h/w,w-i,h/2);
        
        g.drawLine(w/2,i*h/w,w-i,h/2);
        g.drawLine(i,h/2,w/2,h-i*h/w);        
        
       }
    }
    else
    {pw=h;
    for(i=0;i<h/2+1;i++)
       {g.setColor(new Color((Rud1+i*(Rud2-Rud1)/pw),(Gri1+i*(Gri2-Gri1)/pw),(Blo1+i*(Blo2-Blo1)/pw)));
        g.drawLine(0,i,i*w/h,0);
        g.drawLine(w,h-i,w-i*w/h,h);
        
        g.drawLine(w-i*w/h,0,w,i);
        g.drawLine(0,h-i,i*w/h,h);        

        g.setColor(new Color((Rud1+(i+h/2)*(Rud2-Rud1)/pw),(Gri1+(i+h/2)*(Gri2-Gri1)/pw),(Blo1+(i+h/2)*(Blo2-Blo1)/pw)));
        g.drawLine(i*w/h,h/2,w/2,i);
        g.drawLine(w/2,h-i,w-i*w/h,h/2);

        g.drawLine(w/2,i,w-i*w/h,h/2);
        g.drawLine(i*w/h,h/2,w/2,h-i);         
       }
    }
    } 


      // Mode 19 runs the shrinking rectangles of modes 9, 10, 16 and 17 in the four quarters at
      // once, each one drifting toward the picture centre. pw is half the longer side.
      if(mode==19) //squarestopel
      {g.setStroke(new BasicStroke(3));
      if(w>h)
         {pw=w/2;
          for(i=0;i<8*pw/10;i++)
             {g.setColor(new Color((Rud1+i*(Rud2-Rud1)/pw),(Gri1+i*(Gri2-Gri1)/pw),(Blo1+i*(Blo2-Blo1)/pw)));
              g.drawRect(i, i*h/w, pw-5*i/4, h/2-5*i*h/w/4);
              g.drawRect(pw+i/4, i*h/w, pw-5*i/4, h/2-5*i*h/w/4); 
              g.drawRect(i, h/2+i*h/w/4, pw-5*i/4, h/2-5*i*h/w/4);  
              g.drawRect(w/2+i/4, h/2+i*h/w/4, w/2-5*i/4, h/2-5*i*h/w/4);  
             }
         }
      else
         {pw=h/2;
          for(i=0;i<8*pw/10;i++)
    	    	{g.setColor(new Color((Rud1+i*(Rud2-Rud1)/pw),(Gri1+i*(Gri2-Gri1)/pw),(Blo1+i*(Blo2-Blo1)/pw)));
    	          g.drawRect(i*w/h, i, w/2-5*i*w/h/4, pw-5*i/4);   
    	          g.drawRect(w/2+i*w/h/4, i, w/2-5*i*w/h/4,pw-5*i/4);
    	          g.drawRect(i*w/h, pw+i/4, w/2-5*i*w/h/4, pw-5*i/4); 
    	          g.drawRect(w/2+i*w/h/4, pw+i/4, w/2-5*i*w/h/4, pw-5*i/4);
    	    	}
         }
      }

    // Mode 20: concentric rectangles shrinking by the same amount on every side. i stops one short
    // of pw, so the centre comes close to c2 without reaching it.
    if(mode==20) //squarepyramide
    {g.setStroke(new BasicStroke(3));
    if(w>h)
      {pw=w/2;
       for(i=0;i<pw;i++)
          {g.setColor(new Color((Rud1+i*(Rud2-Rud1)/pw),(Gri1+i*(Gri2-Gri1)/pw),(Blo1+i*(Blo2-Blo1)/pw)));
           g.drawRect(i, i*h/w, w-2*i, h-2*i*h/w);
          }
        }
    else
    {pw=h/2;
     for(i=0;i<pw;i++)
 	   {g.setColor(new Color((Rud1+i*(Rud2-Rud1)/pw),(Gri1+i*(Gri2-Gri1)/pw),(Blo1+i*(Blo2-Blo1)/pw)));
 	    g.drawRect(i*w/h, i, w-2*i*w/h, h-2*i);
 	   }
    }
   }  
    return img;
  }  
}
