/*
 * Draws an about page with title, version and credit lines, a privacy-policy link row, a highlight
 * bar for the selected target, and a back image, all shifted by the owner's AdsHeightDisplacement.
 * A selection index picks one of three targets: 0 for the top ad, 1 for the link and MaxItem + 1
 * for the bottom ad. Up and down keys cycle it within limits set by selectedMenuMinMaxValue, and
 * OK opens the matching URL through the owner's midlet. The right soft key sets MC.Currentscreen
 * to MC.MScreen. Touch input sets the selection on press and fires OK or back on release.
 */
package MelnoVio;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class Aboutscreen 
{
	public MenuCanvas MC;

	int screenH             = Constants.CANVAS_HEIGHT;
	int screenW             = Constants.CANVAS_WIDTH;
	
	Font Aboutfont     = Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_PLAIN,Font.SIZE_SMALL);
	
	int SelectedItem        = 1;
	int MaxItem             = 1;
	
	int selectedMenuMinValue;
	int selectedMenuMaxValue;
	/**
	 * Index 0 says whether the top ad is selectable and index 1 the bottom ad; the constructor
	 * reads them once to set the range.
	 */
	boolean[] isAdsOn=new boolean[]{true,true};
	
	public Aboutscreen(MenuCanvas MC)
	{	
		this.MC = MC;
		selectedMenuMinMaxValue();
	}
	/**
	 * With both flags true and MaxItem 1, the range is 0 to 2; turning off the top ad makes it 1
	 * to 2.
	 */
	void selectedMenuMinMaxValue()
	{
		if(isAdsOn[0])
			selectedMenuMinValue=0;
		else
			selectedMenuMinValue=1;
			
		if(isAdsOn[1])
			selectedMenuMaxValue=MaxItem+1;
		else
			selectedMenuMaxValue=MaxItem;
				
	}
	
	void draw(Graphics g)
	{	
		g.setColor(0x000000);
		g.setFont(Aboutfont);
		// Each line sits one font height plus 5 px below the previous one, starting 5 px below the
		// top ad height, and the block moves up by AdsHeightDisplacement.
		g.drawString("Run And", screenW/2,MenuCanvas.addImg.getHeight()+ 5-MC.AdsHeightDisplacement, Graphics.HCENTER|Graphics.TOP);
		g.drawString("Roll",   screenW/2,MenuCanvas.addImg.getHeight()+ 5 + Aboutfont.getHeight()+ 5-MC.AdsHeightDisplacement, Graphics.HCENTER|Graphics.TOP);
		g.drawString("Version: 1.0.0",  screenW/2,MenuCanvas.addImg.getHeight()+ 5+2*(Aboutfont.getHeight()+ 5)-MC.AdsHeightDisplacement, Graphics.HCENTER|Graphics.TOP);
		g.drawString("Developed By:",  screenW/2,MenuCanvas.addImg.getHeight()+ 5+3*(Aboutfont.getHeight()+ 5)-MC.AdsHeightDisplacement, Graphics.HCENTER|Graphics.TOP);
		g.drawString("Example Studio",  screenW/2,MenuCanvas.addImg.getHeight()+ 5+4*(Aboutfont.getHeight()+ 5)-MC.AdsHeightDisplacement, Graphics.HCENTER|Graphics.TOP);
		drawHyperLink(g);
		drawBack(g);
		drawAdd(g); 
		drawBack(g);
	}
	private  void drawHyperLink(Graphics g){
		g.setColor(0x000000);
		// Placed one text row above the bottom ad height, with the displacement added to move it
		// down.
		g.drawString("Read Privacy policy",  screenW/2,screenH-MenuCanvas.addImg.getHeight()- (Aboutfont.getHeight()+ 5)+MC.AdsHeightDisplacement, Graphics.HCENTER|Graphics.TOP);
	}
	
	private void drawAdd(Graphics g)
	{
		try
		{
			// Only one marker is drawn: a yellow bar under the top ad, one just above the bottom
			// ad, or else an underline centred beneath the link text in black, the colour
			// drawHyperLink left set.
			if(MenuCanvas.addImg != null && SelectedItem == 0)
			{
				g.setColor(246, 234, 46);
				g.fillRect(0,MenuCanvas.addImg.getHeight()-MC.AdsHeightDisplacement, screenW, 2);
			}
			else if(MenuCanvas.addImg1 != null && SelectedItem == MaxItem + 1)
			{
				g.setColor(246, 234, 46);
				g.fillRect(0,screenH-MenuCanvas.addImg.getHeight()- 2+MC.AdsHeightDisplacement, screenW, 2);
			}
			else{
				g.fillRect(screenW/2-Aboutfont.stringWidth("Read Privacy policy")/2,screenH-MenuCanvas.addImg.getHeight()- 5+MC.AdsHeightDisplacement, Aboutfont.stringWidth("Read Privacy policy"), 2);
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
		// From 0, Up gives -1, which is below the minimum 0, so the selection wraps to 2.
		SelectedItem--;
		if(SelectedItem<selectedMenuMinValue)
			SelectedItem=selectedMenuMaxValue;
	}
	private void HandleDown()
	{
		// From 2, Down gives 3, which is above the maximum 2, so the selection wraps to 0.
		SelectedItem++;
		if(SelectedItem>selectedMenuMaxValue)
			SelectedItem=selectedMenuMinValue;
	}
	private void HandelOKKey()
	{
		// Failures from platformRequest are caught and only printed; any other selection value
		// does nothing.
		if(SelectedItem == 0)
		{
		  try
		  {
			MC.AppMidlet.platformRequest(MenuCanvas.addURL);
		  }
		  catch(Exception ee)
		  {
			System.out.println("Add");
		  }
		}
		else if(SelectedItem == 1)
		{
		  try
		  {
			  MC.AppMidlet.platformRequest(Constants.HyperLink);
		  }
		  catch(Exception ee)
		  {
			System.out.println("Add");
		  }
		}
		else if(SelectedItem == MaxItem + 1)
		{
		  try
		  {
			  MC.AppMidlet.platformRequest(MenuCanvas.addURL1);
		  }
		  catch(Exception ee)
		  {
			System.out.println("Add");
		  }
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
		// Bands use the ad height without displacement: above it is the top ad, the last ad height
		// of the screen is the bottom ad, and the text row just above that is the link; other taps
		// keep the selection.
		if(y < MenuCanvas.addImg.getHeight())
			{
			System.out.println("Top ADS");
				SelectedItem = 0;
			}
			else if( y >=  screenH - MenuCanvas.addImg.getHeight())
			{
				System.out.println("Bottum ADS");
				SelectedItem = MaxItem + 1;
			}
			else if(y >=  screenH - MenuCanvas.addImg.getHeight() -(Aboutfont.getHeight()+ 5)&&
			     y <  screenH - (MenuCanvas.addImg.getHeight()))
			{
				System.out.println("HyperLink");
				SelectedItem = 1;
			}			
		
	}
	
	protected void pointerPressed(int x, int y)
	{	
			calculateSelectionitem(x, y);
	}

	protected void pointerReleased(int x, int y)
	{
		// Checks run in order and the first match wins, and OK acts on the selection set by
		// pointerPressed. With screenH 400, a 50 px ad and a 40x40 back image on a 240 px screen,
		// x 220 and y 380 fail every OK check and reach the back check.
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
		if(y >=  screenH - MenuCanvas.addImg.getHeight() -(Aboutfont.getHeight()+ 5)&&
			     y <  screenH - (MenuCanvas.addImg.getHeight())) {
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
	
	
}
