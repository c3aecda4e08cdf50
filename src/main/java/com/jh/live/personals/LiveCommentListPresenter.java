/*
 * Presenter for a store's comment list. Its setters store app id, shop app id, store id, store
 * name and picture, comment type and tags in LiveCommentListModel. Its request methods ask the
 * model to load the first page, further pages or praise status, to praise or un-praise, to reply,
 * or to pin a comment. The model answers through ILiveCommentListCallback. List, load-more and
 * praise-status results are dropped when no view callback is set. The setItem methods return the
 * item the model produces after applying a reply or a praise.
 */
package com.jh.live.personals;

import android.content.Context;

import com.jh.live.bases.BasePresenter;
import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.fragments.callbacks.ICommentListViewCallback;
import com.jh.live.models.LiveCommentListModel;
import com.jh.live.personals.callbacks.ILiveCommentListCallback;
import com.jh.live.tasks.dtos.results.LiveDetailCommentTag;
import com.jh.live.tasks.dtos.results.LiveStoreCommentDetailPlus;
import com.jh.live.tasks.dtos.results.ResCommentPraiseStatusDto;
import com.jh.live.tasks.dtos.results.ResLiveCommentListDto;

import java.util.List;

/**
 * the presenter of the store comment list
 */
public class LiveCommentListPresenter extends BasePresenter implements ILiveCommentListCallback {
	private LiveCommentListModel mModel;
	private ICommentListViewCallback mViewCallback;
	
	public LiveCommentListPresenter(Context context, IBaseViewCallback baseViewCallback){
		super(context, baseViewCallback);
	}
	
	@Override
	public void getViewCallback() {
		// The cast throws ClassCastException unless the view implements ICommentListViewCallback.
		mViewCallback = (ICommentListViewCallback) mBaseViewCallback;

	}

	@Override
	public void getModel() {
		mModel = new LiveCommentListModel(this);
	}
	
	/**
	 * The answer arrives later in getPraiseStatusSuccessed or getPraiseStatusFailed.
	 */
	public void getCommentPraiseStatus(List<String> commentIds) {
		mModel.getCommentPraiseStatus(commentIds);
	}
	
	@Override
	public void getLiveCommentFailed(String message, boolean def) {
		// The message and the def flag are passed to the view unchanged.
		if(mViewCallback != null){
			mViewCallback.getLiveCommentFailed(message, def);
		}
	}
	
	@Override
	public void getLiveCommentSuccessed(ResLiveCommentListDto result) {
		if(mViewCallback != null){
			mViewCallback.getLiveCommentSuccessed(result);
		}
	}
	
	public void setAppId(String currentAppId) {
		mModel.setAppId(currentAppId);
	}

	public String getAppId() {
		return mModel.getAppId();
	}

	public void setStoreId(String storeId) {
		mModel.setStoreId(storeId);
	}

	public void setShopAppId(String mainAppId) {
		mModel.setShopAppId(mainAppId);
	}
	
	public void setCommentType(String typeId) {
		mModel.setCommentType(typeId);
	}
	
	public void setCommentTags(List<LiveDetailCommentTag> tags) {
		mModel.setCommentTags(tags);
	}
	
	public List<LiveDetailCommentTag> getCommentTags() {
		return mModel.getCommentTags();
	}
	
	public String getCommentTpe() {
		return mModel.getCommentTpe();
	}
	
	/**
	 * isManageList is not stored here, so every call, including loadMoreCommentList, supplies it
	 * again. A first page arrives in getLiveCommentSuccessed and later pages in
	 * loadMoreCommentSuccessed.
	 */
	public void getCommentList(String isManageList) {
		mModel.getCommentList(isManageList);
	}
	
	public void loadMoreCommentList(String isManageList) {
		mModel.loadMoreCommentList(isManageList);
	}
	
	/**
	 * isCancelPraise chooses undoing a praise instead of adding one. The outcome comes back in
	 * praiseSuccessed with the praise state and the comment id.
	 */
	public void liveStoreCommentPraise(String commentId, boolean isCancelPraise) {
		mModel.liveStoreCommentPraise(commentId, isCancelPraise);
	}
	
