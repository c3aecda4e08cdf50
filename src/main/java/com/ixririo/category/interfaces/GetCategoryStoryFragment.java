/*
 * Supplies the story list fragment and the story view for a single category through the
 * IGetCategoryStoryFragment interface, from one lazily created shared instance. The fragment is
 * always a CategoryStyleOneFragment set up with the category's id and name, while the view class
 * depends on the requested style and the app's video display type.
 */
package com.ixririo.category.interfaces;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.jh.common.app.application.AppSystem;
import com.ixririo.category.fragment.CategoryStyleOneFragment;
import com.ixririo.category.fragment.StoryBaseFragment;
import com.ixririo.category.view.CategoryStoryView;
import com.ixririo.category.view.CategoryStoryView$;
import com.ixririo.publiccomponent.util.PlayListUtil;
import com.ixririo.publiccomponent.util.StoryUtil;
import com.pelmedor.categoryinterface.interfaces.ICategoryStoryView;
import com.pelmedor.categoryinterface.interfaces.IGetCategoryStoryFragment;

public class GetCategoryStoryFragment implements IGetCategoryStoryFragment {
	private static GetCategoryStoryFragment inst;
	
	public static GetCategoryStoryFragment getInstance(){
		if(inst == null){
			inst = new GetCategoryStoryFragment();
		}
		return inst;
	}
	
	@Override
	public Fragment getCategoryStoryFragment(FragmentActivity context,
			String categoryId, String categoryName) {
		// One class serves every category here; it must extend StoryBaseFragment for the cast
		// below, and the list uses default sort order and the category playlist type.
		String className= CategoryStyleOneFragment.class.getName();
		
		StoryBaseFragment storyBaseFragment = (StoryBaseFragment) Fragment.instantiate(context, className);
        storyBaseFragment.setStoryListInfo(categoryId,categoryName,
        		StoryUtil.StorySortID.defaultOrder.value(),PlayListUtil.PlayListType.categoryPlaylist,
        		"");
		
		return storyBaseFragment;
	}
	@Override
	public ICategoryStoryView getCategoryStoryView(Activity context,
			String partentCategoryId, String categoryId, int style) {
		// Only style 1 together with video display type 1 selects CategoryStoryView$; any other
		// combination, such as style 1 with display type 2, falls through to CategoryStoryView, as
		// style 0 does.
		if(style == 0){
			return new CategoryStoryView(context, partentCategoryId,categoryId);
		}else if(style== 1 &&
                AppSystem.getInstance().getVideoDisplayType() == 1){
            return new CategoryStoryView$(context, partentCategoryId,categoryId);
        }
		return new CategoryStoryView(context, partentCategoryId,categoryId);
	}

}
