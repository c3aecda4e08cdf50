/*
 * Shows a pull-to-refresh list of live resources for the shop whose id is the appId query
 * parameter of the launch URL. A LiveResourcesView built at runtime is added to the layout's
 * LinearLayout. A header pull and the state view's retry actions call refreshList(1), and a footer
 * pull calls refreshList(2). Results come back as ListViewEvent on the event bus, which is
 * registered in onCreate and unregistered in onDestroy. The event handler ends the refresh
 * indicators and, on failure, shows the no-data state and a toast.
 */
package com.jh.live.activitys;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.about.view.PullToRefreshView;
import com.jh.eventControler.EventControler;
import com.jh.fragment.JHFragmentActivity;
import com.jh.live.interfaces.IOnStateViewRefresh;
import com.jh.live.views.LiveResourcesView;
import com.jh.live.views.StateView;
import com.jh.templateinterface.event.ListViewEvent;
import com.pelmedor.commonlib.R;

/**
 * 直播列表页面（含直播资源）
 * 
 */
public class LiveNewListActivity extends JHFragmentActivity implements PullToRefreshView.OnHeaderRefreshListener,
        PullToRefreshView.OnFooterRefreshListener, IOnStateViewRefresh, View.OnClickListener {
	public static String PARAM_LIVE_TYPE = "live_type";
	public static String PARAM_LIVE_URL = "live_url";

	public static void startActivity(Context context, int liveType, String url) {
		Intent intent = new Intent(context, LiveNewListActivity.class);
		intent.putExtra(PARAM_LIVE_TYPE, liveType);
		intent.putExtra(PARAM_LIVE_URL, url);
		context.startActivity(intent);
	}

	private LiveResourcesView liveResourcesView;
	private PullToRefreshView pullToRefreshView;
	private LinearLayout ll;
	private StateView view_state;

	private ImageView iv_return;
	private TextView tv_title;
	private View i_title_bar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_newlist);
		// Registered before the checks below, so an early finish still reaches the unregister in
		// onDestroy.
		EventControler.getDefault().register(this);

		if (getIntent() == null) {
			this.finish();
			return;
		}
		String url = getIntent().getStringExtra(PARAM_LIVE_URL);
		if (TextUtils.isEmpty(url)) {
			this.finish();
			return;
		}
		Uri uriPath = Uri.parse(url);
		if (uriPath == null) {
			this.finish();
			return;
		}
		String shopId = uriPath.getQueryParameter("appId");

		// initViews must run first, because setViews uses the fields it fills.
		initViews();
		setViews();

		liveResourcesView = new LiveResourcesView(this, shopId);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		liveResourcesView.setLayoutParams(layoutParams);
		ll.addView(liveResourcesView);
	}

	private void setViews() {
		pullToRefreshView.setOnHeaderRefreshListener(this);
		pullToRefreshView.setOnFooterRefreshListener(this);
		iv_return.setOnClickListener(this);
		view_state.setOnStateViewRefresh(this);
		tv_title.setText("直播列表");
	}

	private void initViews() {

		i_title_bar = findViewById(R.id.activity_newlist_title_bar);
		iv_return = (ImageView) i_title_bar.findViewById(R.id.iv_return);
		tv_title = (TextView) i_title_bar.findViewById(R.id.tv_title);
		pullToRefreshView = (PullToRefreshView) findViewById(R.id.activity_newlist_refreshview);
		ll = (LinearLayout) findViewById(R.id.activity_newlist_ll);
		view_state = (StateView) findViewById(R.id.activity_newlist_view_state);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventControler.getDefault().unregister(this);
	}

	// 加载更多
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		liveResourcesView.refreshList(2);
	}

	// 刷新最新
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		liveResourcesView.refreshList(1);
	}

	/**
	 * Ends both the header and footer indicators, whichever was active. A successful event leaves
	 * the state view unchanged.
	 */
	public void onEventMainThread(ListViewEvent event) {
		if (pullToRefreshView == null) {
			return;
		}
		pullToRefreshView.onHeaderRefreshComplete();
		pullToRefreshView.onFooterRefreshComplete();
		if (!event.isSuccess()) {
			view_state.setVisibility(View.VISIBLE);
			view_state.setNoDataShow();
			if (!TextUtils.isEmpty(event.getMsg())) {
				BaseToastV.getInstance(getApplicationContext()).showToastShort(event.getMsg());
			}
		}
	}

	@Override
	public void refreshForNoData() {
		// Hides the state view and reloads the first page, the same as the no-network retry.
		view_state.hideAllView();
		view_state.setVisibility(View.GONE);
		liveResourcesView.refreshList(1);
	}

	@Override
	public void refreshForNoNetWork() {
		view_state.setVisibility(View.GONE);
		view_state.hideAllView();
		liveResourcesView.refreshList(1);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.iv_return) {
			finish();
		}
	}
}
