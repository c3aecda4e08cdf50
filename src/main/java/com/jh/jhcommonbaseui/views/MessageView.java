/*
 * A round message icon with a text bar that slides out from behind it to show the newest
 * message-center message, and slides back when the user closes the bar. getHttpMsg polls the
 * message service on background threads. It hands each non-empty message to the inner
 * ScrollTextView and asks the UI thread to run startAmima while the bar is hidden. Closing the bar
 * reaches StopAnima through the ScrollTextView listener, which clears isGetmsg so polling ends.
 * Tapping the icon opens login or the message center. Bar size and position follow the height set
 * in onMeasure.
 */
package com.jh.jhcommonbaseui.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.commonlib.jhcommonbaseui.R;
import com.jh.component.getImpl.ImplerControl;
import com.jh.jhcommonbaseui.utils.BitmapUtil;
import com.jh.messagecentercomponentinterface.interfaces.IMessageCenterInterface;
import com.jh.messagecentercomponentinterface.interfaces.MessageCenterConstants;
import com.jh.messagecentercomponentinterface.model.BusinessMessageDTO;
import com.jh.util.LogUtil;

public class MessageView extends RelativeLayout {

	private Context context;

	private ScrollTextView scrollText;
	private ImageView img;

	/**
	 * Full bar width in px (259dp), where the slide-out ends and the slide-in starts;
	 * scrollTextHeight is reset on every measure to 13/21 of the view height.
	 */
	public float scrollTextWidth;
	public float scrollTextHeight;

	/**
	 * Duration in ms of both slide animations.
	 */
	public final int ANIMA_TIME = 500;

	/**
	 * View height in px from the last onMeasure; it is also the icon's side length and twice the
	 * bar's left margin.
	 */
	public int height;

	private AlertDialog dialog;

	/**
	 * valueAnimator slides the bar out and valueAnimator1 slides it back; each is built on first
	 * use and reused after that.
	 */
	private ValueAnimator valueAnimator;
	private ValueAnimator valueAnimator1;

	/**
	 * isShow is true from a slide-out until the slide-in, and getHttpMsg only asks for a slide-out
	 * while it is false; isGetmsg is cleared by StopAnima and nothing here sets it back to true.
	 */
	private boolean isShow = false;
	public boolean isGetmsg = true;

