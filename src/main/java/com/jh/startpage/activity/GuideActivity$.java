/*
 * Shows a flippable series of guide pages built from images in the assets guide folder, with a dot
 * indicator and a button on the last page that leads to the main screen. onCreate reads the page
 * count, and initData builds the pages. initPage then adds one dot per built page and wires
 * FlipperGallery so that a page change moves the enabled dot. The continue button waits for
 * MultiDexApplication.dexLoad; until then it registers for a MultiDexEvent and continues from
 * onEventMainThread.
 */
package com.jh.startpage.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.jh.common.app.application.AppSystem;
import com.jh.common.login.callback.ICallBack;
import com.jh.component.format.Format;
import com.jh.component.format.FormatConfigLoader;
import com.jh.eventControler.EventControler;
import com.jh.menu.view.linear.MoreMenuView;
import com.jh.multidex.MultiDexApplication;
import com.jh.multidex.event.MultiDexEvent;
import com.jh.startpage.fviewflipper.FlipperGallery;
import com.jh.startpage.service.ServiceImpl_modify;
import com.jh.utils.AfterStartpageUtil;
import com.jh.utils.YJViewUtils;
import com.pelmedor.commonlib.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 引导页
 */
public class GuideActivity$ extends Activity {
	
	private ViewFlipper vp_guide;
	private List<View> list;
	/**
	 * Index of the dot currently enabled; starts at 0 to match the first dot, which initPage
	 * enables.
	 */
	private int lastPosition;
	private LinearLayout ll_point;
	private int size;
	private FlipperGallery gallery;
	private ServiceImpl_modify serviceImpl;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		// The page count comes from the "num" extra; without it, size is 0 and no pages are built.
		size = getIntent().getIntExtra("num", 0);
		
