/*
 * Abstract activity for a record list screen with a title bar, a search entry, a pull-to-refresh
 * list and an empty-state panel. onCreate reads the isChoice extra and calls initView. initView
 * binds the views, starts with the empty panel showing, then calls the subclass hooks
 * setTitleText, isShowRightImage and loadData in that order. A subclass fills mList and calls
 * setListAdapter, which switches between list and empty panel. It also drives one adapter whose
 * count, view types and rows are delegated back to this activity.
 */
package com.jh.foodorigin.activity;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.common.about.view.PullToRefreshView;
import com.jh.foodorigin.adapter.FoodsListBaseAdapter;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public abstract class FoodsBaseRecondsSearchActivity<T> extends FoodsBaseFragmentActivity implements View.OnClickListener,
		PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener,AdapterView.OnItemClickListener {
	public static final int FROM_INPUTBACK = 0x65;
	public static final int FROM_SEARCHTBACK = 0x66;
	/**
	 * Backing data shared with the adapter: getCount and getItemViewType read it, and subclasses
	 * update it before calling setListAdapter.
	 */
	List<T> mList = new ArrayList<T>();
	/**
	 * Set from the isChoice intent extra in onCreate, and false when the extra is absent;
	 * subclasses read it.
	 */
	public boolean isChoice = false;
	public PullToRefreshView foods_records_refresh_view;
	private ListView mListView;
	/**
	 * Created lazily by setListAdapter, and null until that first call.
	 */
	public FoodsListBaseAdapter<T> mAdapter;
	/**
	 * Starts at 1; nothing in this class changes it, so paging is left to subclasses.
	 */
	public int pageNum = 1;
	private ImageView backImage;
	private ImageView foods_title_rightimg;
	protected TextView topTitle;
	private LinearLayout foods_reconds_tosearch;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.foods_list_search);
		isChoice = getIntent().getBooleanExtra("isChoice", false);
		initView();
	}

	@Override
	public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
		super.onCreate(savedInstanceState, persistentState);
		setContentView(R.layout.foods_list_search);
	}

	private LinearLayout foods_list_empty;
	private TextView foods_empty_frush;
	private ImageView foods_empty_frush_image;

	public void initView() {
		topTitle = (TextView) findViewById(R.id.foods_title);
		topTitle.setTextColor(getResources().getColor(R.color.foods_grey_color));
		foods_title_rightimg = (ImageView) findViewById(R.id.foods_title_rightimg);
		foods_title_rightimg.setOnClickListener(this);
		// Hidden first, so that isShowRightImage, called near the end of initView, decides its
		// visibility by calling showRightImage.
		foods_title_rightimg.setVisibility(View.GONE);
		backImage = (ImageView) findViewById(R.id.foods_title_cancel);
		backImage.setOnClickListener(this);
		foods_reconds_tosearch = (LinearLayout) findViewById(R.id.foods_reconds_tosearch);
		foods_reconds_tosearch.setOnClickListener(this);
		backImage.setVisibility(View.VISIBLE);

		foods_list_empty = (LinearLayout) findViewById(R.id.foods_list_empty);
		foods_empty_frush = (TextView) findViewById(R.id.foods_empty_frush);
		foods_empty_frush_image = (ImageView) findViewById(R.id.foods_empty_frush_image);
		foods_records_refresh_view = (PullToRefreshView) findViewById(R.id.foods_records_refresh_view);
		foods_records_refresh_view.setOnHeaderRefreshListener(this);
		foods_records_refresh_view.setOnFooterRefreshListener(this);
		mListView = (ListView) findViewById(R.id.foods_records_list);
		mListView.setOnItemClickListener(this);
		// The empty panel stays up until a setListAdapter call finds data in mList.
		foods_list_empty.setVisibility(View.VISIBLE);
		mListView.setVisibility(View.GONE);
		foods_empty_frush.setOnClickListener(this);
		foods_empty_frush_image.setOnClickListener(this);
		setTitleText();
		isShowRightImage();
		// loadData runs last, after every view and listener is bound, because its results go
		// through setListAdapter, which uses mListView and the empty panel.
		loadData();
	}

	@Override
	public void onClick(View v) {
		// Dispatches by view id: right title image, back, the two retry controls of the empty
		// panel, and the search entry. Any other id does nothing.
		if (v.getId() == R.id.foods_title_rightimg) {
			onRightImageClick();
		} else if (v.getId() == R.id.foods_title_cancel) {
			finish();
		} else if (v.getId() == R.id.foods_empty_frush) {
			loadData();
		} else if (v.getId() == R.id.foods_empty_frush_image) {
			loadData();
		} else if (v.getId() == R.id.foods_reconds_tosearch) {
			goToShopSearch();
		}

	}

	public abstract void goToShopSearch();

	/**
	 * Does nothing by default. Override it to handle the right title image, which stays hidden
	 * unless showRightImage is called.
	 */
	public void onRightImageClick() {

	};

	
	public abstract void loadData();

	public abstract void setTitleText();

	public abstract void isShowRightImage();

	public void showRightImage() {
		foods_title_rightimg.setVisibility(View.VISIBLE);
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
	 * The adapter receives mList but takes its count, view type count and item type from this
	 * activity, so a subclass that overrides those methods changes the adapter as well.
	 */
	public FoodsListBaseAdapter<T> newAdapter() {
		return new FoodsListBaseAdapter<T>(this, mList) {
			@Override
			public View initView(final int position, View convertView, ViewGroup parent) {
				int itemType = getItemViewType(position);
				// Type 0 renders a blank View and skips the subclass getView.
				if (itemType == 0) {
					return new View(FoodsBaseRecondsSearchActivity.this);
				}
				return FoodsBaseRecondsSearchActivity.this.getView(position, convertView, parent);
			}

			@Override
			public int getViewTypeCount() {
				return FoodsBaseRecondsSearchActivity.this.getViewTypeCount();
			}

			@Override
			public int getItemViewType(int position) {
				return FoodsBaseRecondsSearchActivity.this.getItemViewType(position);
			};

			@Override
			public int getCount() {
				return FoodsBaseRecondsSearchActivity.this.getCount();
			}
		};
	}

	/**
	 * A null or empty list gives 0, so the adapter shows no rows.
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
	 * The type depends only on whether mList is empty, not on position: any index gives 1 when the
	 * list has items. Since getCount is 0 for an empty list, type 0 is reached only if a subclass
	 * overrides one of these methods.
	 */
	public int getItemViewType(int position) {
		if (mList == null || mList.size() < 1) {
			return 0;
		} else {
			return 1;
		}
	}

	/**
	 * Call after changing mList. An empty list shows the empty panel, otherwise the list. The
	 * first call creates and attaches the adapter and later calls only notify it, so one adapter
	 * instance serves the screen.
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
	public void onHeaderRefresh(PullToRefreshView view) {
		// Pull-down reloads through the same loadData path as the retry controls; pageNum is not
		// reset here.
		loadData();
	}

	/**
	 * Pull-up is ignored here; a subclass must override this method to load further pages.
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {

	}

	@Override
	public abstract void onItemClick(AdapterView<?> parent, View view, int position, long id);

}
