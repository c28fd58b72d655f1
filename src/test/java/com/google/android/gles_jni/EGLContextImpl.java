// A small working replacement, for Robolectric tests only, of Android's EGL context handle: the
// same without the native GL binding it would load.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
	long mEGLContext;
	public EGLContextImpl(long ctx) { mEGLContext = ctx; }
	public GL getGL() { return null; }
}
