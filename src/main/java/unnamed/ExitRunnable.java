/*
 * Posted by ExitConfirmListener; runs on the libGDX thread and asks the game to exit.
 */
package unnamed;

class ExitRunnable implements Runnable 
{

	final ExitConfirmListener listener;

	ExitRunnable( ExitConfirmListener listener)
	{
		this.listener = listener;
		
	}
	@Override
	public void run() 
	{
		listener.handler.mainActivity.game.exitGame();
		
	}

}
