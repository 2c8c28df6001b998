/*
 * Draws the game-over page for a GameCanvas and routes its input: a key or touch either restarts
 * the run through SetInitialValue or returns to the menu.
 */
package MelnoVio;

import javax.microedition.lcdui.Graphics;

public class DrawResultPage 
{
	GameCanvas GC;
	ApplicationMidlet AppMidlet;
	
	int screenH             = Constants.CANVAS_HEIGHT;
	int screenW             = Constants.CANVAS_WIDTH;
	
	public DrawResultPage(GameCanvas GC, ApplicationMidlet appMidlet)
	{
		this.GC = GC;
		AppMidlet = appMidlet;
	}
	
	void drawResultPage(Graphics g)
	{
		String[] lines = {"GAME OVER", "SCORE :"+(int)GameCanvas.score, "BEST :"+(int)GameCanvas.MAXscore};
		int lineHeight = GC.ResultFont.getHeight()+ 5;
		g.setColor(0x000000);
		g.setFont(GC.ResultFont);
		for(int i = 0; i < lines.length; i++)
		{
			// Rows start two line heights above the centre. With a 15-pixel font on a 400-high
			// screen, lineHeight is 20, so the tops fall at 160, 180 and 200.
			g.drawString(lines[i], screenW/2, screenH/2 - 2*lineHeight + i*lineHeight, Graphics.HCENTER|Graphics.TOP);
		}
	}
	
	protected void keyPressed(int keyCode)
	{
		switch(keyCode)
		{
		case Constants.OK_KEY:
			GC.SetInitialValue();
			break;
		case Constants.RIGHT_SOFT_KEY:
			AppMidlet.StartMenuScreen();
			break;
		}
	}
	
	protected void pointerReleased(int x, int y)
	{
		// Only a release inside a bottom-right box the size of LoadingCanvas.back goes to the
		// menu, so that image must be loaded first.
		if(x > screenW - LoadingCanvas.back.getWidth() && y >  screenH - LoadingCanvas.back.getHeight())
			AppMidlet.StartMenuScreen();
		else
			GC.SetInitialValue();
	}
}
