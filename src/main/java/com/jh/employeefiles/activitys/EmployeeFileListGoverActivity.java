/*
 * Shows a manager's employee file list with a search box, filter tabs and a retry view, and hands
 * all loading to EmployeeGoverListPresent, which reports back through refrushData, setState,
 * setFilterSuccessData and setFilterFail. onCreate must run initView, then initViewOper, then
 * initData, because the listeners and presenter use the views found first. Every reload goes
 * through getGoverListData, which shows the progress dialog and sends the search box's current
 * text to the presenter. A layout listener on the decor view guesses whether the soft keyboard is
 * open and shows btnState while it is.
 */
package com.jh.employeefiles.activitys;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.common.about.view.PullToRefreshViewH;
import com.jh.common.app.application.AppSystem;
import com.jh.common.dialog.ProgressDialog;
import com.jh.employeefiles.R;
import com.jh.employeefiles.adapter.FileListAdapter;
import com.jh.employeefiles.inter.IEmployeeGoverListView;
import com.jh.employeefiles.model.FileListModel;
import com.jh.employeefiles.presenter.EmployeeGoverListPresent;
import com.jh.employeefiles.views.DispachLinealayout;
import com.jh.publicintelligentsupersion.interfaces.IOnStateViewRefresh;
import com.jh.publicintelligentsupersion.utils.ActivityUtils;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;
import com.jh.publicintelligentsupersion.views.PbStateView;
import com.jh.publicintelligentsupersion.views.dto.FilterTabModel;
import com.jh.publicintelligentsupersion.views.expanditem.ViewList;
import com.jh.publicintelligentsupersion.views.expandtab.ExpandTabView;

import java.util.List;

/**
 * 员工档案的列表界面-管理者的版本
 * 
 */
