/*
 * Shows one shop's goods list: a title bar with back, share and favourite buttons, and above it a
 * child template fragment from ShopGoodsListFactory placed in template_container. The base class
 * gets the model and controller through getIBaseModel and getIBaseController. onCreate, getViews
 * and setViews then depend on those two fields and on the factory made in onCreate. The favourite
 * star and isCollect change only when a CollectEvent arrives on the main thread, not when the
 * button is clicked. onResume and onPause send matching START and STOP records to
 * CoreApi.collectData.
 */
package com.jh.qgp.goods.factory.shop;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.app.util.BaseToast;
import com.jh.common.app.util.CommonUtils;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.framework.base.IBaseFragmentController;
import com.jh.framework.base.IBaseModel;
import com.jh.goodslisttemplate.dto.BussinessInfo;
import com.jh.goodslisttemplate.interfaces.ITemplateTitleChanged;
import com.jh.qgp.base.BaseQGPFragment;
import com.jh.qgp.collect.CollectContacts;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goods.control.ShopGoodsListControllerNew;
import com.jh.qgp.goods.event.CollectEvent;
import com.jh.qgp.goods.event.RefreshTitleDataEvent;
import com.jh.qgp.goods.model.ShopGoodsListModelNew;
import com.jh.qgp.utils.TextFontUtils;
import com.jh.qgp.view.QGPShareView;
import com.pelmedor.commonlib.R;

public class ShopGoodsListFragment extends BaseQGPFragment implements View.OnClickListener {

