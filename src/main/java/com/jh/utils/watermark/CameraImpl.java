package com.jh.utils.watermark;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.exception.JHException;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The watermark camera, one for the app. A page registers as the ICameraService that receives the
 * photos (setPhotograph) and the watermark pictures (setWatermark). A shot runs as a CameraTask:
 * it opens the camera on the preview of getMyMainView, waits on CameraTask.class until the shutter
 * (MFragment_Photograph notifies it), a face (face recognition) or a cancel, then writes the text
 * lines onto the photo.
 */
public class CameraImpl {
	private static final long SURFACE_WAIT = 3000;
	private static final long FACE_WAIT = 10000;
	private static final long PICTURE_WAIT = 10000;
	private static final CameraImpl instance = new CameraImpl();
	/**
	 * Set when the camera page goes away with a shot pending: the shot is dropped.
	 */
	public volatile boolean cancel = false;
	Object pendingTag;
	private Activity activity;
	private ICameraService cameraService;
	private ICameraChangeInterface changeInterface;
	private BasePhotographActivity cameraActivity;
	private SurfaceView surfaceView;
	private volatile boolean surfaceReady;
	private Camera camera;
	private Bitmap photo;
	private String photoPath;
	private Bitmap watermark;
	private String watermarkPath;
	private int photoCount;
	private volatile boolean faceFound;
	private boolean supportFaceRecognition;
	private boolean faceRecognitionOvertime;

	private CameraImpl() {
	}

	public static CameraImpl newInstance() {
		return instance;
	}

	public CameraImpl register(Activity activity, ICameraService cameraService) {
		return register(activity, cameraService, null);
	}

	/**
	 * The page replaces any page registered before it.
	 */
	public CameraImpl register(Activity activity, ICameraService cameraService, ICameraChangeInterface changeInterface) {
		this.activity = activity;
		this.cameraService = cameraService;
		this.changeInterface = changeInterface;
		photoCount = 0;
		return this;
	}

	public void unregister() {
		removeSurfaceView();
		activity = null;
		cameraService = null;
		changeInterface = null;
		cameraActivity = null;
	}

	public void setCameraActivity(BasePhotographActivity cameraActivity) {
		this.cameraActivity = cameraActivity;
	}

