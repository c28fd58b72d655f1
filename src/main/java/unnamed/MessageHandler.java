/*
 * Turns integer message codes into UI actions on the thread whose looper the handler was created
 * on: a feedback mail, two yes/no dialogs or a toast. The dialogs and the toast take their title,
 * message and text from activity fields, which must be set before the message is sent. Each new
 * dialog is stored back on the activity so the button listeners can dismiss it.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.stein.midi_drumkit_android.MainActivity;

public class MessageHandler extends Handler
{
	final MainActivity mainActivity;

	public MessageHandler( MainActivity parent)
	{
		super();
		this.mainActivity = parent;
	}

	public void handleMessage( Message msg) 
	{
		// Codes other than 14, 18, 33 and 11 match no case and are ignored.
		switch( msg.what) 
		{
		case 14:
			mainActivity.sendFeedbackMail();
			break;
		case 18:
			mainActivity.dialog = new AlertDialog.Builder( mainActivity.context).create();
			mainActivity.dialog.setTitle( mainActivity.dialogTitle);
			mainActivity.dialog.setMessage( mainActivity.dialogMessage);
			mainActivity.dialog.setButton( mainActivity.game.strings.get( "YES"), new RestartConfirmListener( this));			
			mainActivity.dialog.setButton2( mainActivity.game.strings.get( "NO"), new CancelListener( this));
			mainActivity.dialog.show();
			break;
		case 33:
			mainActivity.dialog = new AlertDialog.Builder( mainActivity.context).create();
			mainActivity.dialog.setTitle( mainActivity.dialogTitle);
			mainActivity.dialog.setMessage( mainActivity.dialogMessage);
			mainActivity.dialog.setButton( mainActivity.game.strings.get( "YES"), new ExitConfirmListener( this));			
			mainActivity.dialog.setButton2( mainActivity.game.strings.get( "NO"), new MenuConfirmListener( this));
			mainActivity.dialog.show();			
			break;
			
		case 11: // show a toast
			mainActivity.toast = Toast.makeText( mainActivity.context, mainActivity.pendingMessage, mainActivity.toastDuration);
			mainActivity.toast.show();
			break;
		}			
	}

}
