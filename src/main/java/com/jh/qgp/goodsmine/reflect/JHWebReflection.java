/*
 * Wraps the web view component's services behind static calls. Each method asks ImplerControl for
 * an implementation registered under JHWebviewConstants.COMPONENTNAME, keyed by the interface's
 * simple name, and forwards its arguments to it. When the lookup returns null, the method only
 * prints an error line to standard error, and getters fall back to null or an empty name, so
 * callers must handle those defaults. No state is kept here; every call repeats the lookup.
 */
package com.jh.qgp.goodsmine.reflect;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.jh.component.getImpl.ImplerControl;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.jh.webviewinterface.interfaces.IGetJHWebActIntent;
import com.jh.webviewinterface.interfaces.IGetJHWebView;
import com.jh.webviewinterface.interfaces.IGetJHWebViewActName;
import com.jh.webviewinterface.interfaces.IGetJHWebViewFragment;
import com.jh.webviewinterface.interfaces.IJHWebViewInterface;
import com.jh.webviewinterface.interfaces.IRefreshJHWeb;
import com.jh.webviewinterface.interfaces.IRegister2JHWebView;
import com.jh.webviewinterface.interfaces.IShowJHWebTitle;
import com.jh.webviewinterface.interfaces.IStartJHWebViewActivity;
import com.jh.webviewinterface.interfaces.IUnRegister2JHWebView;
import com.jh.webviewinterface.jhwebviewconstants.JHWebviewConstants;

public class JHWebReflection {
    
    
    /**
     * 启动JHWebview界面
     * @param from
     * @param jhWebViewData
     */
    public static void startJHWebview(Context from, JHWebViewData jhWebViewData) {
        // This overload always passes true as the create flag; use the three-argument overload to
        // pass false.
        IStartJHWebViewActivity iGoodsActiveView = (IStartJHWebViewActivity) (ImplerControl
                .getInstance().getImpl(JHWebviewConstants.COMPONENTNAME,
                        "IStartJHWebViewActivity", null));
        if (null != iGoodsActiveView) {
            iGoodsActiveView.startJHWebViewActivity(from, jhWebViewData,true);
        } else {
            System.err.println("start jhwebactivity error");
        }
    }
    
    /**
     * Same lookup as the two-argument form, but the caller's create flag is forwarded unchanged to
     * startJHWebViewActivity.
     */
    public static void startJHWebview(Context from, JHWebViewData jhWebViewData,boolean create) {
        IStartJHWebViewActivity iGoodsActiveView = (IStartJHWebViewActivity) (ImplerControl
                .getInstance().getImpl(JHWebviewConstants.COMPONENTNAME,
                        "IStartJHWebViewActivity", null));
        if (null != iGoodsActiveView) {
            iGoodsActiveView.startJHWebViewActivity(from, jhWebViewData,create);
        } else {
            System.err.println("start jhwebactivity error");
        }
    }

    /**
     * 获取Fragment
     * @param jhWebViewData
     */
    public static Fragment getJHWebviewFragment(JHWebViewData jhWebViewData){
        // Stays null if the component is unavailable, so callers must null-check the returned
        // fragment.
        Fragment fragment = null;
        IGetJHWebViewFragment iGetFragment = (IGetJHWebViewFragment) (ImplerControl
                .getInstance().getImpl(JHWebviewConstants.COMPONENTNAME,
                        "IGetJHWebViewFragment", null));
        if(null != iGetFragment){
            // The cast assumes the implementation returns a support-library Fragment; any other
            // type throws ClassCastException here.
            fragment = (Fragment)iGetFragment.getJHWebViewFragment(jhWebViewData);
        }else{
            System.err.println("start getJHWebviewFragment error");
        }
        return fragment;
    }

    /**
     * 获取JHWebview的view视图
     */
    public static View getJHWebView(Context context){
        // Left null when the lookup fails, so callers must check before adding the view to a
        // layout.
        View view = null;
        IGetJHWebView iGetFragment = (IGetJHWebView) (ImplerControl
                .getInstance().getImpl(JHWebviewConstants.COMPONENTNAME,
                        "IGetJHWebView", null));
        if(null != iGetFragment){
            view = iGetFragment.getJHWebView(context);
        }else{
            System.err.println("getJHWebView error");
        }
        return view;
    }
    
