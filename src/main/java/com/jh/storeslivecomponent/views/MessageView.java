/*
 * A row with a square message icon and a ScrollTextView that slides out to its right to show the
 * newest message. getHttpMsg polls a message service on background threads and hands any text to
 * the scroll view. If no slide is showing, it posts startAmima to the UI thread. StopAnima
 * collapses the text and clears isGetmsg, which ends polling at the next cycle. Tapping the icon
 * sends users who are not logged in to login, and otherwise opens the message center if that
 * component exists. Sizes come from onMeasure, with a height of 36dp when the height is not exact.
 */
package com.jh.storeslivecomponent.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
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
import com.jh.component.getImpl.ImplerControl;
import com.jh.messagecentercomponentinterface.interfaces.IMessageCenterInterface;
import com.jh.messagecentercomponentinterface.interfaces.MessageCenterConstants;
import com.jh.messagecentercomponentinterface.model.BusinessMessageDTO;
import com.jh.jhcommonbaseui.utils.BitmapUtil;
import com.jh.util.LogUtil;
import com.pelmedor.commonlib.R;

public class MessageView extends RelativeLayout {
	private ScrollTextView scrollText;
	private ImageView img;
	/**
	 * 动画耗时
	 */
	public final int ANIMA_TIME=500;
	/**
	 * 控件高度
	 */
	public int  height;
	/**
	 * 动画TextView的宽度
	 */
	public float scrollTextWidth;
	/**
	 * 动画TextView的高度
	 */
	public float scrollTextHeight;
	/**
	 * 进场动画
	 */
	private ValueAnimator valueAnimator;
	/**
	 * 退场动画
	 */
	private ValueAnimator valueAnimator1; 
	/**
	 * Context
	 */
	private Context context;
	private AlertDialog dialog;
	/**
	 * 是否在显示动画
	 */
	private boolean isShow = false;
	/**
	 * 是否获取信息
	 */
	public boolean isGetmsg = true;

