/*
 * Shows the list of patrolled units and returns the one the user picks to the activity that
 * started it. loadData reads a locally cached list first and only fetches from the server through
 * PatrolStoresTask when that cache is null or empty. A successful fetch sorts the list, writes it
 * back to the cache and shows it through initAdapter, while pull-down refresh always goes to the
 * server. A pick made here, or one passed back from PatrolShopSearchListActivity, ends this screen
 * with RESULT_OK and a "patrolShop" extra.
 */
package com.jh.business.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.business.adapter.PatrolShopListAdapter;
import com.jh.business.model.StoreId;
import com.jh.business.net.PatrolManagerContants;
import com.jh.business.net.PatrolStoresTask;
import com.jh.common.about.view.PullToRefreshView;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.patrol.activity.PatrolBaseActivity;
import com.jh.patrol.interfaces.IPatrolCallBack;
import com.jh.patrol.model.PatrolLocalMessage;
import com.jh.patrol.model.PatrolShop;
import com.jh.patrol.model.PatrolStoresDto;
import com.jh.patrol.util.PatrolDialogUtils;
import com.jh.patrol.util.SortUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 巡查单位列表
 */
public class PatrolShopListActivity extends PatrolBaseActivity implements View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener,PullToRefreshView.OnFooterRefreshListener,AdapterView.OnItemClickListener {

