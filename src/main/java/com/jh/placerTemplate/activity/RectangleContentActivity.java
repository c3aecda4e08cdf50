/*
 * Hosts one content fragment in a frame below a top title bar and picks that fragment from the
 * launch intent. onCreate inflates the layout and wires the title bar. The first onResume posts a
 * message that calls initData 100 ms later. initData shows a fragment from a SideiItemDto extra,
 * from the static fragment field, or from a fragment name plus component name, using an
 * IShowFragment looked up by component. The current BaseFragment_ is kept in baseFragment. It is
 * passed to getFragment and receives fragmentExit before the next switch.
 */
package com.jh.placerTemplate.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.jh.common.app.application.AppSystem;
import com.jh.common.image.ImageLoader;
import com.jh.component.getImpl.ImplerControl;
import com.jh.fragment.JHFragmentActivity;
import com.jh.templateinterface.interfaces.BaseFragment_;
import com.jh.templateinterface.interfaces.IActivityLayout;
import com.jh.templateinterface.interfaces.IShowFragment;
import com.jh.templateinterface.model.SideiItemDto;
import com.jh.ui.JHTopTitle;
import com.jh.ui.interfaces.IWidget;
import com.pelmedor.commonlib.R;

public class RectangleContentActivity extends JHFragmentActivity implements IActivityLayout {
	private JHTopTitle jhTopTitle;
	private BaseFragment_ baseFragment;//上下文fragment的基类
	LinearLayout rightView;
	public static Fragment fragment;//左侧列表上下文fragment
	
	/**
	 * Any message sent here, whatever its what value, runs initData on the thread whose looper
	 * created the handler.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			initData();
		}
		
	};

	/**
	 * Set in onCreate and cleared on the first onResume, so initData is scheduled once per
	 * instance even though onResume repeats.
	 */
	private boolean isFirst;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.placer_emplate_content_frame);
		initView();
		isFirst = true;
	}

	private void initData() {
		// The priority order is a SideiItemDto under "fragment", then the static fragment, then
		// the "fragment$" name plus "componentName".
		SideiItemDto mSideiItemDto = (SideiItemDto) getIntent().getSerializableExtra("fragment");
		if(mSideiItemDto != null) {
			switchRightFragment(mSideiItemDto);
			return;
		}
		if(fragment != null) {
			String title = getIntent().getStringExtra("title");
			setTitle(title);
			SwitchingNavigation(fragment);
		} else {
			// If either the fragment name or the component name is missing, nothing is shown and
			// the title stays unset.
			String fragmentName = (String) getIntent().getSerializableExtra("fragment$");
			String component = (String) getIntent().getSerializableExtra("componentName");
			String title = (String) getIntent().getSerializableExtra("title");
			if(fragmentName != null && component != null) {
				switchRightFragment(fragmentName,component,title);
			}
		}
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(isFirst){
			isFirst = false;
			handler.sendEmptyMessageDelayed(0,100);
		}
		Log.i("zjd","onResume:" + System.currentTimeMillis());
	}
	/**
	 * 
	 * 切换右方fragment
	 * 
	 * @param itemDto
	 */
	public void switchRightFragment(SideiItemDto itemDto) {
		IShowFragment fragment = (IShowFragment)ImplerControl.getInstance().getImpl(
				itemDto.getComponentName(), "IShowFragment", null);
		// The outgoing baseFragment goes to getFragment before SwitchingNavigation replaces it.
		SwitchingNavigation(fragment.getFragment(itemDto,baseFragment));
		setTitle(itemDto.getPartName());
	}

	public void switchRightFragment(String fragmentName,String component,String title) {
		IShowFragment fragment = (IShowFragment)ImplerControl.getInstance().getImpl(
				component, "IShowFragment", null);
		SwitchingNavigation(fragment.getFragment(fragmentName,baseFragment));
		setTitle(title);
	}
	private void initView() {
		jhTopTitle = (JHTopTitle) findViewById(R.id.include_nav_return_layout);
		//设置返回键是否显示
    	IWidget leftWidget = jhTopTitle.getWidget(1);
    	// Holds the container that addActivityView appends extra title-bar views to.
    	rightView = (LinearLayout) jhTopTitle.getWidget(-3);
    	leftWidget.setVisible(View.VISIBLE);
        leftWidget.setOnDefaultClickListener(0);
	}
	/**
	 * 
	 * 设置标题
	 * @param title
	 */
	public void setTitle(String title) {
		jhTopTitle.setText(0, title);
	}
	
	/***
	 * 导航栏切换
	 */
	public void SwitchingNavigation(BaseFragment_ fragment) {
		try {
			// The outgoing fragment gets fragmentExit before the replace, so it can release its
			// state first.
			if(baseFragment != null) {
				baseFragment.fragmentExit();
			}
			getSupportFragmentManager().beginTransaction().remove(baseFragment);
			getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
			// baseFragment is updated only after the commit call returns; if an exception is
			// thrown, the old reference stays.
			this.baseFragment = fragment;
		} catch (Exception e) {
			// Exceptions without a message are dropped without logging.
			if(e.getMessage() != null) {
				Log.e("EnterpriseTemplateContentActivity", e.getMessage());
			}
		}
	}

	/**
	 * Unlike the BaseFragment_ overload, this one neither calls fragmentExit nor updates
	 * baseFragment, and it ignores a null fragment.
	 */
	public void SwitchingNavigation(Fragment fragment) {
		try {
			if (fragment != null) {
				getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
			}
		} catch (Exception e) {
			if (e.getMessage() != null) {
				Log.e("EnterpriseTemplateContentActivity", e.getMessage());
			}
		}
	}
	@Override
	protected void onDestroy() {
		// super.onDestroy runs inside the try, so errors from the image loader cleanup are only
		// printed.
		try {
			super.onDestroy();
			ImageLoader.getInstance(AppSystem.getInstance().getContext()).clearTmpImageView(this);
			ImageLoader.getInstance(AppSystem.getInstance().getContext()).clearLoad();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 
	 * 添加右边更多功能view
	 * @param view
	 */
	@Override
	public void addActivityView(View view){
		rightView.addView(view);
	}


}