	@Override
	public void praiseSuccessed(boolean isPraise,  String commentId) {
		mViewCallback.praiseSuccessed(isPraise, commentId);
	}

	@Override
	public void praiseFailed(String message, boolean def) {
		mViewCallback.praiseFailed(message, def);
	}

	@Override
	public void commentSuccessed(boolean isSuccess, String commentId, String content) {
		mViewCallback.commentSuccessed(isSuccess, commentId, content);
	}
	
	@Override
	public void commentFailed(String message, boolean def) {
		mViewCallback.commentFailed(message, def);
	}

	@Override
	public void setCommentTopState(boolean isSuccess, String message, boolean isNoNetWork) {
		mViewCallback.setCommentTopState(isSuccess, message, isNoNetWork);
	}
	
	/**
	 * The two-argument form passes an empty user name, so it equals calling the three-argument
	 * overload with "".
	 */
	public void liveStoreCommentReply(String commentId, final String content) {
		mModel.liveStoreCommentReply(commentId, content, "");
	}
	
	public void liveStoreCommentReply(String commentId, final String content, String userName) {
		mModel.liveStoreCommentReply(commentId, content, userName);
	}
	
	/**
	 * Uses the same empty-name default as the reply overload. It returns whatever the model builds
	 * from item and content.
	 */
	public LiveStoreCommentDetailPlus setItemReplyData(LiveStoreCommentDetailPlus item,
			String content) {
		return mModel.setItemReplyData(item, content, "") ;
	}
	
	public LiveStoreCommentDetailPlus setItemReplyData(LiveStoreCommentDetailPlus item,
			String content, String userName) {
		return mModel.setItemReplyData(item, content, userName) ;
	}
	
	/**
	 * isPraise is handed to the model with the item, and the model's returned item is passed back
	 * to the caller.
	 */
	public LiveStoreCommentDetailPlus setItemPraiseData(boolean isPraise,
			LiveStoreCommentDetailPlus item) {
		return mModel.setItemPraiseData(isPraise, item);
	}

	public String getShoppAppId() {
		return mModel.getShoppAppId();
	}
	
	public String getStoreId() {
		return mModel.getStoreId();
	}
	
	public void setStoreName(String storeName) {
		mModel.setStoreName(storeName);
	}
	
	public void setStorePic(String storePic) {
		mModel.setStorePic(storePic);
	}
	
	public String getStoreName() {
		return mModel.getStoreName();
	}
	
	public String getStorePic() {
		return mModel.getStorePic();
	}
	
	/**
	 * operateType is forwarded unchanged. The result arrives in setCommentTopState as a success
	 * flag, a message and a no-network flag.
	 */
	public void liveStoreCommentTop(String commentId, String operateType) {
		mModel.liveStoreCommentTop(commentId, operateType);
	}

	@Override
	public void loadMoreCommentSuccessed(ResLiveCommentListDto result) {
		if(mViewCallback != null){
			mViewCallback.loadMoreCommentSuccessed(result);
		}
	}

	@Override
	public void loadMoreCommentFailed(String message, boolean def) {
		if(mViewCallback != null){
			mViewCallback.loadMoreCommentFailed(message, def);
		}
	}

	/**
	 * The presenter only relays this flag to and from the model and never reads it itself.
	 */
	public boolean isFristSetTags() {
		return mModel.isFristSetTags();
	}

	public void setFristSetTags(boolean fristSetTags) {
		mModel.setFristSetTags(fristSetTags);
	}

	@Override
	public void getPraiseStatusSuccessed(ResCommentPraiseStatusDto result) {
		// Praise-status results reach the view only when a view callback is set.
		if(mViewCallback != null){
			mViewCallback.getPraiseStatusSuccessed(result);
		}
	}

	@Override
	public void getPraiseStatusFailed(String message, boolean def) {
		if(mViewCallback != null){
			mViewCallback.getPraiseStatusFailed(message, def);
		}
	}

}
