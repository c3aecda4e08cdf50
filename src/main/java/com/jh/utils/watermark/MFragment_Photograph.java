/*
 * Fragment that hosts the camera preview and starts the capture task. The caller must set the
 * public fields photograph_type, strs and tag before onViewCreated, because initView reads them
 * there. initView moves the main view of the CameraImpl from newInstance() into the surfaceview
 * container and queues a CameraTask. The shutter button, photoBtnClick and onPause all call notify
 * on the CameraTask class monitor. onPause also sets the cancel flag first.
 */
package com.jh.utils.watermark;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.pelmedor.commonlib.R;

@SuppressLint("NewApi")
public class MFragment_Photograph extends Fragment {
	private RelativeLayout surfaceview;
	public String[] strs;
	public Object tag;
	private View mView;
	public int photograph_type;
	private CameraTask cameraTask = null;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
	}

	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// mView is set in onCreateView, which runs before this method.
		surfaceview = (RelativeLayout)mView.findViewById(R.id.surfaceview); 

		initView();
		
		super.onViewCreated(view, savedInstanceState);

	}

	public void initView(){
		// Type -1 skips everything: no button wiring, no preview and no task, so cameraTask stays
		// null.
		if(-1!=photograph_type){
		if (ICameraService.PHOTOGRAPH_TYPE_FOUR == photograph_type
				|| ICameraService.PHOTOGRAPH_TYPE_FIVE == photograph_type) {
			mView.findViewById(R.id.button).setVisibility(View.GONE);
		}
		
		mView.findViewById(R.id.button).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// notify wakes one thread waiting on this monitor. It must be called while holding
				// the monitor, or it throws IllegalMonitorStateException.
				synchronized (CameraTask.class) {
					CameraTask.class.notify();
				}
				mView.findViewById(R.id.button).setVisibility(View.GONE);
			}
			
		});
		
		View mySurfaceView = CameraImpl.newInstance().getMyMainView();
		if (mySurfaceView != null && surfaceview != null) {
			try {
				if (mySurfaceView != null) {
					// A View can have only one parent, and addView throws if it is still attached
					// elsewhere. So it is detached first.
					ViewParent parent = mySurfaceView.getParent();
					if (parent != null) {
						ViewGroup parentGroup = (ViewGroup) parent;
						parentGroup.removeView(mySurfaceView);
					}
				}
				RelativeLayout.LayoutParams relLayoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT);
				surfaceview.addView(mySurfaceView,relLayoutParams);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The cast requires the host activity to be a BasePhotographActivity.
		cameraTask = new CameraTask((BasePhotographActivity) getActivity() ,photograph_type, strs, tag,new CameraTask.CameraTaskCallback() {
			
			@Override
			public void success() {
				// Types 4 and 5 keep the activity open. Only the preview is detached and the
				// surface view removed.
				if(ICameraService.PHOTOGRAPH_TYPE_FOUR == photograph_type || ICameraService.PHOTOGRAPH_TYPE_FIVE == photograph_type){// 不做关闭处理
					View mySurfaceView = CameraImpl.newInstance()
							.getMyMainView();
					if (mySurfaceView != null && surfaceview != null) {
						surfaceview.removeView(mySurfaceView);
					}
					
					CameraImpl.newInstance().removeSurfaceView();
				}else{
					// Skipped if the fragment is no longer attached, since getActivity() would be
					// null.
					if(getActivity()!=null){
					CameraImpl.newInstance()
						.setCameraActivity(null);
					destoryFragment();
					getActivity().finish();
					}
				}
			}
			
			@Override
			public void fail(String msg) {
				// On failure the camera activity is cleared, but the fragment and activity stay
				// open.
				CameraImpl.newInstance().setCameraActivity(null);
			}
		});
		JHTaskExecutor.getInstance().addTask(cameraTask);
	}

	}
	
	/**
	 * Has no effect before initView, or for type -1, because cameraTask is then null.
	 */
	public void modifyTaskTag(Object tag){
		if(cameraTask!=null){
			cameraTask.modifyTag(tag);
		}
	}
	
	/**
	 * Wakes a waiting capture thread. This is the shutter path when the button is hidden.
	 */
	public void photoBtnClick(){
		synchronized (CameraTask.class) {
			CameraTask.class.notify();
		}
	}
	
	public void modifyPhotoUI(){
		mView.findViewById(R.id.button).setVisibility(View.GONE);
	}
	
	public void destoryFragment(){
		try {
			View mySurfaceView = CameraImpl.newInstance().getMyMainView();
			if (mySurfaceView != null && surfaceview != null) {
				surfaceview.removeView(mySurfaceView);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without the container as parent. The container argument is not used.
		mView = getActivity().getLayoutInflater().inflate(R.layout.fragment_photograph, null);
		return mView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onDestroy() {
		try {
			View mySurfaceView = CameraImpl.newInstance().getMyMainView();
			if (mySurfaceView != null && surfaceview != null) {
					surfaceview.removeView(mySurfaceView);
			}
			// The preview is detached from this container before initSurface is called.
			CameraImpl.newInstance().initSurface();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Skipped while the activity's tailoring flag is set. cancel is set before notify, so the
		// woken thread can see the cancellation.
		if(!((BasePhotographActivity)getActivity()).tailoring){
			synchronized (CameraTask.class) {//不能注销掉，否则停止的时候UI被其他UI挡住了，拍照的任务会被阻塞住。
				CameraImpl.newInstance().cancel = true;
				CameraTask.class.notify();
			}
		}
	}
}