	public MessageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();

	}

	public MessageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public MessageView(Context context) {
		super(context);
		this.context = context;
		initView();

	}
	

	/**
	 * A positive count replaces the icon with a bitmap made by BitmapUtil from the base icon and
	 * the count as text; zero or a negative count restores the plain icon.
	 */
	public void setCommunicateSize(int num) {
		if (img != null) {
			if (num > 0) {
				Bitmap bmpVedios = BitmapFactory.decodeResource(MessageView.this.getResources(), R.drawable.icon_base_message);
				Bitmap bitmap = BitmapUtil.generatorNumIcon2(context,bmpVedios, true,num + "");
				img.setImageBitmap(bitmap);
			} else {
				img.setImageResource(R.drawable.icon_base_message);
			}
		}
	}

	/**
	 * The bar starts 18dp wide and 0 tall, so it is hidden until an animation gives it
	 * scrollTextHeight; it is added before img so the icon draws over the bar's left end.
	 */
	private void initView() {
		scrollTextWidth = dp2px(context,259);
		img = new ImageView(context);
		img.setImageResource(R.drawable.icon_base_message);
		img.setScaleType(ImageView.ScaleType.FIT_XY);
		img.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The message-center component is looked up on each tap, and a toast is shown when
				// it is not available.
				if (!ILoginService.getIntance().isUserLogin()) {
					LoginActivity.startLogin(context);
				} else {
					
					ImplerControl control = ImplerControl.getInstance();
					IMessageCenterInterface msg = (IMessageCenterInterface) control.getImpl(MessageCenterConstants.ComponentName, "IMessageCenterInterface", null);
					if(msg != null){
						msg.startMsgCenterActivity(context);
					}else{
						Toast.makeText(context, "应用未开通智慧沟通功能", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		scrollText = new ScrollTextView(context);
		LayoutParams layoutText = new LayoutParams(dp2px(context,18), 0);
		layoutText.addRule(CENTER_VERTICAL);
		layoutText.setMargins(dp2px(context,15), 0, 0, 0);
		scrollText.setLayoutParams(layoutText);
		scrollText.addShutOpenListner(new ScrollTextView.onShutOpenListner() {
			
			@Override
			public void onShutOpen(boolean isShut) {
				// The close button always reports false, so closing the bar plays the slide-in.
				if(!isShut){
					StopAnima();
				}
			}
		});
		this.addView(scrollText);
		this.addView(img);
	}

	/**
	 * Icon params are replaced before super.onMeasure so the children are measured with a square
	 * icon of the current height; for example, a height of 72px gives a 72x72 icon and
	 * scrollTextHeight 72*13/21 = 44 by integer division.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		height = getMeasurePx(heightMeasureSpec, false);

		LayoutParams layoutImg = new LayoutParams(height, height);
		img.setLayoutParams(layoutImg);
		scrollTextHeight = height * 13 / 21;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Returns the spec size for EXACTLY and AT_MOST; for UNSPECIFIED it falls back to 273dp for
	 * width or 36dp for height.
	 */
	private int getMeasurePx(int widthMeasureSpec, boolean isWidth) {
		int length;
		int mode = MeasureSpec.getMode(widthMeasureSpec);
		length = MeasureSpec.getSize(widthMeasureSpec);
		if (mode != MeasureSpec.EXACTLY && mode != MeasureSpec.AT_MOST) {
			if (isWidth) {
				length = dp2px(context,273);
			} else {
				length = dp2px(context,36);
			}
		}
		return length;
	}

	/**
	 * The value runs from scrollTextWidth down to 0, and the width set is scrollTextWidth minus
	 * that value, so the bar grows from 0 to full width. A left margin of half the height tucks
	 * the bar's start under the icon. height and scrollTextHeight are read on every frame.
	 */
	public void initAnimatorOut() {
		valueAnimator = ValueAnimator.ofInt((int) scrollTextWidth, 0);
		valueAnimator.setDuration(ANIMA_TIME);
		valueAnimator.setTarget(scrollText);
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// 动画过程中，更新大小
				RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
						(int) (scrollTextWidth - (Integer) animation.getAnimatedValue()),
						(int) scrollTextHeight);
				layoutParam.addRule(RelativeLayout.CENTER_VERTICAL);
				layoutParam.setMargins((int) (0.5f * height), 0, 0, 0);
				scrollText.setLayoutParams(layoutParam);
			}

		});
		valueAnimator.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {

			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});
	}

	/**
	 * Mirror of initAnimatorOut: the value climbs from 0 to scrollTextWidth, so the width set
	 * shrinks from full width to 0.
	 */
	public void initAnimatorIn() {
		valueAnimator1 = ValueAnimator.ofInt(0, (int) scrollTextWidth);
		valueAnimator1.setDuration(ANIMA_TIME);
		valueAnimator1.setTarget(scrollText);
		valueAnimator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// 动画过程中，更新大小
				RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
						(int) (scrollTextWidth - (Integer) animation.getAnimatedValue()),
						(int) scrollTextHeight);
				layoutParam.addRule(RelativeLayout.CENTER_VERTICAL);
				layoutParam.setMargins((int) (0.5f * height), 0, 0, 0);
				scrollText.setLayoutParams(layoutParam);

			}
		});
		valueAnimator1.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});
	}

	/**
	 * Setting isShow stops getHttpMsg from asking for another slide-out while the bar is out.
	 */
	public void startAmima() {
		if (valueAnimator == null) {
			initAnimatorOut();
		}
		isShow = true;
		valueAnimator.start();
	}

	/**
	 * Clearing isGetmsg ends later getHttpMsg rounds and cancels any slide-out that was posted but
	 * has not run yet.
	 */
	public void StopAnima() {
		if (valueAnimator1 == null) {
			initAnimatorIn();
		}
		isGetmsg = false;
		isShow = false;
		valueAnimator1.start();
	}

	/**
	 * A null context returns the value unscaled, and -1 and -2 pass through as the MATCH_PARENT
	 * and WRAP_CONTENT constants. Otherwise the result is rounded to the nearest px: 259dp at
	 * density 1.5 gives (int)(388.5 + 0.5) = 389.
	 */
	public static int dp2px(Context context, float dipValue) {
		if(null == context){
			return (int) dipValue;
		}
		if (-1 == dipValue) {// 填充父窗体
			return -1;
		}
		if (-2 == dipValue) {// 自适应窗体
			return -2;
		}
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}

	
	public void setTextMsg(String st){
		scrollText.setTextMsg(st);
	}
	
	/**
	 * 获取后台消息
	 */
	public void getHttpMsg(final IMessageCenterInterface inter){
		// Each round runs on a new thread and ends by calling getHttpMsg again, which starts the
		// next thread, so polling repeats at least every 2s until isGetmsg is false. context must
		// be an Activity for runOnUiThread.
		if(!isGetmsg){
			return;
		}
		new Thread(){
			public void run() {
				try {
					// Asks for the newest message of the logged-in user, with both of the other
					// arguments empty.
					BusinessMessageDTO text =inter .getNewestMessage(ILoginService.getIntance().getLoginUserId(), "", "");
					LogUtil.println("getHttpMsg--"+(text==null?"null":(text.getMessageContent()==null?"null":text.getMessageContent())));
					if(text!=null&&!TextUtils.isEmpty(text.getMessageContent())){
						// This blocks the worker thread for 15ms per pixel of text width before
						// the next poll.
						scrollText.setTextThread(text.getMessageContent());
						if(isGetmsg&&!isShow){
							((Activity)context). runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									// isGetmsg is checked again because the user may close the bar
									// between posting and running.
									if(isGetmsg)startAmima();
								}
							});
							
							Thread.sleep(1000);
						}
					}
					Thread.sleep(2000);
					getHttpMsg(inter);
				} catch (InterruptedException e) {
					// An interrupt ends this round without starting the next one, so polling
					// stops.
					e.printStackTrace();
				}
				
			};
		}.start();
	}


}
