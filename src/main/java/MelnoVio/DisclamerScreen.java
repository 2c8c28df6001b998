/*
 * Shows a fixed disclaimer paragraph word-wrapped to the screen width by getTextRows, with yellow
 * bars at the ad strips and a back image. There is no selection state: OK, and taps on either ad
 * strip, open addURL1 through the owner's midlet. The right soft key or a tap on the back image
 * sets MC.Currentscreen to MC.MScreen. Up, down and the left soft key do nothing.
 */
package MelnoVio;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class DisclamerScreen 
{
	public MenuCanvas MC;
	
	int screenH             = Constants.CANVAS_HEIGHT;
	int screenW             = Constants.CANVAS_WIDTH;
	
	int Disclaimerj;
	int Disclaimery;	
	String DisclaimerText   = "This app is for fun and entertainment based on Racing and Running. The results are for entertainment purposes only, and as such, they come with no guarantee of accuracy.";
	String[] Disclaimerarray;
	Font DisclaimerFont   = Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_BOLD,Font.SIZE_SMALL);
	
	public DisclamerScreen(MenuCanvas MC)
	{	
		this.MC = MC;
	}
	
	void draw(Graphics g)
	{	
		g.setColor(0x000000);
		
		// Wrapping is redone on every frame; rows start 5 px below the top ad height, shifted up
		// by AdsHeightDisplacement, and each row steps down by one font height.
		Disclaimerarray = getTextRows(DisclaimerText,DisclaimerFont,screenW);
		Disclaimery = MenuCanvas.addImg.getHeight()+ 5- MC.AdsHeightDisplacement;
		Disclaimerj = 0 ;
		g.setFont(DisclaimerFont);
		while(Disclaimerj < Disclaimerarray.length)
		{
			// MIDP treats anchor 0 as TOP|LEFT; x 2 leaves a small left margin.
			g.drawString(Disclaimerarray[Disclaimerj], 2, Disclaimery ,0);
			Disclaimery+= DisclaimerFont.getHeight();
			Disclaimerj++;
		}
		
		drawAdd(g);		
		drawBack(g);
	}	
	private void drawAdd(Graphics g)
	{
		try
		{
		  // Both bars are drawn whenever the images exist, since nothing here is selectable; the
		  // bottom bar's position uses addImg's height.
		  if(MenuCanvas.addImg != null)
	            {
				g.setColor(246, 234, 46);
				g.fillRect(0,MenuCanvas.addImg.getHeight()-MC.AdsHeightDisplacement, screenW, 2);
	          }
	          if(MenuCanvas.addImg1 != null)
	          {
	                g.setColor(246, 234, 46);
	                g.fillRect(0,screenH-MenuCanvas.addImg.getHeight()-2+MC.AdsHeightDisplacement, screenW, 2);
	          }
		}
        catch (Exception e) 
        {
                
        }
	}
	void drawBack(Graphics g){		
		g.drawImage(LoadingCanvas.back, screenW-LoadingCanvas.back.getWidth(), screenH-LoadingCanvas.back.getHeight(), Graphics.TOP|Graphics.LEFT);
	}
	void loadImage()	
	{	
		
	}
	
	protected void keyPressed(int keyCode)
	{
		switch(keyCode)
		{
		case Constants.UP_KEY:
			HandleUp();
			break;
		
		case Constants.DOWN_KEY:
			HandleDown();
			break;
		
		case Constants.OK_KEY:
			HandelOKKey();
			break;
		
		case Constants.LEFT_SOFT_KEY:
			HandleLeftSoft();
			break;
		case Constants.RIGHT_SOFT_KEY:
			HandleRightSoft();
			break;
			
		}
	}
	private void HandleUp() 
	{
		
	}
	private void HandleDown() 
	{
		
	}
	private void HandelOKKey()
	{
	
		  try
		  {
			// Failures from platformRequest are caught and only printed.
			MC.AppMidlet.platformRequest(MenuCanvas.addURL1);
		  }
		  catch(Exception ee)
		  {
			System.out.println("Add");
		  }
		
	}
	
	private void HandleLeftSoft() 
	{
		
	}
	private void HandleRightSoft() 
	{
			MC.Currentscreen = MC.MScreen;
	}
	void calculateSelectionitem(int x, int y)
	{
		// Only logs which ad strip was touched; no state changes.
		if(y < MenuCanvas.addImg.getHeight())
			{
			System.out.println("Top ADS");
			}
			else if( y >=  screenH - MenuCanvas.addImg.getHeight())
			{
				System.out.println("Bottum ADS");
			}
		
	}
	
	protected void pointerPressed(int x, int y)
	{	
			calculateSelectionitem(x, y);
	}
	
	protected void pointerReleased(int x, int y)
	{
		// The first match wins: a release in the bottom strip above or left of the back image, or
		// in the top strip, presses OK; a release over the back image returns to the main screen.
		if(x > 0 && x < screenW && 
				y > screenH - MenuCanvas.addImg.getHeight() && 
				y < screenH -LoadingCanvas.back.getHeight()) {
			keyPressed(Constants.OK_KEY);
			return;
		}
		if(x > 0 && x < screenW -LoadingCanvas.back.getWidth() && 
				y > screenH - MenuCanvas.addImg.getHeight() &&
				y < screenH) {
			keyPressed(Constants.OK_KEY);
			return;
		}
		if(x > 0 && x < screenW && 
				y > 0 &&
				y < MenuCanvas.addImg.getHeight()) {
			keyPressed(Constants.OK_KEY);
			return;
		}
		if(x > screenW - LoadingCanvas.back.getWidth() && y >  screenH - LoadingCanvas.back.getHeight())
			MC.Currentscreen = MC.MScreen;
	}
	protected void pointerDragged(int x, int y)
	{	
		
	}
	/**
	 * Splits text at spaces, measures each word with font, and packs words into rows no wider than
	 * width, counting one space width between words. When a word is followed by a space and then
	 * "!", that word ends its row and the "!" is dropped.
	 */
	public static String[] getTextRows(String text, Font font, int width)
	  {
		char spaceChar = ' ';
		String nextChar  = "";
		String breakMark = "!";
	    Vector rowsVector = new Vector();
	    StringBuffer currentRowText = new StringBuffer();
	    int prevIndex = 0;
	    int currIndex = text.indexOf(spaceChar);
	    if (currIndex == -1) 
	    {
	      currIndex = text.length();
	    }
	    
	    int rowWidth = 0;
	    int tokenWidth = 0;
	    int whitespaceWidth = font.stringWidth(" ");
	    String currentToken = null;
	    
	    while (currIndex != -1) 
	    {
	        currentToken = text.substring(prevIndex, currIndex);
	        
	        // The character after the space is read only while that space is more than three
	        // characters before the end; otherwise nextChar keeps its previous value.
	        if(currIndex < (text.length()-3))
	        {	
	        	nextChar = text.substring(currIndex+1, currIndex+2);
	        }
	        
	        nextChar.trim();
	        
	        tokenWidth = font.stringWidth(currentToken);
	        
	        rowWidth += tokenWidth;
	        
	        if (currentRowText.length() > 0) 
	        {
	          rowWidth += whitespaceWidth;
	        }
	        
	        
	        // Example: with width 100, a space width of 6 and three 30 px words, the row width
	        // goes 30, 66, then 102, so the third word starts a new row with width 30. An empty
	        // row never breaks, so a word wider than width still gets a row of its own.
	        if (((currentRowText.length() > 0) && (rowWidth > width))||
	        	breakMark.equalsIgnoreCase(nextChar)) 
	        {
	          if(breakMark.equalsIgnoreCase(nextChar))
	          {
	        	  currentRowText.append(currentToken);
	          }
	          rowsVector.addElement(currentRowText.toString());
	          currentRowText.setLength(0);
	          
	          if(!breakMark.equalsIgnoreCase(nextChar))
	          {
	        	  currentRowText.append(currentToken);
	          }
	          rowWidth = tokenWidth;
	        } 
	        else 
	        {
	          if (currentRowText.length() > 0) 
	          {
	            currentRowText.append(spaceChar);
	          }
	          currentRowText.append(currentToken);
	        }
	        
	        
	        // The loop ends after the token that runs to the end of text; empty text yields no
	        // rows and an empty array.
	        if(currIndex == text.length())
	        	break;
	        
	        if(breakMark.equalsIgnoreCase(nextChar))
	        {
	        	// Skips both the space and the "!" after it.
	        	prevIndex = currIndex + 2;
	        }
	        else
	        {
	        	prevIndex = currIndex + 1;
	        }
	        
	        currIndex = text.indexOf(spaceChar, prevIndex);
	        if (currIndex == -1) 
	        {
	          currIndex = text.length();
	        }
	    }
	    
	    // Adds the last, partly filled row.
	    if (currentRowText.length() > 0) 
	    {
	      rowsVector.addElement(currentRowText.toString());
	    }
	    
	    String[] rowsArray = new String[rowsVector.size()];
	    rowsVector.copyInto(rowsArray);
	    return rowsArray;
	  }
	
	
}