	public MessageView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public MessageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public MessageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}
	
	/**
	 * 设置消息数量
	 * @param communicateSize
	 */
	public void setCommunicateSize(int communicateSize){
		if(img==null){
			return;
		}
		// A positive count is passed as text to BitmapUtil.generatorNumIcon2 to build a badged
		// icon; zero or negative counts restore the plain icon.
		if(communicateSize>0){
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.information);
			img.setImageBitmap(BitmapUtil.generatorNumIcon2(context, bitmap, true, communicateSize+""));
		}else{
			img.setImageResource(R.drawable.information);
		}
	}

	private void initView() {
		// The full slide width is 259dp in pixels, e.g. 778px at density 3, fixed at construction.
		scrollTextWidth=dp2px(context,259);
		img = new ImageView(context);
		img.setImageResource(R.drawable.information);
		img.setScaleType(ImageView.ScaleType.FIT_XY);
		// 消息按钮点击
		img.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 拦截登录
				if (!ILoginService.getIntance().isUserLogin()) {
					LoginActivity.startLogin(context);
					return;
				}
				// Looks up the message-center component's implementation; when none is available
				// the user gets a toast instead.
				IMessageCenterInterface msg = (IMessageCenterInterface) ImplerControl.getInstance().getImpl(MessageCenterConstants.ComponentName, "IMessageCenterInterface", null);
				if (msg!=null){
					msg.startMsgCenterActivity(context);
				}else
					Toast.makeText(context,"应用未开通智慧沟通功能",Toast.LENGTH_SHORT).show();
			}
		});
		scrollText = new ScrollTextView(context);
		// Starts 18dp wide and 0 high, so it stays invisible until an animation update replaces
		// these params.
		LayoutParams layoutText = new LayoutParams(dp2px(context,18), 0);
		layoutText.addRule(RelativeLayout.CENTER_VERTICAL);
		layoutText.setMargins(dp2px(context,15), 0, 0, 0);
		scrollText.setLayoutParams(layoutText);
		//滑动事件监听
		scrollText.addShutOpenListner(new ScrollTextView.onShutOpenListner(){

			@Override
			public void onShutOpen(boolean isShut) {
				// The text collapses only when the callback passes false.
				if (!isShut){
					StopAnima();
				}
			}});
		addView(scrollText);
		addView(img);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Taken from the spec when exact, otherwise 36dp; the icon is then sized as a square of
		// this height.
		height = getMeasurePx(heightMeasureSpec, false);
		LayoutParams layoutImg = new LayoutParams(height, height);
		img.setLayoutParams(layoutImg);
		// Integer division runs before widening to float: a height of 108 gives 64, not 64.8.
		scrollTextHeight=height*3/5;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * 获取测量尺寸，非精确模式时使用默认dp值换算的px
	 * 
	 * @param widthMeasureSpec
	 * @return
	 */
	private int getMeasurePx(int widthMeasureSpec, boolean isWidth) {
		int mode = MeasureSpec.getMode(widthMeasureSpec);
		int length = MeasureSpec.getSize(widthMeasureSpec);
		// AT_MOST and UNSPECIFIED both fall back to the dp defaults: 273dp for width and 36dp for
		// height.
		if (mode != MeasureSpec.EXACTLY) {// match_parent , accurate
			if (isWidth) {
				length = dp2px(context, 273);
			} else {
				length = dp2px(context, 36);
			}
		}
		return length;
	}

	/***
	 * RelativeLayout动画的操作(出)
	 */
	@SuppressLint("NewApi")
	public void initAnimatorOut() {
		// The animated value falls from the full width to 0, and each update sets the width to
		// scrollTextWidth minus that value, so the text area grows from 0 to 259dp over 500ms.
		valueAnimator = ValueAnimator.ofInt((int) scrollTextWidth, 0);
		valueAnimator.setDuration(ANIMA_TIME);
		valueAnimator.setTarget(scrollText);
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				LayoutParams params = new LayoutParams(
						(int) (scrollTextWidth - (Integer) valueAnimator.getAnimatedValue()),
						(int) scrollTextHeight);
				params.addRule(RelativeLayout.CENTER_VERTICAL);
				// A left margin of half the control height starts the text under the icon's
				// centre, and the icon draws on top because it was added later.
				params.setMargins((int)(height*0.5f), 0, 0, 0);
				scrollText.setLayoutParams(params);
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

	/***
	 * RelativeLayout动画的操作入
	 */
	@SuppressLint("NewApi")
	public void initAnimatorIn() {
		// Mirrors the growing animator: the value rises to the full width, so the text area
		// shrinks from 259dp back to 0.
		valueAnimator1 = ValueAnimator.ofInt(0, (int) scrollTextWidth);
		valueAnimator1.setDuration(ANIMA_TIME);
		valueAnimator1.setTarget(scrollText);
		valueAnimator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				LayoutParams params = new LayoutParams(
						(int) (scrollTextWidth - (Integer) valueAnimator.getAnimatedValue()),
						(int) scrollTextHeight);
				params.addRule(RelativeLayout.CENTER_VERTICAL);
				params.setMargins((int)(height*0.5f), 0, 0, 0);
				scrollText.setLayoutParams(params);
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
	 * Builds the growing animator on first use and sets isShow, so getHttpMsg does not post
	 * another start while the text is shown.
	 */
	public void startAmima(){
		if (valueAnimator==null){
			initAnimatorOut();
		}
		isShow=true;
		valueAnimator.start();
	}
	
	/**
	 * Builds the shrinking animator on first use and clears isGetmsg, which ends polling and makes
	 * any start still pending on the UI thread skip itself.
	 */
	public void StopAnima(){
		if (valueAnimator1==null){
			initAnimatorIn();
		}
		isGetmsg=false;
		isShow=false;
		valueAnimator1.start();
	}

	/**
	 * The values -1 and -2 pass through unchanged as MATCH_PARENT and WRAP_CONTENT; with a null
	 * context the dp value is just truncated.
	 */
	public static int dp2px(Context context, float dipValue) {
		int newDipValue = 1;
		if (context != null) {
			if (-1f == dipValue) {
				newDipValue = -1;
			} else if (-2f == dipValue) {
				newDipValue = -2;
			} else {
				final float scale = context.getResources().getDisplayMetrics().density;
				newDipValue = (int) (dipValue * scale + 0.5f);
			}
		} else {
			newDipValue = (int) dipValue;
		}
		return newDipValue;
	}
	/**
	 * 获取服务器上信息
	 * @param inter
	 */
	public void getHttpMsg(final IMessageCenterInterface inter){
		if (!isGetmsg){
			return;
		}
		// Each poll cycle runs on a new thread, which ends after starting the next cycle.
		new Thread(){
			public void run() {
				BusinessMessageDTO text;
				try {
					text = inter.getNewestMessage(ILoginService.getIntance()
							.getLoginUserId(), "", "");
					LogUtil.println("getHttpMsg--"+(text==null?"null":text.getMessageContent()==null?"null":text.getMessageContent()));
					if (text!=null && !TextUtils.isEmpty(text.getMessageContent())){//开始播放
						scrollText.setTextThread(text.getMessageContent());
						if (isGetmsg && !isShow){
							((Activity)context).runOnUiThread(new Runnable() {
							    @Override
							    public void run() {
							        if (isGetmsg){
							        	startAmima();
							        }
							    }
							});
							// A cycle that posts a slide waits one second here and two more below,
							// so it lasts about three seconds.
							Thread.sleep(1000);
						}
					}
					Thread.sleep(2000);
					// Calls getHttpMsg again, which starts a fresh thread if polling is still on.
					getHttpMsg(inter);
				} catch (InterruptedException e) {
					// An interrupt during either sleep stops polling from this thread.
					e.printStackTrace();
				}
				
			};
		}.start();
	}
}
