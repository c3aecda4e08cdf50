/*
 * Foreground task that starts the camera through CameraImpl in a mode chosen by photograph type.
 * It first pads the text array to five entries. All of doTask runs while holding the CameraTask
 * class monitor, which MFragment_Photograph notifies on. On success it reports to the callback,
 * then passes the current tag to CameraImpl.
 */
package com.jh.utils.watermark;

import com.jh.app.taskcontrol.task.ForeGroundTask;
import com.jh.exception.JHException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CameraTask extends ForeGroundTask {
	private Object tag ;
	private CameraTaskCallback callback;
	private String[] strs;
	private int photograph_type = -1;
	private CameraImpl cameraImpl = CameraImpl.newInstance();
	
	public CameraTask(BasePhotographActivity activity ,int photograph_type ,String strs[] ,Object tag,CameraTaskCallback callback){
		this.photograph_type = photograph_type;
		this.strs = strs;
		this.tag = tag;
		this.callback = callback;
		cameraImpl.setCameraActivity(activity);
	}

	@Override
	public void doTask() throws JHException {
		synchronized (CameraTask.class) {
			if(strs==null){
				// A null array becomes five empty strings.
				strs = new String[]{"","","","",""};
			}else if(strs.length<=5){
				List<String> arrList = Arrays.asList(strs);
				List<String> list = new ArrayList<String>(arrList);
				// For example, {"a", null} keeps "a", replaces index 1 with "", then appends ""
				// three times, giving {"a","","","",""}.
				for(int i = 0;i<5;i++){
					if(list.size()>=i+1){
						if(list.get(i)==null){
							list.remove(i);
							list.add(i, "");
						}
					}else{
						list.add("");
					}
				}
				String[] newStr = list.toArray(new String[0]);
				strs = newStr;
			}
			// Type 3 uses face recognition and type 5 starts without it. Every other value,
			// including the default -1, uses initCamera.
			if(photograph_type == ICameraService.PHOTOGRAPH_TYPE_THREE){
				cameraImpl.initCameraFaceRecognition(photograph_type,strs);
			}else if(photograph_type == ICameraService.PHOTOGRAPH_TYPE_FIVE){
				cameraImpl.initCameraWithoutFace(photograph_type,strs);
			}else{
				cameraImpl.initCamera(photograph_type,strs);
			}
		}
	}
	
	/**
	 * The tag can be replaced after construction. Only the value held when success() runs is
	 * passed to CameraImpl.
	 */
	public void modifyTag(Object tag){
		this.tag = tag;
	}
	
	@Override
	public void success() {// 摄像机调起成功后
		super.success();
		if(callback!=null){
			callback.success();
		}
		// This runs after the callback. So when the fragment's callback finishes the activity,
		// setPhotograph still gets called.
		cameraImpl.setPhotograph(tag);
	}

	@Override
	public void fail(String msg) {
		super.fail(msg);
		if(callback!=null){
			callback.fail(msg);
		}
	}

	@Override
	protected boolean isCanMulInvoked() {
		return true;
	}

	@Override
	protected int getmTaskTragetCount() {
		return 1;
	}

	@Override
	protected String getmTaskTraget() {
		return CameraTask.class.getSimpleName();
	}
	
	public interface CameraTaskCallback{
		public void success();
		
		public void fail(String msg);
		
	}

}