	private String actId;
	private String actTheme;
	private View contentView;
	private View root;
	protected ImageButton sharetoOther;
	protected Button back;
	protected ImageView collect;
	protected View titlebar;
	protected TextView name;
	private QGPShareView qgpShareView;
	private ShopGoodsListControllerNew mController;
	/**
	 * True while the shop is marked as favourite. It is flipped only by a successful CollectEvent,
	 * so a click sends the request but does not change the state.
	 */
	private boolean isCollect = false;
	private ShopGoodsListFactory categoryGoodsListFactory;
	private ShopGoodsListModelNew shopGoodsListModel;
	/**
	 * Title callbacks handed to the template fragment: the title height is a fixed 46dp, adding or
	 * removing views does nothing, and no business info is supplied.
	 */
	ITemplateTitleChanged listener = new ITemplateTitleChanged() {

		@Override
		public void removeView(View view) {

		}

		@Override
		public void addView(View view) {

		}

		@Override
		public int getTitleHeight() {
			return CommonUtils.dp2px(getActivity(),46f);
		}

		@Override
		public BussinessInfo getBussinessInfo() {
			return null;
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mController is set only in getIBaseController, so the base class must call that before
		// onCreate or this line throws a NullPointerException.
		mController.initIntentData(getActivity());
		mController.isCollect();
		// Created here because getViews reaches initTemplateFragemnt, which adds no template
		// fragment while the factory is null.
		categoryGoodsListFactory = new ShopGoodsListFactory();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so the container's layout params are not applied to the
		// root view.
		contentView = inflater
				.inflate(R.layout.qgp_activity_shop,
						null);
		return contentView;
	}

	@Override
	public void getViews() {
		root = contentView
				.findViewById(R.id.main);
		titlebar = contentView
				.findViewById(R.id.qgp_commongoodslist_titlebar);
		// The title bar buttons are looked up inside the included title bar view, not the whole
		// content view.
		sharetoOther = (ImageButton) titlebar
				.findViewById(R.id.include_nav_save_button_save);
		back = (Button) titlebar
				.findViewById(R.id.include_nav_save_button_return);
		collect = (ImageView) titlebar
				.findViewById(R.id.include_nav_save_button_collect);
		name = (TextView) titlebar
				.findViewById(R.id.include_nav_textview_title);
		TextFontUtils.getThemeIds(getActivity(), collect);
		initTemplateFragemnt();
	}

	private void initTemplateFragemnt() {
		if (categoryGoodsListFactory != null) {
			// The same controller and model instances go to the template, so the list and this
			// title bar share one model's state.
			Fragment fragment=categoryGoodsListFactory.getFragment(mController,shopGoodsListModel,listener);
			if (fragment != null) {
				FragmentManager fragmentManager=getChildFragmentManager();
				FragmentTransaction ft=fragmentManager.beginTransaction();
				// replace rather than add, so calling this again swaps the fragment instead of
				// stacking a second one; commitAllowingStateLoss does not throw if the state was
				// already saved.
				ft.replace(R.id.template_container, fragment);
				ft.commitAllowingStateLoss();
			}
		}
	}

	@Override
	public void setViews() {
		setTitle();
		qgpShareView = new QGPShareView(getActivity(), root);
		actId = shopGoodsListModel.getShopId();
		collect.setVisibility(View.VISIBLE);
	}

	private void setTitle() {
		actTheme = shopGoodsListModel.getShopName();
		name.setText(actTheme);
	}

	@Override
	public void setListeners() {
		back.setOnClickListener(this);
		sharetoOther.setOnClickListener(this);
		collect.setOnClickListener(this);
	}

	@Override
	public IBaseModel getIBaseModel() {
		// Kept in a field because setTitle, setViews, shareToOthers and the template all read this
		// one instance.
		shopGoodsListModel = new ShopGoodsListModelNew();
		return shopGoodsListModel;
	}

	@Override
	public IBaseFragmentController getIBaseController() {
		mController = new ShopGoodsListControllerNew(getActivity());
		return mController;
	}

	@Override
	public void onClick(View v) {
		if (v == back) {
			// When the share popup is open, the first back press only closes it, and the activity
			// stays open.
			if(onKeyDown()){
				getActivity().finish();
			}
		} else if (v == sharetoOther) {
			shareToOthers();
		} else if (v == collect) {
			// A user who is not logged in is sent to login, and no favourite request is made.
			if (ILoginService.getIntance().isUserLogin()) {
				if(!isCollect){// 用户登录后添加收藏
					collect();
					// The analytics record is sent only when adding a favourite, not when removing
					// one.
					CoreApi.getInstance().collectData(null, CollectContacts.COLLECT,CollectContacts.GOODS_LIST);
				}else{
					deleteCollect();
				}
			} else {
				LoginActivity.startLogin(getActivity());
			}
		}
	}
	
	/**
	 * Returns false when it closed an open share window, meaning the press was used up; otherwise
	 * it returns true so the caller may finish.
	 */
	private boolean onKeyDown() {
		boolean flag = true;
		if (qgpShareView != null && qgpShareView.shareWin != null) {
			if (qgpShareView.shareWin.isShowing()) {
				qgpShareView.shareWin.dismiss();
				flag = false;
			}
		}
		return flag;
	}

	/**
	 * 定制化分享
	 */
	private void shareToOthers() {
		// Passes the shop id and name from the model with the fixed type value 6.
		qgpShareView.getShareDTO(shopGoodsListModel.getShopId(), shopGoodsListModel.getShopName(), 6);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (categoryGoodsListFactory != null) {
			// Lets the factory undo the registration it made for the template.
			categoryGoodsListFactory.unRegister();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// START here and STOP in onPause bracket each period the list is in the foreground.
		CoreApi.getInstance().collectData(null, CollectContacts.START,CollectContacts.GOODS_LIST);
	}
	@Override
	public void onPause() {
		super.onPause();
		CoreApi.getInstance().collectData(null, CollectContacts.STOP,CollectContacts.GOODS_LIST);
	}
	/**
	 * A successful COLLECT_CHECK carries the state in its error message, and only the value
	 * COLLECT turns the star on. A successful add or remove toggles: isCollect false gives a
	 * selected star, a "收藏成功" toast, then isCollect true. A failed check clears the star, and
	 * other failures toast the message.
	 */
	public void onEventMainThread(CollectEvent event) {
		if(event.isSuccess()){
			if(event.getType() != null && event.getType().equals(CollectEvent.COLLECT_CHECK)){
				if(event.getErrorMsg() != null && event.getErrorMsg().equals(CollectEvent.COLLECT)){
					collect.setSelected(true);
					isCollect = true;
				}
			}else{
				if (!isCollect) {
					collect.setSelected(true);
					BaseToast.getInstance(getActivity(), "收藏成功").show();
				} else {
					collect.setSelected(false);
					BaseToast.getInstance(getActivity(), "取消收藏").show();
				}
				isCollect = !isCollect;
			}
		}else{
			if(event.getType() != null && event.getType().equals(CollectEvent.COLLECT_CHECK)){
				collect.setSelected(false);
				isCollect = false;
			}else{
				BaseToast.getInstance(getActivity(), event.getErrorMsg()).show();
			}
		}
	}
	
	/**
	 * 收藏
	 */
	public void collect() {
		mController.collect();
	}
	
	/**
	 * 删除收藏
	 */
	public void deleteCollect() {
		mController.deleteCollect();
	}
	/**
	 * Reads the shop name from the model again once title data has changed.
	 */
	public void onEventMainThread(RefreshTitleDataEvent event){
		setTitle();
	}
}
