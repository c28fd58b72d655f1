// A plain stand-in for the Domob ad SDK's event listener: the callbacks DomobEventLogger overrides
// (ad returned, overlay presented, overlay dismissed, leave application, clicked, failed).
package cn.domob.android.ads;

public interface DomobAdEventListener
{
	void onDomobAdReturned( DomobAdView adView);

	void onDomobAdOverlayPresented( DomobAdView adView);

	void onDomobAdOverlayDismissed( DomobAdView adView);

	void onDomobLeaveApplication( DomobAdView adView);

	void onDomobAdClicked( DomobAdView adView);

	void onDomobAdFailed( DomobAdView adView, DomobAdManager.ErrorCode errorCode);
}
