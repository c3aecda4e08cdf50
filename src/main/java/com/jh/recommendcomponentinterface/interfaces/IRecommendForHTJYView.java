package com.jh.recommendcomponentinterface.interfaces;

import android.content.Context;

import com.jh.templateinterface.interfaces.IViewCallBack;

/**
 * 推荐信息获取接口
 *
 */
public interface IRecommendForHTJYView {
	/**
	 * The string equals the interface's simple name; keep both in step when renaming. Each
	 * getRecommendForHTJYView overload below adds to the previous one: first recommendUrl, then
	 * width and height. All of them return Object, so callers cast the result to whatever view
	 * type they need.
	 */
	public static String InterfaceName= "IRecommendForHTJYView";
    /**
     * 获取推荐信息展示列表
     * @param context
     * @param appId
     * @param infoId
     * @param callback
     * @return
     */
    Object getRecommendForHTJYView(Context context, String appId, String infoId, IViewCallBack callback);
    /**
     * 获取推荐信息展示列表，用于在已进入应用后进行云端数据每日推荐信息展示
     * @param context
     * @param appId
     * @param infoId
     * @param callback new Intent(context, TranspondActivity.class);
     *                            Bundle bundle = new Bundle();
     *                            bundle.putSerializable(ShareConstants.BUNDLE_KEY_SHAREINFO, shareModel);
     *                            bundle.putString(ShareConstants.BACK_RECEIVER_OBJ, "{\"BusinessUrl\":\"Business/Mobile/RecommendRead\",\"Data\":{\"AppId\":\"" + mAppId + "\",\"InfoId\":\"" + mInfoId + "\"}}");
     *                            bundle.putBoolean(ShareConstants.BACK_RECEIVER_TYPE, true);
     *                            bundle.putBooleanArray(ShareConstants.BACK_RECEIVER_IS_FILTER_EXPEND,new boolean[]{true});
     *                            intent.putExtras(bundle);
     * @param recommendUrl 用来获取每日推荐列表的url
     * @return
     */
   	Object getRecommendForHTJYView(Context context, String appId, String infoId, IViewCallBack callback, String recommendUrl);
    /**
     * 获取推荐信息展示列表，用于在已进入应用后进行云端数据每日推荐信息展示
     * @param context
     * @param appId
     * @param infoId
     * @param callback new Intent(context, TranspondActivity.class);
     *                            Bundle bundle = new Bundle();
     *                            bundle.putSerializable(ShareConstants.BUNDLE_KEY_SHAREINFO, shareModel);
     *                            bundle.putString(ShareConstants.BACK_RECEIVER_OBJ, "{\"BusinessUrl\":\"Business/Mobile/RecommendRead\",\"Data\":{\"AppId\":\"" + mAppId + "\",\"InfoId\":\"" + mInfoId + "\"}}");
     *                            bundle.putBoolean(ShareConstants.BACK_RECEIVER_TYPE, true);
     *                            bundle.putBooleanArray(ShareConstants.BACK_RECEIVER_IS_FILTER_EXPEND,new boolean[]{true});
     *                            intent.putExtras(bundle);
     * @param recommendUrl 用来获取每日推荐列表的url
     * @param width 跳转入参数的宽度
     * @param height 跳转入参数的高度
     * @return
     */
    Object getRecommendForHTJYView(Context context, String appId, String infoId, IViewCallBack callback, String recommendUrl, int width, int height);
}
