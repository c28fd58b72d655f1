/*
 * Posted to the UI thread by VisibilityWatcher; hides the activity's ad view with GONE, so the
 * view also gives up its layout space.
 */
package unnamed;

import android.view.View;

class HideViewRunnable implements Runnable 
{

	final VisibilityWatcher watcher;

	HideViewRunnable( VisibilityWatcher watcher)
	{
		this.watcher = watcher;
		
	}
	@Override
	public void run() 
	{
		watcher.activity.adView.setVisibility( View.GONE);
		
	}

}
