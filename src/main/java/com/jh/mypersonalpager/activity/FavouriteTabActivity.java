/*
 * Builds a tabbed favourites screen whose pages are fragments fetched at runtime from optional
 * components through ImplerControl; a lookup that returns null adds no tab. A top-bar edit button
 * toggles an edit mode that is shared with the pager and the current page through the IEdit
 * interface, and shows a bottom bar with select-all and delete actions. The activity registers
 * with EventControler in onCreate and unregisters in onDestroy. Between those calls, page events
 * about data presence, footer loading and selection change update the edit button, the bottom bar
 * and the delete button. These handlers share the inEdit and chooseAll flags.
 */
package com.jh.mypersonalpager.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.common.collect.BaseCollectFragmentActivity;
import com.jh.common.dialog.NewsPushDialog;
import com.jh.component.Components;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.mypersonalpager.pagerslideview.PagerSlideData;
import com.jh.mypersonalpager.pagerslideview.PagerSlideView;
import com.jh.mypersonalpager.pagerslideview.PagerSlidingTabStrip;
import com.jh.mypersonalpagerinterface.event.HasDataEvent;
import com.jh.mypersonalpagerinterface.event.NoDataEvent;
import com.jh.mypersonalpagerinterface.event.OnFootLoadCompleteEvent;
import com.jh.mypersonalpagerinterface.event.OnFootLoadEvent;
import com.jh.mypersonalpagerinterface.event.ShowDelEvent;
import com.jh.mypersonalpagerinterface.interfaces.IEdit;
import com.jh.newsinterface.constants.NewsConstants;
import com.jh.newsinterface.interfaces.IGetNewsFavouriteFragment;
import com.jh.qgp.goodsmineinterface.constants.GoodsMineContants;
import com.jh.qgp.goodsmineinterface.interfaces.IGetQGPMyFavoriteGoodsFragment;
import com.jh.qgp.goodsmineinterface.interfaces.IGetQGPMyFavoriteShopFragment;
import com.jh.ui.JHTopTitle;
import com.jh.ui.interfaces.IWidget;
import com.pelmedor.commonlib.R;
import com.pelmedor.mystorysinterface.constants.MVPMyStorysConstants;
import com.pelmedor.mystorysinterface.interfaces.IGetMyFavoriteFragment;

import java.util.ArrayList;

