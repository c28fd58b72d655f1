// A plain stand-in for the Domob ad SDK's banner view (the SDK is not served by any registry):
// an Android view that serves no ads and takes no room.
package cn.domob.android.ads;

import android.content.Context;
import android.view.View;

public class DomobAdView extends View
{
	DomobAdEventListener listener;

	public DomobAdView( Context context)
	{
		super( context);
	}

	public void setAdEventListener( DomobAdEventListener listener)
	{
		this.listener = listener;
	}

	@Override
	protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec)
	{
		setMeasuredDimension( 0, 0);
	}
}
