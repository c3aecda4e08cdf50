/*
 * Draws a row of thin coloured bars inside a horizontal LinearLayout and animates their vertical
 * scale. It can run an endless idle pulse, or a one-shot wave whose height follows a voice volume
 * value. The constructor validates the parent and height, sizes the bars in initConfig, then fills
 * the layout with as many bars as fit the width. startAnimDefalut builds one repeating scaleY
 * animator per bar the first time it runs. volumeChanged ends those animators and plays a
 * staggered 400 ms rise and fall, and isLoadAni makes it drop new volumes until the last bar's
 * wave ends.
 */
package com.jh.search.anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jh.util.DensityUtil;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 一定要注意:启动或者停止的动画方法,都要在view创建完毕后使用。
 */
public class SearchSoundAnimManager {

	/**
	 * Bars in animation order; when isStartLeftAnim is false each new bar is inserted at the
	 * front, so the rightmost bar animates first.
	 */
	private List<ImageView> childlist = new ArrayList<ImageView>();

	private boolean isStartLeftAnim = true;
	
	private ViewGroup aniParentView;

	private Context mContext;

	/**
	 * Extra growth a bar may reach, as a multiple of its base height; a scale of 1 + addRate makes
	 * a bar exactly allHeight tall.
	 */
	private float addRate;

	/** 最大高度 */
	private int allHeight;
	/** 最小高度 */
	private int perHeight;

	private int perWidth;

	public SearchSoundAnimManager(LinearLayout vg, int width, int height) {
		super();
		// Rejects a non-horizontal layout, a non-positive width, or a height not above the 20 dp
		// base bar height, since addRate would then be zero or negative.
		if (vg.getOrientation() != LinearLayout.HORIZONTAL || width <= 0
				|| height <= DensityUtil.dip2px(vg.getContext(), 20)) {
			throw new RuntimeException();
		}
		this.aniParentView = vg;
		mContext = vg.getContext();
		initConfig(height);
		// 初始化view,并动态添加到视图

		int childCount = width / (perWidth + perViewSpace * 2);
		// Each bar takes its width plus a margin on both sides; if the conversions give 10 px bars
		// and 5 px margins, a 400 px width yields 400 / 20 = 20 bars, any remainder dropped.
		initSoundView(childCount);
	}

	public SearchSoundAnimManager(LinearLayout vg, int width, int height,
			boolean isStartLeftAnim) {
		super();
		if (vg.getOrientation() != LinearLayout.HORIZONTAL || width <= 0
				|| height <= DensityUtil.dip2px(vg.getContext(), 20)) {
			throw new RuntimeException();
		}
		this.aniParentView = vg;
		mContext = vg.getContext();
		this.isStartLeftAnim = isStartLeftAnim;
		initConfig(height);
		// 初始化view,并动态添加到视图
		int childCount = width / (perWidth + perViewSpace * 2);
		initSoundView(childCount);
	}

	private int perViewSpace;

	/**
	 * 初始化本次需要的配置信息
	 */
	public void initConfig(int height) {
		perWidth = DensityUtil.dip2px(mContext, 5);
		perHeight = DensityUtil.dip2px(mContext, 20);
		allHeight = height;
		// Example: a 40 px base and a 160 px height give addRate (160 - 40) / 40 = 3.
		addRate = (allHeight - perHeight) / (float) perHeight;
		perViewSpace = DensityUtil.dip2px(mContext, 2.5f);
	}

	/**
	 * 默认循环动画列表
	 */
	List<ObjectAnimator> animatiors = new ArrayList<ObjectAnimator>();

	@SuppressLint("NewApi")
	private void initDefalutAnim() {
		for (int i = 0; i < childlist.size(); i++) {
			ImageView imageView = childlist.get(i);
			// Each bar gets its own random peak and duration, so the bars drift out of step; a
			// random value near 0 gives a very short cycle.
			float random = (float) Math.random();
			float scale = 1.0f + ((addRate) * random);
			ObjectAnimator riseScaleXAnimator = ObjectAnimator.ofFloat(
					imageView, "scaleY", 1.0f, scale, 1.0f);
			riseScaleXAnimator.setStartDelay(i * 100);
			riseScaleXAnimator.setDuration((long) (1000 * random));
			riseScaleXAnimator.setRepeatCount(Animation.INFINITE);
			riseScaleXAnimator.setRepeatMode(-1);
			animatiors.add(riseScaleXAnimator);
		}
	}

