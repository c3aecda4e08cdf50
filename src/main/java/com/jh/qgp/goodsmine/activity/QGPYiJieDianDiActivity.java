/*
 * Shows a three-page pager with a tab strip for goods favourites, followed shops and browse
 * history, and runs a shared edit mode over those pages. The right title button switches edit mode
 * on and off. Edit mode shows an overlay, tells the pager it is editing, and shows an edit bar.
 * The edit toggle, the select-all checkbox and the delete button each post a
 * QGPYiJieEditCollectEvent carrying the current pager index. Changing pages refreshes the new
 * page's fragment through OnRrefreshFragmentData. An incoming event with tab -1 ends edit mode.
 * setViews and setListeners use the fields that getViews assigns, so getViews has to run first.
 */
package com.jh.qgp.goodsmine.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.framework.base.IBaseActivityController;
import com.jh.framework.base.IBaseModel;
import com.jh.qgp.base.BaseQGPFragment;
import com.jh.qgp.base.BaseQGPFragmentActivity;
import com.jh.qgp.goodsmine.event.QGPYiJieEditCollectEvent;
import com.jh.qgp.goodsmine.fragment.QGPYiJieBrowseHistoryFragment;
import com.jh.qgp.goodsmine.fragment.QGPYiJieGoodsCollectFragment;
import com.jh.qgp.goodsmine.fragment.QGPYiJieShopCollectFragment;
import com.jh.qgp.view.PagerSlidingTabStrip;
import com.jh.view.NoScrollViewPager;
import com.pelmedor.commonlib.R;

