/*
 * Static facade over a web-view component that is resolved at run time. Each method asks
 * ImplerControl's singleton for the implementation registered under
 * JHWebviewConstants.COMPONENTNAME and a string key naming one interface, casts it, and forwards
 * its own arguments. Nothing is cached, so every call repeats the lookup and uses whatever is
 * registered at that moment. When the lookup yields null, the call is skipped, a line goes to
 * standard error, and the method returns its default: null for views, fragments and intents, an
 * empty string for the activity name, and nothing for the void methods.
 */
package com.jh.cplusmessagecomponent.utils;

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
     * Same as the three-argument overload with setTransparent fixed to false; the context and data
     * go unchanged to the resolved IStartJHWebViewActivity.
     */
    public static void startJHWebview(Context context, JHWebViewData data) {
        // The cast relies on the object registered under the key "IStartJHWebViewActivity"
        // implementing that interface; any other type throws ClassCastException here rather than
        // taking the null branch, and every lookup below has the same rule.
        IStartJHWebViewActivity startJHWebViewActivity= (IStartJHWebViewActivity) ImplerControl.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME,"IStartJHWebViewActivity",null);
        if(startJHWebViewActivity!=null){
            startJHWebViewActivity.startJHWebViewActivity(context, data,false);
        }else {
            System.err.println("start jhwebactivity error");
        }
    }

    /**
     * Lets the caller choose the transparent flag; otherwise this is identical to the two-argument
     * overload.
     */
    public static void startJHWebview(Context context, JHWebViewData data, boolean setTransparent) {
        IStartJHWebViewActivity startJHWebViewActivity= (IStartJHWebViewActivity) ImplerControl.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME,"IStartJHWebViewActivity",null);
        if(startJHWebViewActivity!=null){
            startJHWebViewActivity.startJHWebViewActivity(context, data,setTransparent);
        }else {
            System.err.println("start jhwebactivity error");
        }
    }

    /**
     * Returns null when no IGetJHWebViewFragment is registered, so callers have to check the
     * result before adding it to a fragment transaction.
     */
    public static Fragment getJHWebviewFragment(JHWebViewData jhWebViewData){
        Fragment fragment=null;
        IGetJHWebViewFragment jhWebviewFragment= (IGetJHWebViewFragment) ImplerControl.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME,"IGetJHWebViewFragment",null);
        if(jhWebviewFragment!=null){
            // The implementation's return value is cast to the support-library Fragment; an object
            // of any other class throws ClassCastException here.
            fragment=(Fragment) jhWebviewFragment.getJHWebViewFragment(jhWebViewData);
        }else {
            System.err.println("start getJHWebviewFragment error");
        }
        return fragment;
    }

    /**
     * Builds a view for the given context through the resolved IGetJHWebView, or returns null when
     * the component is absent.
     */
    public static View getJHWebView(Context context) {
        View view=null;
        IGetJHWebView getJHWebView= (IGetJHWebView) ImplerControl.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME,"IGetJHWebView",null);
        if(getJHWebView!=null){
            view=getJHWebView.getJHWebView(context);
        }else {
            System.err.println("getJHWebView error");
        }
        return view;
    }

    /**
     * Adds the given IJHWebViewInterface subclass through IRegister2JHWebView; when the component
     * is absent the class is not registered and only a standard error line reports it.
     */
    public static void registerOperationClass(Class<? extends IJHWebViewInterface> operationclass) {
        IRegister2JHWebView register= (IRegister2JHWebView) ImplerControl.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME,"IRegister2JHWebView",null);
        if(register!=null){
            register.addOperationClass(operationclass);
        }else {
            System.err.println("RegisterShouldOverideUrl error");
        }
    }
    /**
     * Counterpart of registerOperationClass, resolved under its own key IUnRegister2JHWebView; its
     * failure message is the same text that registerOperationClass prints.
     */
    public static void unregisterOperationClass(Class<? extends IJHWebViewInterface> operationclass) {
        IUnRegister2JHWebView register= (IUnRegister2JHWebView) ImplerControl.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME,"IUnRegister2JHWebView",null);
        if(register!=null){
            register.removeOperationClass(operationclass);
        }else {
            System.err.println("RegisterShouldOverideUrl error");
        }
    }
    public static String getJHWebActName(){
        // Starts from an empty string so the caller gets "" rather than null when the component is
        // missing; whatever the implementation returns, including null, replaces it.
        String actname="";
        IGetJHWebViewActName actName= (IGetJHWebViewActName) ImplerControl.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME,"IGetJHWebViewActName",null);
        if(actName!=null){
            actname=actName.getJHWWebActName();
        }else {
            System.err.println("getJHWebActName error");
        }
        return actname;
    }
    /**
     * Builds the activity intent but does not start it; isNoTitle is forwarded as given, and the
     * result is null when IGetJHWebActIntent is not registered.
     */
    public static Intent getJHWebViewActIntent(Context context,JHWebViewData data,boolean isNoTitle) {
        Intent actIntent=null;
        IGetJHWebActIntent actName= (IGetJHWebActIntent) ImplerControl.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME,"IGetJHWebActIntent",null);
        if(actName!=null){
            actIntent=actName.getJHWebActIntent(context, data, isNoTitle);
        }else {
            System.err.println("getJHWebViewActIntent error");
        }
        return actIntent;
    }

    /**
     * Shorthand for the three-argument overload with isNoTitle set to false.
     */
    public static Intent getJHWebViewActIntent(Context context,JHWebViewData data) {
        Intent actIntent=null;
        IGetJHWebActIntent actName= (IGetJHWebActIntent) ImplerControl.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME,"IGetJHWebActIntent",null);
        if(actName!=null){
            actIntent=actName.getJHWebActIntent(context, data,false);
        }else {
            System.err.println("getJHWebViewActIntent error");
        }
        return actIntent;
    }

    /**
     * Each of the three refresh methods resolves IRefreshJHWeb afresh; this one forwards loadUrl,
     * while the no-argument form and reFreshHomePage call the other two methods of the same
     * interface.
     */
    public static void reFresh(String loadUrl){
        IRefreshJHWeb refreshJHWeb= (IRefreshJHWeb) ImplerControl.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME,"IRefreshJHWeb",null);
        if(refreshJHWeb!=null){
            refreshJHWeb.reFresh(loadUrl);
        }else {
            System.err.println("reFresh url error");
        }
    }

    public static void reFresh(){
        IRefreshJHWeb refreshJHWeb= (IRefreshJHWeb) ImplerControl.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME,"IRefreshJHWeb",null);
        if(refreshJHWeb!=null){
            refreshJHWeb.reFresh();
        }else {
            System.err.println("reFresh error");
        }
    }

    public static void reFreshHomePage(){
        IRefreshJHWeb refreshJHWeb= (IRefreshJHWeb) ImplerControl.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME,"IRefreshJHWeb",null);
        if(refreshJHWeb!=null){
            refreshJHWeb.reFreshHomePage();
        }else {
            System.err.println("reFreshHomePage  error");
        }
    }

    /**
     * All six title setters follow one pattern: they resolve IShowJHWebTitle and pass the int
     * visibility through unchanged, so the value's meaning is set by that implementation.
     */
    public static void setRetunBtVisibility(int visibility){
        IShowJHWebTitle showJHWebTitle= (IShowJHWebTitle) ImplerControl.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME,"IShowJHWebTitle",null);
        if(showJHWebTitle!=null){
            showJHWebTitle.setRetunBtVisibility(visibility);
        }else {
            System.err.println("setRetunBtVisibility  error");
        }
    }

    public static void setAllTitleVisibility(int visibility){
        IShowJHWebTitle showJHWebTitle= (IShowJHWebTitle) ImplerControl.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME,"IShowJHWebTitle",null);
        if(showJHWebTitle!=null){
            showJHWebTitle.setAllTitleVisibility(visibility);
        }else {
            System.err.println("setAllTitleVisibility  error");
        }
    }

    public static void setLeftCloseBtVisibility(int visibility){
        IShowJHWebTitle showJHWebTitle= (IShowJHWebTitle) ImplerControl.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME,"IShowJHWebTitle",null);
        if(showJHWebTitle!=null){
            showJHWebTitle.setLeftCloseBtVisibility(visibility);
        }else {
            System.err.println("setLeftCloseBtVisibility  error");
        }
    }

    public static void setRightViewVisibility(int visibility){
        IShowJHWebTitle showJHWebTitle= (IShowJHWebTitle) ImplerControl.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME,"IShowJHWebTitle",null);
        if(showJHWebTitle!=null){
            showJHWebTitle.setRightViewVisibility(visibility);
        }else {
            System.err.println("setRightViewVisibility  error");
        }
    }

    public static void setTitleVisibility(int visibility){
        IShowJHWebTitle showJHWebTitle= (IShowJHWebTitle) ImplerControl.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME,"IShowJHWebTitle",null);
        if(showJHWebTitle!=null){
            showJHWebTitle.setTitleVisibility(visibility);
        }else {
            System.err.println("setTitleVisibility  error");
        }
    }

    /**
     * Delegates to the interface method setRightCloseBtVisibility, whose name differs from this
     * facade method's name.
     */
    public static void setRightCloseVisibility(int visibility){
        IShowJHWebTitle showJHWebTitle= (IShowJHWebTitle) ImplerControl.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME,"IShowJHWebTitle",null);
        if(showJHWebTitle!=null){
            showJHWebTitle.setRightCloseBtVisibility(visibility);
        }else {
            System.err.println("setRightCloseVisibility  error");
        }
    }

}
