package com.ixririo.category.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixririo.category.interfaces.GetCategoryFragment;
import com.ixririo.publiccomponent.fragment.BaseFragment;

/**
 * The whole story store: the category page of the layout type set by setLayoutType.
 */
public class StoryStoreFragment extends BaseFragment {
	private static final String TAG = "StoryStoreCategories";
	private int layoutType = 1;

	public void setLayoutType(int layoutType) {
		this.layoutType = layoutType;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout frame = new FrameLayout(getActivity());
		Fragment restored = getChildFragmentManager().findFragmentByTag(TAG);
		frame.setId(restored != null ? restored.getId() : View.generateViewId());
		if (restored == null) {
			Fragment categories = GetCategoryFragment.getInstance().getCategoryFragment(getActivity(), layoutType);
			getChildFragmentManager().beginTransaction().add(frame.getId(), categories, TAG).commitAllowingStateLoss();
		}
		return frame;
	}

	@Override
	public String getNavigationTag() {
		return "story_store";
	}
}
