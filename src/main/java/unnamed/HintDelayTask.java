/*
 * Runs on its own thread, sleeps five seconds, then posts HintDelayCallback so hideHint runs on
 * the render thread.
 */
package unnamed;

import com.badlogic.gdx.Gdx;

import java.util.concurrent.TimeUnit;

class HintDelayTask implements Runnable
{
	final HelpScreen screen;
	
	HintDelayTask(HelpScreen helpScreen)
	{
		screen = helpScreen;
	}

	@Override
	public void run()
	{
		Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
		
		try
		{
			TimeUnit.SECONDS.sleep(5);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		
		// Posted even if the sleep is interrupted, so the hint hides early rather than never.
		Gdx.app.postRunnable(new HintDelayCallback(this));
	}
	
}
