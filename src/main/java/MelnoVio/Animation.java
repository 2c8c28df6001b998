/*
 * Timer task that calls the given menu canvas's mypaint on each run.
 */
package MelnoVio;

import java.util.TimerTask;

class Animation extends  TimerTask  
{
	MenuCanvas menu;
	
	public Animation(MenuCanvas menu)
	{
		this.menu=menu;
	}
	
	public void run()
	{
		menu.mypaint();
	}
}