	private TextView topTitle;
	private ListView patrol_shop_list;
	private LinearLayout patrol_shop_tosearch;
	private PullToRefreshView patrol_shop_refresh_view;
	private PatrolShopListAdapter shopAdapter;
	/**
	 * Holds the rows the adapter shows and the list handed to the search screen; it starts empty,
	 * so a search tap before any load sees size zero.
	 */
	List<PatrolShop> shopList = new ArrayList<PatrolShop>();
	private LinearLayout patrol_list_empty; 
	private TextView patrol_empty_frush;
	private ImageView backImage;//返回button
	private PatrolLocalMessage patrolLocal = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patrolnew_shop_list);

		initView();
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		// 标题
		topTitle = (TextView)findViewById(R.id.patrol_title);
		topTitle.setTextColor(getResources().getColor(R.color.patrol_grey_color));				
		topTitle.setText(getResources().getString(R.string.patrol_search_shop));

		this.backImage = (ImageView) this.findViewById(R.id.patrol_title_cancel);
		this.backImage.setOnClickListener(this);

		patrol_shop_tosearch = (LinearLayout) findViewById(R.id.patrol_shop_tosearch);
		patrol_list_empty = (LinearLayout) findViewById(R.id.patrol_list_empty);
		patrol_empty_frush = (TextView) findViewById(R.id.patrol_empty_frush);
		patrol_shop_refresh_view = (PullToRefreshView) findViewById(R.id.patrol_shop_refresh_view);
		patrol_shop_refresh_view.setOnHeaderRefreshListener(this);
		patrol_shop_refresh_view.setOnFooterRefreshListener(this);
		patrol_shop_refresh_view.setNoAddMore(true);
		patrol_shop_list = (ListView) findViewById(R.id.patrol_shop_list);
		patrol_shop_tosearch.setOnClickListener(this);
		patrol_shop_list.setOnItemClickListener(this);
		// Start in the empty state; initAdapter swaps these two visibilities once there is data,
		// and an empty server reply swaps them back.
		patrol_list_empty.setVisibility(View.VISIBLE);
		patrol_shop_list.setVisibility(View.GONE);
		patrol_empty_frush.setOnClickListener(this);
		// Loading starts as soon as the views are bound, so every listener above must already be
		// set.
		loadData();
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.patrol_shop_tosearch){
			// A missing list only adds a message; the search screen still opens and shows its own
			// no-data message.
			if(shopList.size()<1){
				PatrolShopListActivity.this.showMessage(PatrolShopListActivity.this, "未获取到被巡查单位数据");
			}
			goToShopSearch();
		}else if(v.getId() == R.id.patrol_title_cancel){
			finish();
		}else if(v.getId() == R.id.patrol_empty_frush){
			loadData();
		}
	}

	/**
	 * 跳转到搜索
	 */
	private void goToShopSearch() {
		Intent tent = new Intent(PatrolShopListActivity.this,PatrolShopSearchListActivity.class);
		// The cast needs shopList to be an ArrayList at runtime, and its elements must be
		// Parcelable to travel in the Intent.
		tent.putParcelableArrayListExtra("shopList",(ArrayList<? extends Parcelable>) shopList);
		// The search screen's pick comes back through onActivityResult under this request code.
		startActivityForResult(tent, PatrolManagerContants.PATROL_SHOP_SEARCH_BACK);
	}

	/**
	 * 先从本地获取数据
	 */
	private void loadData() {
		// Cache first: a list saved by an earlier server fetch is shown without a network call.
		shopList = PatrolShop.getShopListJson(PatrolShopListActivity.this);
		// Null and empty are treated alike, so a cache saved as an empty list by the empty-reply
		// branch below triggers a new server fetch on every load.
		if (shopList == null||shopList.size()==0) {
			// Reset to a real list before the fetch so the success callback can clear and fill it.
			shopList = new ArrayList<PatrolShop>();
			loadShopData();
		} else {
			initAdapter();
		}

	}

	/**
	 * Switches from the empty state to the list and creates the adapter on first use only; later
	 * calls just refresh it.
	 */
	private void initAdapter() {
		patrol_list_empty.setVisibility(View.GONE);
		patrol_shop_list.setVisibility(View.VISIBLE);
		if(shopAdapter == null){
			shopAdapter = new PatrolShopListAdapter(shopList, PatrolShopListActivity.this);
			patrol_shop_list.setAdapter(shopAdapter);
		}
		shopAdapter.notifyDataSetChanged();
	}


	/**
	 * 获取巡查单位数据
	 */
	private void loadShopData(){
		// This dialog is hidden in every callback branch below, and the pull-to-refresh header is
		// closed in each as well, so neither stays up after a full reply, an empty reply or a
		// failure.
		PatrolDialogUtils.showDialogProgress(this, "加载中,请稍后...");
		PatrolStoresTask task = new PatrolStoresTask(getApplicationContext(),new IPatrolCallBack<PatrolStoresDto>() {
			
			@Override
			public void success(PatrolStoresDto obj) {
				// Only a non-empty content list counts as data; null or empty content goes to the
				// else branch.
				if(obj.getContent()!=null&&obj.getContent().size()>0){
					shopList.clear();
					shopList.addAll(obj.getContent());
					shopList = SortUtils.sortList(shopList);
					// Saving the sorted list means the next loadData shows the same order straight
					// from the cache.
					PatrolShop.saveShopListJson(PatrolShopListActivity.this,shopList);
					initAdapter();
					PatrolDialogUtils.hiddenDialogProgress();
					patrol_shop_refresh_view.onHeaderRefreshComplete();
				}else{
					PatrolDialogUtils.hiddenDialogProgress();
					patrol_shop_refresh_view.onHeaderRefreshComplete();
					PatrolShopListActivity.this.showMessage(PatrolShopListActivity.this, "暂无被巡查单位数据 ");
					// Back to the empty state, where the refresh text lets the user retry through
					// loadData.
					patrol_list_empty.setVisibility(View.VISIBLE);
					patrol_shop_list.setVisibility(View.GONE);
					if (PatrolShopListActivity.this != null) {
						// Overwrite the cache with an empty list so units from an older fetch are
						// not shown from it later.
						PatrolShop.saveShopListJson(getApplicationContext(),new ArrayList<PatrolShop>());
					}
				}
			}

			@Override
			public void fail(String errMsg) {
				// A failure keeps whatever the list already shows and leaves the cache unchanged.
				PatrolDialogUtils.hiddenDialogProgress();
				patrol_shop_refresh_view.onHeaderRefreshComplete();
				PatrolShopListActivity.this.showMessage(PatrolShopListActivity.this, errMsg);
			}
		}){
			@Override
			public StoreId initRequest() {
				// The request is keyed by the app id and the logged-in user's id.
				return new StoreId(AppSystem.getInstance().getAppId(),ContextDTO.getCurrentUserId());
			}
		};
		// The task runs through the shared executor; its callbacks then update the views and
		// shopList.
		JHTaskExecutor.getInstance().addTask(task);
	}

	
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Pull-down always goes to the server, skipping the cache that loadData reads.
		loadShopData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent tent = new Intent();
		// position indexes shopList directly, since the adapter was built on that list; the chosen
		// unit goes back under the key "patrolShop".
		tent.putExtra("patrolShop", (Parcelable) shopList.get(position));
		setResult(Activity.RESULT_OK, tent);
		finish();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result from the search screen that carries a unit is forwarded; a cancel or
		// an empty result leaves this list open.
		if(resultCode == Activity.RESULT_OK && requestCode == PatrolManagerContants.PATROL_SHOP_SEARCH_BACK){
			if(data.getParcelableExtra("patrolShop") !=null){
				// Passing the search screen's Intent on unchanged gives the caller the same
				// "patrolShop" extra a direct tap would.
				setResult(Activity.RESULT_OK, data);
				finish();
			}
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Footer refresh loads nothing more and only closes the footer at once; the list is always
		// loaded whole.
		patrol_shop_refresh_view.onFooterRefreshComplete();
	}

}
