package com.stein.midi_drumkit_android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.domob.android.ads.DomobAdView;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import unnamed.DomobEventLogger;
import unnamed.GameApp2;
import unnamed.GameConfig;
import unnamed.MessageHandler;
import unnamed.VisibilityWatcher;

/**
 * The launcher activity: the game view with the ad view over its top edge. The game talks to it
 * through handler (MessageHandler): 14 feedback mail, 18 and 33 yes/no dialogs, 11 a toast.
 */
public class MainActivity extends AndroidApplication
{
	/** The address the credits show; feedback mails go there. */
	static final String FEEDBACK_ADDRESS = "developer@mail.example";

	public GameApp2 game;
	public DomobAdView adView;
	/** Hides AndroidApplication's own handler, which libGDX keeps for itself. */
	public MessageHandler handler;
	public Context context;
	public AlertDialog dialog;
	/** Title of the next yes/no dialog. */
	public String dialogTitle;
	/** Message of the next yes/no dialog. */
	public String dialogMessage;
	public Toast toast;
	/** Text of the next toast (code 11). */
	public String pendingMessage;
	/** Duration of the next toast: Toast.LENGTH_SHORT or LENGTH_LONG. */
	public int toastDuration = Toast.LENGTH_SHORT;
	VisibilityWatcher watcher;

	@Override
	protected void onCreate( Bundle savedInstanceState)
	{
		super.onCreate( savedInstanceState);
		context = this;
		handler = new MessageHandler( this);
		game = new GameApp2( new GameConfig(), this);
		View view = initializeForView( game, new AndroidApplicationConfiguration());

		RelativeLayout layout = new RelativeLayout( this);
		layout.addView( view);
		adView = new DomobAdView( this);
		adView.setAdEventListener( new DomobEventLogger( this));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule( RelativeLayout.ALIGN_PARENT_TOP);
		params.addRule( RelativeLayout.CENTER_HORIZONTAL);
		layout.addView( adView, params);
		setContentView( layout);

		watcher = new VisibilityWatcher( this, adView);
		watcher.start();
	}

	@Override
	protected void onDestroy()
	{
		watcher.stopRequested = true;
		super.onDestroy();
	}

	/** Opens the user's mail app on a new mail to the address the credits show. */
	public void sendFeedbackMail()
	{
		Intent mail = new Intent( Intent.ACTION_SENDTO, Uri.parse( "mailto:" + FEEDBACK_ADDRESS));
		startActivity( Intent.createChooser( mail, null));
	}

	public void closeDialog()
	{
		dialog.dismiss();
	}

	public void hideDialog()
	{
		dialog.hide();
	}
}
