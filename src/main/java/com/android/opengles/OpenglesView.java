/*
 * Sets up a GLSurfaceView for OpenGL ES 2.0 with an RGBA config and a depth buffer. It passes
 * surface create, change and destroy events to the base class only when the holder is non-null.
 */
package com.android.opengles;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

public class OpenglesView extends GLSurfaceView{

	public OpenglesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }
	
	public OpenglesView(Context context) {
        super(context);
        initData();
    }
	
	private void initData(){
		setEGLContextClientVersion(2); // 设置使用OPENGL ES2.0
        // Requests 8 bits each for red, green, blue and alpha, a 16-bit depth buffer and no
        // stencil buffer.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        getHolder().setFormat(-2);
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if(holder != null){
			super.surfaceCreated(holder);
			// Clears to black with zero alpha once the surface exists.
			GLES20.glClearColor(0, 0, 0, 0);
		}
	}
	
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		if(holder != null)
			super.surfaceChanged(holder, format, w, h);
	}
	
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if(holder != null)
			super.surfaceDestroyed(holder);
	}
}
