/*
 * Lazily created process-wide holder for one Activity, so other code can finish it through exit().
 * Each setActivity call replaces the stored one.
 */
package com.ixririo.videorecord.util;

import android.app.Activity;

public class CameraActivityManager {
	
	//singleton
	private static CameraActivityManager inst;
	
	public static CameraActivityManager getInstance(){
		
	    if (inst == null){
	      inst = new CameraActivityManager();
	    }
	    return inst;
	}
	
    private Activity activity = null;
    
    public void setActivity(Activity act){
        activity = act;
    }
    
    /**
     * 结束当前保存的Activity
     */
    public void exit() {
        // Does nothing when no activity is set or it is already finishing. Exceptions from finish
        // are swallowed.
        if (activity != null && !activity.isFinishing()) {
            try {
                activity.finish();
            } catch (Exception e) {
            }
        }
    }
}
