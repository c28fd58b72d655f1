// A plain stand-in for the Domob ad SDK's event listener: the callbacks DomobEventLogger overrides
// (ad returned, overlay presented, overlay dismissed, leave application, clicked, failed).
package cn.domob.android.ads;

public interface DomobAdEventListener
{
	void a( DomobAdView adView);

	void b( DomobAdView adView);

	void c( DomobAdView adView);

	void d( DomobAdView adView);

	void e( DomobAdView adView);

	void a( DomobAdView adView, DomobAdManager.ErrorCode errorCode);
}
