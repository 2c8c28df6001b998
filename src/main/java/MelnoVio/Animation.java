package MelnoVio;

import java.util.TimerTask;

class Animation extends  TimerTask  
{
	MenuCanvas lc;
	
	public Animation(MenuCanvas lc)
	{
		this.lc=lc;
	}
	
	public void run()
	{
		lc.mypaint();
	}
}
