// A small working replacement, for Robolectric tests only, of Android's native EGL binding: one
// display and one config that always answer success, so libGDX's GL ES 2.0 check passes.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.*;

public class EGLImpl implements EGL10 {
	public boolean eglInitialize(EGLDisplay d, int[] v) { return true; }
	/**
	 * Fills only the first slot and reports one match whatever attributes are asked for. A null or
	 * empty config array is left untouched, but num must not be null.
	 */
	public boolean eglChooseConfig(EGLDisplay d, int[] a, EGLConfig[] c, int n, int[] num) {
		if (c != null && n > 0) c[0] = new EGLConfig() { };
		num[0] = 1;
		return true;
	}
	public boolean eglTerminate(EGLDisplay d) { return true; }
	/**
	 * Each call returns a new anonymous display object, so two calls never give the same one.
	 */
	public EGLDisplay eglGetDisplay(Object o) { return new EGLDisplay() { }; }
	/**
	 * The query calls report failure and leave their output arrays unchanged.
	 */
	public boolean eglQueryContext(EGLDisplay d, EGLContext c, int a, int[] v) { return false; }
	public boolean eglQuerySurface(EGLDisplay d, EGLSurface s, int a, int[] v) { return false; }
	public boolean eglGetConfigAttrib(EGLDisplay d, EGLConfig c, int a, int[] v) { return false; }
	public boolean eglGetConfigs(EGLDisplay d, EGLConfig[] c, int n, int[] num) { return false; }
	/**
	 * The error query always reports success, so a caller checking it sees no error.
	 */
	public int eglGetError() { return EGL_SUCCESS; }
	public boolean eglDestroyContext(EGLDisplay d, EGLContext c) { return true; }
	public boolean eglDestroySurface(EGLDisplay d, EGLSurface s) { return true; }
	/**
	 * Making a context current and swapping buffers both report failure.
	 */
	public boolean eglMakeCurrent(EGLDisplay d, EGLSurface r, EGLSurface w, EGLContext c) { return false; }
	public String eglQueryString(EGLDisplay d, int n) { return ""; }
	public boolean eglSwapBuffers(EGLDisplay d, EGLSurface s) { return false; }
	public boolean eglCopyBuffers(EGLDisplay d, EGLSurface s, Object p) { return false; }
	public boolean eglReleaseThread() { return true; }
	public boolean eglWaitGL() { return true; }
	public boolean eglWaitNative(int e, Object b) { return true; }
	/**
	 * The create and current-state calls return the EGL10 no-context, no-surface and no-display
	 * constants, so no real context or surface is ever made.
	 */
	public EGLContext eglCreateContext(EGLDisplay d, EGLConfig c, EGLContext s, int[] a) { return EGL_NO_CONTEXT; }
	public EGLSurface eglCreatePbufferSurface(EGLDisplay d, EGLConfig c, int[] a) { return EGL_NO_SURFACE; }
	public EGLSurface eglCreatePixmapSurface(EGLDisplay d, EGLConfig c, Object p, int[] a) { return EGL_NO_SURFACE; }
	public EGLSurface eglCreateWindowSurface(EGLDisplay d, EGLConfig c, Object w, int[] a) { return EGL_NO_SURFACE; }
	public EGLContext eglGetCurrentContext() { return EGL_NO_CONTEXT; }
	public EGLDisplay eglGetCurrentDisplay() { return EGL_NO_DISPLAY; }
	public EGLSurface eglGetCurrentSurface(int r) { return EGL_NO_SURFACE; }
}
