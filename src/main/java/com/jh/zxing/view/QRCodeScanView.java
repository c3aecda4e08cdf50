/*
 * Embeds a camera preview and viewfinder and runs a scan loop that feeds preview frames to a
 * DecodeThread until a code is decoded or the scan stops. startScan waits for the preview surface,
 * then opens the camera, starts the decode thread, and requests the first frame and autofocus.
 * Decode results come back through a wrapper listener, which forwards them to the caller's
 * listener and posts messages to the view's handler. That handler keeps a State value deciding
 * whether another frame or autofocus is requested. stopScan and quitSynchronously end the loop and
 * join the decode thread.
 */
package com.jh.zxing.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.jh.zxing.camera.CameraManager;
import com.jh.zxing.decoding.DecodeThread;
import com.jh.zxing.decoding.IDecodeResult;
import com.pelmedor.commonlib.R;

import java.io.IOException;
import java.util.Vector;

public class QRCodeScanView extends FrameLayout {

	private static final String TAG = QRCodeScanView.class.getSimpleName();

	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;

	/**
	 * hasSurface tracks whether the preview surface exists; hasCreate turns true once
	 * surfaceCreated has fired and gates initScan.
	 */
	private boolean hasSurface = false;
	private boolean hasCreate = false;

	private IDecodeResult listener;

	private QRCodefinderView viewfinderView;
	private DecodeThread decodeThread;

	private SurfaceHolder surfaceHolder;

	/**
	 * PREVIEW keeps frames and autofocus coming, SUCCESS halts the loop, and DONE marks a stopped
	 * scan. The field starts null, which lets the first initCamera run.
	 */
	private State state;
	private SurfaceHolder.Callback surfaceCallback;
	private SurfaceView surfaceView;

	/**
	 * Passed to DecodeThread so each decode outcome reaches the caller's listener and also steers
	 * the handler's loop.
	 */
	private IDecodeResult listenerWrapper = new IDecodeResult() {

		@Override
		public void success(String result) {

			if (listener != null) {

				listener.success(result);
				// Posting decode_succeeded stops further frame requests; this happens only when a
				// listener is set.
				handler.sendEmptyMessage(R.id.decode_succeeded);
			}
		}

		@Override
		public void failed() {
			super.failed();

			// The retry message is posted even without a listener, so decoding moves on to the
			// next frame.
			handler.sendEmptyMessage(R.id.decode_failed);

			if (listener != null) {
				listener.failed();
			}
		}

		@Override
		public void handleDecode(Result rawResult, Bitmap barcode) {
			super.handleDecode(rawResult, barcode);
			if (listener != null) {

				Log.d(TAG, "Got decode succeeded message " + rawResult.getText());
				// Setting SUCCESS ends the autofocus cycle, and this path requests no new frame.
				// The caller receives the text through success first and then the raw result.
				state = State.SUCCESS;
				listener.success(rawResult.getText());
				listener.handleDecode(rawResult, barcode);
			}
		}

		@Override
		public void scanResult(Intent resultIntent) {
			super.scanResult(resultIntent);
			if (listener != null) {
				listener.scanResult(resultIntent);
			}
		}

		@Override
		public void productQuery(String rawResult) {
			super.productQuery(rawResult);
			if (listener != null) {
				listener.productQuery(rawResult);
			}
		}

	};

	private Handler handler = new Handler() {
		public void handleMessage(Message message) {
			super.handleMessage(message);

			// Autofocus re-arms itself only while previewing, so in any other state the focus loop
			// lapses.
			if (message.what == R.id.auto_focus) {
				if (state == State.PREVIEW) {
					CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
				}

				return;
			}

			if (message.what == R.id.decode_failed) {
				// A failed frame returns to PREVIEW and asks the camera for the next frame for the
				// decode thread.
				state = State.PREVIEW;
				CameraManager.get().requestPreviewFrame(decodeThread.getHandler(),
						R.id.decode);
				return;
			}

			if (message.what == R.id.decode_succeeded) {
				Log.d(TAG, "Got decode succeeded message");
				state = State.SUCCESS;
				return;
			}

			// Arrives from the delayed retry in startScan.
			if (message.what == R.id.init_scan) {
				startScan();
			}
		};
	};

	public QRCodeScanView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public QRCodeScanView(Context context) {
		super(context);
		initView();
	}

	public IDecodeResult getListener() {
		return listener;
	}

	public void setListener(IDecodeResult listener) {
		this.listener = listener;
	}

	public String getCharacterSet() {
		return characterSet;
	}

	public void setCharacterSet(String characterSet) {
		this.characterSet = characterSet;
	}

	public Vector<BarcodeFormat> getDecodeFormats() {
		return decodeFormats;
	}

