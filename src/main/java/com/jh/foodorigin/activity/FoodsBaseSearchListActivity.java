/*
 * Abstract activity for a search screen: an edit box with the keyboard raised on entry, a cancel
 * button, a pull-to-refresh result list and an empty-state panel. onCreate reads the isChoice
 * extra and calls initView. initView binds views and listeners, connects the editor action to
 * loadData and focuses the search box. A subclass reads the query, fills mList and calls
 * setListAdapter, which toggles list and empty panel. It also drives one adapter whose count, view
 * types and rows come back from this activity.
 */
package com.jh.foodorigin.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.common.about.view.PullToRefreshView;
import com.jh.foodorigin.adapter.FoodsListBaseAdapter;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public abstract class FoodsBaseSearchListActivity<T> extends FoodsBaseFragmentActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
	/**
	 * Backing data read by getCount and getItemViewType; update it before calling setListAdapter.
	 */
	List<T> mList = new ArrayList<T>();
	/**
	 * Set from the isChoice intent extra in onCreate, and false when the extra is absent.
	 */
	public boolean isChoice = false;
	public PullToRefreshView foods_records_refresh_view;
	public ListView mListView;
	/**
	 * Null until setListAdapter first runs; after that the same instance is only notified.
	 */
	public FoodsListBaseAdapter<T> mAdapter;
	/**
	 * Starts at 1 and is not changed anywhere in this class.
	 */
	public int pageNum = 1;
	public EditText foods_shop_search_edit;
	public TextView foods_shop_search_cancle;
	public LinearLayout foods_list_empty;
	public TextView foods_empty_frush;
	public ImageView foods_empty_frush_image;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.foods_list_to_search);
		isChoice = getIntent().getBooleanExtra("isChoice", false);
		initView();

	}

	private void initView() {
		mListView = (ListView) findViewById(R.id.foods_shop_list);
		foods_records_refresh_view = (PullToRefreshView) findViewById(R.id.foods_records_refresh_view);
		foods_records_refresh_view.setOnHeaderRefreshListener(this);
		foods_records_refresh_view.setOnFooterRefreshListener(this);
		mListView.setOnItemClickListener(this);

		// Their initial visibility comes from the layout; only showList, showEmptyList and
		// setListAdapter change it here.
		foods_list_empty = (LinearLayout) findViewById(R.id.foods_list_empty);
		foods_empty_frush = (TextView) findViewById(R.id.foods_empty_frush);
		foods_empty_frush_image = (ImageView) findViewById(R.id.foods_empty_frush_image);
		foods_empty_frush.setOnClickListener(this);
		foods_empty_frush_image.setOnClickListener(this);

		foods_shop_search_edit = (EditText) findViewById(R.id.foods_shop_search_edit);
		foods_shop_search_cancle = (TextView) findViewById(R.id.foods_shop_search_cancle);
		foods_shop_search_cancle.setOnClickListener(this);
		foods_shop_search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// 软键盘搜索键或回车键触发搜索
				if (actionId == 4 || (event != null && event.getKeyCode() == 66)) {
					// The text is read only to test for emptiness, so loadData must read
					// foods_shop_search_edit itself.
					String tip = foods_shop_search_edit.getText().toString();
                    // Empty input shows a prompt and returns true, which consumes the key without
                    // starting a search.
                    if (TextUtils.isEmpty(tip)) {
						showMessage(FoodsBaseSearchListActivity.this,"请先输入搜索内容");
                        return true;
                    }
					// Returning true after loadData marks the action as handled.
					loadData();
					return true;
				}
				// Any other action returns false, so the framework handles it normally.
				return false;
			}
		});

		// Focus is requested here and again inside showSoftInputFromWindow, which first sets the
		// focusable flags.
		foods_shop_search_edit.requestFocus();
		showSoftInputFromWindow(this, foods_shop_search_edit);
	}

	@Override
	public void onClick(View v) {
		// Cancel closes the screen, both empty-panel controls retry loadData, and any other id is
		// ignored.
		if (v.getId() == R.id.foods_shop_search_cancle) {
			finish();
		} else if (v.getId() == R.id.foods_empty_frush) {
			loadData();
		} else if (v.getId() == R.id.foods_empty_frush_image) {
			loadData();
		}
	}

	public abstract void loadData();

	/**
	 * Hides the keyboard using the search box's window token, which undoes the keyboard raised in
	 * initView.
	 */
	public void hiddedKeyBoad() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(foods_shop_search_edit.getWindowToken(), 0);
	}

	/**
	 * Makes the edit text focusable, including in touch mode, then focuses it. It sets
	 * SOFT_INPUT_STATE_ALWAYS_VISIBLE on the activity window, so the keyboard is shown when that
	 * window gains input focus.
	 */
	public static void showSoftInputFromWindow(Activity activity, EditText editText) {
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	}

	public void showList() {
		foods_list_empty.setVisibility(View.GONE);
		mListView.setVisibility(View.VISIBLE);
	}

	public void showEmptyList() {
		foods_list_empty.setVisibility(View.VISIBLE);
		mListView.setVisibility(View.GONE);

	}

	/**
	 * The adapter receives mList, but its count, view type count and item type are taken from this
	 * activity's overridable methods.
	 */
	public FoodsListBaseAdapter<T> newAdapter() {
		return new FoodsListBaseAdapter<T>(this, mList) {
			@Override
			public View initView(final int position, View convertView, ViewGroup parent) {
				int itemType = getItemViewType(position);
				// Type 0 renders a blank View instead of calling the subclass getView.
				if (itemType == 0) {
					return new View(FoodsBaseSearchListActivity.this);
				}
				return FoodsBaseSearchListActivity.this.getView(position, convertView, parent);
			}

			@Override
			public int getViewTypeCount() {
				return FoodsBaseSearchListActivity.this.getViewTypeCount();
			}

			@Override
			public int getItemViewType(int position) {
				return FoodsBaseSearchListActivity.this.getItemViewType(position);
			};

			@Override
			public int getCount() {
				return FoodsBaseSearchListActivity.this.getCount();
			}
		};
	}

	/**
	 * A null or empty list gives 0 rows.
	 */
	public int getCount() {
		if (mList == null || mList.isEmpty()) {
			return 0;
		}
		return mList.size();
	}

	public int getViewTypeCount() {
		// Two types are declared, because getItemViewType can return 0 or 1. An adapter must return
		// types below this count.
		return 2;
	}

	/**
	 * The result depends only on whether mList is empty, not on position. Because getCount is 0
	 * for an empty list, type 0 is reached only if a subclass overrides one of these methods.
	 */
	public int getItemViewType(int position) {
		if (mList == null || mList.size() < 1) {
			return 0;
		} else {
			return 1;
		}
	}

	/**
	 * Call after changing mList. It shows the empty panel for an empty list and the list
	 * otherwise. It then either creates and attaches the adapter on the first call or notifies the
	 * existing one.
	 */
	public void setListAdapter() {

		if (mList.size() < 1) {
			showEmptyList();
		} else {
			showList();
		}
		if (mAdapter == null) {
			mAdapter = newAdapter();
			mListView.setAdapter(mAdapter);
		} else {
			mAdapter.notifyDataSetChanged();
		}
	}

	public abstract View getView(int position, View convertView, ViewGroup parent);

	@Override
	public abstract void onItemClick(AdapterView<?> parent, View view, int position, long id);

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Pull-down reruns loadData, the same path as a search submit; pageNum is not reset here.
		loadData();
	}

	/**
	 * Pull-up is ignored here; a subclass must override this method to load more results.
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {

	}

}
