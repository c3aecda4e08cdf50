package com.ixririo.category.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixririo.category.view.CategoryStoryView;
import com.ixririo.publiccomponent.fragment.BaseFragment;
import com.ixririo.publiccomponent.util.PlayListUtil;

/**
 * The stories of one category, shown by a CategoryStoryView: cached ones first, then the server's.
 * setStoryListInfo must be called before the fragment is shown.
 */
public class StoryBaseFragment extends BaseFragment {
	protected String categoryId;
	protected String categoryName;
	protected String parentCategoryId;
	protected int sortBy;
	protected PlayListUtil.PlayListType playListType;
	protected boolean needAddAdvertise = true;
	protected CategoryStoryView storyView;

	public void setStoryListInfo(String categoryId, String categoryName, int sortBy,
			PlayListUtil.PlayListType playListType, String parentCategoryId) {
		this.categoryId = categoryId;
		this.categoryName = categoryName;
		this.sortBy = sortBy;
		this.playListType = playListType;
		this.parentCategoryId = parentCategoryId;
	}

	public void setNeedAddAdvertise(boolean needAddAdvertise) {
		this.needAddAdvertise = needAddAdvertise;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		storyView = new CategoryStoryView(getActivity(), categoryId, parentCategoryId);
		storyView.setParentActivity(getActivity());
		if (needAddAdvertise) {
			storyView.getAdvertiseFromLocal();
		}
		storyView.getCategoryStorysFromLocal();
		return storyView;
	}

	@Override
	public String getNavigationTag() {
		return categoryId;
	}
}
