/*
 * Shows the notifications the user has sent, loaded 20 per page through SenderNotifyListPresenter
 * with an empty keyword. Page 1 loads in onCreate, and pulling the list footer loads the next
 * page. isFootRefresh marks those footer loads so the callbacks can end the footer refresh and
 * undo the page step on failure. Each successful page is appended to the adapter. Returning from
 * NewlyNoticeActivity with RESULT_OK, or retrying from the no-network state, clears the adapter
 * and reloads page 1, while the search button opens NotifySeachActivity.
 */
package com.jh.intelligentcommunicate.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.about.view.PullToRefreshViewH;
import com.jh.common.dialog.ProgressDialog;
import com.jh.fragment.JHFragmentActivity;
import com.jh.intelligentcommunicate.R;
import com.jh.intelligentcommunicate.adapter.SenderNotifyListAdapter;
import com.jh.intelligentcommunicate.dto.result.GetSenderNotifyListRes;
import com.jh.intelligentcommunicate.interfaces.ISenderNotifyCallback;
import com.jh.intelligentcommunicate.presenter.SenderNotifyListPresenter;
import com.jh.intelligentcommunicate.utils.ProgressDialogUtils;
import com.jh.publicintelligentsupersion.interfaces.IOnStateViewRefresh;
import com.jh.publicintelligentsupersion.views.PbStateView;
import com.pelmedor.umeng.UmengConstant;
import com.pelmedor.umeng.UmengUtils;

/**
 * 发起通知列表
 */
