/*
 * Shows a floating message bar at the top of the screen in a system alert window and hides it four
 * seconds after each message. A single shared instance is built on the first foreground message.
 * Its constructor adds the view to the WindowManager and registers a receiver for the hide and
 * show actions. Every show cancels the pending hide and posts a new one, and a hide broadcast
 * stops the bar early. onDestroy clears the shared instance and, on the handler, removes the view
 * and unregisters the receiver.
 */
package com.jh.messageremindcomponent.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.jh.common.app.application.AppSystem;
import com.jh.messageremindcomponent.view.FloatMessageView;
import com.pelmedor.commonlib.R;

/**
 * 用于前台显示悬浮消息的管理类
 * 
 */
public class NotifyForegroundManager {
	
	/**
	 * Milliseconds a message stays up before runnableHide stops it.
	 */
	private static final int SHOWTIME = 4000;
	
	private String showAction = "show_float_message_action" ;
	private String hideAction = "hide_float_message_action" ;
	
	private FloatMessageView floatMessageView ;
	private WindowManager mWindowManager;
    private WindowManager.LayoutParams param;
    private static NotifyForegroundManager instance = null ;
    /**
     * Binds to the Looper of the thread that builds the manager, so hiding, receiver work and
     * teardown all run on that thread.
     */
    private Handler handler = new Handler();
    
    private Runnable runnableHide;
    
    private boolean isCreated ;
    
    private ForegroundReceiver receiver ;
    
    private IntentFilter intentFilter ;
    
    
    private NotifyForegroundManager(Context context){
    	floatMessageView = new FloatMessageView(context);
    	
    	// The view is attached to the window before the receiver exists, so a hide broadcast
    	// always finds it in place.
    	this.showView(context , floatMessageView);
    	
    	runnableHide = new Runnable() {
			@Override
			public void run() {
				if(floatMessageView.isShowing()){
					floatMessageView.stopAnimation();
				}
			}
		};
		
		receiver = new ForegroundReceiver();
		intentFilter = new IntentFilter();
		intentFilter.addAction(this.showAction);
		intentFilter.addAction(this.hideAction);
		
		context.registerReceiver(receiver , intentFilter);
    }
    
    static public NotifyForegroundManager getInstance(boolean isMessageReceive) {
    	// Only a caller passing true can create the manager; with false this returns null when
    	// none exists.
    	if(instance == null && isMessageReceive){
    		synchronized (NotifyForegroundManager.class) {
    			if(instance == null){
    				instance = new NotifyForegroundManager(AppSystem.getInstance().getContext()) ;
    			}
			}
    	}
    	return instance ;
    }

	public void messageNotifyToForeground(String title ,String content , String url) {
		// Example: a message at 0 s posts a hide for 4 s. A second message at 2 s removes that
		// hide and posts one for 6 s.
		if(floatMessageView.isShowing()){
			handler.removeCallbacks(runnableHide);
		}
		floatMessageView.setFloatVisible(View.VISIBLE);
		floatMessageView.setText(R.drawable.icon , title, content, url);
		
		floatMessageView.startAnimation();
		handler.postDelayed(runnableHide , SHOWTIME);
	}
    
    
    private void showView(Context context , View view) {    	
        mWindowManager = (WindowManager) context
                .getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        param = new WindowManager.LayoutParams();
        // A system alert window type needs the overlay permission to be granted, or adding the
        // view fails.
        param.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        param.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        param.flags |= WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        param.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        param.alpha = 1f;
        
        param.gravity = Gravity.TOP;
        param.x = 0;
        param.y = 0;
        param.width = ViewGroup.LayoutParams.MATCH_PARENT;
        param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        param.format = PixelFormat.RGBA_8888;

        // A view that already has layout params is taken to be attached, so it is not added a
        // second time.
        if (view.getLayoutParams() == null) {
            mWindowManager.addView(view, param);
        }

    }
    
    public void onDestroy(final Context context){
    	// Posted to the handler so cleanup runs after any queued show or hide work. The singleton
    	// instance is cleared, so a later getInstance(true) creates a new manager.
    	synchronized (NotifyForegroundManager.class) {
    		// The instance is compared to this so that a stale manager cannot clear a newer one.
    		if(instance == this){
    			instance = null ;
    		}
    	}
    	handler.post(new Runnable() {
			@Override
			public void run() {
				handler.removeCallbacks(runnableHide);
				context.unregisterReceiver(receiver);
				// The view is removed only if it is still attached.
				if(floatMessageView.getLayoutParams() != null){
					mWindowManager.removeViewImmediate(floatMessageView);
				}
			}
		});
    }
    
    public class ForegroundReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			if(handler != null){
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Only the hide action does anything; the show action is accepted but
						// ignored.
						if(hideAction.equals(action)){
							if(floatMessageView.isShowing()){
								handler.removeCallbacks(runnableHide);
								floatMessageView.stopAnimation();
							}
						}else if(showAction.equals(action)){
							
						}
					}
				});
			}
		}
    }
}