public class FavouriteTabActivity extends BaseCollectFragmentActivity implements View.OnClickListener{
	private PagerSlideView pagerSlideView;
	private IWidget editTV;
	private JHTopTitle jhTopTitle;
	private RelativeLayout operateRL;
	private TextView delTV, chooseAllTV;
	/**
	 * True while edit mode is on. The edit button flips it, and a NoDataEvent from the visible
	 * page clears it.
	 */
	private boolean inEdit;
	/**
	 * State of the select-all toggle. chooseAll() flips it before applying it, so setting it to
	 * true and then calling chooseAll() always ends deselected with the label "全选".
	 */
	private boolean chooseAll;
	private View nodata;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab_favourite);
		// Must run before initComponents, which uses pagerSlideView, nodata and editTV.
		buildComponents();
		initComponents();
		// Registered only after the views exist, because the event handlers dereference these
		// fields.
		initEvent();
	}
	
	/**
	 * 注册接收消息事件
	 */
	private void initEvent(){
		// 注册
		EventControler.getDefault().register(this);
	}
	
	/**
	 * 组件初始化
	 */
	private void buildComponents() {
		pagerSlideView = (PagerSlideView) this.findViewById(R.id.viewPager);
		jhTopTitle = (JHTopTitle) this.findViewById(R.id.topzone);
		IWidget back = jhTopTitle.getWidget(1);
		back.setVisible(View.VISIBLE);
		back.setOnDefaultClickListener(0);
		editTV = jhTopTitle.getWidget(-1);
		editTV.setOnJHClickListener(this);
		if(isYiJieApp()){
			jhTopTitle.setText(0, "易捷点滴");
		}else{
			jhTopTitle.setText(0, "我的收藏");
		}
		operateRL = (RelativeLayout) this.findViewById(R.id.operate);
		delTV = (TextView) this.findViewById(R.id.dodel);
		chooseAllTV = (TextView) this.findViewById(R.id.chooseall);
		chooseAllTV.setOnClickListener(this);
		delTV.setOnClickListener(this);
		
		nodata = this.findViewById(R.id.nodata);
		// The delete button starts disabled and is enabled only by a ShowDelEvent while the
		// current page has checked items.
		mkDelDisable();

		// 切换页面时根据当前页是否有数据显示编辑按钮
		pagerSlideView.setOnPageSelectedListener(new PagerSlidingTabStrip.PageSelectedListener() {

			@Override
			public void onPagerSelected(int position) {
				try {
					// If the page does not implement IEdit, or no fragment is current, the cast or
					// the call throws. The catch treats that page as not editable and hides the
					// button.
					IEdit editFragment = (IEdit) pagerSlideView
							.getCurrentFragment();
					boolean has = editFragment.hasData();
					if (has)
						editTV.setVisible(View.VISIBLE);
					else
						editTV.setVisible(View.GONE);
				} catch (Exception e) {
					editTV.setVisible(View.GONE);
					e.printStackTrace();
				}
			}
		});
	}
	
	private void mkDelDisable(){
		// Disabled means grey and not clickable; mkDelAble reverses both.
		delTV.setTextColor(Color.GRAY);
		delTV.setClickable(false);
	}
	
	private void mkDelAble(){
		delTV.setClickable(true);
		delTV.setTextColor(Color.parseColor("#E72000"));
	}
	
	/**
	 * 数据初始化
	 */
	private void initComponents(){
		ArrayList<PagerSlideData> data = new ArrayList<PagerSlideData>();
		
		// News and media tabs are added only outside the YiJie variant, while goods and shop tabs
		// are tried in every case. Tab order follows the add order: news, media, goods, shop.
		if(!isYiJieApp()){
			IGetNewsFavouriteFragment iNewsFavourite = (IGetNewsFavouriteFragment) ImplerControl.getInstance()
					.getImpl(NewsConstants.NEWS_COMPONENT_NAME, "IGetNewsFavouriteFragment", null);
			if (iNewsFavourite != null) {
				Fragment newsFavourite = iNewsFavourite.GetFavouriteFragment(this);
				PagerSlideData newsdata = new PagerSlideData();// 新闻
				newsdata.setPagerTitle(getString(R.string.news_favourite_title));
				newsdata.setPager(newsFavourite);
				data.add(newsdata);
			}
			 IGetMyFavoriteFragment iMediaFavourite = (IGetMyFavoriteFragment) ImplerControl.getInstance()
					.getImpl(MVPMyStorysConstants.MyStorys, "IGetMyFavoriteFragment", null);
			 if (iMediaFavourite != null) {
				 Fragment mMediaFavourite = iMediaFavourite.getMyFavoriteFragment(this);
				
				PagerSlideData mediadata = new PagerSlideData();
				mediadata.setPagerTitle(getString(R.string.media_favourite_title));
				mediadata.setPager(mMediaFavourite);
				data.add(mediadata);
			}
		}
		
		 IGetQGPMyFavoriteGoodsFragment iGetQGPFavourite = (IGetQGPMyFavoriteGoodsFragment) ImplerControl.getInstance()
					.getImpl(GoodsMineContants.QGPGOODSMINECOMPONENTNAME, "IGetQGPMyFavoriteGoodsFragment", null);
			 if (iGetQGPFavourite != null) {
				 Fragment mQGPFavouriteGoods = iGetQGPFavourite.getMyFavoriteGoodsFragment(this);
				
				PagerSlideData mediadata = new PagerSlideData();
				mediadata.setPagerTitle(getString(R.string.goods_favourite_title));
				mediadata.setPager(mQGPFavouriteGoods);
				data.add(mediadata);
			}
			 
		 IGetQGPMyFavoriteShopFragment iGetQGPFavouriteShop = (IGetQGPMyFavoriteShopFragment) ImplerControl.getInstance()
							.getImpl(GoodsMineContants.QGPGOODSMINECOMPONENTNAME, "IGetQGPMyFavoriteShopFragment", null);
		if (iGetQGPFavouriteShop != null) {
			Fragment mQGPFavouriteShop = iGetQGPFavouriteShop.getMyFavoriteShopFragment(this);
					
			PagerSlideData mediadata = new PagerSlideData();
			mediadata.setPagerTitle(getString(R.string.shop_favourite_title));
			mediadata.setPager(mQGPFavouriteShop);
			data.add(mediadata);
			}
		
		// For example, in the YiJie variant with goods and shop implementations present, data
		// holds 2 pages, the pager is filled and the edit button stays hidden. With no
		// implementations at all, only the no-data view shows.
		if(data.size() > 0){
			pagerSlideView.setData(data, getSupportFragmentManager());
			nodata.setVisibility(View.GONE);
			if(isYiJieApp()){
				editTV.setVisible(View.GONE);
			}
		}else{
			nodata.setVisibility(View.VISIBLE);
			editTV.setVisible(View.GONE);
		}
	}
	

	/**
	 * 点击事件方法
	 */
	@Override
	public void onClick(View v) { 
		v.getId();
		if(v == editTV){
			IEdit editFragment = null;
			try{
				// To leave edit mode, chooseAll is set to true and then chooseAll() is called,
				// which flips it to false, clears the checks and restores the "全选" label.
				if(inEdit == true){
					inEdit = false;
					hideOperate();
					editTV.setJHText("编辑");

					chooseAll = true;
					chooseAll();

					if (pagerSlideView != null) {
						pagerSlideView.setInEdit(inEdit);
					}
				}else{
					inEdit = true;
					showOperate();
					editTV.setJHText("取消");
					if (pagerSlideView != null) {
						pagerSlideView.setInEdit(inEdit);
					}
				}
				// The pager is told first and the current page second. If there is no current
				// page, the call below throws and the catch only prints the error.
				if (pagerSlideView != null) {
					editFragment = (IEdit) pagerSlideView.getCurrentFragment();
				}
				editFragment.inEdit(inEdit);
			}catch(Exception e){
				e.printStackTrace();
			}
		}else if(v == delTV){
			deleteSure();
		}else if(v== chooseAllTV){
			chooseAll();
		}
	}
	
	/**
	 * 编辑状态下显示操作布局
	 */
	public void showOperate(){
		// The bar is shown only in edit mode, so an OnFootLoadCompleteEvent outside edit mode
		// leaves it hidden.
		if(inEdit){
			operateRL.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 隐藏布局
	 */
	public void hideOperate(){
		operateRL.setVisibility(View.GONE);
	}
	
	public void empty(View v){
	}
	
	/**
	 * 销毁
	 */
	@Override
	protected void onDestroy() {
		destroyEvent();
		super.onDestroy();
	}
	
	/**
	 * 注销接收消息事件
	 */
	public void destroyEvent() {
		// 反注册
		EventControler.getDefault().unregister(this);
	}
	
	/**
	 * 根据当前页是否有选中项切换删除按钮的可用状态
	 */
	public void onEventMainThread(ShowDelEvent event){
		IEdit editFragment = null;
		if (pagerSlideView != null) {
			editFragment = (IEdit) pagerSlideView.getCurrentFragment();
		}
		// The delete button is usable exactly when the current page reports at least one checked
		// item.
		if(editFragment.hasChecked()){
			mkDelAble();
		}else{
			mkDelDisable();
		}
	}
	
	/**
	 * The bar is hidden while a page loads more items at its footer. OnFootLoadCompleteEvent
	 * brings it back if edit mode is still on.
	 */
	public void onEventMainThread(OnFootLoadEvent event){
		hideOperate();
	}
	
	public void onEventMainThread(NoDataEvent event){
		Fragment fragment = pagerSlideView.getCurrentFragment();
		String name = event.getFragmentName();
		// Events carry the class name of the fragment that sent them, so only events from the
		// visible tab are acted on and those from other tabs are ignored.
		if (null != fragment && fragment.getClass().getName().equals(name)) {
			hideEditBt();
			// Leaving edit mode here hides the bar, resets the edit button's text and the
			// select-all state, and tells the page that edit mode ended.
			boolean wasInEdit = inEdit;
			inEdit = false;
			hideOperate();
			if (pagerSlideView != null) {
				pagerSlideView.setInEdit(inEdit);
			}
			// The label, select-all reset and page notice are needed only if edit mode was
			// actually on.
			if (wasInEdit) {
				editTV.setJHText("编辑");
				chooseAll = true;
				chooseAll();
				if (fragment instanceof IEdit) {
					((IEdit) fragment).inEdit(inEdit);
				}
			}
		}
	}
	
	public void onEventMainThread(HasDataEvent event){
		Fragment fragment = pagerSlideView.getCurrentFragment();
		String name = event.getFragmentName();
		// The edit button is shown only for the visible tab's own HasDataEvent.
		if (null != fragment && fragment.getClass().getName().equals(name))
			showEditBt();
	}
	
	private void hideEditBt(){
		editTV.setVisible(View.GONE);
	}
	
	private void showEditBt(){
		// 当前页不支持编辑时隐藏编辑按钮
		try {
			// The cast serves only as a check: a page that is not IEdit throws here and the button
			// is hidden.
			IEdit editFragment = (IEdit) pagerSlideView.getCurrentFragment();
			editTV.setVisible(View.VISIBLE);
		} catch (Exception e) {
			editTV.setVisible(View.GONE);
			e.printStackTrace();
		}

	}
	
	public void onEventMainThread(OnFootLoadCompleteEvent event){
		showOperate();
	}
	
	/**
	 * 全选操作
	 */
	private void chooseAll(){
		try{
			IEdit editFragment = null;
			if (pagerSlideView != null){
				editFragment = (IEdit) pagerSlideView.getCurrentFragment();
			}
			// Earlier checks are cleared before the toggle is applied. For example, with chooseAll
			// false it becomes true, the label reads "取消全选" and the page is asked to check
			// everything.
			editFragment.clearChecked();
			if(chooseAll == false){
				chooseAll = true;
				chooseAllTV.setText("取消全选");
			}else{
				chooseAll = false;
				chooseAllTV.setText("全选");
			}
			editFragment.chooseAll(chooseAll);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 删除按钮弹出对话框
	 */
	private void deleteSure() {
		// This is a confirmation dialog. The left "确定" button runs doDel on the current page and
		// the right "取消" button only closes it. Both buttons dismiss the dialog.
		final NewsPushDialog newsDialog = new NewsPushDialog(this, "您确定要删除", false);
		newsDialog.setLeftMsg("确定");
		newsDialog.setLeftButtonOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (pagerSlideView != null){
					IEdit editFragment = (IEdit) pagerSlideView.getCurrentFragment();
					editFragment.doDel();
				}
				newsDialog.dismiss();
			}
		});
		newsDialog.setRightMsg("取消");
		newsDialog.setRightButtonOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				newsDialog.dismiss();
			}
		});
		newsDialog.show();
	}
	public boolean isYiJieApp() {
		// The YiJie variant is detected by whether that component is present. The result decides
		// the title, the tabs shown and whether the edit button is hidden.
		return Components.hasComponent("qgpyijiecomponent");
	}
}
