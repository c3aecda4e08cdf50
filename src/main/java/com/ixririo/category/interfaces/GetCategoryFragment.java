/*
 * Builds the category module's fragments for other modules through the IGetCategoryFragment
 * interface, from one lazily created shared instance. Each method creates a fragment by class name
 * with Fragment.instantiate and, where needed, configures it before returning it, so callers get a
 * ready fragment without knowing the concrete classes.
 */
package com.ixririo.category.interfaces;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.ixririo.category.fragment.CategoryStyleFiveFragment;
import com.ixririo.category.fragment.CategoryStyleOneFragment;
import com.ixririo.category.fragment.CategoryStyleSixFragment;
import com.ixririo.category.fragment.CategoryStyleThreeFragment;
import com.ixririo.category.fragment.StoryBaseFragment;
import com.ixririo.category.fragment.StoryStoreFragment;
import com.ixririo.category.fragment.StoryStyleOneFragment;
import com.ixririo.publiccomponent.util.PlayListUtil;
import com.ixririo.publiccomponent.util.StoryUtil;
import com.pelmedor.categoryinterface.interfaces.IGetCategoryFragment;

public class GetCategoryFragment implements IGetCategoryFragment {
	private static GetCategoryFragment inst;
	
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static GetCategoryFragment getInstance(){
		if(inst == null){
			inst = new GetCategoryFragment();
		}
		return inst;
	}
	@Override
	public Fragment getCategoryFragment(FragmentActivity context,
			int categoryLayoutType) {
		// Layout types outside 1 to 4 keep this default, so 7 yields CategoryStyleOneFragment; 1
		// maps to style six, 2 to five, 3 to three and 4 to one.
		String className= CategoryStyleOneFragment.class.getName();
		//根据类型调用不同样式的接口
		if(categoryLayoutType==1){
			className=CategoryStyleSixFragment.class.getName();
		}else if(categoryLayoutType ==3){
			className= CategoryStyleThreeFragment.class.getName();
		}else if(categoryLayoutType == 4){
			className= CategoryStyleOneFragment.class.getName();
		}else if(categoryLayoutType == 2){
			className= CategoryStyleFiveFragment.class.getName();
		}
		
		Fragment fragment = Fragment.instantiate(context, className);
		return fragment;
	}

	@Override
	public Fragment getCategoryFragment(FragmentActivity context) {
		// Without a layout type the category page uses type 1, which maps to
		// CategoryStyleSixFragment.
		return getCategoryFragment(context,1);
	}

    @Override
    public Fragment getNewestFragment(FragmentActivity context) {
        // The cast requires StoryStyleOneFragment to extend StoryBaseFragment; the list is sorted
        // by submit time, uses the newest playlist type and shows no advertising.
        StoryBaseFragment storyBaseFragment = (StoryBaseFragment) Fragment.instantiate(context, StoryStyleOneFragment.class.getName());
        storyBaseFragment.setStoryListInfo("newest","\u6700\u65b0",StoryUtil.StorySortID.submittime.value(),
        		PlayListUtil.PlayListType.newestPlaylist,null);
        storyBaseFragment.setNeedAddAdvertise(false);
        return storyBaseFragment;
    }



    @Override
    public Fragment getTotleFragment(FragmentActivity context) {
        // Unlike the overload below, no layout type is set on this fragment.
        return Fragment.instantiate(context,  StoryStoreFragment.class.getName());
    }

    @Override
    public Fragment getTotleFragment(FragmentActivity context, int per_layout_type) {
        StoryStoreFragment storyStoreFragment = (StoryStoreFragment) Fragment.instantiate(context,  StoryStoreFragment.class.getName());
        storyStoreFragment.setLayoutType(per_layout_type);
        return storyStoreFragment;
    }
}
