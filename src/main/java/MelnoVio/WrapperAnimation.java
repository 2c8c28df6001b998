/*
 * On each timer tick, increments the ad screen's count and requests a repaint.
 */
package MelnoVio;

import java.util.TimerTask;

class WrapperAnimation extends  TimerTask  
{
	WrapperAd wrapperAd;
	
	public WrapperAnimation(WrapperAd wrapperAd)
	{
		this.wrapperAd=wrapperAd;
	}
	
	public void run()
	{
		wrapperAd.count++;
		wrapperAd.repaint();
	}
}
