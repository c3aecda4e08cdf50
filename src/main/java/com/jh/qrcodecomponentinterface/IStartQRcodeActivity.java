package com.jh.qrcodecomponentinterface;

import android.app.Activity;

public interface IStartQRcodeActivity {
	/**
	 * The string equals the interface's simple name; keep the two in step if either is renamed.
	 */
	public static String InterfaceName = "IStartQRcodeActivity";
	/**
	 * Shared key name for the scan result; code that writes it and code that reads it must use
	 * this one constant.
	 */
	public static String RESULT_QRCODE = "result_qrcode";
	/**
	 * 启动扫一扫界面，并声明返回类型需要在onActivityResult 中接受, 扫描到结果后会取得拦货
	 * @param activity 使用的Activity
	 * @param requestCode 返回的requestCode
	 */
	 void startQRcodeActivityForResult(Activity activity, int requestCode);
	
	
	/**
	 * 启动扫一扫界面，并声明返回类型需要在onActivityResult 中接受, 扫描到结果后会取得拦货
	 * @param topActivity 启动扫一扫界面的对象
	 * @param title 传入titleName
	 * @param resultQrcode 返回的requestCode
	 */
	 void startQRcodeActivityForResult(Object topActivity,int title,int resultQrcode);
	
	
	/**
	 * 启动扫一扫界面，不需要返回扫描结果
	 * @param activity 使用的Activity
	 *  
	 */
	 void startQRcodeActivity(Activity activity);
	
	
	
/**
 * 1. 启动扫一扫界面，不需要返回扫描结果。2.启动条形码
 * @param activity 使用的Activity
 * @param type type=0:二维码跳转; 1:条形码跳转；
 */
 void startQRcodeActivity(Activity activity,String type);
 
 
 /**长按启动相机
  * @param activity 使用的Activity
  * @param type type=0:二维码跳转; 1:条形码跳转；
  * @param value value=1长按启动相机（延迟启动相机，用于保证一个推送仅启动一次相机）
  */
 void startQRcodeActivity(Activity activity,String type,String value);


}