	public void setDecodeFormats(Vector<BarcodeFormat> decodeFormats) {
		this.decodeFormats = decodeFormats;
	}

	public void initView() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.qrcodescan, this);
		surfaceView = (SurfaceView) view.findViewById(R.id.preview_view);
		viewfinderView = (QRCodefinderView) view.findViewById(R.id.viewfinder_view);
		viewfinderView.setVisibility(View.GONE);
		
		initCamera();
	}

	private void initCamera() {
		
		// Skipped while state is SUCCESS, so repeated startScan retries don't reinitialize the
		// camera or register another surface callback. After quitSynchronously sets DONE it runs
		// again.
		if(state!=State.SUCCESS){
		CameraManager.init(getContext().getApplicationContext());

		surfaceHolder = surfaceView.getHolder();
		// With the surface already present, setup proceeds directly; otherwise the callback waits
		// for surfaceCreated, which also sets hasCreate.
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceCallback = new SurfaceHolder.Callback() {
	
				@Override
				public void surfaceDestroyed(SurfaceHolder holder) {
					hasSurface = false;
				}
	
				@Override
				public void surfaceCreated(SurfaceHolder holder) {
					if (!hasSurface) {
						hasSurface = true;
						initCamera(holder);
					}
					hasCreate = true;
				}
	
				@Override
				public void surfaceChanged(SurfaceHolder holder, int format,
						int width, int height) {
	
				}
			};
			surfaceHolder.addCallback(surfaceCallback);
	
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		// SUCCESS is also the state restartPreviewAndDecode needs before it issues the first frame
		// request.
		state = State.SUCCESS;
		}
	}
	
	/**
	 * Until the surface exists, it reschedules itself every 200 ms via init_scan. For example, a
	 * surface created at 450 ms is picked up by the third retry, at 600 ms.
	 */
	public void startScan(){
		initCamera();
		if(hasCreate){
			initScan();
		}else{
			handler.sendEmptyMessageDelayed(R.id.init_scan, 200);
		}
	}

	/**
	 * Also clears both surface flags and closes the camera driver, so the next startScan
	 * re-registers the surface callback and waits for a new surface.
	 */
	public void stopScanWithHome(){
		stopScan();
		hasSurface = false;
		hasCreate = false;
		CameraManager.get().closeDriver();
	}
	
	private void initScan() {
		try {
			// If the camera fails to open, this returns before the viewfinder is shown or a decode
			// thread is started.
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			ioe.printStackTrace();
			return;
		} catch (RuntimeException e) {
			e.printStackTrace();
			return;
		}

		viewfinderView.setVisibility(View.VISIBLE);
		CameraManager.get().startPreview();
		
		// codeType, decodeFormats and characterSet are read here, so their setters must be called
		// before the scan starts.
		decodeThread = new DecodeThread(listenerWrapper, decodeFormats,
				characterSet, new ViewfinderResultPointCallback(viewfinderView),
				codeType);
		decodeThread.start();
		restartPreviewAndDecode();
	}

	private void initCamera(SurfaceHolder surfaceHolder) {

	}

	private void restartPreviewAndDecode() {

		// Only a SUCCESS state starts the loop. The first frame goes to the decode thread's
		// handler, and autofocus results come back to this view's handler.
		if (state == State.SUCCESS) {
			state = State.PREVIEW;

			CameraManager.get().requestPreviewFrame(decodeThread.getHandler(),
					R.id.decode);
			CameraManager.get().requestAutoFocus(handler, R.id.auto_focus);

			viewfinderView.drawViewfinder();
		}

	}

	public void stopScan() {

		viewfinderView.setVisibility(View.GONE);

		surfaceHolder.removeCallback(surfaceCallback);

		quitSynchronously();
	}

	public void quitSynchronously() {
		// With DONE set, pending autofocus messages no longer re-arm focus.
		state = State.DONE;
		CameraManager.get().stopPreview();
		if(decodeThread != null){
			try {
				// The quit message asks the decode thread to finish, and join then blocks the
				// calling thread until it has; an interrupt ends the wait silently.
				Message quit = Message.obtain(decodeThread.getHandler(), R.id.quit);
				quit.sendToTarget();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			try {
				decodeThread.join();
			} catch (InterruptedException e) {}
		}

		// Pending retry and decode messages are dropped so none of them restarts scanning or
		// preview after the stop.
		handler.removeMessages(R.id.init_scan);
		handler.removeMessages(R.id.decode_succeeded);
		handler.removeMessages(R.id.decode_failed);
	}

	private enum State {
		PREVIEW, SUCCESS, DONE
	}

	/**
	 * Forwarded to DecodeThread in initScan; it stays 0 unless set.
	 */
	private int codeType = 0;

	public void setCodeType(int codeType) {
		this.codeType = codeType;
	}

}
