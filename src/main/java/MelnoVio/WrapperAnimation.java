package MelnoVio;

import java.util.TimerTask;

class WrapperAnimation extends  TimerTask  
{
	WrapperAd lc;
	
	public WrapperAnimation(WrapperAd lc)
	{
		this.lc=lc;
	}
	
	public void run()
	{
		lc.count++;
		lc.repaint();
	}
}
