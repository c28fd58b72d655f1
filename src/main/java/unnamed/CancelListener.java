/*
 * Closes the activity's dialog when the negative button of the restart prompt is pressed, reaching
 * the activity through the MessageHandler it is given.
 */
package unnamed;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener 
{

	final MessageHandler handler;

	CancelListener( MessageHandler handler)
	{
		
		this.handler = handler;
		
	}

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		handler.mainActivity.closeDialog();
		
	}

}
