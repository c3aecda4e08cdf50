/*
 * Builds the panel shown beneath a playing video: a ListView with a description header, a
 * recommendation view and a comment bar, all fed the same MediaDTO. onCreateView creates the
 * describe view and the VideoCommendControl and passes them the fragment itself, which serves as
 * their IGetVideoContentFragmentParams and IDownLoadParams source. setDialog and
 * setINewsVideoRefreshCallBack must be called before the view is created, because their values are
 * read only there. refreshData must be called only after the view exists. Pulling the list footer
 * loads further comments through the same controller.
 */
package com.ixririo.videoplay.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.jh.common.about.view.PullToRefreshView;
import com.jh.common.app.application.AppSystem;
import com.jh.dialog.IDialog;
import com.ixririo.publiccomponent.fragment.BaseFragment;
import com.ixririo.videoplay.adapter.VideoCommentAdapter;
import com.ixririo.videoplay.controller.VideoCommendControl;
import com.ixririo.videoplay.interfaces.IDownLoadParams;
import com.ixririo.videoplay.interfaces.IGetVideoContentFragmentParams;
import com.ixririo.videoplay.interfaces.INewsVideoRefreshCallBack;
import com.ixririo.videoplay.widget.VideoCommendView;
import com.ixririo.videoplay.widget.VideoContentMoreView;
import com.ixririo.videoplay.widget.VideoDescribeView;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

/**
 * 点击视频播放后视频下部的相应界面
 */
@SuppressLint("ValidFragment")
public class VideoContentFragment extends BaseFragment implements
		IGetVideoContentFragmentParams, IDownLoadParams,
		PullToRefreshView.OnFooterRefreshListener {
	private ListView lv_video_view;
	private PullToRefreshView refresh_view;
	private VideoContentMoreView vcmv_content_more;
	private VideoCommendView vcv_video_comment;
	/**
	 * Media shown by every child view; refreshData replaces it, and it stays null when the
	 * no-argument constructor is used.
	 */
	private MediaDTO mediaDTO;
	private VideoCommentAdapter adapter;
	private VideoCommendControl iCommentCallback;
	private VideoDescribeView mVideoDescribeView;
	private INewsVideoRefreshCallBack mINewsVideoRefreshCallBack;

	public VideoContentFragment(MediaDTO mediaDTO) {
		this.mediaDTO = mediaDTO;
	}

	public VideoContentFragment() {
	}

	/**
	 * Needs onCreateView to have run first, because mVideoDescribeView, iCommentCallback and
	 * vcv_video_comment are assigned only there and are null before that.
	 */
	public void refreshData(MediaDTO mediaDTO) {
		this.mediaDTO = mediaDTO;
		mVideoDescribeView.refreshData(mediaDTO);
		iCommentCallback.refreshData(mediaDTO);
		vcv_video_comment.refreshData(mediaDTO);
	}

	public void setINewsVideoRefreshCallBack(INewsVideoRefreshCallBack mINewsVideoRefreshCallBack) {
		this.mINewsVideoRefreshCallBack = mINewsVideoRefreshCallBack;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent; the fragment manager attaches the returned view itself.
		View view = inflater.inflate(R.layout.fragment_video_content, null);
		refresh_view = (PullToRefreshView) view.findViewById(R.id.refresh_view);
		refresh_view.setNoRefresh(true);
		refresh_view.setOnFooterRefreshListener(this);
		lv_video_view = (ListView) view.findViewById(R.id.lv_video_view);
		vcmv_content_more = (VideoContentMoreView) view
				.findViewById(R.id.vcmv_content_more);
		vcmv_content_more.initData(mediaDTO, AppSystem.getInstance()
				.getAppId());
		// Looked up in the activity rather than in the inflated view, so the hosting activity's
		// layout must contain vcv_video_comment.
		vcv_video_comment = (VideoCommendView) getActivity().findViewById(
				R.id.vcv_video_comment);
		mVideoDescribeView = new VideoDescribeView(getActivity(), mediaDTO,this);
		lv_video_view.addHeaderView(mVideoDescribeView);
		iCommentCallback = new VideoCommendControl(getActivity(), mediaDTO,this);
		// getDialog returns whatever setDialog stored up to this point; a later setDialog does not
		// reach the comment bar.
		vcv_video_comment.setData(mediaDTO, getDialog(), iCommentCallback);
		// The callback is read once here, so calling setINewsVideoRefreshCallBack after view
		// creation does not reach the recommendation view.
		vcmv_content_more.setINewsVideoRefreshCallBack(mINewsVideoRefreshCallBack);
		return view;
	}

	@Override
	public String getNavigationTag() {
		return VideoContentFragment.class.getSimpleName();
	}

	@Override
	public View getVideoRecommendView() {
		return vcmv_content_more;
	}

	@Override
	public View getRefreshView() {
		return refresh_view;
	}

	@Override
	public EditText getFocusView() {
		// No input box is used, so null is returned, as the interface permits.
		return null;
	}

	private IDialog mDialog;

	public void setDialog(IDialog dialog) {
		this.mDialog = dialog;
	}

	@Override
	public IDialog getDialog() {
		return mDialog;
	}

	@Override
	public Fragment getFragment() {
		return this;
	}

	@Override
	public ListView getListView() {
		return lv_video_view;
	}

	@Override
	public VideoCommendView getVideoCommendView() {
		return vcv_video_comment;
	}

	/**
	 * Runs because onCreateView registered this fragment as the footer listener, and it uses the
	 * controller created there.
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// 加载更多评论
		iCommentCallback.loadCommentFromService(2);
	}
	public void updateShareUi(){
		// The guard lets this be called before onCreateView, when the describe view does not exist
		// yet.
		if (mVideoDescribeView!=null) {
			mVideoDescribeView.updateChargeUi();
		}
	}
}
