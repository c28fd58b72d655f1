/*
 * Posted to the UI thread by VisibilityWatcher; makes the watched view visible again.
 */
package unnamed;

import android.view.View;

class ShowViewRunnable implements Runnable 
{
	final VisibilityWatcher watcher;
	
	ShowViewRunnable( VisibilityWatcher watcher)
	{
		
		this.watcher = watcher;
	}

	@Override
	public void run() 
	{
		
		watcher.view.setVisibility( View.VISIBLE);
		
	}

}
