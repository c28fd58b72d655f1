/*
 * Receives callbacks from the Domob ad view and only logs each event under one tag. None of the
 * callbacks changes any state. The stored activity is not read by any method here.
 */
package unnamed;

import android.util.Log;

import cn.domob.android.ads.DomobAdEventListener;
import cn.domob.android.ads.DomobAdManager;
import cn.domob.android.ads.DomobAdView;

import com.stein.midi_drumkit_android.MainActivity;

public class DomobEventLogger implements DomobAdEventListener 
{
	final MainActivity mainActivity;
	
	public DomobEventLogger( final MainActivity mainActivity)
	{
		this.mainActivity = mainActivity;
	}

	@Override
	public void onDomobAdReturned(DomobAdView adView) 
	{
		Log.i("DomobSDKDemo", "onDomobAdReturned");
	}

	@Override
	public void onDomobAdOverlayPresented(DomobAdView adView) 
	{
		Log.i("DomobSDKDemo", "overlayPresented");
	}

	@Override
	public void onDomobAdOverlayDismissed(DomobAdView adView)
	{
		Log.i("DomobSDKDemo", "Overrided be dismissed");
	}

	@Override
	public void onDomobAdClicked(DomobAdView adView) 
	{
		Log.i("DomobSDKDemo", "onDomobAdClicked");
	}

	@Override
	public void onDomobAdFailed(DomobAdView adView, DomobAdManager.ErrorCode errorCode)
	{
		// The error code is not logged, so a failed ad request shows up only as the event name.
		Log.i("DomobSDKDemo", "onDomobAdFailed");
	}

	@Override
	public void onDomobLeaveApplication(DomobAdView adView)
	{
		Log.i("DomobSDKDemo", "onDomobLeaveApplication");
	}

}
