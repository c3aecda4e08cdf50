/*
 * Shows the goods search result for one shop inside an embedded goods fragment. getViews reads
 * shopId, searchText, CategoryId and lastlastPagerType from the intent, finds the header views and
 * places the fragment; setViews and setListeners use the fields it fills, so it must run first.
 * Back, title and sort clicks choose their action by whether lastlastPagerType equals
 * search_type1. A category picked on the sort page comes back through onActivityResult and reloads
 * the fragment.
 */
package com.jh.qgp.goods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.component.getImpl.ImplerControl;
import com.jh.framework.base.IBaseActivityController;
import com.jh.framework.base.IBaseModel;
import com.jh.qgp.base.BaseQGPFragmentActivity;
import com.jh.qgp.goods.factory.shop.QGPShopGoodsSortActivity;
import com.jh.qgp.goods.factory.shopfragment.QGPShopGoodsFragment;
import com.pelmedor.commonlib.R;
import com.syvimex.searchInterface.contants.GoodsSearchContants;
import com.syvimex.searchInterface.interfaces.IGoodsSearchInterface;

public class QGPShopGoodsSearchResultActivity extends BaseQGPFragmentActivity implements View.OnClickListener {
	private TextView tv_goods_search_result;
	private ImageView iv_goods_search_result_textDelete;
	private ImageView iv_goods_search_result_returnFirst;
	private ImageView iv_goods_search_result_sort;
	private String shopid;
	private String searchText;
	private String CategoryId;	
	private String lastlastPagerType;
	private QGPShopGoodsFragment shopgoodsFragment;
	
	public final static String Shop_type1="新店铺";
	public final static String search_type1="搜索";
	/**
	 * 点击分类代码
	 */
	private int requestSortPageCode = 100;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qgpshop_goods_search_result_activity);
	}

	@Override
	public void getViews() {
		Intent searchintent = getIntent();
		shopid =searchintent.getStringExtra("shopId");
		searchText = searchintent.getStringExtra("searchText");
	    CategoryId = searchintent.getStringExtra("CategoryId");
		lastlastPagerType = searchintent.getStringExtra("lastlastPagerType");
		tv_goods_search_result = (TextView) findViewById(R.id.tv_goods_search_result);
		iv_goods_search_result_textDelete = (ImageView) findViewById(R.id.iv_shopgoods_search_result_textDelete);
		iv_goods_search_result_returnFirst = (ImageView) findViewById(R.id.iv_shopgoods_search_result_returnFirst);
		iv_goods_search_result_sort = (ImageView) findViewById(R.id.iv_shopgoods_search_result_sort);
		
		String appid = AppSystem.getInstance().getAppId();
		// The fragment gets the current app id with the shop id, search text and category from the
		// intent.
		shopgoodsFragment = QGPShopGoodsFragment.getInstance(appid, shopid, searchText, CategoryId);
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.fl_shopgoods_search_content, shopgoodsFragment);
		// commitAllowingStateLoss lets the commit go through even after state is saved, at the
		// cost of losing the change if the activity is restored.
		fragmentTransaction.commitAllowingStateLoss();
	}

	@Override
	public void setViews() {
		tv_goods_search_result.setText(searchText);
	}

	@Override
	public void setListeners() {
		tv_goods_search_result.setOnClickListener(this);
		iv_goods_search_result_textDelete.setOnClickListener(this);
		iv_goods_search_result_returnFirst.setOnClickListener(this);
		iv_goods_search_result_sort.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int vId = v.getId();
		if (vId == R.id.tv_goods_search_result || vId == R.id.iv_shopgoods_search_result_returnFirst) {
			// lastlastPagerType must be in the intent, since equals is called on it. Coming from
			// the search page this just finishes; otherwise the search component is looked up and
			// opened for this shop, with a toast when it is not available.
			if(lastlastPagerType.equals(search_type1)){
				finish();
			}else{
				IGoodsSearchInterface searchInterface = (IGoodsSearchInterface) ImplerControl.getInstance().getImpl(GoodsSearchContants.GOODS_SEARCH_COMPONENT, "IGoodsSearchInterface", null);
				if(searchInterface != null){
					searchInterface.StartGoodsSearchActivity(this,shopid);
				}else{
					BaseToastV.getInstance(this).showToastShort("不支持此功能！");
				}
				
			}
		} else if (vId == R.id.iv_shopgoods_search_result_textDelete) {
			// Clears only the shown text; the results in the fragment stay as they are.
			tv_goods_search_result.setText("");
		} else if (vId == R.id.iv_shopgoods_search_result_sort) {
			// From the search page the sort page opens for a result with isSearchPageFromLast set;
			// from anywhere else the sort button just closes this screen.
			if(lastlastPagerType.equals(search_type1)){
				Intent intent = new Intent(this, QGPShopGoodsSortActivity.class);
				intent.putExtra("shopid", shopid);
				intent.putExtra("isSearchPageFromLast", true);
				startActivityForResult(intent, requestSortPageCode);
			}else{
				finish();
			}
		}
	}
	
	@Override
	public IBaseModel getIBaseModel() {
		// No model or controller is given to the base class; this screen keeps its state in its
		// own fields.
		return null;
	}
	@Override
	public IBaseActivityController getIBaseController() {
		return null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 分类页返回后按所选分类重新加载
		if (requestCode == requestSortPageCode && data != null) {
			CategoryId = data.getStringExtra("CategoryId");
			shopgoodsFragment.StartLoadData(CategoryId);

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
