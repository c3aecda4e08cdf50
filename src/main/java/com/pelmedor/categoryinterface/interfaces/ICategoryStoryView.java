package com.pelmedor.categoryinterface.interfaces;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

/**
 * 栏目页中的互动内容 view
 */
public abstract class ICategoryStoryView extends LinearLayout {

    protected HeadRefreshCallBack headRefreshCallBack;

    public ICategoryStoryView(Context context) {
        super(context);
    }

    public void setHeadRefreshCallBack(HeadRefreshCallBack headRefreshCallBack) {
        this.headRefreshCallBack = headRefreshCallBack;
    }

    public abstract void getCategoryStorysFromNet(boolean isLoadMore);

    public abstract void getCategoryStorysFromLocal();

    public abstract void setCategoryId(String categoryId);

    public abstract void setParentCategoryId(String parentCategoryId);

    public abstract void setParentActivity(Activity activity);
}
