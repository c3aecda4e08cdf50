/*
 * Presents one of two title bars over a ViewStub: mType 1 selects the detail title and 2 the
 * search title. setmGroupView, and setmOnSeachCallBack for the search bar, must come before
 * initTitleView, which builds the matching implementation. The listener, resource and visibility
 * methods then forward to that implementation by mType, so they need initTitleView to have run for
 * the current type. setTitleView works only with the detail bar, and the city arrow and search
 * hint only with the search bar.
 */
package com.jh.amapcomponent.supermap.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;

import com.jh.amapcomponent.supermap.impl.AMapDetailTitleImp;
import com.jh.amapcomponent.supermap.impl.AMapSeachTitleImp;
import com.jh.amapcomponent.supermap.interfaces.AMapTitleView;

public class AMapTitlePresenter implements AMapTitleView {
    private Context mContext;
    private AMapDetailTitleImp mAmapDetailTitle;
    private AMapSeachTitleImp mAmapSacTitle;
    private int mType;
    private ViewStub mGroupView;
    /**
     * Handed to the search title only at construction, so it must be set before initTitleView.
     */
    private AMapSeachTitleImp.OnSeachCallBack mOnSeachCallBack;
    /**
     * Compared with mType. A type other than 1 or 2 makes initTitleView and the mType-checked
     * methods do nothing.
     */
    private int detailTitle = 1;//详情
    int sacTitle = 2;//搜索

    public AMapTitlePresenter(Context context){
        this.mContext  = context;
    }

    public void setmGroupView(int type,ViewStub groupView) {
        this.mGroupView = groupView;
        this.mType = type;
    }
    public void setmOnSeachCallBack(AMapSeachTitleImp.OnSeachCallBack mOnSeachCallBack) {
        this.mOnSeachCallBack = mOnSeachCallBack;
    }


    @Override
    public void initTitleView() {
        // The view stub is inflated by the chosen implementation, once per stub; a later load of
        // the category (after a login) keeps the title.
        if (mType == detailTitle && mAmapDetailTitle == null){
            mAmapDetailTitle = new AMapDetailTitleImp(mGroupView,mContext);
        }else if(mType == sacTitle && mAmapSacTitle == null){
            mAmapSacTitle  = new AMapSeachTitleImp(mGroupView,mOnSeachCallBack,mContext);
        }
    }





    @Override
    public void registerTitleLeftListener(View.OnClickListener listener) {
        if (mType == detailTitle){
            mAmapDetailTitle.registerTitleLeftListener(listener);
        }else if(mType == sacTitle){
            mAmapSacTitle.registerTitleLeftListener(listener);
        }
    }
    /**
     * Dispatches by mType like the listener methods; type and res go straight to the chosen
     * implementation.
     */
    public void setTitleRightRes(String type,int res) {
        if (mType == detailTitle){
            mAmapDetailTitle.setTitleRightRes(type,res);
        }else if(mType == sacTitle){
            mAmapSacTitle.setTitleRightRes(type, res);
        }
    }



    @Override
    public void registerTitleRightListener(View.OnClickListener listener) {
        if (mType == detailTitle){
            mAmapDetailTitle.registerTitleRightListener(listener);
        }else if(mType == sacTitle){
            mAmapSacTitle.registerTitleRightListener(listener);
        }
    }

    @Override
    public void hintLeftView(int visible) {
        if (mType == detailTitle){
            mAmapDetailTitle.hintLeftView(visible);
        }else if(mType == sacTitle){
            mAmapSacTitle.hintLeftView(visible);
        }
    }

    @Override
    public void hintRightView(int visible) {
        if (mType == detailTitle){
            mAmapDetailTitle.hintRightView(visible);
        }else if(mType == sacTitle){
            mAmapSacTitle.hintRightView(visible);
        }
    }


    //设置标题
    public void setTitleView(String title){
        // Calls the detail title directly without checking mType, so it applies only after type 1
        // was initialised.
        mAmapDetailTitle.setTitleView(title);
    }

    public void setTitleCityView(View.OnClickListener mOnClickListener){
        // Search title only: shows the city drop-down arrow and makes the city label clickable.
        mAmapSacTitle.setCityArrowDown();
        mAmapSacTitle.setCityClickListener(mOnClickListener);
    }


    public void setTitleSeachHint(String title){
        mAmapSacTitle.setSeachHint(title);
    }

    /** Before the category's layout picks the search title, the city waits in MapProjectData. */
    public void setSeachTitleCity(String city){
        // Ignored when the detail title is in use.
        if(mType == sacTitle){
            mAmapSacTitle.setCityText(city);
        }
    }

}
