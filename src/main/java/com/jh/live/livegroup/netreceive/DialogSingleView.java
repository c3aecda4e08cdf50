/*
 * Keeps one shared prompt object per context. The prompt asks whether to keep playing on a mobile
 * network and reports the answer as a local broadcast. Callers get it through getInstance, call
 * show4Gdialog and call release when the context goes away. Each broadcast carries the flag given
 * at creation, so only a VideoReceiver built with a matching flag (compared ignoring case) reacts.
 */
package com.jh.live.livegroup.netreceive;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;

import com.jh.publicintelligentsupersion.utils.DialogUtils;

/**
 *     提示弹框
 */
public class DialogSingleView {

    private Context context;
    private Dialog dialog;
    /**
     * The single shared instance; getInstance replaces it whenever the context differs, and
     * release clears it when called on that same instance.
     */
    private static DialogSingleView view;

    /**
     * Tag copied into every broadcast so receivers can tell which player the answer belongs to.
     */
    private String flag;

    private DialogSingleView(Context context , String flag) {
        this.context = context;
        this.flag = flag;
    }
    public  Context getContext() {
        return context;
    }

    /*
     * 生成单例对象
     * */
    public static DialogSingleView getInstance(Context context ,String flag) {
        if (view == null) {
            view = new DialogSingleView(context , flag);
        } else{
            // Contexts are compared by identity. A different one releases the old dialog first, so
            // it is not left tied to the previous screen, and the new instance takes the new flag.
            // With the same context the flag argument is ignored and the earlier flag stays.
            if(view.getContext() != context){
                view.release();
                view = new DialogSingleView(context , flag);
            }
        }
        return view;
    }

    /*
     * 移动网络状态下弹出提示框
     *
     * */
    public void show4Gdialog(){
        if(dialog == null){
            dialog = DialogUtils.createLiveDetailAlertDialog(context, "提示", "您当前处于移动网络，是否继续播放？", "取消", "确定", new DialogUtils.OnDiaLogClick() {
                @Override
                public void onRight() {
                    // Confirming stores isShut4g as true in the storedetail preferences and then
                    // broadcasts true; commit writes synchronously before the broadcast goes out.
                    SharedPreferences mPrefs = context.getSharedPreferences("storedetail", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = mPrefs.edit();
                    edit.putBoolean("isShut4g", true);
                    edit.commit();
                    Intent i = new Intent(VideoReceiver.BROADCAST_ACTION);
                    i.putExtra(VideoReceiver.BROADCAST_FLAG , flag);
                    i.putExtra(VideoReceiver.BROADCAST_STATE , true);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(i);
                }

                @Override
                public void onLeft() {
                    // Cancelling stores nothing and only broadcasts false.
                    Intent i = new Intent(VideoReceiver.BROADCAST_ACTION);
                    i.putExtra(VideoReceiver.BROADCAST_FLAG , flag);
                    i.putExtra(VideoReceiver.BROADCAST_STATE , false);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(i);
                }
            });
        }else{
            // Later calls reuse the built dialog and only reshow it if it is hidden, so its
            // listeners keep the context and flag from when it was built.
            if(!dialog.isShowing()){
                dialog.show();
            }
        }
    }

    /**
     * 释放资源
     * */
    public void release(){
        // If the context is gone, the reference is dropped without calling dismiss() on it.
        if(context == null){
            dialog = null;
        }
        if(dialog != null){
            if(dialog.isShowing()){
                dialog.dismiss();
            }
            dialog = null;
        }
        // The shared field is cleared only if it still points to this object, so releasing a stale
        // object leaves a newer instance in place.
        if(view == this){
            view = null;
        }
    }

}
