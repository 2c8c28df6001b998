/*
 * Timer task: each tick advances the game through pos only while both start flags are set, then
 * always repaints.
 */
package MelnoVio;

import java.util.TimerTask;

class AnimationGame extends  TimerTask  
{
	GameCanvas game;
	
	public AnimationGame(GameCanvas game)
	{
		this.game=game;
	}
	
	public void run()
	{
		if(GameCanvas.beginGame && GameCanvas.okPressed)
		{
			game.pos();
		}
		
		game.mypaint();
	}
}
