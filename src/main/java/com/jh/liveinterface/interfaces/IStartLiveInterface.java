package com.jh.liveinterface.interfaces;

import android.content.Context;

import com.jh.liveinterface.businterface.IStoreDetailViewCallback;
import com.jh.liveinterface.dto.StartNaviDetailParams;
import com.jh.view.IListView;

/**
 * Looked up by InterfaceName constant, which must stay unchanged.
 */
public interface IStartLiveInterface {

    public static final String InterfaceName = "IStartLiveInterface";

    /**
     * 获取直播源列表view
     * @param activity
     * @return
     */
    public IListView getLiveSourcesView(final Context activity);

    /*
     * 获取直播详情View
     * @param isNeedDefaultNavBar 是否需要默认头部; 1:需要 ，0:不需要
     * @param indexDisplay 0: 不展示；1：展示
     * */
    public void getLiveDetailView(Context activity, final String from,
                                  String storeId, final int isNeedDefaultNavBar, final int indexDisplay,
                                  IStoreDetailViewCallback storeDetailViewCallback);

    /*
* @param activity 起始的activity
* */
    public void startLiveDetailActivity(Context activity, StartNaviDetailParams params);

    /**
     * 全屏的Activity 开启入口调用
     * @param activity  起始Activity 回调时使用
     * @param requestCode  回调时请求码
     * @param liveId    直播Id
     */
    public void startFullScreenActivity(Context activity,int requestCode, String liveId);

    /**
     * 跳转到店铺的详情
     * @param storeId 店铺id,用于会话管理
     * @param domain 用于正式，测试判断会话id
     * @param isNeedDefaultNavBar 是否需要默认头部; 1:需要 ，0:不需要
     */
    public void startLiveStoreDetailActivity(String storeId,String domain, String from, String jsStr, String title, String url, int isNeedDefaultNavBar, String imgUrl, int requestCode);

    /**
     * These overloads differ only in their trailing arguments. The last parameter here is
     * show_submenu_comment, which is easy to confuse with the overload below.
     */
    public void startLiveStoreDetailActivity(String storeId,String domain, String from, String jsStr, String title, String url, int isNeedDefaultNavBar, String imgUrl, boolean show_submenu_comment);

    /**
     * This overload takes isStartSubStoreList before show_submenu_comment. Both are booleans, so
     * swapping them still compiles.
     */
    public void startLiveStoreDetailActivity(String storeId,String domain, String from, String jsStr, String title, String url, int isNeedDefaultNavBar, String imgUrl,  boolean  isStartSubStoreList, boolean show_submenu_comment);

    /**
     * Shortest overload: it takes no requestCode and no flags.
     */
    public void startLiveStoreDetailActivity(String storeId,String domain, String from, String jsStr, String title, String url, int isNeedDefaultNavBar, String imgUrl);

    /**
     * 跳转到积分商城
     * @param context
     */
    public void startIntegralStoreActivity(Context context);
    /**
     * 跳转到店铺晒一晒
     *
     */
    public void  startStoreSunShineActivity(Context context, String appId, String id, String code);

    /**
     * 回放
     * @param context
     * @param videoID
     * @param videoName
     * @param videoURL
     */
    public void toPlayBackActivity(Context context,String videoID,String videoName,String videoURL,int type);
}
