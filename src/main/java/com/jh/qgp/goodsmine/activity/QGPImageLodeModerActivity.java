/*
 * Lets the user toggle two image-loading switches. Each is shown as a selected or unselected
 * drawable and stored as a boolean under "image" or "tv" in the "sp_demo" preferences file.
 * onCreate reads both flags into fields and sets the matching drawables. onClick flips the tapped
 * switch, swaps its drawable, commits the flag, and calls LoadPicManager's always setter when
 * enabling or its only-Wi-Fi setter when disabling. Both switches drive the same LoadPicManager
 * setting, so the last one tapped decides it until onDestroy.
 */
package com.jh.qgp.goodsmine.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.jh.framework.base.IBaseActivityController;
import com.jh.framework.base.IBaseModel;
import com.jh.qgp.base.BaseQGPActivity;
import com.jh.ui.JHTopTitle;
import com.jh.ui.interfaces.IWidget;
import com.jh.utils.LoadPicManager;
import com.pelmedor.commonlib.R;

/**
 * 图像加载模式
 *
 */
public class QGPImageLodeModerActivity extends BaseQGPActivity implements View.OnClickListener {

	private ImageView image_switch;
	/**
	 * Mirrors the stored "image" flag so each click knows which way to toggle without reading
	 * preferences again.
	 */
	private boolean image_switch_boole;
	
	private ImageView imagview_switch_tv;
	private boolean tv_switch_boole;
	private SharedPreferences sp;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qgp_image_lode_moder);
		
		sp = getSharedPreferences("sp_demo", MODE_PRIVATE);
		// Both flags default to false when absent, so a first visit shows both switches
		// unselected.
		boolean tv_bool = sp.getBoolean("tv", false);
		boolean image_bool = sp.getBoolean("image", false);
		image_switch_boole = image_bool;
		tv_switch_boole = tv_bool;

		
		if (!image_bool) {
			image_switch
					.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(),
							R.drawable.qgb_image_no_select));
		}else if (image_bool) {
			image_switch
					.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(),
							R.drawable.qgb__image_select));
		} 
		
		// imagview_switch_tv
		if (!tv_bool) {
			imagview_switch_tv
					.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(),
							R.drawable.qgb_image_no_select));
		} else if (tv_bool) {
			imagview_switch_tv
					.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(),
							R.drawable.qgb__image_select));
		}

	}

	@Override
	public void getViews() {

	}

	private void initTitle() {
		JHTopTitle jhTopTitle = (JHTopTitle) findViewById(R.id.jhtoptitle_lereturn);
		IWidget mWidget = jhTopTitle.getWidget(1);
		mWidget.setVisible(View.VISIBLE);
		mWidget.setOnDefaultClickListener(0);
		jhTopTitle.setText(0, "图像加载模式");
	}

	@Override
	public void setViews() {
		initTitle();
		// The two switch views are looked up here rather than in getViews, which is empty;
		// onCreate and setListeners use these fields.
		image_switch = (ImageView) findViewById(R.id.imagview_select_);
		imagview_switch_tv = (ImageView) findViewById(R.id.imagview_select_tv);
	}

	@Override
	public void setListeners() {
		image_switch.setOnClickListener(this);
		imagview_switch_tv.setOnClickListener(this);
	}

	@Override
	public IBaseModel getIBaseModel() {
		return null;
	}

	@Override
	public IBaseActivityController getIBaseController() {
		return null;
	}

	@Override
	public void onClick(View v) {
		int vid = v.getId();
		if (vid == R.id.imagview_select_) {
			if (!image_switch_boole) {
				image_switch
						.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(),
								R.drawable.qgb__image_select));
				image_switch_boole = true;
				// commit writes synchronously, so the flag is already saved when LoadPicManager is
				// called.
				sp.edit().putBoolean("image", true).commit();
				LoadPicManager.setLoadPicWhenReadNews_always(this, 1);
			} else if (image_switch_boole) {
				image_switch
				.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(),
						R.drawable.qgb_image_no_select));
				image_switch_boole = false;
				sp.edit().putBoolean("image", false).commit();
				LoadPicManager.setLoadPicWhenReadNews_onlyWifi(this, 2);
			}
		} else if (vid == R.id.imagview_select_tv) {
			if (!tv_switch_boole) {
				imagview_switch_tv
						.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(),
								R.drawable.qgb__image_select));
				tv_switch_boole = true;
				// The tv switch mirrors the image switch: same drawables, same LoadPicManager
				// calls, but its own "tv" key.
				sp.edit().putBoolean("tv", true).commit();
				LoadPicManager.setLoadPicWhenReadNews_always(this, 1);
			} else if (tv_switch_boole) {
				imagview_switch_tv
				.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(),
						R.drawable.qgb_image_no_select));
				tv_switch_boole = false;
				sp.edit().putBoolean("tv", false).commit();
				LoadPicManager.setLoadPicWhenReadNews_onlyWifi(this, 2);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Whenever the image switch is off, only-Wi-Fi is applied again on leaving. This overrides
		// an always setting made by enabling the tv switch.
		if (!image_switch_boole) {
			LoadPicManager.setLoadPicWhenReadNews_onlyWifi(this, 2);
		}
	}
}
