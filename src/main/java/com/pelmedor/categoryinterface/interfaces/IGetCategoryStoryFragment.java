package com.pelmedor.categoryinterface.interfaces;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * IGetCategoryStoryFragment interface
 * <p>
 *获取栏目页中互动内容fragment
 */

public interface IGetCategoryStoryFragment {

    /**
     * Key under which this interface is registered and looked up; callers must use this exact
     * string.
     */
    public static final String InterfaceName = "IGetCategoryStoryFragment";


    /**
     * 获取栏目页的互动内容fragegent
     * @param hostFragmentActivity
     * @param pageId
     * @param pageName
     * @return
     */

    Fragment getCategoryStoryFragment(FragmentActivity hostFragmentActivity, String pageId, String pageName);

    /**
     * 获取栏目页的互动内容view
     * @param context
     * @param pageId
     * @param pageName
     * @param fragmentIndex
     * @return
     */
    ICategoryStoryView getCategoryStoryView(Activity context, String pageId, String pageName, int fragmentIndex);
}
