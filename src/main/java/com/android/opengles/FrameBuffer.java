/*
 * Holds one raw frame as bytes plus its width, height and byte count, where the byte count is
 * width × height × 3/2. The constructor only records the sizes, so callers fill fData themselves
 * or use copy.
 */
package com.android.opengles;

import android.util.Log;

public class FrameBuffer {
	public byte[] fData;
	public int width;
	public int height;
	public int size;
	
	
	public FrameBuffer(int w, int h) {
		try{
			width = w;
			height = h;
			// Integer math runs left to right: for 640×480, 307200 / 2 × 3 = 460800 bytes.
			size = width * height / 2 * 3;
		}catch(OutOfMemoryError ex){
			Log.e("MSG", "FrameBuffer.buf is OutOfMemoryError...");
			fData = null;
			System.gc();
		}
	}
	
	public static FrameBuffer copy(FrameBuffer f){
		if(f == null)
			return null;
		FrameBuffer buf = new FrameBuffer(f.width, f.height);
		// the constructor leaves fData unallocated
		buf.fData = new byte[buf.size];
		// f.fData must hold at least size bytes, or arraycopy throws.
		System.arraycopy(f.fData, 0, buf.fData, 0, buf.size);
		return buf;
	}
}