    /**
     * 注册覆盖shouldoverideurl方法的类
     * @param operationClass
     */
    public static void registerOperationClass(Class<? extends IJHWebViewInterface> operationClass){
        // Registers the Class object itself rather than an instance, for example
        // GoToWalletPage.class as an IJHWebViewInterface type.
        IRegister2JHWebView iRegister2JHWebView = (IRegister2JHWebView) (ImplerControl.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME,
                "IRegister2JHWebView", null));
        if(iRegister2JHWebView != null){
            iRegister2JHWebView.addOperationClass(operationClass);
        } else {
            System.err.println("RegisterShouldOverideUrl error");
        }
    }
    
    /**
     * 反注册覆盖shouldoverideurl方法的类
     * @param operationClass
     */
    public static void unregisterOperationClass(Class<? extends IJHWebViewInterface> operationClass){
        // Uses the separate IUnRegister2JHWebView lookup, but prints the same error text as
        // registration on failure, so the two cases cannot be told apart from the log.
        IUnRegister2JHWebView iRegister2JHWebView = (IUnRegister2JHWebView) (ImplerControl.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME,
                "IUnRegister2JHWebView", null));
        if(iRegister2JHWebView != null){
            iRegister2JHWebView.removeOperationClass(operationClass);
        } else {
            System.err.println("RegisterShouldOverideUrl error");
        }
    }
    
    /**
     * 获取jhwebacvitity的名称
     */
    public static String getJHWebActName(){
        // Unlike the other getters here, the fallback is not null, so a missing component cannot
        // be detected with a null check.
        String name ="";
        IGetJHWebViewActName iGetJHWebViewActName = (IGetJHWebViewActName)(ImplerControl.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME,
                "IGetJHWebViewActName", null));
        if(iGetJHWebViewActName != null){
            name = iGetJHWebViewActName.getJHWWebActName();
        }else{
            System.err.println("getJHWebActName error");
        }
        return name;
    }
    
    /**
     * 获取jhwebactivity的intent
     * @param from
     */
    public static Intent getJHWebViewActIntent(Context from,JHWebViewData jhWebViewData ,boolean isCloseMine){
        // Returns null when the lookup fails; isCloseMine is forwarded unchanged to the
        // implementation.
        Intent intent = null;
        IGetJHWebActIntent iGetJHWebActIntent = (IGetJHWebActIntent)(ImplerControl.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME,
                "IGetJHWebActIntent", null));
        if(iGetJHWebActIntent != null){
            intent = iGetJHWebActIntent.getJHWebActIntent(from,jhWebViewData,isCloseMine);
        }else{
            System.err.println("getJHWebViewActIntent error");
        }
        return intent;
        
    }
    
    /**
     * 获取jhwebactivity的intent
     * @param from
     */
    public static Intent getJHWebViewActIntent(Context from,JHWebViewData jhWebViewData ){
        Intent intent = null;
        IGetJHWebActIntent iGetJHWebActIntent = (IGetJHWebActIntent)(ImplerControl.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME,
                "IGetJHWebActIntent", null));
        if(iGetJHWebActIntent != null){
            // This overload fixes isCloseMine to false.
            intent = iGetJHWebActIntent.getJHWebActIntent(from,jhWebViewData,false);
        }else{
            System.err.println("getJHWebViewActIntent error");
        }
        return intent;
        
    }
    
    /**
     * 指定刷新的url
     * @param url
     */
    public static void reFresh(String url){
        // All three refresh methods use the same IRefreshJHWeb lookup and differ only in which of
        // its methods they call.
        IRefreshJHWeb iRegister2JHWebView = (IRefreshJHWeb) (ImplerControl.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME,
                "IRefreshJHWeb", null));
        if(iRegister2JHWebView != null){
            iRegister2JHWebView.reFresh(url);
        } else {
            System.err.println("reFresh url error");
        }
    }
    
    /**
     * 刷新当前
     */
    public static void reFresh(){
        IRefreshJHWeb iRegister2JHWebView = (IRefreshJHWeb) (ImplerControl.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME,
                "IRefreshJHWeb", null));
        if(iRegister2JHWebView != null){
            iRegister2JHWebView.reFresh();
        } else {
            System.err.println("reFresh error");
        }
    }
    
    /**
     * 刷新到首页
     */
    public static void reFreshHomePage(){
        IRefreshJHWeb iRegister2JHWebView = (IRefreshJHWeb) (ImplerControl.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME,
                "IRefreshJHWeb", null));
        if(iRegister2JHWebView != null){
            iRegister2JHWebView.reFreshHomePage();
        } else {
            System.err.println("reFreshHomePage  error");
        }
    }
    
    /**
     * 设置返回按钮是否显示
     */
    public static void setRetunBtVisibility(int visiable){
        // Each title-bar setter looks up IShowJHWebTitle afresh and passes the int through
        // unchanged; no range check is done here.
        IShowJHWebTitle iShowJHWebTitle = (IShowJHWebTitle) (ImplerControl.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME,
                "IShowJHWebTitle", null));
        if(iShowJHWebTitle != null){
            iShowJHWebTitle.setRetunBtVisibility(visiable);
        } else {
            System.err.println("setRetunBtVisibility  error");
        }
    }

    /**
     * Forwards to setAllTitleVisibility on the same title interface.
     */
    public static void setAllTitleVisibility(int visiable){
        IShowJHWebTitle iShowJHWebTitle = (IShowJHWebTitle) (ImplerControl.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME,
                "IShowJHWebTitle", null));
        if(iShowJHWebTitle != null){
            iShowJHWebTitle.setAllTitleVisibility(visiable);
        } else {
            System.err.println("setAllTitleVisibility  error");
        }
    }
    /**
     * Forwards to setLeftCloseBtVisibility on the same title interface.
     */
    public static void setLeftCloseBtVisibility(int visiable){
        IShowJHWebTitle iShowJHWebTitle = (IShowJHWebTitle) (ImplerControl.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME,
                "IShowJHWebTitle", null));
        if(iShowJHWebTitle != null){
            iShowJHWebTitle.setLeftCloseBtVisibility(visiable);
        } else {
            System.err.println("setLeftCloseBtVisibility  error");
        }
    }
    /**
     * Forwards to setRightViewVisibility on the same title interface.
     */
    public static void setRightViewVisibility(int visiable){
        IShowJHWebTitle iShowJHWebTitle = (IShowJHWebTitle) (ImplerControl.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME,
                "IShowJHWebTitle", null));
        if(iShowJHWebTitle != null){
            iShowJHWebTitle.setRightViewVisibility(visiable);
        } else {
            System.err.println("setRightViewVisibility  error");
        }
    }
    /**
     * 标题栏是否显示
     * @param visiable
     */
    public static void setTitleVisibility(int visiable){
        IShowJHWebTitle iShowJHWebTitle = (IShowJHWebTitle) (ImplerControl.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME,
                "IShowJHWebTitle", null));
        if(iShowJHWebTitle != null){
            iShowJHWebTitle.setTitleVisibility(visiable);
        } else {
            System.err.println("setTitleVisibility  error");
        }
    }
    
    /**
     * 右侧关闭按钮是否显示
     * @param visiable
     */
    public static void setRightCloseVisibility(int visiable){
        // The wrapper name differs from the interface method it calls, setRightCloseBtVisibility.
        IShowJHWebTitle iShowJHWebTitle = (IShowJHWebTitle) (ImplerControl.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME,
                "IShowJHWebTitle", null));
        if(iShowJHWebTitle != null){
            iShowJHWebTitle.setRightCloseBtVisibility(visiable);
        } else {
            System.err.println("setRightCloseVisibility  error");
        }
    }

}
