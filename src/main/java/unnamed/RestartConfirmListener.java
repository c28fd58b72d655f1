/*
 * Handles the positive button of the code-18 dialog: it dismisses the dialog, then calls the
 * activity's hideDialog.
 */
package unnamed;

import android.content.DialogInterface;

class RestartConfirmListener implements DialogInterface.OnClickListener 
{

	final MessageHandler handler;

	RestartConfirmListener( MessageHandler handler)
	{
		
		this.handler = handler;
		
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		handler.mainActivity.dialog.dismiss();
		handler.mainActivity.hideDialog();
		
	}

}
