/*
 * Wraps the app's camera-management network calls: raw OkHttp POST and GET helpers, plus static
 * methods that each build an anonymous task and hand it to the shared JHTaskExecutor. Each task
 * gets its request DTO from initRequest and, in some methods, its URL from initRequestUrl. Each
 * wrapper puts its own callback in between, which forwards success and fail to the caller and in
 * some cases turns an unsuccessful or empty response into a fail. Only the task created by
 * searchSn is kept in the static task field, which is the field removeTask reads to cancel it.
 */
package com.jh.utils;

import android.content.Context;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.callback.BaseCallback;
import com.jh.callback.SpeedCallback;
import com.jh.common.app.application.AppSystem;
import com.jh.dto.CameraSnDto;
import com.jh.dto.CloudFormDto;
import com.jh.dto.GetOnLineSpeed;
import com.jh.dto.ReqGetCamerasListDto;
import com.jh.dto.ReqLineSpeed;
import com.jh.dto.ResSeachSnDto;
import com.jh.dto.ResSearchDto;
import com.jh.dto.SearchCameraDto;
import com.jh.task.DelCameraTask;
import com.jh.task.GetCloudFormTask;
import com.jh.task.GetStreamTask;
import com.jh.task.SearchCameraTask;
import com.jh.task.SearchSnNumberTask;
import com.jh.task.VerifyNetWorkTask;
import com.elnodor.bean.CameraInformation;
import com.elnodor.bean.CameraSubmitResult;
import com.elnodor.bean.CloudFormBean;
import com.elnodor.bean.GetCamerasList;
import com.elnodor.bean.KeyAndVaule;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetRequset {

	/**
	 * Format string whose two %s slots take the SSID first and then the password, in the order of
	 * the query parameters.
	 */
	public static String SHZUrl="http://192.168.169.1/wireless_sta?SSID=%s&passwd=%s";

	/**
	 * Content type of every POST body that postRequest sends.
	 */
	public final static MediaType JSON = MediaType.parse("application/json; charset=utf-8");

	/**
	 * Turns params into one JSON object and posts it asynchronously, so callback runs on an OkHttp
	 * worker thread rather than the main thread. If building the JSON throws JSONException, the
	 * trace is printed and no request is sent, so callback is never called.
	 */
	public static void postRequest(List<KeyAndVaule> params,Callback callback,String netUrl
			,boolean isJsonArray) {
		try {
			JSONObject jsonObject;
			if (isJsonArray){
				jsonObject = setJsonArray(params);
			}else {
				 jsonObject = setJson(params);
			}

			 System.out.println("2222222"+jsonObject.toString());

			// A new client is built for each request, so no connection pool or settings are shared
			// between calls.
			OkHttpClient okHttpClient = new OkHttpClient();
			RequestBody requestBody = RequestBody.create(JSON, jsonObject.toString());
			Request request = new Request.Builder().url(netUrl).post(requestBody).build();
			okHttpClient.newCall(request).enqueue(callback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Flat mapping: [("userId","u1"),("type","2")] gives {"userId":"u1","type":"2"}. A repeated
	 * key keeps its last value, because JSONObject.put replaces it.
	 */
	private static JSONObject setJson(List<KeyAndVaule> params) throws JSONException {
		JSONObject jsonObject = new JSONObject();
		for (KeyAndVaule keyAndVaule : params) {
		 	jsonObject.put(keyAndVaule.getKey(),keyAndVaule.getVaule());
			}
		return jsonObject;
	}

	/**
	 * Each value is cast to List<String> and written as a JSON array, so ("ids", ["a","b"]) gives
	 * {"ids":["a","b"]}. A value of any other type throws ClassCastException, which postRequest
	 * does not catch.
	 */
	private static  JSONObject setJsonArray(List<KeyAndVaule> params) throws JSONException {
		JSONObject jsonObject = new JSONObject();
		for (KeyAndVaule keyAndVaule : params) {
			List<String> list = (List<String>) keyAndVaule.getVaule();
			JSONArray jsonArray = new JSONArray();
			for (int i = 0; i < list.size(); i++) {
				jsonArray.put(i, list.get(i));
			}
			jsonObject.put(keyAndVaule.getKey(), jsonArray);
		}
		return jsonObject;
	}

	/**
	 * Asynchronous GET with no body and no extra headers; the result and any error reach only
	 * callback.
	 */
	public static void getRequest(Callback callback,String netUrl) {
		OkHttpClient okHttpClient = new OkHttpClient();
		Request request = new Request.Builder().url(netUrl).build();
		okHttpClient.newCall(request).enqueue(callback);
	}

	/********************* 相机管理类接口 ************************/


	/**
	 * 获取摄像头列表
	 * @param context
	 * @param userId
	 * @param callback
	 */
	public static void getCameraList(final Context context,final String userId,
									 final BaseCallback<GetCamerasList> callback){
		// The wrapper checks callback for null, so a null callback simply drops the result.
		GetCameraListTask task=new GetCameraListTask(context, new CameraBack<GetCamerasList>() {

			@Override
			public void success(GetCamerasList obj) {
				if (callback != null) {
					callback.success(obj);
				}
			}
			
			@Override
			public void fail(String errMsg, boolean isNoNetWork) {
				if (callback != null) {
					callback.fail(errMsg, isNoNetWork);
				}
			}
		}) {

			@Override
			public ReqGetCamerasListDto initRequest() {
				ReqGetCamerasListDto params=new ReqGetCamerasListDto();
				params.setUserId(userId);
				return params;
			}
		};
		JHTaskExecutor.getInstance().addTask(task);
		
	}
	
	public static void deleteCamera(final Context context,
									final String camNO,
									final String currentId,
									final String camUID,
									final BaseCallback<CameraSubmitResult> callback){
		// Unlike getCameraList, this wrapper calls callback with no null check, so callback must
		// not be null.
		DelCameraTask task = new DelCameraTask(context, new CameraBack<CameraSubmitResult>() {

			@Override
			public void success(CameraSubmitResult obj) {
				callback.success(obj);
			}
			
			@Override
			public void fail(String errMsg, boolean isNoNetWork) {
				callback.fail(errMsg, isNoNetWork);
			}
		}) {
			// The delete request carries the serial number, UID and user id in one SubmitModel,
			// the same shape that submitCamera sends.
			@Override
			public CameraInformation initRequest() {
				CameraInformation information = new CameraInformation();
				CameraInformation.SubmitModel model = new CameraInformation.SubmitModel();
				model.setSerialNumber(camNO);
				model.setUID(camUID);
				model.setUserId(currentId);
				information.setSubmitModel(model);
				return information;
			}
		};
		JHTaskExecutor.getInstance().addTask(task);
	}
	
	/**
	 * 提交添加的摄像头
	 * @param context
	 * @param camNO
	 * @param currentId
	 * @param camUID
	 * @param callback
	 */
	public static void submitCamera(final Context context,
									final String camNO,
									final String currentId,
									final String camUID,
									final SpeedCallback<CameraSubmitResult> callback){
		// callback is used only through success and fail, and no null check guards it, so it must
		// be non-null.
		SubmitCameraTask task=new SubmitCameraTask(context, new CameraBack<CameraSubmitResult>() {

			@Override
			public void success(CameraSubmitResult obj) {
				callback.success(obj);
			}
			
			@Override
			public void fail(String errMsg, boolean isNoNetWork) {
				callback.fail(errMsg, isNoNetWork);
			}
		}) {

			@Override
			public CameraInformation initRequest() {
				CameraInformation information=new CameraInformation();
				CameraInformation.SubmitModel model=new CameraInformation.SubmitModel();
				model.setSerialNumber(camNO);
				model.setUID(camUID);
				model.setUserId(currentId);
				information.setSubmitModel(model);
				return information;
			}
		};
		JHTaskExecutor.getInstance().addTask(task);
	}
	
	public static void getSpeed(final Context context,
								final String storeId,
								final SpeedCallback<GetOnLineSpeed> callback){
		// A null response or an empty stream list is reported as a fail with isNoNetWork set to
		// true, so success is only ever passed on with at least one stream.
		GetStreamTask task=new GetStreamTask(context, new SpeedCallback<GetOnLineSpeed>() {

			@Override
			public void success(GetOnLineSpeed obj) {
				if (obj!=null&&obj.getStreamList()!=null&&obj.getStreamList().size()>0) {
					callback.success(obj);
				} else {
					callback.fail("获取直播推流速度失败", true);
				}
			}
			
			@Override
			public void fail(String errMsg, boolean isNoNetWork) {
				callback.fail(errMsg, isNoNetWork);
			}
		}) {

			@Override
			public String initRequestUrl() {
				return HttpUtils.getLineSpeed();
			}

			@Override
			public ReqLineSpeed initRequest() {
				ReqLineSpeed reSpeed = new ReqLineSpeed();
				// storeId is sent as the stream_id field.
				reSpeed.setStream_id(storeId);

				return reSpeed;
			}
		};
		JHTaskExecutor.getInstance().addTask(task);
	}

	/**
	 * Holds only the latest searchSn task; a second call replaces the reference, so removeTask can
	 * then reach only the newer task.
	 */
	static SearchCameraTask task;

	public static void searchSn(List<SearchCameraDto.cameraList> list, final SpeedCallback<ResSearchDto> searchCallback){

		// The Context comes from AppSystem, so this method needs no Activity.
		task=new SearchCameraTask(AppSystem.getInstance().getContext(), new SpeedCallback<ResSearchDto>(){

			@Override
			public void success(ResSearchDto obj) {
				if (obj.getIsSuccess()){
					if (searchCallback != null && obj != null) {
						searchCallback.success(obj);
					}
				}else {
					if (searchCallback != null && obj != null) {
						searchCallback.fail(obj.getMessage(),false);
					}
				}

			}

			@Override
			public void fail(String errMsg, boolean isNoNetWork) {
				if (searchCallback != null) {
					searchCallback.fail(errMsg, isNoNetWork);
				}
			}
		}){
			@Override
			public SearchCameraDto initRequest() {
				SearchCameraDto dto=new SearchCameraDto();
				// The cast requires list to be an ArrayList; any other List type throws
				// ClassCastException when the task builds its request.
				dto.setList((ArrayList<SearchCameraDto.cameraList>)list);
				return dto;
			}
		};
		JHTaskExecutor.getInstance().addTask(task);
	}

	public static void seachSnNumber(List<CameraSnDto.CameraSN> list,
								final SpeedCallback<ResSeachSnDto> searchCallback){

		// Kept in a local variable, not in the static task field, so removeTask cannot cancel this
		// search.
		SearchSnNumberTask task=new SearchSnNumberTask(AppSystem.getInstance().getContext(),
				new SpeedCallback<ResSeachSnDto>(){

					@Override
					public void success(ResSeachSnDto obj) {
						// When the server reports no success, the caller is told through fail.
						if (obj.isIsSuccess()){
							if (searchCallback != null ) {
								searchCallback.success(obj);
							}
						}else if (searchCallback != null) {
							// A server-side failure is reported with a fixed message and
							// isNoNetWork set to false, which keeps it apart from transport
							// failures.
							searchCallback.fail("查询序列号失败", false);
						}
					}

					@Override
					public void fail(String errMsg, boolean isNoNetWork) {
						if (searchCallback != null) {
							searchCallback.fail(errMsg, isNoNetWork);
						}
					}
		}){
			@Override
			public CameraSnDto initRequest() {
				CameraSnDto cameraSnDto =new CameraSnDto();
				cameraSnDto.setList(list);
				return cameraSnDto;
			}
		};
		JHTaskExecutor.getInstance().addTask(task);
	}
	

	/**
	 * Cancels only while the task is running, and clears the field only then, so a finished task
	 * stays referenced until the next searchSn.
	 */
	public static void removeTask(){
		if (task!= null && task.isRunning()) {
			task.cancle();
			task = null;
		}
	}




	public static void requestCloudFormInfo(final String deviceAbilityHash,
											final CameraBack<CloudFormBean> mCameraBack) {
		// mCameraBack is passed to the task unwrapped, so no null check or response filtering
		// applies here.
		GetCloudFormTask getCloudFormTask=new GetCloudFormTask(AppSystem.getInstance().getContext(), mCameraBack) {
			@Override
			public String initRequestUrl() {
				return HttpUtils.getDeviceAbility();
			}

			@Override
			public CloudFormDto initRequest() {
				final CloudFormDto cloudFormDto=new CloudFormDto();
				cloudFormDto.setDeviceAbilityHash(deviceAbilityHash);
				return cloudFormDto;
			}
		};
		JHTaskExecutor.getInstance().addTask(getCloudFormTask);

	}

	/**
	 * 测试网络是否连上
	 *
	 */
	public static void verifyNetwork(final CameraBack cameraBack){
		// Built without a Context, unlike the other tasks; the wrapper lets a null cameraBack pass
		// without error.
		VerifyNetWorkTask verifyNetWorkTask=new VerifyNetWorkTask(new CameraBack() {

			@Override
			public void success(Object obj) {
				if (cameraBack!=null){
					cameraBack.success(obj);
				}
			}

			@Override
			public void fail(String errMsg, boolean isNoNetWork) {
				if (cameraBack!=null){
					cameraBack.fail(errMsg,isNoNetWork);
				}

			}
		});
		JHTaskExecutor.getInstance().addTask(verifyNetWorkTask);
	}



}