	/**
	 * 初始化view,并动态添加到视图,需要特别注意viewSpace
	 * 
	 * @param childCount
	 */
	@SuppressLint("NewApi")
	public void initSoundView(int childCount) {

		for (int i = 0; i < childCount; i++) {
			ImageView imageView = new ImageView(mContext);
			// Pivot at half the base height, so scaling grows the bar equally up and down.
			imageView.setPivotY(perHeight / 2);
			imageView.setBackgroundColor(mContext.getResources().getColor(
					R.color.red));

			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					perWidth, perHeight);
			lp.setMargins(perViewSpace, 0, perViewSpace, 0);
			imageView.setLayoutParams(lp);
			aniParentView.addView(imageView);
			if (isStartLeftAnim) {
				childlist.add(imageView);
			} else {
				childlist.add(0, imageView);
			}
		}
	}

	/**
	 * 把属性动画存到一个list里边了。
	 */
	public void startAnimDefalut() {
		startInitAnim();
	}

	@SuppressLint("NewApi")
	private void startInitAnim() {
		// Animators are built once on first start and reused; end() before start() restarts a
		// running one from its beginning.
		if (animatiors.size() == 0) {
			initDefalutAnim();
		}
		for (ObjectAnimator anim : animatiors) {
			anim.end();
			anim.start();
		}
	}

	/**
	 * 当前语音的音量
	 * 
	 * @param value
	 */
	public void volumeChanged(int value) {
		// Zero volume is ignored entirely.
		if (value == 0) {
			return;
		}
		float scale = getLevel(value);
		// Values 0 to 2 map to scale 1 and start nothing; while a wave runs (isLoadAni true),
		// further volumes are dropped.
		if (scale != 1 && !isLoadAni) {
			startAnimator(scale);
		}
	}

	/**
	 * 动画运行标志位
	 */
	private boolean isLoadAni = false;

	/**
	 * 第一个view先开始,依次按给定的缩放比例执行动画
	 * 
	 * @param level
	 */
	@SuppressLint("NewApi")
	private void startAnimator(float level) {
		// Ends the idle animators so they do not compete with the wave over scaleY; nothing here
		// restarts them.
		for (ObjectAnimator anim : animatiors) {
			anim.end();
		}
		isLoadAni = true;

		for (int i = 0; i < childlist.size(); i++) {
			ImageView imageView = childlist.get(i);
			float scale = level;
			ObjectAnimator riseScaleXAnimator = ObjectAnimator.ofFloat(
					imageView, "scaleY", 1f, scale, 1.0f);

			riseScaleXAnimator.setDuration(400);
			riseScaleXAnimator.setStartDelay(i * 50);
			// The last bar starts last with the same 400 ms duration, so its end marks the end of
			// the whole wave and clears the flag.
			if (i == childlist.size() - 1) {
				riseScaleXAnimator.addListener(new Animator.AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animation) {

					}

					@Override
					public void onAnimationRepeat(Animator animation) {

					}

					@Override
					public void onAnimationEnd(Animator animation) {
						isLoadAni = false;
					}

					@Override
					public void onAnimationCancel(Animator animation) {

					}
				});
			}
			riseScaleXAnimator.start();
		}
	}
	
	private float getLevel(int value) {
		// Values outside 0 to 30 keep the default level 9, full height. Example: value 10 gives
		// level 4, and with addRate 3 the scale is 1 + 3 * 4 / 9, about 2.33.
		float level = 9;
		switch (value) {
		case 0:
		case 1:
		case 2:
			level = 1;
			break;
		case 3:
		case 4:
		case 5:
			level = 2;
			break;
		case 6:
		case 7:
		case 8:
			level = 3;
			break;
		case 9:
		case 10:
		case 11:
			level = 4;
			break;
		case 12:
		case 13:
		case 14:
			level = 5;
			break;
		case 15:
		case 16:
		case 17:
		case 18:
			level = 6;
			break;
		case 19:
		case 20:
		case 21:
		case 22:
			level = 7;
			break;
		case 23:
		case 24:
		case 25:
		case 26:
			level = 8;
			break;
		case 27:
		case 28:
		case 29:
		case 30:
			level = 9;
			break;
		}
		float scaleLevel = level / 9f;
		float scale = 1.0f + ((addRate) * scaleLevel);
		return scale;
	}

	@SuppressLint("NewApi")
	public void clearAnimation() {

		for (ObjectAnimator anim : animatiors) {
			// Only the idle animators are ended; a volume wave already running plays to its end.
			anim.end();
		}
	}

}