	/**
	 * Opens the camera page for a photo with the given text lines; tag comes back with the photo.
	 */
	public void photograph(int photographType, String[] strs, Object tag) {
		Context context = activity != null ? activity : AppSystem.getInstance().getContext();
		cancel = false;
		pendingTag = tag;
		Intent intent = new Intent(context, BasePhotographActivity.class);
		intent.putExtra(BasePhotographActivity.EXTRA_TYPE, photographType);
		intent.putExtra(BasePhotographActivity.EXTRA_TEXTS, strs);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public void photographByNewInterface(int photographType, String[] strs, Object tag) {
		photograph(photographType, strs, tag);
	}

	/**
	 * The photo is taken when a face is seen, or at the shutter or after FACE_WAIT without one.
	 */
	public void photographByNewInterfaceFaceRecognition(int photographType, String[] strs, Object tag) {
		photograph(ICameraService.PHOTOGRAPH_TYPE_THREE, strs, tag);
	}

	/**
	 * For a page that shows the camera in its own MFragment_Photograph. A fragment whose view is
	 * not made yet starts the shot itself in onViewCreated.
	 */
	public void photographByNewInterfaceFaceRecognition1(MFragment_Photograph fragment, int photographType,
			String[] strs, Object tag, boolean start) {
		cancel = false;
		fragment.photograph_type = photographType;
		fragment.strs = strs;
		fragment.tag = tag;
		if (start && fragment.getView() != null) {
			fragment.initView();
		}
	}

	/**
	 * The camera preview, made for the camera page (or the registered page) when first asked for.
	 */
	public View getMyMainView() {
		Context context = cameraActivity != null ? cameraActivity : activity;
		if (surfaceView == null && context != null) {
			surfaceReady = false;
			surfaceView = new SurfaceView(context);
			surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
				@Override
				public void surfaceCreated(SurfaceHolder holder) {
					surfaceReady = true;
				}

				@Override
				public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
				}

				@Override
				public void surfaceDestroyed(SurfaceHolder holder) {
					surfaceReady = false;
				}
			});
		}
		return surfaceView;
	}

	/**
	 * Drops the preview and the camera; the next getMyMainView makes a new preview.
	 */
	public void initSurface() {
		surfaceView = null;
		releaseCamera();
	}

	public void removeSurfaceView() {
		if (surfaceView != null && surfaceView.getParent() instanceof ViewGroup) {
			((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
		}
		initSurface();
	}

	public void initCamera(int photographType, String[] strs) {
		takePhoto(photographType, strs, false);
	}

	public void initCameraWithoutFace(int photographType, String[] strs) {
		takePhoto(photographType, strs, false);
	}

	public void initCameraFaceRecognition(int photographType, String[] strs) {
		takePhoto(photographType, strs, true);
	}

	/**
	 * Runs in CameraTask.doTask, holding the CameraTask.class monitor.
	 */
	private void takePhoto(int photographType, String[] strs, boolean face) {
		photo = null;
		photoPath = null;
		faceFound = false;
		faceRecognitionOvertime = false;
		supportFaceRecognition = false;
		try {
			releaseCamera();
			camera = Camera.open(cameraId(photographType));
			if (camera == null) {
				throw new JHException("no camera");
			}
			long end = System.currentTimeMillis() + SURFACE_WAIT;
			while (!surfaceReady && System.currentTimeMillis() < end && !cancel) {
				CameraTask.class.wait(100);
			}
			if (surfaceReady && surfaceView != null) {
				camera.setPreviewDisplay(surfaceView.getHolder());
			}
			camera.startPreview();
			supportFaceRecognition = face && camera.getParameters().getMaxNumDetectedFaces() > 0;
			if (supportFaceRecognition) {
				camera.setFaceDetectionListener(new Camera.FaceDetectionListener() {
					@Override
					public void onFaceDetection(Camera.Face[] faces, Camera camera) {
						synchronized (CameraTask.class) {
							if (faces != null && faces.length > 0 && !faceFound) {
								faceFound = true;
								CameraTask.class.notifyAll();
							}
						}
					}
				});
				camera.startFaceDetection();
			}
			if (!cancel) {
				// Woken by the shutter, a cancel or, in face recognition, a face.
				if (face) {
					end = System.currentTimeMillis() + FACE_WAIT;
					CameraTask.class.wait(FACE_WAIT);
					faceRecognitionOvertime = !faceFound && System.currentTimeMillis() >= end;
				} else {
					CameraTask.class.wait();
				}
			}
			if (cancel) {
				throw new JHException("cancel");
			}
			final byte[][] data = new byte[1][];
			final CountDownLatch latch = new CountDownLatch(1);
			camera.takePicture(null, null, new Camera.PictureCallback() {
				@Override
				public void onPictureTaken(byte[] bytes, Camera camera) {
					data[0] = bytes;
					latch.countDown();
				}
			});
			// Waits with the monitor released, so the camera callbacks on the main thread can run.
			long pictureEnd = System.currentTimeMillis() + PICTURE_WAIT;
			while (latch.getCount() > 0 && System.currentTimeMillis() < pictureEnd) {
				CameraTask.class.wait(100);
			}
			Bitmap picture = data[0] == null ? null : BitmapFactory.decodeByteArray(data[0], 0, data[0].length);
			if (picture == null) {
				throw new JHException("no picture");
			}
			photo = drawLines(picture.copy(Bitmap.Config.ARGB_8888, true), strs);
			photoPath = save(photo, "photo");
		} catch (InterruptedException e) {
			throw new JHException("cancel");
		} catch (JHException e) {
			throw e;
		} catch (Exception e) {
			throw new JHException(e);
		} finally {
			releaseCamera();
		}
	}

	/**
	 * The front camera for types TWO and THREE (the user's own face) when there is one, else the
	 * first camera.
	 */
	private int cameraId(int photographType) {
		boolean front = photographType == ICameraService.PHOTOGRAPH_TYPE_TWO
				|| photographType == ICameraService.PHOTOGRAPH_TYPE_THREE;
		Camera.CameraInfo info = new Camera.CameraInfo();
		for (int i = 0; front && i < Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				return i;
			}
		}
		return 0;
	}

	private synchronized void releaseCamera() {
		if (camera != null) {
			try {
				camera.stopPreview();
			} catch (RuntimeException e) {
			}
			camera.release();
			camera = null;
		}
	}

	/**
	 * The non-empty lines in white, from the bottom left upwards in their order.
	 */
	private static Bitmap drawLines(Bitmap bitmap, String[] lines) {
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.WHITE);
		paint.setTextSize(Math.max(bitmap.getWidth() / 30, 12));
		paint.setShadowLayer(2, 1, 1, Color.BLACK);
		float lineHeight = paint.getTextSize() * 1.4f;
		float y = bitmap.getHeight() - lineHeight * 0.5f;
		for (int i = lines == null ? -1 : lines.length - 1; i >= 0; i--) {
			if (!TextUtils.isEmpty(lines[i])) {
				canvas.drawText(lines[i], lineHeight * 0.5f, y, paint);
				y -= lineHeight;
			}
		}
		return bitmap;
	}

	private static String save(Bitmap bitmap, String name) throws java.io.IOException {
		File dir = new File(AppSystem.getInstance().getContext().getCacheDir(), "watermark");
		dir.mkdirs();
		File file = new File(dir, name + System.currentTimeMillis() + ".jpg");
		FileOutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} finally {
			out.close();
		}
		return file.getAbsolutePath();
	}

	/**
	 * Gives the last photo to the registered page; on the main thread, from CameraTask.success.
	 */
	public void setPhotograph(Object tag) {
		photoCount++;
		if (cameraService != null) {
			cameraService.setPhotograph(photo, photoPath, tag);
		}
		if (changeInterface != null) {
			changeInterface.onPhotoChange(photoCount);
		}
		photo = null;
	}

	/**
	 * Makes the watermark picture of the text in the background, then gives it to the page.
	 */
	public void watermark(String text) {
		JHTaskExecutor.getInstance().addTask(new WatermarkTask(text));
	}

	/**
	 * Runs in WatermarkTask.doTask: the text as one line across the screen's width.
	 */
	public void processingWatermark(String text) {
		Context context = AppSystem.getInstance().getContext();
		int width = context.getResources().getDisplayMetrics().widthPixels;
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(Math.max(width / 24, 12));
		Bitmap bitmap = Bitmap.createBitmap(width, (int) (paint.getTextSize() * 2), Bitmap.Config.ARGB_8888);
		watermark = drawLines(bitmap, new String[] { text });
		try {
			watermarkPath = save(watermark, "watermark");
		} catch (java.io.IOException e) {
			throw new JHException(e);
		}
	}

	public void setWatermark() {
		if (cameraService != null) {
			cameraService.setWatermark(watermark, watermarkPath);
		}
	}

	public boolean getSupportFaceRecognition() {
		return supportFaceRecognition;
	}

	public boolean getFaceRecognitionOvertime() {
		return faceRecognitionOvertime;
	}
}
