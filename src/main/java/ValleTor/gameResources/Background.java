/*
 * Scrolls a road backdrop: the road image, scaled to the screen, is drawn as two sprites side by
 * side and moved left by roadSpeed pixels per timer tick. The timer starts in the constructor,
 * fires every 50 ms after a 200 ms delay, and moves the road only while beginGame and okPressed
 * are set. LoadImages must run before createSprite and setCoordinates, which read imgRoad's size,
 * and all three before drawRoad.
 */
package ValleTor.gameResources;

import MelnoVio.Constants;
import MelnoVio.GameCanvas;
import MelnoVio.LoadingCanvas;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Background
{
	Image imgRoad;
	Sprite spriteRoad[];
	GameCanvas GC;
	
	int screenH = Constants.CANVAS_HEIGHT;
	int screenW = Constants.CANVAS_WIDTH;
	
	int 		tunnel_Background_X[];
	int 		tunnel_Background_Y[];
	int 		MaxBackground=2;
	
	Timer 		AnimationTimer;
	/**
	 * Static, and reset to 5 by each constructor; at 50 ms per tick that is 100 px per second.
	 */
	public static   int roadSpeed = 5;
	private boolean  timerkey=true;
	
	public Background(GameCanvas GC)
	{
		this.GC = GC;
		
		MaxBackground=2;
		
		roadSpeed = 5;
		
		startTimer();
	}
	
	public void LoadImages()
	{
		try 
		{
			imgRoad = Image.createImage("/res/item/road.png");
			// On failure the error is only logged and imgRoad stays null.
			imgRoad = LoadingCanvas.scaleImage(imgRoad, screenW, screenH);
		} 
		catch (Exception e) 
		{
			System.out.println("Car Game Exception");
		}
	}
	
	public void createSprite()
	{
		spriteRoad = new Sprite[MaxBackground];
		for (int i = 0; i < MaxBackground; i++) 
		{
			// The frame size is the whole image, so frame 0 is its only frame.
			spriteRoad[i] = new Sprite(imgRoad, imgRoad.getWidth(),imgRoad.getHeight());
		}
	}
	
	public void setCoordinates()
	{
		MaxBackground = 2;
		int temp_back = 0;
		
		tunnel_Background_X = new int[MaxBackground];
		tunnel_Background_Y = new int[MaxBackground];
		
		for (int i = 0; i < MaxBackground; i++) 
		{	
			// The copies are laid end to end: with a 240 px image, x is 0 and 240.
			tunnel_Background_X[i] = temp_back;
			temp_back = temp_back + imgRoad.getWidth();
			tunnel_Background_Y[i]=0;
		}
	}
	
	public void drawRoad(Graphics g)
	{
		spriteRoad[0].setFrame(0);
		spriteRoad[0].setPosition(tunnel_Background_X[0], tunnel_Background_Y[0]);
		spriteRoad[0].paint(g);
		
		spriteRoad[1].setFrame(0);
		spriteRoad[1].setPosition(tunnel_Background_X[1], tunnel_Background_Y[1]);
		spriteRoad[1].paint(g);
	
		if (GameCanvas.beginGame && GameCanvas.okPressed)
		{	
		}
	}
	
	// Road forward movement
	protected void BackGroundMovement() 
	{
		if(GameCanvas.beginGame && GameCanvas.okPressed)
		{
			for (int i = 0; i < MaxBackground; i++) 
			{
				tunnel_Background_X[i] = tunnel_Background_X[i] - roadSpeed;
				
				// Once the first copy is fully off-screen, for example after 48 ticks of 5 px with
				// a 240 px image, both positions are rebuilt from 0.
				if( tunnel_Background_X[0] <= -imgRoad.getWidth())
				{
					int temp_back = 0;
					for (int j = 0; j < MaxBackground; j++) 
					{	
						tunnel_Background_X[j] = temp_back;
						temp_back = temp_back + imgRoad.getWidth();
						tunnel_Background_Y[j]=0;
					}
				}
			}
		}
	}
	
	void  startTimer()
	{
		if (AnimationTimer == null)
		{
			AnimationTimer = new Timer();
			// Runs on the timer's own thread, separate from painting.
			AnimationTimer.schedule(new BackMoveTimerClass(this,this), 200, 50);
		}
	}
	
	void endTimer()
	{
	}  
	
	static  class BackMoveTimerClass extends TimerTask
	{
		Background  gc;
		
		public BackMoveTimerClass(Background GC,Background gcs)
		{
			// Only the second argument is kept.
			gc=gcs;
		}
		
		public void run() 
		{
			if (GameCanvas.beginGame) {
				gc.BackGroundMovement();
			}
		}
		
	}
}
