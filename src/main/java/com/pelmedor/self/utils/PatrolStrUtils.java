package com.pelmedor.self.utils;

import android.content.Context;
import android.content.Intent;

import com.jh.common.bean.ContextDTO;
import com.jh.utils.watermark.CameraImpl;
import com.jh.utils.watermark.MFragment_Photograph;
import com.pelmedor.self.activity.PatrolCheckItemActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 字符串的相关转换方法
 */
public class PatrolStrUtils {
	
	/**
	 * 获取当前的日期和时间
	 * @return 格式 yyyy年MM月dd日 HH:mm:ss
	 */
	public static String getNowDate(){
		// A new formatter per call, since SimpleDateFormat is not thread-safe to share.
		SimpleDateFormat  simpleDateFormat   =   new SimpleDateFormat  ("yyyy年MM月dd日 HH:mm:ss");      
    	Date   curDate    =   new   Date(System.currentTimeMillis());
		return simpleDateFormat.format(curDate);
	}
	
	/**
	 * 进入某一个监察明细的方法
	 * @param mcontext
	 * @param itemId
	 */
	public static void turnToItem(Context mcontext, String itemId){
        // Needs a context that can start activities; from a non-Activity context Android requires
        // FLAG_ACTIVITY_NEW_TASK.
        Intent tent = new Intent(mcontext,PatrolCheckItemActivity.class);
        tent.putExtra("itemId", itemId);
		mcontext.startActivity(tent);
	}
	
	/**
	 * 拍照广播
	 * 
	 * @param cameraImpl
	 *            摄像头
	 * @param flag
	 *            拍照后透传内容
	 * @param trueName
	 *            水印中的名称
	 * @param comeFrom
	 *            水印中的来源
	 * @param address
	 *            水印中的地址
	 */
	public static void OpenWaterMarkAutomatic(CameraImpl cameraImpl, String flag,
			String trueName, String comeFrom, String address) {
		if (cameraImpl != null) {
			// Watermark lines in order: time, user name, source, name, address. The "" + prefix
			// turns a null name or address into the text "null" rather than null.
			cameraImpl.photograph(1, new String[] { ""+getNowDate(),
					ContextDTO.getUserName(), comeFrom, ""+trueName, ""+address }, flag);
		}
	}

	/**
	 * 拍照广播(拍人脸识别照片)
	 * 
	 * @param cameraImpl
	 *            摄像头
	 * @param flag
	 *            拍照后透传内容
	 * @param trueName
	 *            水印中的名称
	 * @param comeFrom
	 *            水印中的来源
	 * @param address
	 *            水印中的地址
	 */
	public static void OpenWaterMark(CameraImpl cameraImpl, String flag,
			String trueName, String comeFrom, String address) {
		if (cameraImpl != null) {
			// Same watermark layout as the automatic variant, but mode 2 through the face
			// recognition interface.
			cameraImpl.photographByNewInterfaceFaceRecognition(2, new String[] { "" + getNowDate(),
					ContextDTO.getUserName(), comeFrom, ""+trueName, ""+address }, flag);
		}
	}

	/**
	 * 拍照广播(自定义拍人脸识别照片)
	 * 
	 * @param mfragment_Photograph
	 *            摄像头展现界面
	 * @param cameraImpl
	 *            摄像头
	 * @param portrait
	 *            摄像头类型
	 * @param caCallBack
	 *            拍照后透传内容
	 * @param trueName
	 *            水印中的名称
	 * @param comeFrom
	 *            水印中的来源
	 * @param address
	 *            水印中的地址
	 */
	public static void OpenWaterMarkCustomized(MFragment_Photograph mfragment_Photograph ,CameraImpl cameraImpl, int portrait,
			Object caCallBack, String trueName,
			String comeFrom, String address) {
		if (cameraImpl != null) {
			// comeFrom is passed unchanged and may be null; the last argument is always true.
			cameraImpl.photographByNewInterfaceFaceRecognition1(mfragment_Photograph,portrait,
					new String[] { "" + getNowDate(), ContextDTO.getUserName(), comeFrom, ""+trueName, ""+address }, caCallBack, true);
		}
	}
}
