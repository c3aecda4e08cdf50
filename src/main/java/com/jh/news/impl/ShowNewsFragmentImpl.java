package com.jh.news.impl;

import android.support.v4.app.Fragment;

import com.jh.news.imageandtest.activity.SlidiTemType_ListFragment;
import com.jh.templateinterface.interfaces.BaseFragment_;
import com.jh.templateinterface.interfaces.IShowFragment;
import com.jh.templateinterface.model.SideiItemDto;

/**
 * The news column's page, for the content screen that opens a column (RectangleContentActivity):
 * the column's news lists. News has no fragment by name.
 */
public class ShowNewsFragmentImpl implements IShowFragment {
	@Override
	public Fragment getFragment(String type) {
		return null;
	}

	@Override
	public BaseFragment_ getFragment(String fragmentName, BaseFragment_ fragment) {
		return null;
	}

	@Override
	public BaseFragment_ getFragment(SideiItemDto itemDto, BaseFragment_ fragment) {
		return new SlidiTemType_ListFragment(itemDto, null);
	}
}
