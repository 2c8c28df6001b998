package MelnoVio;

import java.util.TimerTask;

class AnimationGame extends  TimerTask  
{
	GameCanvas lc;
	
	public AnimationGame(GameCanvas lc)
	{
		this.lc=lc;
	}
	
	public void run()
	{
		if(GameCanvas.beginGame && GameCanvas.okPressed)
		{
			lc.pos();
		}
		
		lc.mypaint();
	}
}
