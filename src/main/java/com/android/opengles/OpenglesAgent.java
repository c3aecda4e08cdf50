/*
 * Declares native OpenGL calls, each keyed by a branch number so several render branches can run
 * side by side. The static block loads the native library before any call.
 */
package com.android.opengles;

public class OpenglesAgent {

	public native boolean initGL(int branchNO); // init OpenGL

	public native boolean setupGraphics(int w, int h, int branchNO);

	public native int renderFrame(byte[] image, int width, int height,
			int mBranchNO);

	public native int renderYUVFrame(byte[] ybuff, byte[] ubuff, byte[] vbuff,
			int width, int height, int mBranchNO);

	public native void setViewPort(int x, int y, int width, int heihgt,
			int mBranchNO);

	public native void setYuvFormat(int YuvFormat, int mBranchNO);

	public native boolean realseGL(int branchNO); 

	static {
		System.loadLibrary("OpenglesAgent"); // load so
	}

	/**
	 * Construction runs initGL at once for the branch, and its boolean result is discarded.
	 */
	public OpenglesAgent(int branchNO) {
		initGL(branchNO);
	}

}
