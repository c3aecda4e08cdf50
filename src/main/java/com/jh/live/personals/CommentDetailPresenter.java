/*
 * Drives a comment-detail screen through CommentDetailModel. The comment detail, shop app id and
 * store id are held on the model and read or set through this presenter. Sending a reply, toggling
 * a praise, refreshing or paging replies and querying praise status for a list of ids are all
 * delegated there. The model receives this presenter as its ICommentDetailCallback. Eight result
 * methods relay success or failure for those four operations to the view callback when one is set.
 * All methods need getModel to have run first.
 */
package com.jh.live.personals;

import android.content.Context;

import com.jh.live.bases.BasePresenter;
import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.fragments.callbacks.ICommentDetailViewCallback;
import com.jh.live.models.CommentDetailModel;
import com.jh.live.personals.callbacks.ICommentDetailCallback;
import com.jh.live.tasks.dtos.results.LiveStoreCommentDetail;
import com.jh.live.tasks.dtos.results.ResCommentPraiseStatusDto;
import com.jh.live.tasks.dtos.results.ResStoreCommentReplayDto;
import com.jh.live.tasks.dtos.results.ResulLivePraiseDto;

import java.util.List;

public class CommentDetailPresenter extends BasePresenter implements ICommentDetailCallback{
    
    private CommentDetailModel mModel;

    private ICommentDetailViewCallback mViewCallback;

    public CommentDetailPresenter(Context context,
            IBaseViewCallback baseViewCallback) {
        super(context, baseViewCallback);
    }

    @Override
    public void getViewCallback() {
        // The base callback must implement ICommentDetailViewCallback, or this cast throws
        // ClassCastException.
        mViewCallback=(ICommentDetailViewCallback)mBaseViewCallback;
    }

    @Override
    public void getModel() {
        mModel=new CommentDetailModel(this);
    }
    
    public void sendReplay(String repday){
        mModel.sendReplay(repday);
    }
    
    /**
     * True and false are passed through unchanged; the model decides what each means for the
     * request.
     */
    public void sendPraise(boolean isPraise){
        mModel.sendPraise(isPraise);
    }
    
    public LiveStoreCommentDetail getmDetail(){
        return mModel.getmDetail();
    }
    
    public void setmDetail(LiveStoreCommentDetail detail){
        mModel.setmDetail(detail);
    }
    
    public String getmShopAppId(){
        return mModel.getmShopAppId();
    }
    
    public void setmShopAppId(String shopAppId){
        mModel.setmShopAppId(shopAppId);
    }
    
    public String getmStoreId(){
        return mModel.getmStoreId();
    }
    
    public void setmStoreId(String storeId){
        mModel.setmStoreId(storeId);
    }
    
    /**
     * The refresh and the load-more below share the two reply callbacks, and isRefresh in
     * getReplaySuccessed tells them apart for the view.
     */
    public void refreshCommentReplay(){
        mModel.refreshCommentReplay();
    }
    
    public void loadMoreCommentReplay(){
        mModel.loadMoreCommentReplay();
    }
    
    /**
     * The id list is handed over as is, with no copy, dedupe or empty check.
     */
    public void getCommentPraiseStatus(List<String> ids){
        mModel.getCommentPraiseStatus(ids);
    }

    @Override
    public void praiseSuccessed(ResulLivePraiseDto result) {
        // Each relay drops the result silently when no view callback has been set.
        if (mViewCallback != null) {
            mViewCallback.praiseSuccessed(result);
        }
    }

    @Override
    public void praiseFailed(String msg, boolean isNetError) {
        if (mViewCallback != null) {
            mViewCallback.praiseFailed(msg, isNetError);
        }
    }

    /**
     * The reply result uses the same ResulLivePraiseDto type as praiseSuccessed.
     */
    @Override
    public void replaySuccessed(ResulLivePraiseDto result) {
        if (mViewCallback != null) {
            mViewCallback.replaySuccessed(result);
        }
    }

    @Override
    public void replayFailed(String msg, boolean isNetError) {
        if (mViewCallback != null) {
            mViewCallback.replayFailed(msg, isNetError);
        }
    }

    /**
     * This is the only relay with an extra argument; isRefresh is forwarded unchanged so the view
     * can tell a refresh from a load-more.
     */
    @Override
    public void getReplaySuccessed(ResStoreCommentReplayDto result, boolean isRefresh) {
        if (mViewCallback != null) {
            mViewCallback.getReplaySuccessed(result, isRefresh);
        }
    }

    @Override
    public void getReplayFailed(String msg, boolean isNetError) {
        if (mViewCallback != null) {
            mViewCallback.getReplayFailed(msg, isNetError);
        }
    }

    @Override
    public void getPraiseStatusSuccessed(ResCommentPraiseStatusDto result) {
        if (mViewCallback != null) {
            mViewCallback.getPraiseStatusSuccessed(result);
        }
    }

    @Override
    public void getPraiseStatusFailed(String msg, boolean isNetError) {
        if (mViewCallback != null) {
            mViewCallback.getPraiseStatusFailed(msg, isNetError);
        }
    }
}
