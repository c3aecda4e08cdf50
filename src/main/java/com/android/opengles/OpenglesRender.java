/*
 * Queues frames in a Vector as updateView receives them and draws them when GLSurfaceView calls
 * onDrawFrame. Each draw removes the oldest frame and may first save it as a PNG snapshot. It then
 * sets a viewport for the current video mode and passes the bytes to the native OpenglesAgent.
 * onSurfaceChanged records the view size that the viewport math uses. start creates the queue and
 * agent, and destory clears and releases them. An optional check thread counts 500 ms intervals
 * and fires CheckCallback when no frame arrives in time, since updateView resets the count. The
 * queue, flags and counter are shared across the caller, GL and check threads.
 */
package com.android.opengles;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.util.Log;
import android.view.View;

import ipc.android.sdk.impl.PlayCtrlAgent;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class OpenglesRender implements GLSurfaceView.Renderer {
    
    final String TAG = "OpenglesRender";
	OpenglesAgent mOpenglesAgent;
	public boolean mIsRecording;
	public int mBranchNO= 0;
	private boolean mIsStartRender;
	private boolean m_isDrawFrame = false;
	private PlayCtrlAgent mPlayCtrlAgent;
	private Vector<FrameBuffer> mFrameVector;
	/**
	 * Selects the branch of onDrawByVideoMode that each frame uses; it defaults to
	 * aspect-preserving fit.
	 */
	private int mVideoMode = VIDEO_MODE_FIT;
	
	public float mTargetX;
	public float mTargetY;
	public float mTargetW;
	public float mTargetH;
	
	public int mSrcBitmapW;
	public int mSrcBitmapH;
	
	public int mScaleBitmapW;
	public int mScaleBitmapH;
	
	
	
	private String mShotFileName;
	private boolean mIsStartShot;
	/**
	 * Going past this queue length only logs a warning; frames are still queued.
	 */
	private int m_max_frame_size = 3;
	
	private GLSurfaceView mSurface;
	public int mViewWidth;
	public int mViewHeight;
	private ISnapshotCallback m_snapshotCb;

	public static final int VIDEO_MODE_NONE 	 = 0;
	public static final int VIDEO_MODE_FIT		 = 1;  //自适应，适应窗口，等比例缩放
	public static final int VIDEO_MODE_CENTER 	 = 2;  // 居中，说是原图显示
	public static final int VIDEO_MODE_FILL 	 = 3;  // 全窗口，就是拉伸
	public static final int VIDEO_MODE_CUSTOM    = 4;  // 区域截取显示
	public static final int VIDEO_MODE_FILL_CLIP = 5;  // 区域截取显示

	public int mStartX;
	public int mStartY;
	
	//视频状态
	public final static int VIDEO_STATE_STOP = 0;
	public final static int VIDEO_STATE_START = 1;
	public final static int VIDEO_STATE_PLAYING = 2;
	public final static int VIDEO_STATE_NONE = -1;

	public int mVideoState;
	private Thread mCheckThread;
	private CheckCallback mCheckCallback;
	private boolean mIsStartCheck;
	
	/**
	 * Scales the viewport size only in custom mode (4), together with mStartX and mStartY.
	 */
	public float bitmapScale = 1;
	private final int MAX_TIME_OUT = 5; //5s
	private final int CHECK_INTERVAL_TIME = 500;
	private final int MAX_TIMEOUT_NUMS = 10;
	/**
	 * Counts check intervals since the last queued frame; updateView and the check-thread start
	 * and stop reset it.
	 */
	private int mTimeOutNums = 0;
	
	/**
	 * While true, queued frames are kept but not drawn.
	 */
	public boolean mIsStopVideo;
	
	public interface CheckCallback{
		public void recvDataTimout(int branchNO, OpenglesRender render);
	}
	
	/**
	 * Logs count and zeroes it, so each run reports the frames drawn since the previous run.
	 */
	class MyTask extends TimerTask
	{
		public void run()
		{
			Log.e("dfc", "--------------->"+count);
		    count = 0;			
		}		
	}
	
	public interface ISnapshotCallback{		
		abstract void onResult(String localFile);
	}
	
	public OpenglesRender(GLSurfaceView sur,int branchNO) {
		mSurface = sur;
		mBranchNO  = branchNO;
		start();
	}
	
	public OpenglesRender(GLSurfaceView sur) {
		this(sur , 0);
	}

	/**
	 * Builds a fresh queue and agent only when not started or after destory nulled the agent, so
	 * repeated calls keep existing frames.
	 */
	public void start() {
		if(!mIsStartRender || mOpenglesAgent == null){
	        mFrameVector= new Vector<FrameBuffer>();
			mOpenglesAgent = new OpenglesAgent(mBranchNO);
			mIsStartRender = true;
			Log.e("OpenglesRender", "$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
		}
	}
	
	/**
	 * Clears pending frames and drops the agent, so a later start creates and initializes a new
	 * one.
	 */
	public void destory(){
		Log.e("OpenglesRender", "openglrender destory");
		mIsStartRender = false;
		if(mFrameVector != null)
			mFrameVector.clear();
		if(mOpenglesAgent != null) {
			// For the one model string checked here, the native release is skipped, but the
			// reference is still dropped.
			if (!Build.MODEL.contains("H60-L01")) 
				mOpenglesAgent.realseGL(mBranchNO);
			mOpenglesAgent = null;
		}
	}
	public int count = 0;

	/**
	 * Draws at most one frame per call; with an empty queue, stopped render or stopped video,
	 * nothing is drawn.
	 */
	public void onDrawFrame(GL10 gl) {
		Log.i("OpenglesRender",System.currentTimeMillis() + "-OpenglesRender@onDrawFrame:" + mBranchNO + ", FrameSize=" + mFrameVector.size() + ",mIsStartRender=" + mIsStartRender + ",mIsStopVideo" + mIsStopVideo);
		long bTime = System.currentTimeMillis();
		if(mIsStartRender && mFrameVector != null && mFrameVector.size() > 0 && !mIsStopVideo){
			// Removing index 0 gives first-in, first-out order.
			FrameBuffer frameBuffer = mFrameVector.remove(0);
			if(mIsStartShot && frameBuffer != null){
    			try {
    				Log.e("OpenglesRender", "startShot...begin");
			        int mWidth = frameBuffer.width;
			        int mHeight = frameBuffer.height;
			        // Allocates w × h × 2 ints, for example 614400 for 640×480, although setPixels
			        // reads only the first w × h.
			        int pRgbBuffer[] = new int[mWidth * mHeight * 16 / 8];
					if(mPlayCtrlAgent == null)
						mPlayCtrlAgent = PlayCtrlAgent.getInstance();
			        mPlayCtrlAgent.YUV2IntRGBAgent(mWidth, mHeight, frameBuffer.fData, pRgbBuffer, 16);                     
			        if (pRgbBuffer.length > 0) {
	                    Log.e("OpenglesRender", "startShot@setdata...begin");
	                	Bitmap _bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.RGB_565);
	                	_bitmap.setPixels(pRgbBuffer, 0, mWidth, 0, 0, mWidth, mHeight);
	                	savePicture(_bitmap, mShotFileName);
	    				_bitmap.recycle();
	    				if(m_snapshotCb != null)
	    					m_snapshotCb.onResult(mShotFileName);
	    				Log.e("OpenglesRender", "startShot@setdata...end");
			        }
				} catch (OutOfMemoryError err) {
					System.gc(); // 垃圾回收
					Log.e("OpenglesRender", "OpenglesRender@doH264Decode.mIsStartShot-->memory overflow");
					err.printStackTrace();
					// On memory failure the dequeued frame is neither drawn nor kept, and
					// mIsStartShot stays set, so the next frame retries the shot.
					return;
				}  
    			mIsStartShot = false;
    			Log.e("OpenglesRender", "startShot...end");
			}
			// The viewport is recomputed from each frame's own size, so a change in resolution
			// takes effect on the next draw.
			onDrawByVideoMode(mViewWidth, mViewHeight, frameBuffer.width, frameBuffer.height);
			Log.i("OpenglesRender", "call renderFrame,mBranchNO" + mBranchNO);
			mOpenglesAgent.renderFrame(frameBuffer.fData, frameBuffer.width, frameBuffer.height, mBranchNO);
			long aTime = System.currentTimeMillis();
			Log.i("OpenglesRender",
					System.currentTimeMillis() + "-onShow:size="
							+ mFrameVector.size() + ",showTime="
							+ (aTime - bTime) + "ms");
			// Requests another draw while frames remain, so a backlog drains one frame per call.
			if(mFrameVector.size() > 0 && mIsStartRender){
				mSurface.requestRender();
			}		
			count++;
			// Marks that at least one frame has been drawn, which startShot requires.
			m_isDrawFrame = true;
		}
	}
	
	/**
	 * Runs on the GL thread when the surface size changes: it stores the size, clears any custom
	 * offset and scale, and sets a full-view viewport until the next frame applies the video mode.
	 */
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		Log.e(TAG,"openglrender onSurfaceChanged");
		mViewWidth = width;
		mViewHeight = height;
		resetScaleInfo();
		if(mOpenglesAgent != null){
			mOpenglesAgent.setupGraphics(mViewWidth, mViewHeight, mBranchNO);
			mOpenglesAgent.setViewPort(mStartX, mStartY, mViewWidth,mViewHeight, mBranchNO); 
		}
	}
	
	public void onDrawByVideoMode(int viewW, int viewH,
			int bitmapW, int bitmapH) {
		onDrawByVideoMode(viewW, viewH, bitmapW, bitmapH, getVideoMode());
	}

	/**
	 * Joins the values with div between them; a null array returns null, and an empty one throws
	 * because the last append reads index -1.
	 */
	public String concatString(String div, Object... intAry) {
		String result = null;
		if (intAry != null) {
			int length = intAry.length;
			StringBuffer strBuff = new StringBuffer();
			for (int i = 0; i < length - 1; i++) {
				strBuff.append(intAry[i]).append(div);
			}
			strBuff.append(intAry[length - 1]);
			result = strBuff.toString();
		}
		return result;
	}

	/**
	 * The case numbers match the VIDEO_MODE constants; an unknown mode leaves the viewport
	 * unchanged.
	 */
	public void onDrawByVideoMode(int viewW, int viewH, int bitmapW,
			int bitmapH, int videoModel) {
		if (mOpenglesAgent == null)
			return;
		Log.i("OpenglesRender","onDrawByVideoMode:" + "viewW=" + viewW + ",viewH=" + viewH + 
				",bitmapW=" + bitmapW + ",bitmapH=" + bitmapH +",videoMode" + videoModel);
		switch (videoModel) {
		// Custom mode: fits the frame like mode 1, records target and source sizes in the public
		// fields, then scales the inset size by bitmapScale and shifts it by mStartX and mStartY.
		case 4:
		{
			float sWScale = (float) viewW / bitmapW;
			float sHScale = (float) viewH / bitmapH;
			float TargetWH = sWScale < sHScale ? sWScale : sHScale;
			float scaBitmapW = bitmapW * TargetWH;
			float scaBitmapH = bitmapH * TargetWH;
			float startW = 0;
			float startH = 0;
			if ((viewW / scaBitmapW) > (viewH / scaBitmapH))
				startW = (viewW - scaBitmapW) / 2;
			else
				startH = (viewH - scaBitmapH) / 2;

			mTargetX = startW;
			mTargetY = startH;
			mTargetW = scaBitmapW;
			mTargetH = scaBitmapH;

			mSrcBitmapW = bitmapW;
			mSrcBitmapH = bitmapH;

			// The 2 removes a one-pixel border on each side, matching the +1 offset below.
			mScaleBitmapW = (int) ((scaBitmapW - 2) * bitmapScale);
			mScaleBitmapH = (int) ((scaBitmapH - 2) * bitmapScale);

			mOpenglesAgent.setViewPort((int) (1 + startW+mStartX),
					(int) (1 + startH+mStartY), mScaleBitmapW,
					mScaleBitmapH, mBranchNO);
		}
			break;
		// Center and none draw at native size, centered where the view is larger and clamped to
		// the view otherwise.
		case 0:
		case 2:
			float startW = 0;
			float startH = 0;
			if (viewW > bitmapW)
				startW = Math.abs(viewW - bitmapW) / 2;
			if (viewH > bitmapH)
				startH = Math.abs(viewH - bitmapH) / 2;

			// For a 1080×1920 view and a 1280×720 frame: startW 0, startH 600, endW 1080
			// (clamped), endH 720, so the viewport is (0, 600, 1080, 720).
			float endW = bitmapW + startW > viewW ? viewW : bitmapW;
			float endH = bitmapH + startH > viewH ? viewH : bitmapH;

			Log.i("VideoMode", "[NO:"
					+ mBranchNO
					+ "---->x,y,w,h:"
					+ concatString(",", startW, startH,
							endW, endH) + "]");
			mOpenglesAgent.setViewPort((int) startW, (int) startH, (int) endW,
					(int) endH, mBranchNO);
			break;
		// Fit uses the smaller of the two scale ratios: for a 1080×1920 view and a 1280×720 frame,
		// the ratio is 0.84375, the target is 1080×607.5 and startH is 656.25, so the viewport is
		// (1, 657, 1078, 605).
		case 1:
			float SWScale = 0;
			float SHScale = 0;
			SWScale = (float) viewW / bitmapW;
			SHScale = (float) viewH / bitmapH;

			float targetWH = SWScale < SHScale ? SWScale : SHScale;

			float targetW = bitmapW * targetWH;
			float targetH = bitmapH * targetWH;

			startW = 0;
			startH = 0;

			if ((viewW / targetW) > (viewH / targetH)) {
				startW = (viewW - targetW) / 2;

			} else {

				startH = (viewH - targetH) / 2;

			}

			Log.i("VideoMode", "[NO:"
					+ mBranchNO
					+ "---->x,y,w,h:"
					+ concatString(",", startW + 1,
							1 + startH, targetW + startW - 2,
							targetH + startH - 2) + "]");
			mOpenglesAgent.setViewPort((int) (1 + startW), (int) (1 + startH),
					(int) (targetW - 2), (int) (targetH - 2), mBranchNO);
			break;
		// Fill stretches the frame over the whole view and ignores its aspect ratio.
		case 3:
			Log.i("VideoMode",
					"[NO1:"
							+ mBranchNO
							+ "---->x,y,w,h:"
							+ concatString(",", 0, 0,
									viewW, viewH) + "]");
			mOpenglesAgent.setViewPort(0, 0, viewW, viewH, mBranchNO);
			break;
		// Fill-clip first scales the frame to the view width; if that is shorter than the view, it
		// scales to the view height instead, so the frame covers the view and the overflow lies
		// outside it.
		case 5:
			float mWidthHeightRatio = (float) bitmapW/bitmapH;
            int videoViewWidth = viewW;  
            int videoViewHeight = (int) (videoViewWidth/mWidthHeightRatio);  
            
            startW = 0;  
            // Negative once the scaled height exceeds the view, which puts the frame's top edge at
            // viewH.
            startH = -(videoViewHeight - viewH);  
            if(viewH > videoViewHeight){  
                videoViewHeight = viewH;  
                videoViewWidth = (int) (videoViewHeight*mWidthHeightRatio);  
                
                // With a 1080×1920 view and a 1280×720 frame, the width becomes 3413 and startW
                // becomes -2333, so the right edge lands at 1080.
                startW = -(videoViewWidth - viewW);  
                startH = 0;  
                
            }
            // Sets the viewport at the enlarged size; mViewWidth/mViewHeight keep the view size.
            mOpenglesAgent.setViewPort((int) startW,(int) startH, videoViewWidth, videoViewHeight, mBranchNO); 
            Log.i("VideoMode",
					"[NO_clip4:"
							+ mBranchNO
							+ "---->x,y,w,h:"
							+ concatString(",", (int) startW, (int) startH,
									videoViewWidth, videoViewHeight) + "]");
            break;
		}

	}

	/**
	 * Returns the custom-mode scale to 1 and the offsets to 0.
	 */
	public void resetScaleInfo() {
		bitmapScale = 1;
		mStartY = 0;
		mStartX = 0;
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	}
	
	public void setMaxFrameBufferSize(int size) {
		m_max_frame_size = size;
	}
	
	/**
	 * Queues a frame only while started and asks for a redraw; when not started the frame is
	 * dropped.
	 */
	public void updateView(FrameBuffer frameBuffer) {
		Log.i("OpenglesRender", System.currentTimeMillis() + "-updateView, FrameSize=" + mFrameVector.size());
		if(mFrameVector.size() > m_max_frame_size){
			Log.w("OpenglesRender", "updateView, FrameSize > "+ m_max_frame_size +",FrameSize=" + mFrameVector.size());
		}
		if(mIsStartRender){
			// A null frame still triggers a redraw but neither enqueues anything nor resets the
			// timeout count.
			if(frameBuffer != null) {
				mFrameVector.add(frameBuffer);
				mTimeOutNums = 0;
			}
			mSurface.requestRender();
		}
	}
	
	/**
	 * Writes the bitmap to fileName as PNG, skipping a null bitmap or an empty name; IO errors are
	 * logged, not thrown.
	 */
	public void savePicture(Bitmap bmp, String fileName){  
        Log.d("OpenglesRender", "savePicture,fileName=" + fileName);       
		if(bmp != null && !"".equals(fileName)) {
    		FileOutputStream fos = null;
    		try {  
    			fos = new FileOutputStream(fileName);  
            	bmp.compress(Bitmap.CompressFormat.PNG, 75, fos);
            	fos.flush();
            	fos.close();  
                Log.d("OpenglesRender", "savePicture succeed,fileName=" + fileName);        	
            } catch (IOException e) {  
            	Log.d("OpenglesRender", "savePicture exception,fileName=" + fileName);     
                e.printStackTrace();  
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
	}
	
	/**
	 * Arms a snapshot of the next drawn frame, but only after one frame has been drawn; the
	 * callback then runs on the GL thread after the file is written.
	 */
	public boolean startShot(String fileName) {
		if(m_isDrawFrame == false)
			return false;
		else {
			mIsStartShot = true;
			mShotFileName = fileName;
		}
		return true;
	}
	
	public void setSnapshotCallback(ISnapshotCallback cb) {
		m_snapshotCb = cb;
	}
	
	public int getVideoMode() {
		return mVideoMode;
	}

	public void setVideoMode(int mVideoMode) {
		this.mVideoMode = mVideoMode;
	}

	public GLSurfaceView getSurface() {
		return mSurface;
	}

	public boolean isSurfaceVisible() {
		if (mSurface != null && mSurface.getVisibility() == View.VISIBLE) {
			return true;
		}
		return false;
	}
	
	public int getFrameBufferSize(){
		return mFrameVector.size();
	}
	
	public void addCheckCallback(CheckCallback checkCallback) {
		mCheckCallback = checkCallback;
	}
	
	//start Thread begin
	public void startCheckThread(){
		// Starts at most one checker, and only while mVideoState is PLAYING.
		if(VIDEO_STATE_PLAYING == mVideoState && mCheckThread == null){
			mIsStartCheck = true;
			mTimeOutNums = 0;
			mCheckThread = new Thread(new Runnable() {
					@Override
					public void run() {
						checkTimeOut();
					}
			});
			mCheckThread.start();
		}
	}
	
	/**
	 * Interrupting wakes the checker from its sleep, and clearing the flag ends its loop.
	 */
	public void stopCheckTread(){
		if(mCheckThread != null){
			mCheckThread.interrupt();
			mIsStartCheck = false;
			mTimeOutNums = 0;
			mCheckThread = null;
		}
	}
	
	/**
	 * Each pass sleeps 500 ms and adds one, so the callback fires once the count reaches 11, about
	 * 5.5 s without a frame; a STOP state ends the check without a callback.
	 */
	public void checkTimeOut(){
		while (mIsStartCheck) {
			if(mTimeOutNums > MAX_TIMEOUT_NUMS){
				if(mCheckCallback != null)
					mCheckCallback.recvDataTimout(mBranchNO, this);
				stopCheckTread();
				break;
			}else if(mVideoState != VIDEO_STATE_STOP){
				mTimeOutNums++;
				try {
					Thread.sleep(CHECK_INTERVAL_TIME);
				} catch (InterruptedException e) {
				}
			}else{
				stopCheckTread();
				break;
			}
		}
	}

}
