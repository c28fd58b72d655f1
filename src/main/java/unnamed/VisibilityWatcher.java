/*
 * A background thread that checks the game's current screen every two seconds. On a
 * SoundSettingsScreen it asks the UI thread to hide the ad view; on any other screen it asks the
 * UI thread to show the watched view. Changes are posted through runOnUiThread because Android
 * views may only be changed on the UI thread.
 */
package unnamed;

import android.view.View;

import com.stein.midi_drumkit_android.MainActivity;

public class VisibilityWatcher extends Thread
{
	final MainActivity activity;
	View view;
	public volatile boolean stopRequested = false;
	public VisibilityWatcher( MainActivity activity, View anView)
	{
		
		super();
		this.activity = activity;
		this.view = anView;
	}
	
	public void run()
	{



		// Polls every two seconds until stopRequested becomes true; an interrupt is only logged and
		// polling goes on.
		while( !stopRequested)
		{
			try
			{
				Thread.sleep(2000);
				
			} catch (InterruptedException e)
			{
				e.printStackTrace();
			}


			// Nothing happens until both the game and its current screen exist.
			if( activity.game != null && activity.game.getCurrentScreen() != null)
			{
				
				if( activity.game.getCurrentScreen() instanceof SoundSettingsScreen)
				{
					
					if( view.getVisibility() == View.VISIBLE)
					{
						activity.runOnUiThread(new HideViewRunnable( this));
					}
					else if( activity.adView.getVisibility() == View.INVISIBLE)
					{
						activity.runOnUiThread(new HideViewRunnable( this));
					}
				}else
				{
					if( view.getVisibility() != View.VISIBLE)
					{
						activity.runOnUiThread(new ShowViewRunnable( this));
					}
					
				}
				
			}
			
		}
		
		
		super.run();
		
	}

}