		list = new ArrayList<View>();
		// initView must run first so that vp_guide and ll_point exist, and initData must fill list
		// before initPage counts dots from it.
		initView();
		initData();
		initPage();
		serviceImpl = new ServiceImpl_modify();
		serviceImpl.initService(this);
	}

	private void initData() {
		//根据guide文件夹中图片命名个数遍历所有图片资源
		AssetManager assets = getAssets();
		String[] list_dir = null;
		try {
			// If listing fails, list_dir stays null; the loop below then throws inside its try, so
			// every page is left without an image and skipped.
			list_dir = assets.list("guide");
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		for (int i = 0; i < size; i++) {
			RelativeLayout vp_guide_item = (RelativeLayout) View.inflate(this, R.layout.vp_guide_item, null);
			ImageView iv_guide = (ImageView) vp_guide_item.findViewById(R.id.iv_guide);
			
			// Only the last page index gets the continue button, whose view id is chosen by
			// YJViewUtils.isYJComponent.
			if(i == size-1) {
				if(YJViewUtils.isYJComponent()){
					initOpenNextBtn(vp_guide_item,R.id.btn_yijie_guide);
				} else{
					initOpenNextBtn(vp_guide_item,R.id.btn_guide);
				}
			}
			
			Drawable drawable = null;
			try {
				for (String draw : list_dir) {
					// Takes the text between the first underscore and the first dot: guide_2.png
					// gives 2, which matches i+1 for the second page. A name without an underscore
					// throws and ends the search for this page.
					String drawStr = draw.split("_")[1].split("\\.")[0];
					if(String.valueOf(i + 1).equals(drawStr)){
						drawable = MoreMenuView.formAssert(this, "guide/"+draw);
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(drawable!=null){
				BitmapDrawable bd = (BitmapDrawable)drawable;
				if(bd != null){
					Bitmap bm = bd.getBitmap();
					// A drawable without a bitmap skips the page, so list can hold fewer than size
					// pages.
					if(null == bm){
						continue;
					}
					iv_guide.setImageBitmap(bm);
					list.add(vp_guide_item);
				}
			}
		}
	}

	private void initOpenNextBtn(View view, int viewid) {
		View view1 = null;
		// A null view means the button is in the activity's own layout rather than in a page, as
		// with tv_continue_guide.
		if(view == null){
			view1 = findViewById(viewid);
		} else {
			view1 = (View)view.findViewById(viewid);
		}
		view1.setVisibility(View.VISIBLE);
		view1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(MultiDexApplication.dexLoad){
					serviceImpl.initService(GuideActivity$.this);
					startMainActivity();
				} else {
					try{
						Toast.makeText(AppSystem.getInstance().getContext(),"\u6b63\u5728\u521d\u59cb\u5316",Toast.LENGTH_SHORT).show();
						// Registering routes the later MultiDexEvent to onEventMainThread, which
						// runs the same two steps as the loaded branch.
						EventControler.getDefault().register(GuideActivity$.this);
					} catch (Exception e){
						e.printStackTrace();
					}
				}
			}
		});
	}
	public void onEventMainThread(MultiDexEvent event) {
		serviceImpl.initService(GuideActivity$.this);
		startMainActivity();
	}

	private void initView() {
		vp_guide = (ViewFlipper) findViewById(R.id.vp_guide);
		ll_point = (LinearLayout) findViewById(R.id.ll_point);
	}
	
	private void startMainActivity(){
		ICallBack<String> iCallBack = new ICallBack<String>() {
			@Override
			public void success(boolean result) {
				if(result){
					finish();
				}
			}

			@Override
			public void fail(String error) {

			}
		};
		
		// When checkIsHaveAfterStartpage returns true, the callback finishes this activity once it
		// reports success(true); otherwise the main activity class is resolved below.
		if(!AfterStartpageUtil.checkIsHaveAfterStartpage(this, iCallBack)){
			Intent intent = new Intent();
			HashMap<String, Format> formats = FormatConfigLoader.newInstance().getFormats();
			
			// The layoutType value from appId.xml in assets selects the Format whose activity
			// class name is launched. If that class is not found, the stack trace is printed and
			// the guide stays open.
			String layoutType = AppSystem.getInstance().readXMLFromAssets("appId.xml", "layoutType");
			Format format = formats.get(layoutType);
			String activity = format.getActivity();
			try {
				Class<?> clas = Class.forName(activity);
				intent.setClass(GuideActivity$.this, clas);
				startActivity(intent);
				finish();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}

		}
	}


	private void initPage() {
		if(YJViewUtils.isYJComponent()){
			initOpenNextBtn(null,R.id.tv_continue_guide);
		}

		for (int i = 0; i < list.size(); i++) {
			ImageView point = new ImageView(this);
			//如果不添加layoutparams  那么默认的就是0  不可见
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.rightMargin = 20;
			point.setLayoutParams(params);
			point.setBackgroundResource(YJViewUtils.isYJComponent()?R.drawable.point_yijie_bg:R.drawable.point_bg);
			if(i==0){
				point.setEnabled(true);
			} else {
				point.setEnabled(false);
			}
			ll_point.addView(point);
		}
		if(!YJViewUtils.isYJComponent()){
			ll_point.setVisibility(View.VISIBLE);
		} else {
			ll_point.setVisibility(View.GONE);
		}
		
		gallery = new FlipperGallery(this, vp_guide, list);
		gallery.setPageChangeListener(new FlipperGallery.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				// Wraps the position to a page index: position 5 with 3 pages gives 2. The new dot
				// is enabled and the previous one disabled.
				int i = position % list.size();
				ll_point.getChildAt(i).setEnabled(true);
				ll_point.getChildAt(lastPosition).setEnabled(false);
				lastPosition = i;
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Unregistering is wrapped in a try because the activity registers only when continue is
		// pressed before dex loading ends.
		try {
			EventControler.getDefault().unregister(this);
		} catch (Exception e){
			e.printStackTrace();
		}	
		ServiceImpl_modify.initService = false;
		super.onDestroy();
	}
}
