package com.jh.qgp.goodsuit.activity;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jh.framework.base.IBaseActivityController;
import com.jh.framework.base.IBaseModel;
import com.jh.qgp.base.BaseQGPFragmentActivity;
import com.jh.qgp.goodsuit.adapter.PagerGoodsSuitAdapter;
import com.jh.qgp.goodsuit.dto.GoodsSuitResDTO;
import com.jh.qgp.goodsuit.dto.PagerGoodsSuitData;
import com.jh.qgp.goodsuit.fragment.GoodsSuitFragment;
import com.jh.qgp.goodsuit.impl.GoodsSuitImpl;
import com.jh.qgp.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 组合套餐列表：GoodsSuitImpl 传入的每个套餐一页(GoodsSuitFragment)，标签为套餐主题，先显示传入的位置。
 */
public class GoodsSuitActivity extends BaseQGPFragmentActivity {
	private PagerSlidingTabStrip tabStrip;
	private ViewPager viewPager;
	private List<PagerGoodsSuitData> pagers = new ArrayList<PagerGoodsSuitData>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		tabStrip = new PagerSlidingTabStrip(this);
		viewPager = new ViewPager(this);
		// FragmentPagerAdapter tags its pages with the pager's id.
		viewPager.setId(ViewCompat.generateViewId());
		root.addView(tabStrip, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				(int) (48 * getResources().getDisplayMetrics().density)));
		root.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);
		getViews();
		setViews();
		setListeners();
	}

	@Override
	public void getViews() {
		List<GoodsSuitResDTO> suits = GoodsSuitImpl.getIntentGoodsSuitInfo(this);
		if (suits == null) {
			return;
		}
		for (int i = 0; i < suits.size(); i++) {
			GoodsSuitResDTO suit = suits.get(i);
			PagerGoodsSuitData data = new PagerGoodsSuitData();
			data.setPagerTitle(TextUtils.isEmpty(suit.getTheme()) ? "套餐" + (i + 1) : suit.getTheme());
			data.setPager(new GoodsSuitFragment(suit));
			pagers.add(data);
		}
	}

	@Override
	public void setViews() {
		viewPager.setAdapter(new PagerGoodsSuitAdapter(getSupportFragmentManager(), pagers));
		tabStrip.setViewPager(viewPager);
		viewPager.setCurrentItem(GoodsSuitImpl.getIntentGoodsSuitPosition(this));
	}

	@Override
	public void setListeners() {
	}

	@Override
	public IBaseModel getIBaseModel() {
		return null;
	}

	@Override
	public IBaseActivityController getIBaseController() {
		return null;
	}
}