public class EmployeeFileListGoverActivity extends BaseActivity implements
		IEmployeeGoverListView, View.OnClickListener {

	private PullToRefreshViewH pullToRefreshViewH;
	private PbStateView viewState;
	private View llayoutContent;
	private View talkLlayout;
	private TextView btnTalk;
	private ListView list;
	private ImageView btnBack;
	private TextView textTalk;
	private View btnDeleteEdit;
	private EditText searchView;
	private ExpandTabView tabView;
	private TextView btnState;
	private DispachLinealayout llayoutTitleBar;
	private View tabLine;

	private EmployeeGoverListPresent present;
	private FileListAdapter adapter;
	private ProgressDialog progressDialog;
	private boolean isShowSoft = false;

	private int screenHeight;
	private boolean layoutListenerAdded = false;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_employee_gover_list);
		initView();
		initViewOper();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The keyboard listener below compares against the window's visible frame, so this stored
		// height is not used by it. The listener is added only on the first onResume and stays
		// attached for the activity's life.
		screenHeight = getWindow().getDecorView().getHeight();
		if (!layoutListenerAdded) {
		layoutListenerAdded = true;
		getWindow().getDecorView().addOnLayoutChangeListener(
				new View.OnLayoutChangeListener() {

					@Override
					public void onLayoutChange(View v, int left, int top,
							int right, int bottom, int oldLeft, int oldTop,
							int oldRight, int oldBottom) {

						Rect rect = new Rect();
						getWindow().getDecorView()
								.getWindowVisibleDisplayFrame(rect);

						// Keyboard is treated as closed only when both bottoms are non-zero and
						// the visible frame reaches the decor bottom. For example, bottom 1920
						// with frame bottom 1920 gives 0, so it counts as closed; frame bottom
						// 1100 gives 820, so it counts as open and btnState appears.
						if (bottom != 0
								&& oldBottom != 0
								&& bottom - rect.bottom <= 0) {
							// 软键盘已收起
							if (isShowSoft) {
								isShowSoft = false;
								btnState.setVisibility(View.GONE);
								// Re-layout the title bar so hiding or showing btnState takes
								// effect.
								llayoutTitleBar.requestLayout();
							}
						} else {
							if (!isShowSoft) {
								isShowSoft = true;
								btnState.setVisibility(View.VISIBLE);
								llayoutTitleBar.requestLayout();
							}
						}
					}
				});
		}
	}

	// 初始化视图
	private void initView() {
		pullToRefreshViewH = (PullToRefreshViewH) findViewById(R.id.refresh_choose_people);
		pullToRefreshViewH.setNoRefresh(true);
		pullToRefreshViewH.setNoAddMore(true);
		viewState = (PbStateView) findViewById(R.id.view_state);
		llayoutContent = findViewById(R.id.llayout_content);
		talkLlayout = findViewById(R.id.llayout_talk);
		btnTalk = (TextView) findViewById(R.id.btn_talk);
		list = (ListView) findViewById(R.id.list_file);
		btnBack = (ImageView) findViewById(R.id.btn_back);
		textTalk = (TextView) findViewById(R.id.text_talk);
		btnDeleteEdit = findViewById(R.id.btn_delete_edit);
		searchView = (EditText) findViewById(R.id.tv_search_area);
		btnState = (TextView) findViewById(R.id.btn_state);
		llayoutTitleBar = (DispachLinealayout) findViewById(R.id.titlebar_file);
		tabLine = findViewById(R.id.tab_line);
		tabView = (ExpandTabView) findViewById(R.id.expand_tab);
	}

	private void initViewOper() {
		btnTalk.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		btnState.setOnClickListener(this);
		btnDeleteEdit.setOnClickListener(this);

		// Any touch on the title bar collapses an open filter dropdown.
		llayoutTitleBar.setOnTonchClick(new DispachLinealayout.OnTouchLinear() {

			@Override
			public void onTouch() {
				if (tabView != null) {
					tabView.onDismiss();
				}
			}
		});
		searchView.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_ENTER
						&& event.getAction() == KeyEvent.ACTION_DOWN) {
					// Hide the keyboard before searching so the results are not covered.
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getCurrentFocus()
							.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					String searchContext = searchView.getText().toString()
							.trim();
					// An empty or blank entry starts no search; clearing the box is handled by the
					// text watcher instead.
					if (!TextUtils.isEmpty(searchContext)) {
						mSearchContext = searchContext;
						getGoverListData(true, true);
					}
				}
				// Returning false leaves the key event unconsumed, so the EditText still gets it.
				return false;
			}
		});
		tabView.setItemClick(new ViewList.OnSelectListener() {

			@Override
			public void getValue(String showText, String id) {
				// A tab choice reloads using whatever text is in the box, even if Enter was never
				// pressed.
				getGoverListData(true, true);
			}
		});
		searchView.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Non-empty text shows the delete button. Going back to empty hides it and reloads
				// the unfiltered list, but only if a search had been run through Enter.
				if (s.length() > 0) {
					setEditState(EDIT_EDITING);
				} else {
					setEditState(EDIT_INIT);
					if (!TextUtils.isEmpty(mSearchContext)) {
						mSearchContext = "";
						getGoverListData(true, true);
					}
				}
			}
		});
		pullToRefreshViewH
				.setOnFooterRefreshListener(new PullToRefreshViewH.OnFooterRefreshListener() {

					@Override
					public void onFooterRefresh(PullToRefreshViewH view) {

					}
				});

		viewState.setOnStateViewRefresh(new IOnStateViewRefresh() {
			@Override
			public void refreshForNoNetWork() {
				// Both retry paths hide the state view and reload with the progress dialog
				// showing.
				viewState.setVisibility(View.GONE);
				getGoverListData(true, true);
			}

			@Override
			public void refreshForNoData() {
				viewState.setVisibility(View.GONE);
				getGoverListData(true, true);
			}
		});
	}

	private void initData() {
		present = new EmployeeGoverListPresent(this, this);
		// The orgId read from the assets file is set on the presenter before any request is made.
		String orgId = AppSystem.getInstance().readXMLFromAssets("appId.xml",
				"orgId");

		present.setOrgId(orgId);
		adapter = new FileListAdapter(this, true);
		list.setAdapter(adapter);

		// 获取过滤筛选条件
		present.getFilterViewData();
	}

	/**
	 * Starts at 0, equal to EDIT_INIT, so a first call with EDIT_INIT changes nothing.
	 */
	private int editState = 0;
	/** 编辑框的状态 - 初始默认搜索文档 */
	private final static int EDIT_INIT = 0;
	/** 编辑框的状态 - 编辑中 */
	private final static int EDIT_EDITING = 1;
	/** 编辑框的状态 - 搜索中 */
	private final static int EDIT_SEARCHING = 2;

	/** 编辑框的状态 */
	public void setEditState(int editStateFlag) {
		// Calls for the current state are ignored, so the watcher can call this on every keystroke
		// cheaply.
		if (editState != editStateFlag) {
			editState = editStateFlag;
			if (editState == EDIT_INIT) {
				btnDeleteEdit.setVisibility(View.GONE);
			} else if (editState == EDIT_EDITING) {
				btnDeleteEdit.setVisibility(View.VISIBLE);
			} else if (editState == EDIT_SEARCHING) {

			}
		}
	}

	private String mSearchContext;
	private boolean filterFlag = false ; // 列表数据过滤状态

	@Override
	public void getGoverListData(boolean isShowProgress, boolean isFiltre) {
		if (isShowProgress) {
			showDialogProgress();
		}
		// The live box text is sent, not mSearchContext; mSearchContext only records whether a
		// search is in effect.
		present.getFileListData(searchView.getText().toString(), isFiltre);
	}

	@Override
	public void refrushData(List<FileListModel> list, String title,
			String effePeople) {
		// A null list keeps the rows already shown.
		if (list != null) {
			adapter.setData(list);
		}
		// A non-empty title shows the notify bar in place of the tab divider line.
		if (!TextUtils.isEmpty(title)) {
			textTalk.setText(title);
			tabLine.setVisibility(View.GONE);
			talkLlayout.setVisibility(View.VISIBLE);
		} else {
			tabLine.setVisibility(View.VISIBLE);
			talkLlayout.setVisibility(View.GONE);
		}

		try {
			// effePeople is a count: "0" hides the notify button and "3" shows it. Null or
			// non-numeric text throws, the exception is swallowed, and the button keeps its
			// visibility.
			int effect = Integer.parseInt(effePeople);
			if (effect == 0) {
				btnTalk.setVisibility(View.GONE);
			} else {
				btnTalk.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
		}

	}

	@Override
	public void setState(boolean isShow, boolean isNet) {
		// Called after every load attempt, so it always closes the progress dialog.
		disMissDialog();
		pullToRefreshViewH.onHeaderRefreshComplete();
		if (isShow) {
			llayoutContent.setVisibility(View.GONE);
			viewState.setVisibility(View.VISIBLE);
			tabLine.setVisibility(View.VISIBLE);
			// Picks the no-network view when isNet is true and the no-data view otherwise.
			if (isNet) {
				viewState.setNoNetWorkShow(true);
			} else {
				viewState.setNoDataShow(false);
			}
		} else {
			llayoutContent.setVisibility(View.VISIBLE);
			viewState.setVisibility(View.GONE);
		}
	}

	public void showDialogProgress() {
		// The dialog is created on first use and reused after that.
		if (progressDialog == null) {
			progressDialog = ProgressDialogUtils.getDialog(this, "加载中...");
		}
		progressDialog.show();
	}

	public void disMissDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	public static void startActivity(Context context) {
		Intent intent = new Intent(context, EmployeeFileListGoverActivity.class);
		ActivityUtils.startActWithAnim(context, intent, -1);
	}

	@Override
	public void onClick(View v) {
		// The ids are compared in an if chain rather than a switch.
		if (v.getId() == R.id.btn_talk) {
			showGoverTalkDialog();
		} else if (v.getId() == R.id.btn_back) {
			finish();
		} else if (v.getId() == R.id.btn_state) {
			// btnState only closes the keyboard and hides itself; the layout listener also clears
			// isShowSoft on the next layout.
			hindSoftKey();
			if (btnState.getVisibility() == View.VISIBLE) {
				btnState.setVisibility(View.GONE);
				llayoutTitleBar.requestLayout();
			}
		} else if (v.getId() == R.id.btn_delete_edit) {
			// Clearing the text fires the watcher, which hides the delete button and may reload
			// the list.
			searchView.setText("");
		}
	}

	private void showGoverTalkDialog() {
		AlertDialog.Builder build = new AlertDialog.Builder(this);
		build.setTitle("通知将发送到对应餐饮门店的管理者,确定发送吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// The presenter sends the notification only after the user confirms.
						present.gotoTalk();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		build.show();
	}

	public void hindSoftKey() {
		// 关闭软键盘
		View view = getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	protected void onStop() {
		super.onStop();
		// Resets the keyboard state on stop so the screen comes back with btnState hidden.
		isShowSoft = false;
		btnState.setVisibility(View.GONE);// 隐藏
		llayoutTitleBar.requestLayout();
	}

	@Override
	public void setFilterSuccessData(List<FilterTabModel> conditions) {
		// The tab bar is shown only when at least one condition arrives.
		if (null != conditions && conditions.size() > 0) {
			tabView.setVisibility(View.VISIBLE);
			tabView.setValue(conditions, tabView);
		} else {
			tabView.setVisibility(View.GONE);
		}
	}

	@Override
	public void setFilterFail() {
		// If loading the filters fails, the list is shown without tabs.
		tabView.setVisibility(View.GONE);
	}

}
