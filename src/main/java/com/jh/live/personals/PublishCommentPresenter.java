/*
 * Presenter for writing a store comment: it owns a PublishCommentModel and forwards the store id,
 * shop app id, star ratings, comment text and picture list to it through setters and add methods.
 * requestCommentData and submitComment start the model's work; their outcomes come back through
 * the four IPublishCommentCallback methods. Each of those is passed on to the
 * IPublishCommentViewCallback only while that callback is set, so results that arrive with no view
 * are dropped.
 */
package com.jh.live.personals;

import android.content.Context;

import com.jh.live.bases.BasePresenter;
import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.fragments.callbacks.IPublishCommentViewCallback;
import com.jh.live.models.PublishCommentModel;
import com.jh.live.personals.callbacks.IPublishCommentCallback;
import com.jh.live.tasks.dtos.requests.ReqSubmitCommentStarDto;
import com.jh.live.tasks.dtos.results.ResStoreCommentDto;
import com.jh.live.tasks.dtos.results.ResStoreSubmitCommentDto;

import java.util.List;

/**
 * 发布评论
 */
public class PublishCommentPresenter extends BasePresenter implements IPublishCommentCallback{

    private PublishCommentModel mModel;
    private IPublishCommentViewCallback mViewCallback;

    public PublishCommentPresenter(Context context, IBaseViewCallback callback) {
        super(context, callback);
    }

    @Override
    public void getViewCallback() {
        // Throws ClassCastException if the view callback does not implement
        // IPublishCommentViewCallback.
        mViewCallback = (IPublishCommentViewCallback) mBaseViewCallback;
    }

    @Override
    public void getModel() {
        // Every delegating method dereferences mModel, so this must run before any of them.
        mModel = new PublishCommentModel(this);
    }

    /**
     * 请求评论数据
     */
    public void requestCommentData(){
        // The result returns through initCommentSuccessed or initCommentFailed.
        mModel.requestCommentData();
    }

    /**
     * 提交数据
     */
    public void submitComment(){
        // The result returns through submitCommentSuccessed or submitCommentFailed.
        mModel.submitComment();
    }

    //-------------------------------------

    public String getmStoreId() {
        return mModel.getmStoreId();
    }

    public void setmStoreId(String mStoreId) {
        mModel.setmStoreId(mStoreId);
    }

    public String getmShopAppId() {
        return mModel.getmShopAppId();
    }

    public void setmShopAppId(String mShopAppId) {
        mModel.setmShopAppId(mShopAppId);
    }

    public void addStarDto(ReqSubmitCommentStarDto dto){
        // Adds to the model rather than replacing, so each call hands one more rating to it.
        mModel.addStarDto(dto);
    }

    public void setContentTxt(String text){
        mModel.setContentTxt(text);
    }

    public void addPic(List<String> listStr){
        // Passes the whole list to the model's addPic in one call.
        mModel.addPic(listStr);
    }


    @Override
    public void initCommentSuccessed(ResStoreCommentDto data) {
        if(mViewCallback != null){
            mViewCallback.initCommentSuccessed(data);
        }
    }

    @Override
    public void initCommentFailed(String msg, boolean isNoNetWork) {
        if(mViewCallback != null){
            mViewCallback.initCommentFailed(msg,isNoNetWork);
        }
    }

    @Override
    public void submitCommentSuccessed(ResStoreSubmitCommentDto data) {
        if(mViewCallback != null){
            mViewCallback.submitCommentSuccessed(data);
        }
    }

    @Override
    public void submitCommentFailed(String msg, boolean isNoNetWork) {
        if(mViewCallback != null){
            mViewCallback.submitCommentFailed(msg,isNoNetWork);
        }
    }
}
