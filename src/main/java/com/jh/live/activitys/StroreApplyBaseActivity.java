/*
 * Base activity for the store-entry screens. It owns a progress dialog made in onCreate and
 * watches a root view's visible height to track whether the soft keyboard is open, passing each
 * open and close change to registered listeners. The same keyboard state drives back handling, so
 * a back press that only closes the keyboard does not finish the activity. Subclasses call
 * setGlobalListener once their layout exists, and may call showLoading only after onCreate.
 */
package com.jh.live.activitys;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.jh.app.util.BaseToastV;
import com.jh.common.dialog.ProgressDialog;
import com.jh.common.login.LoginActivity;
import com.jh.fragment.JHFragmentActivity;
import com.pelmedor.commonlib.R;

import java.util.LinkedList;
import java.util.List;

/**
 * 门店入驻基类
 */
public class StroreApplyBaseActivity extends JHFragmentActivity {
	private ProgressDialog mProgressDialog;
	/**
	 * Set only by the layout listener. lastSoftKeyBoardStatus and softKeyBoardHidenTime record
	 * that the listener saw a close and when. onKeyDown uses them to tell a back press that
	 * dismissed the keyboard from one meant to leave.
	 */
	private boolean isSoftKeyBoardShow=false;
	private boolean lastSoftKeyBoardStatus = false;
	private long softKeyBoardHidenTime = 0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mProgressDialog = new ProgressDialog(this,true);
	}

	 /**
	  * The view must contain storeapplyrootlayout, or the listener cannot be attached. The
	  * listener is never removed and each call adds another one, so calling this twice makes every
	  * change notify listeners twice.
	  */
	 public void setGlobalListener(View view){
	    	final View activityRootView = (View)view.findViewById(R.id.storeapplyrootlayout);
	    	activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					Rect r = new Rect();
					activityRootView.getWindowVisibleDisplayFrame(r);
					// Root height minus visible frame height. With a 1920 px root and a 1080 px
					// visible frame the difference is 840, above the fixed 500 px threshold, so
					// the keyboard counts as open. A difference of exactly 500 matches neither
					// branch and changes nothing.
					int heightDiff = activityRootView.getRootView()
							.getHeight() - (r.bottom - r.top);
					// Each branch also checks the current state, so repeated layout passes notify
					// listeners only on a real change.
					if (!isSoftKeyBoardShow && heightDiff > 500) {
						isSoftKeyBoardShow = true;
						lastSoftKeyBoardStatus = false;
						softKeyBoardHidenTime = 0;
						notifyOnSoftKeyboardOpened(heightDiff);
					} else if (isSoftKeyBoardShow && heightDiff < 500) {
						lastSoftKeyBoardStatus = true;
						softKeyBoardHidenTime = System.currentTimeMillis();
						isSoftKeyBoardShow = false;
						notifyOnSoftKeyboardClosed();
					}
				}
			});	    	
	    }
	 
	 /**
	  * The notify methods iterate this list directly, so a listener must not add or remove
	  * listeners from inside a callback. Null entries are skipped.
	  */
	 private final List<SoftKeyboardStateListener> listeners = new LinkedList<SoftKeyboardStateListener>();

	    public interface SoftKeyboardStateListener {
	        void onSoftKeyboardOpened(int keyboardHeightInPx);

	        void onSoftKeyboardClosed();
	    }

	    public  void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
	        listeners.add(listener);
	    }

	    public  void removeSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
	        listeners.remove(listener);
	    }

	    private void notifyOnSoftKeyboardOpened(int keyboardHeightInPx) {
	        for (SoftKeyboardStateListener listener : listeners) {
	            if (listener != null) {
	                listener.onSoftKeyboardOpened(keyboardHeightInPx);
	            }
	        }
	    }

	    private void notifyOnSoftKeyboardClosed() {
	        for (SoftKeyboardStateListener listener : listeners) {
	            if (listener != null) {
	                listener.onSoftKeyboardClosed();
	            }
	        }
	    }
	    /**
	     * Closes the keyboard if it is open, otherwise finishes the activity, so it acts as a back
	     * action.
	     */
	    public void hideSoftInput(){
	    	if(isSoftKeyBoardShow){
	    		lastSoftKeyBoardStatus = false;
				softKeyBoardHidenTime = 0;
				LoginActivity.hideSoftInputMethod(this);
	    	}else{
	    		 finish();
	    	}
	    	
	    }
	    @Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (isSoftKeyBoardShow) {
					// 重置
					lastSoftKeyBoardStatus = false;
					softKeyBoardHidenTime = 0;
					LoginActivity.hideSoftInputMethod(this);
				} else {
					// A back press within 200 ms of the listener seeing the keyboard close is
					// taken as the press that closed it. For example, a close at 1000 ms and a
					// press at 1150 ms gives 150, so the press is consumed and the activity stays.
					if (lastSoftKeyBoardStatus) {
						long curTime = System.currentTimeMillis();
						if (curTime - softKeyBoardHidenTime < 200) {
							// 重置
							lastSoftKeyBoardStatus = false;
							softKeyBoardHidenTime = 0;
							return true;// 不退出
						} else {
							finish();
						}
					} else {
						finish();
					}
				}
				return true;
			}
			// Keys other than back are passed on to the default handling.
			return super.onKeyDown(keyCode, event);
		}
	    
	@Override
	public void showLoading() {
		showLoading(getString(R.string.progress_is_loading));
	}
	
	@Override
	public void showLoading(String msg) {
		mProgressDialog.setMessage(msg);
		mProgressDialog.show();
	}
	
	public void dismissLoading() {
		mProgressDialog.dismiss();
	}
	
	/**
	 * Returns true when the activity is finishing, or on API 17 and later also when it is
	 * destroyed; below API 17 only isFinishing counts.
	 */
	@SuppressLint("NewApi")
	public boolean checkThisIsDestory(){
		boolean isFinish = false;
		if(this==null || isFinishing()){
			isFinish = true;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			if(isDestroyed()){
				isFinish = true;
			}
		}
		return isFinish;
	}
	
	/**
	 * 显示错误信息
	 * @param message 错误信息字符串
	 */
	public void showErrorMsg(String message) {
		if(!TextUtils.isEmpty(message)){
			BaseToastV.getInstance(this).showToastShort(message);
		}
	}
}
