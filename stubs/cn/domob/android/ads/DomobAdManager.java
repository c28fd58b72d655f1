// A plain stand-in for the Domob ad SDK's manager: only the error code type its listener names.
package cn.domob.android.ads;

public class DomobAdManager
{
	public enum ErrorCode
	{
	}
}