public class QGPYiJieDianDiActivity extends BaseQGPFragmentActivity implements
		View.OnClickListener {

	
	private ImageView iv_qgp_mine_commont_left;
	private TextView tv_qgp_mine_commont_title;
	private TextView tv_qgp_mine_commont_right;

	private View v_qgp_yijie_collectSort_float;
	private PagerSlidingTabStrip tl_qgp_yijie_collectSort;
	private NoScrollViewPager vp_qgp_yijie_collect;
	private MyPagerAdapter myPagerAdapter;

	private RelativeLayout rl_qgp_yijie_collect_edit;
	private CheckBox cb_qgp_yijie_collect_editSelectAll;
	private TextView tv_qgp_yijie_collect_editdelete;

	/**
	 * True while edit mode is on; flipped only by the right-button branch of onClick.
	 */
	private boolean is_editing;

	// 当前默认选中的tab index
	public final static String currentTabIndexArg = "currentTabIndexArg";
	/**
	 * Static, so it is shared by every instance; setViews overwrites it from the Intent on each
	 * launch.
	 */
	public static int default_selectedTab_index = 1;

	/**
	 * Every page fragment has to implement this, because onPageSelected casts the pager's fragment
	 * to it; a fragment that does not implement it causes a ClassCastException on page change.
	 */
	public interface OnRrefreshFragmentData {
		void refreshFragmentData();
	}

	@Override
	public IBaseModel getIBaseModel() {
		return null;
	}

	@Override
	public IBaseActivityController getIBaseController() {
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate so that it applies when the views are built.
		setTheme(R.style.Base_Theme_AppCompat_Light);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qgpyi_jie_dian_di);
	}



	@Override
	public void getViews() {
		iv_qgp_mine_commont_left = (ImageView) findViewById(R.id.iv_qgp_mine_commont_left);
		tv_qgp_mine_commont_title = (TextView) findViewById(R.id.tv_qgp_mine_commont_title);
		tv_qgp_mine_commont_right = (TextView) findViewById(R.id.tv_qgp_mine_commont_right);
		v_qgp_yijie_collectSort_float = findViewById(R.id.v_qgp_yijie_collectSort_float);
		tl_qgp_yijie_collectSort = (PagerSlidingTabStrip) findViewById(R.id.tl_qgp_yijie_collectSort);
		vp_qgp_yijie_collect = (NoScrollViewPager) findViewById(R.id.vp_qgp_yijie_collect);
		rl_qgp_yijie_collect_edit = (RelativeLayout) findViewById(R.id.rl_qgp_yijie_collect_edit);
		// The edit bar stays hidden until the first toggle into edit mode.
		rl_qgp_yijie_collect_edit.setVisibility(View.GONE);
		cb_qgp_yijie_collect_editSelectAll = (CheckBox) findViewById(R.id.cb_qgp_yijie_collect_editSelectAll);
		tv_qgp_yijie_collect_editdelete = (TextView) findViewById(R.id.tv_qgp_yijie_collect_editdelete);
	}

	@Override
	public void setViews() {
		// A missing extra gives index 0, so the field's initial value of 1 never decides the
		// starting tab.
		default_selectedTab_index = getIntent().getIntExtra(
				currentTabIndexArg, 0);
		tv_qgp_mine_commont_title.setText("易捷点滴");

		tv_qgp_mine_commont_right.setVisibility(View.VISIBLE);

		tv_qgp_mine_commont_right.setText("编辑");
		myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
		vp_qgp_yijie_collect.setAdapter(myPagerAdapter);

		tl_qgp_yijie_collectSort.setViewPager(vp_qgp_yijie_collect);

		// The tab strip's first child is taken to be the LinearLayout that holds the tabs; it is
		// centred so that the three tabs group in the middle.
		LinearLayout linearLayout = (LinearLayout) tl_qgp_yijie_collectSort
				.getChildAt(0);
		linearLayout.setHorizontalGravity(Gravity.CENTER);

		vp_qgp_yijie_collect.setCurrentItem(default_selectedTab_index);
		// This repeats the onPageSelected rules for the starting tab: index 2 (browse history) has
		// no edit button, and index 0 gets a different delete label from the other pages.
		tv_qgp_mine_commont_right
				.setVisibility(default_selectedTab_index == 2 ? View.GONE
						: View.VISIBLE);
		tv_qgp_yijie_collect_editdelete.setText(default_selectedTab_index == 0 ? "取消收藏"
				: "删除");
	}

	@Override
	public void setListeners() {

		iv_qgp_mine_commont_left.setOnClickListener(this);

		tv_qgp_mine_commont_right.setOnClickListener(this);

		tv_qgp_yijie_collect_editdelete.setOnClickListener(this);
		vp_qgp_yijie_collect.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				tv_qgp_mine_commont_right
						.setVisibility(position == 2 ? View.GONE
								: View.VISIBLE);
				tv_qgp_yijie_collect_editdelete.setText(position == 0 ? "取消收藏"
						: "删除");
				// instantiateItem returns the fragment the pager already holds for this page.
				OnRrefreshFragmentData item = (OnRrefreshFragmentData) myPagerAdapter
						.instantiateItem(vp_qgp_yijie_collect, position);
				item.refreshFragmentData();
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			 
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			 
			}
		});

		// Any check change, including the reset to false in onClick, posts an event with
		// is_editing true and the select-all flag set to the new state.
		cb_qgp_yijie_collect_editSelectAll
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						QGPYiJieEditCollectEvent editGoodsEvent = new QGPYiJieEditCollectEvent();
						editGoodsEvent.setCurrentTab(vp_qgp_yijie_collect
								.getCurrentItem());
						editGoodsEvent.setIs_selectAll(isChecked);
						editGoodsEvent.setIs_editing(true);
						getEventControler().post(editGoodsEvent);
					}
				});
	}

	class MyPagerAdapter extends FragmentPagerAdapter {

		/**
		 * getCount and getPageTitle both read this array, so its length fixes the page count; an
		 * index above 2 still falls to the default branch in getItem.
		 */
		private String[] tabText = { "商品收藏", "店铺关注", "浏览记录" };

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			BaseQGPFragment fragment;
			switch (position) {
			case 0:
				fragment = new QGPYiJieGoodsCollectFragment();
				break;
			case 1:
				fragment = new QGPYiJieShopCollectFragment();
				break;
			case 2:
			default:
				fragment = new QGPYiJieBrowseHistoryFragment();
				break;
			}

			return fragment;
		}

		@Override
		public int getCount() {
			return tabText.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tabText[position];
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_qgp_mine_commont_left) {
			finish();
		} else if (v.getId() == R.id.tv_qgp_mine_commont_right) {
			// If the box was checked, clearing it first fires onCheckedChanged, which posts a
			// select-all false event before the toggle event below.
			cb_qgp_yijie_collect_editSelectAll.setChecked(false);

			is_editing = !is_editing;
			tv_qgp_mine_commont_right
					.setText(is_editing ? "完成" : "编辑");

			if (is_editing) {
				v_qgp_yijie_collectSort_float.setVisibility(View.VISIBLE);
				vp_qgp_yijie_collect.setInEdit(true);
				rl_qgp_yijie_collect_edit.setVisibility(View.VISIBLE);

				QGPYiJieEditCollectEvent editGoodsEvent = new QGPYiJieEditCollectEvent();
				editGoodsEvent.setCurrentTab(vp_qgp_yijie_collect
						.getCurrentItem());
				editGoodsEvent.setIs_editing(true);
				editGoodsEvent.setIs_selectAll(false);
				getEventControler().post(editGoodsEvent);
			} else {
				v_qgp_yijie_collectSort_float.setVisibility(View.GONE);
				vp_qgp_yijie_collect.setInEdit(false);
				rl_qgp_yijie_collect_edit.setVisibility(View.GONE);

				QGPYiJieEditCollectEvent editGoodsEvent = new QGPYiJieEditCollectEvent();
				editGoodsEvent.setCurrentTab(vp_qgp_yijie_collect
						.getCurrentItem());
				editGoodsEvent.setIs_editing(false);
				editGoodsEvent.setIs_selectAll(false);
				getEventControler().post(editGoodsEvent);
			}
		} else if (v.getId() == R.id.tv_qgp_yijie_collect_editdelete) {
			QGPYiJieEditCollectEvent editGoodsEvent = new QGPYiJieEditCollectEvent();
			editGoodsEvent.setCurrentTab(vp_qgp_yijie_collect
					.getCurrentItem());
			editGoodsEvent.setIs_deleteSelect(true);
			getEventControler().post(editGoodsEvent);
		}
	}

	/**
	 * Receives events of the type this activity posts. Those carry a pager index from 0 to 2, so
	 * they have no effect here. Only currentTab -1 acts, and only while editing: performClick
	 * reruns the toggle branch of onClick, which hides the edit UI and posts an is_editing false
	 * event.
	 */
	public void onEventMainThread(QGPYiJieEditCollectEvent event) {
		if (event != null) {
			if (event.getCurrentTab() == -1) {
				// 取消编辑模式
				if (is_editing) {
					tv_qgp_mine_commont_right.performClick();
				}
			}
		}
	}
}
