/*
 * Handles the positive button of the exit prompt. It dismisses the dialog on the UI thread, then
 * posts an ExitRunnable so the game exits on the libGDX render thread.
 */
package unnamed;

import android.content.DialogInterface;

import com.badlogic.gdx.Gdx;

class ExitConfirmListener implements DialogInterface.OnClickListener 
{
	
	final MessageHandler handler;

	ExitConfirmListener( MessageHandler handler)
	{
		this.handler = handler;
		
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		handler.mainActivity.dialog.dismiss();
		Gdx.app.postRunnable(new ExitRunnable( this));
		
	}

}