public class SenderNotifyListActivity extends JHFragmentActivity implements
		View.OnClickListener, ISenderNotifyCallback, PullToRefreshViewH.OnFooterRefreshListener,IOnStateViewRefresh {
	/**
	 * Request code used to start NewlyNoticeActivity, matched in onActivityResult so that creating
	 * a notice reloads the list.
	 */
	private static final int NEWLY_NOTIFY = 0x251;
	private TextView tv_title;
	private ImageView iv_return;
	private SenderNotifyListPresenter mPresenter;
	private PullToRefreshViewH notify_list_refresh;
	private ListView lv_notify_list;
	private PbStateView sv_sender;
	private SenderNotifyListAdapter adapter;
	private ProgressDialog progress;
	/**
	 * The page most recently asked for. It is kept in step with the presenter before each request.
	 */
	private int pageIndex = 1;
	/**
	 * True only while a footer-pull request is in flight. It is read and cleared by both
	 * callbacks.
	 */
	private boolean isFootRefresh = false;
	private FrameLayout flSenderAdd;
	private FrameLayout flSenderSeach;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sender_notify_list);
		mPresenter = new SenderNotifyListPresenter(this);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("通知列表");
		iv_return = (ImageView) findViewById(R.id.iv_return);
		iv_return.setOnClickListener(this);
		flSenderAdd = (FrameLayout) findViewById(R.id.fl_sender_add);
		flSenderAdd.setOnClickListener(this);
		flSenderSeach = (FrameLayout) findViewById(R.id.fl_sender_seach);
		flSenderSeach.setOnClickListener(this);
		notify_list_refresh = (PullToRefreshViewH) findViewById(R.id.notify_list_refresh);
		notify_list_refresh.setNoRefresh(true);
		// Only the footer pull is wired here. It drives paging through onFooterRefresh.
		notify_list_refresh.setOnFooterRefreshListener(this);
		sv_sender = (PbStateView) findViewById(R.id.sv_sender);
		sv_sender.setPlaceImg(R.drawable.ic_intellcomm_place,
				(int) getResources().getDimension(
						R.dimen.communicate_notify_place_wh),
				(int) getResources().getDimension(
						R.dimen.communicate_notify_place_wh));
		sv_sender.setPlaceHint(R.string.notice_place_hide);
		sv_sender.setOnStateViewRefresh(this);
		lv_notify_list = (ListView) findViewById(R.id.lv_notify_list);
		adapter = new SenderNotifyListAdapter(this);
		lv_notify_list.setAdapter(adapter);
		// The first load is page 1 with size 20. The empty keyword asks for the unfiltered list,
		// where the search screen passes typed text.
		mPresenter.setPageIndex(String.valueOf(pageIndex));
		mPresenter.setPageSize("20");
		showLoadDataMes("");
		mPresenter.getReceiveList("");
		lv_notify_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				GetSenderNotifyListRes.RelaList relaList = (GetSenderNotifyListRes.RelaList) adapter
						.getItem(position);
				// 跳转详情界面
				NotifyDetailActivity.startActivity(
						SenderNotifyListActivity.this, relaList.getReleaseId(),
						relaList.getIsBack());
			}
		});
		UmengUtils.onEvent(this, UmengConstant.intelligent_communicate_task,
				UmengConstant.intelligent_communicate_notify_send_list);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_return) {
			finish();
		} else if (v.getId() == R.id.fl_sender_add) {
			NewlyNoticeActivity.startActivityForResult(this, NEWLY_NOTIFY);
		} else if (v.getId() == R.id.fl_sender_seach) {
			NotifySeachActivity.startActivity(this);
		}
	}

	public void showLoadDataMes(String mes) {
		if (progress == null) {
			progress = ProgressDialogUtils.getDialog(this, "加载中...");
		}
		progress.show();
	}

	public void hidenLoadDataMes() {
		if (progress != null && progress.isShowing()) {
			progress.dismiss();
		}
	}

	@Override
	public void getSenderNotifyListSuccess(GetSenderNotifyListRes res) {
		hidenLoadDataMes();
		// Only a footer-started load has a footer refresh to end.
		if (isFootRefresh) {
			// 停止刷新
			notify_list_refresh.onFooterRefreshComplete();
			isFootRefresh = false;
		}
		// An empty page changes nothing in the list. For example, if page 3 comes back empty, the
		// rows of pages 1 and 2 stay and pageIndex stays 3, so the next pull asks for page 4.
		if (res.getRelaList() != null && res.getRelaList().size() > 0) {
			sv_sender.hideAllView();
			adapter.addDatas(res.getRelaList());
		}
		// The no-data state appears only when the adapter holds no rows after this response.
		if (adapter.getCount() == 0) {
			sv_sender.setNoDataShow(false);
		}
	}

	@Override
	public void getSenderNotifyListFail(String errMsg, boolean isNoNetWork) {
		hidenLoadDataMes();
		if (isFootRefresh) {
			// 停止刷新
			notify_list_refresh.onFooterRefreshComplete();
			--pageIndex;
			isFootRefresh = false;
		}
		if (isNoNetWork) {
			// Unlike the errors below, the no-network state is shown even when rows are already
			// listed.
			sv_sender.setNoNetWorkShow(true);
		} else {
			if (adapter.getAllDatas().size() == 0) {
				sv_sender.setNoDataShow(false);
			}
		}
		BaseToastV.getInstance(SenderNotifyListActivity.this).showToastShort(
				errMsg);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Clearing the flag means the reload below is not treated as a footer page. Its failure
		// therefore does not decrement pageIndex.
		isFootRefresh = false;
		if (resultCode == RESULT_OK) {
			if (requestCode == NEWLY_NOTIFY) {
				// Rows are cleared first, so page 1 replaces the old list instead of being
				// appended after it.
				adapter.clearAllData();
				showLoadDataMes("");
				pageIndex = 1;
				mPresenter.setPageIndex("1");
				mPresenter.getReceiveList("");
			}
		}
	}

	public static void startActivity(Context context) {
		Intent intent = new Intent(context, SenderNotifyListActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void onFooterRefresh(PullToRefreshViewH view) {
		isFootRefresh = true;
		// The page is moved forward before the request and is moved back on failure, so the
		// next pull requests the page that failed again.
		++pageIndex;
		mPresenter.setPageIndex(String.valueOf(pageIndex));
		showLoadDataMes("");
		mPresenter.getReceiveList("");
	}

	@Override
	public void refreshForNoData() {
		// This retry restarts at page 1 without clearing the adapter. The retry views are shown
		// mainly when the adapter is empty, but a network failure shows them even when rows are
		// already listed.
		sv_sender.hideAllView();
		pageIndex = 1;
		mPresenter.setPageIndex(String.valueOf(pageIndex));
		showLoadDataMes("");
		mPresenter.getReceiveList("");
	}

	@Override
	public void refreshForNoNetWork() {
		sv_sender.hideAllView();
		// Clearing here, unlike refreshForNoData, means the reloaded page 1 replaces any rows that
		// were showing when the network failed.
		adapter.clearAllData();
		pageIndex = 1;
		mPresenter.setPageIndex(String.valueOf(pageIndex));
		showLoadDataMes("");
		mPresenter.getReceiveList("");
	}
}
