/*
 * Handles the negative button of the exit prompt. It dismisses the dialog, then posts a
 * MenuRunnable so the screen change happens on the libGDX thread.
 */
package unnamed;

import android.content.DialogInterface;

import com.badlogic.gdx.Gdx;

class MenuConfirmListener implements DialogInterface.OnClickListener 
{
	
	final MessageHandler handler;

	MenuConfirmListener( MessageHandler handler)
	{
		this.handler = handler;
		
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		handler.mainActivity.dialog.dismiss();
		
		Gdx.app.postRunnable(new MenuRunnable( this));
		
	}

}
