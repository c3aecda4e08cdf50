/*
 * Lists the shops available for patrol and returns the one the user picks to the calling Activity
 * as a "patrolShop" Parcelable extra with RESULT_OK. loadData first takes the list cached by
 * PatrolShop.getShopListJson and, only when that is missing or empty, queues a PatrolStoresTask on
 * JHTaskExecutor; a successful fetch is sorted with SortUtils, cached again and shown through
 * initAdapter. Pull-down refresh always goes to the server, while the footer refresh only closes
 * itself. The search button opens PatrolShopSearchListActivity for a result, and a shop chosen
 * there is passed straight back as this page's result.
 */
package com.jh.patrol.activity;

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
import com.jh.common.about.view.PullToRefreshView;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.patrol.adapter.PatrolShopListAdapter;
import com.jh.patrol.interfaces.IPatrolCallBack;
import com.jh.patrol.model.PatrolLocalMessage;
import com.jh.patrol.model.PatrolShop;
import com.jh.patrol.model.PatrolStoresDto;
import com.jh.patrol.model.StoreId;
import com.jh.patrol.net.PatrolManagerContants;
import com.jh.patrol.net.PatrolStoresTask;
import com.jh.patrol.util.PatrolDialogUtils;
import com.jh.patrol.util.SortUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**被检查店铺列表页面 */
public class PatrolShopListActivity extends PatrolBaseActivity implements View.OnClickListener,
        PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener,
        AdapterView.OnItemClickListener {
    // ListView显示列表
    private ListView patrol_shop_list;
    // 下拉刷新
    private PullToRefreshView patrol_shop_refresh_view;
    // 空的LINEARLAYOUT布局
    private LinearLayout patrol_list_empty;
    // 空的刷新按钮
    private TextView patrol_empty_frush;

    /**
     * onItemClick indexes this list with the tapped position.
     */
    List<PatrolShop> shopList = new ArrayList<PatrolShop>();
    // 页面顶部TITLE
    private TextView topTitle;
    // 页面返回
    private ImageView backImage;
    // 用于搜索某个商铺
    private LinearLayout patrol_shop_tosearch;
    private PatrolShopListAdapter shopAdapter;

    private PatrolLocalMessage patrolLocal = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_patrol_shop_list);
        initView();
    }

    private void initView() {
        topTitle = (TextView) findViewById(R.id.patrol_title);
        topTitle.setTextColor(getResources().getColor(R.color.patrol_grey_color));
        topTitle.setText(getResources().getString(R.string.patrol_search_shop));
        backImage = (ImageView) findViewById(R.id.patrol_title_cancel);
        backImage.setOnClickListener(this);
        patrol_shop_tosearch = (LinearLayout) findViewById(R.id.patrol_shop_tosearch);

        // 列表空值布局
        patrol_list_empty = (LinearLayout) findViewById(R.id.patrol_list_empty);
        // 刷新按钮
        patrol_empty_frush = (TextView) findViewById(R.id.patrol_empty_frush);
        // 下拉列表
        patrol_shop_refresh_view = (PullToRefreshView) findViewById(R.id.patrol_shop_refresh_view);
        patrol_shop_refresh_view.setOnHeaderRefreshListener(this);
        patrol_shop_refresh_view.setOnFooterRefreshListener(this);
        // 去除上拉到加载动作
        patrol_shop_refresh_view.setNoAddMore(true);
        // 显示列表
        patrol_shop_list = (ListView) findViewById(R.id.patrol_shop_list);

        // 商铺搜索按钮
        patrol_shop_tosearch.setOnClickListener(this);
        // 点击Item项,将商铺数据返回给调用页面
        patrol_shop_list.setOnItemClickListener(this);

        // The empty layout is shown and the list hidden until initAdapter swaps them once there is
        // data; the empty layout's refresh button retries loadData.
        patrol_list_empty.setVisibility(View.VISIBLE);
        patrol_shop_list.setVisibility(View.GONE);
        patrol_empty_frush.setOnClickListener(this);
        loadData();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.patrol_shop_tosearch) {
            // An empty list only produces a message; the search page still opens.
            if (shopList.size() < 1) {
                showMessage(this, "未获取到被巡查单位数据");
            }
            goToShopSearch();
        } else if (v.getId() == R.id.patrol_title_cancel) {
            finish();
        } else if (v.getId() == R.id.patrol_empty_frush) {
            loadData();
        }
    }

    /** 启动被检查单位搜索页面 */
    private void goToShopSearch() {
        Intent tent = new Intent(this, PatrolShopSearchListActivity.class);
        // The request code lets onActivityResult recognise the search page's result.
        this.startActivityForResult(tent, PatrolManagerContants.PATROL_SHOP_SEARCH_BACK);
    }

    /** 加载被检测单位数据 */
    private void loadData() {
        // A non-empty cached list is shown without a network call; a null or empty one is replaced
        // by a fresh list so the fetch callback can clear and fill it.
        shopList = PatrolShop.getShopListJson(this);
        if (shopList == null || shopList.size() == 0) {
            shopList = new ArrayList<PatrolShop>();
            loadShopData();
        } else {
            initAdapter();
        }
    }

    /** 初始化适配器数据 */
    private void initAdapter() {
        patrol_list_empty.setVisibility(View.GONE);
        patrol_shop_list.setVisibility(View.VISIBLE);
        // The adapter is created once; later calls only notify it of changes.
        if (shopAdapter == null) {
            shopAdapter = new PatrolShopListAdapter(shopList, this);
            patrol_shop_list.setAdapter(shopAdapter);
        }
        shopAdapter.notifyDataSetChanged();
    }

    /** 加载被检测单位列表并显示 */
    private void loadShopData() {
        PatrolDialogUtils.showDialogProgress(this, "加载中,请稍后...");
        PatrolStoresTask task = new PatrolStoresTask(this.getApplicationContext(),
                new IPatrolCallBack<PatrolStoresDto>() {
                    @Override
                    public void success(PatrolStoresDto obj) {
                        // A non-empty response replaces the list contents, is sorted, cached and
                        // shown; an empty one shows the empty layout and caches an empty list.
                        if (obj.getContent() != null && obj.getContent().size() > 0) {
                            shopList.clear();
                            shopList.addAll(obj.getContent());
                            shopList = SortUtils.sortList(shopList);
                            PatrolShop.saveShopListJson(PatrolShopListActivity.this, shopList);
                            initAdapter();
                            PatrolDialogUtils.hiddenDialogProgress();
                            // The header refresh is completed in every branch, so the pull-down
                            // header closes whether the fetch began from a pull or from loadData.
                            patrol_shop_refresh_view.onHeaderRefreshComplete();
                        } else {
                            PatrolDialogUtils.hiddenDialogProgress();
                            patrol_shop_refresh_view.onHeaderRefreshComplete();
                            showMessage(PatrolShopListActivity.this, "暂无被巡查单位数据 ");
                            patrol_list_empty.setVisibility(View.VISIBLE);
                            patrol_shop_list.setVisibility(View.GONE);
                            if (PatrolShopListActivity.this == null) {
                                return;
                            }
                            // An empty cached list still counts as missing in loadData, so the
                            // next visit fetches from the server again.
                            PatrolShop.saveShopListJson(getApplicationContext(), new ArrayList<PatrolShop>());
                        }

                    }

                    @Override
                    public void fail(String errMsg) {
                        PatrolDialogUtils.hiddenDialogProgress();
                        patrol_shop_refresh_view.onHeaderRefreshComplete();
                        showMessage(PatrolShopListActivity.this, errMsg);
                    }
                }) {
            @Override
            public StoreId initRequest() {
                // The request carries the app id from AppSystem and the current user's id from
                // ContextDTO.
                return new StoreId(AppSystem.getInstance().getAppId(), ContextDTO.getCurrentUserId());
            }
        };
        JHTaskExecutor.getInstance().addTask(task);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // A pull-down refresh skips the cache and always fetches from the server.
        loadShopData();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        patrol_shop_refresh_view.onFooterRefreshComplete();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        Intent tent = new Intent();
        // The cast selects the Parcelable overload of putExtra.
        tent.putExtra("patrolShop", (Parcelable) shopList.get(pos));
        setResult(Activity.RESULT_OK, tent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to the search request that carries a non-null shop is forwarded;
        // the same Intent becomes this page's result, so the caller reads "patrolShop" just as
        // after a direct tap, and a cancelled search leaves this page open.
        if (resultCode == Activity.RESULT_OK && requestCode == PatrolManagerContants.PATROL_SHOP_SEARCH_BACK) {
            if (data.getParcelableExtra("patrolShop") != null) {
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        }
    }
}
