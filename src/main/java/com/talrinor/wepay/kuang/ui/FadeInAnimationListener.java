package com.talrinor.wepay.kuang.ui;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

final class FadeInAnimationListener implements Animation.AnimationListener {
	final WePayActivity owner;
	private final ImageView view;

	FadeInAnimationListener(WePayActivity activity, ImageView view) {
		owner = activity;
		this.view = view;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		view.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}
}
