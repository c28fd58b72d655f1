/*
 * Posted by MenuConfirmListener; on the libGDX thread it replaces the game's current screen with a
 * new main menu screen.
 */
package unnamed;

class MenuRunnable implements Runnable 
{

	final MenuConfirmListener listener;

	MenuRunnable( MenuConfirmListener listener)
	{
		this.listener = listener;
		
	}
	@Override
	public void run() 
	{
		listener.handler.mainActivity.game.setCurrentScreen( new MenuScreen( listener.handler.mainActivity.game, "MainMenu"));
		
	}

}
