/*
 * A wallet shortcut button that inflates yijie_mainmenu_item. Tapping its image asks ImplerControl
 * for the electronic-wallet component's IGoToElectronicWalletView implementation and opens its
 * view with the stored context.
 */
package com.jh.placerTemplate.placer.widget.bottomMenu.rebuild;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.jh.component.getImpl.ImplerControl;
import com.jh.placerTemplate.ui.CustomImageView;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.pelmedor.commonlib.R;

import contants.ElectronicWalletComponent;

import interfaces.IGoToElectronicWalletView;

public class YJHomeButtonView extends FrameLayout {

	private CustomImageView image;
	private View view;
	private Context context;
	private JHMenuItem item;

	/**
	 * The attrs parameter is not read; the two-argument and one-argument constructors call this,
	 * while the three-argument constructor does not.
	 */
	private void initView(Context context, AttributeSet attrs) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.yijie_mainmenu_item, this);
		image = (CustomImageView) view.findViewById(R.id.but_image);
		image.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				ImplerControl imple = ImplerControl.getInstance();
				IGoToElectronicWalletView m = (IGoToElectronicWalletView) imple.getImpl(
						ElectronicWalletComponent.QGPElectronicWalletComponent, "IGoToElectronicWalletView", null);
				// getImpl can return null, for example when the component is absent; a tap then
				// does nothing.
				if (m != null) {
					// The parameter named view hides the field view, and context is the
					// constructor's context, not the tapped view's.
					m.viewActivity(context);
				}
			}
		});
	}

	public YJHomeButtonView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public YJHomeButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView(context, attrs);
	}

	public YJHomeButtonView(Context context) {
		super(context);
		this.context = context;
		initView(context, null);
	}

}
