/*
 * Chat platform contract covering the unread count, update observers, user and group selection
 * screens, app init with an app id, anonymous re-login, organization, discussion and contact
 * lists, socket setup after login and app directory creation.
 */
package com.jh.chatPlatformInterface.interfaces;

import android.app.Application;
import android.content.Context;

public interface IInterface {
	public final static String IInterface ="IInterface";
    //未读消息数
    public  int getNoReadCount(); 

    public  void addObserver(IUpdateMessageObserver newUI);
    
    /**
     * getCCPClickable:是否左右两个图标转圈圈.
     */ 
    public  boolean getCCPClickable(Context context);
    
    //打开用户群组选择界面
    public  void openUserGroupSelect(Context context);	
    
    /**
     * Overload of openUserGroupSelect that passes a flag and three extra string parameters to the
     * implementation.
     */
    public  void openUserGroupSelect(Context context, String flag, String param,String param2, String param3);
    
    
    public  void orgLoginFail(Context context, Object o); 
    
    
    public  void initApp(Application ctx,String appId);

    /**
     * 重连
     * @param ctx
     */
    public void reAnonymousLogin(Context ctx);
    public void openOrganizationList(Context ctx); //打开组织架构列表
    public void openDiscussionGroup(Context ctx);//打开讨论组
    public void openListOfPersonne(Context ctx);//打开好友列表
    
    /**
     * Opens the home page with an int filter and a flag telling whether the user has joined.
     */
    public void startHomePageActivityFilter(Context ctx, int filter, boolean isJoin);
    /**
	 * 登录成功后，初始化socket
	 */
	public void loginSuccessInitSocket(Context context);
	/**
	 * 创建文件夹
	 */
	public void mkAppDir(Context context);
	/**
	 * 指标系统
	 */
	public void jobForum(Context activity);
}
