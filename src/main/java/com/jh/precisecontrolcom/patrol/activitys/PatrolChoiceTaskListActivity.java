/*
 * Shows a two-pane picker: a title list of check categories, and the options of whichever category
 * is tapped. The presenter fetches the data and drives this screen through the view interface. It
 * fills both lists via setPatorlTilteList, enables or disables submit via setBtnSubmitClick, and
 * closes the screen via finishAct. Each selection change is passed on to the presenter, and submit
 * calls the presenter's goToSubmite.
 */
package com.jh.precisecontrolcom.patrol.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.patrol.adapter.PatrolRcyChoseTaskContentAdapter;
import com.jh.precisecontrolcom.patrol.adapter.PatrolRcyChoseTaskTitleAdapter;
import com.jh.precisecontrolcom.patrol.interfaces.IPatrolChoseTask;
import com.jh.precisecontrolcom.patrol.model.res.ResPatrolChooseTaskTitle;
import com.jh.precisecontrolcom.patrol.presenter.PatrolChoseTaskPresenter;
import com.jh.precisecontrolinterface.model.OptionCheck;
import com.jh.publicintelligentsupersion.activity.PbBaseActivity;

import java.util.List;

public class PatrolChoiceTaskListActivity extends PbBaseActivity implements
		IPatrolChoseTask.IPatrolChoseTaskView {
	private RecyclerView rcyTitle;
	private RecyclerView rcyContent;
	private IPatrolChoseTask.IPatrolChoseTaskPresenter mPresenter;
	private TextView mBtnSubmit;// 交付按钮

	private PatrolRcyChoseTaskTitleAdapter mTitleAdapter;
	private PatrolRcyChoseTaskContentAdapter mContentAdapter;
	private LinearLayout llContent;
	private LinearLayout llDefaultEmp;

	/**
	 * Opens the screen from a Fragment with the store id as the "storeId" extra. The result goes
	 * back to that Fragment under requestCode.
	 */
	public static void toStartActivityResult(Fragment context, String storeId,
			int requestCode) {
		Intent intent = new Intent(context.getActivity(),
				PatrolChoiceTaskListActivity.class);
		intent.putExtra("storeId", storeId);
		context.startActivityForResult(intent, requestCode);
	}

	@Override
	protected View getView() {
		return LayoutInflater.from(this).inflate(
				R.layout.activity_patrol_chose_task, null);
	}

	@Override
	protected void initActView() {
		llContent = (LinearLayout) findViewById(R.id.precc_ll_content);
		llDefaultEmp = (LinearLayout) findViewById(R.id.patrol_list_empty);
		llDefaultEmp.setVisibility(View.GONE);
		rcyTitle = (RecyclerView) findViewById(R.id.rcy_title);
		rcyContent = (RecyclerView) findViewById(R.id.rcy_content);
		rcyTitle.setLayoutManager(new LinearLayoutManager(this,
				LinearLayoutManager.VERTICAL, false));
		rcyContent.setLayoutManager(new LinearLayoutManager(this,
				LinearLayoutManager.VERTICAL, false));
		// Both adapters start with null data and stay empty until the presenter calls
		// setPatorlTilteList.
		mTitleAdapter = new PatrolRcyChoseTaskTitleAdapter(this, null,
				R.layout.item_rcy_patrol_chose_task_title);
		mContentAdapter = new PatrolRcyChoseTaskContentAdapter(this, null,
				R.layout.item_rcy_patrol_chose_task_content);
		rcyTitle.setAdapter(mTitleAdapter);
		rcyContent.setAdapter(mContentAdapter);
		// 点击标题事件
		mTitleAdapter
				.setmOnClick(new PatrolRcyChoseTaskTitleAdapter.OnTitleListClick() {

					@Override
					public void onTitleClick(ResPatrolChooseTaskTitle.ContentBean obj) {
						// Tapping a title replaces the whole content list with that category's
						// items.
						mContentAdapter.setData(obj.getInspectOptionItemRestList());
					}
				});
		// 选择事件
		mContentAdapter
				.setOnSelectStateChange(new PatrolRcyChoseTaskContentAdapter.OnSelectStateChange() {

					@Override
					public void onSelct(OptionCheck isSelect) {
						// Every selection change goes to the presenter, which decides whether
						// submit becomes clickable.
						mPresenter.setSelectData(isSelect);
					}
				});

		mBtnSubmit = (TextView) findViewById(R.id.btn_submite);
		mBtnSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mPresenter.goToSubmite();
			}
		});
		// Submit starts disabled and grey until the presenter enables it.
		setBtnSubmitClick(false);
		TextView patrol_empty_frush = (TextView) findViewById(R.id.patrol_empty_frush);
		patrol_empty_frush.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Refresh runs initActData again, which builds a new presenter and fetches the
				// data again.
				initActData();
			}
		});
	}

	@Override
	protected void initActData() {
		// A new presenter is created on each call, so state held by an earlier presenter is no
		// longer used.
		mPresenter = new PatrolChoseTaskPresenter(PatrolChoiceTaskListActivity.this, this);
		// Null if the screen was started without a "storeId" extra.
		mPresenter.setParameData(getIntent().getStringExtra("storeId"));
		setTitle("选择检查项");
		setTitleBackground(R.color.patrol_chose_task_title_bg);
		mPresenter.getHttpData();
	}

	@Override
	public void onLeftClick() {
		finish();
	}

	@Override
	public void onRightClick() {
	}

	@Override
	public void onCenterClick() {
	}

	/**
	 * A null or empty list shows the empty view with its refresh button and hides both the content
	 * and submit. Otherwise the first category's items are shown by default.
	 */
	@Override
	public void setPatorlTilteList(List<ResPatrolChooseTaskTitle.ContentBean> list) {
		if (list == null || list.size() == 0) {
			llDefaultEmp.setVisibility(View.VISIBLE);
			llContent.setVisibility(View.GONE);
			mBtnSubmit.setVisibility(View.GONE);
		} else {
			llDefaultEmp.setVisibility(View.GONE);
			llContent.setVisibility(View.VISIBLE);
			mBtnSubmit.setVisibility(View.VISIBLE);
			mTitleAdapter.setData(list);
			mContentAdapter.setData(list.get(0).getInspectOptionItemRestList());
		}
		
	}

	@Override
	public void setBtnSubmitClick(boolean isClick) {
		// One colour marks the enabled state and another the disabled one. Clickability is
		// switched along with it, so a grey button does not respond.
		mBtnSubmit.setBackgroundColor(Color.parseColor(isClick ? "#FF2CD773":"#FFD8D8D8"));
		mBtnSubmit.setClickable(isClick);
		
	}

	@Override
	public void finishAct() {
		finish();
		
	}
}
