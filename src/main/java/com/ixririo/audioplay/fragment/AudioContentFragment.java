/*
 * Shows the summary, recommendations and comment area for the media that PlayController holds as
 * current. onCreate takes that media, and onCreateView inflates the layout, wires the views in
 * initView and fills them through updateView, which needs those views to exist. The comment view
 * comes from the host activity's layout, not the fragment's. Pulling the footer loads more
 * comments through the AudioCommendControl that updateView last created. When the recommendation
 * view reports another media, newsVideoRefreshCallBack makes it the play controller's media and
 * refreshes every view.
 */
package com.ixririo.audioplay.fragment;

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
import com.ixririo.audioplay.control.AudioCommendControl;
import com.ixririo.audioplay.interfaces.IDownLoadParams;
import com.ixririo.audioplay.interfaces.IGetAudioContentFragmentParams;
import com.ixririo.audioplay.interfaces.INewsAudioRefreshCallBack;
import com.ixririo.audioplay.playcontrol.PlayController;
import com.ixririo.audioplay.widget.AudioCommendView;
import com.ixririo.audioplay.widget.AudioContentMoreView;
import com.ixririo.audioplay.widget.AudioDescribeView;
import com.ixririo.publiccomponent.util.StoryOperateUtils;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

/**
 * 简介：音频播放界面摘要，列表
 */
public class AudioContentFragment extends Fragment implements PullToRefreshView.OnFooterRefreshListener, IGetAudioContentFragmentParams, IDownLoadParams, INewsAudioRefreshCallBack,
        StoryOperateUtils.StoryActionCallback {

    private PullToRefreshView refresh_view;
    private AudioContentMoreView acmv_content_more;
    private AudioDescribeView mVideoDescribeView;
    private ListView lv_video_view;
    private AudioCommendControl iCommentCallback;
    private AudioCommendView vcv_video_comment;
    private PlayController mPlayController;

    private MediaDTO mStory;
    private IDialog mDialog;
    private String fromWhere;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The media is read once here; later changes reach the views only through updateView or
        // newsVideoRefreshCallBack.
        mPlayController = PlayController.getInstance();
        mStory = mPlayController.getCurrentPlayMedia();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_audio_content, null);
        initView(view);
        updateView(mStory);
        return view;
    }

    /**
     * Must run after initView, because it writes into the views that initView assigns.
     */
    public void updateView(MediaDTO story) {
        mStory = story;
        acmv_content_more.initData(mStory, AppSystem.getInstance().getAppId());
        mVideoDescribeView.refreshData(mStory);
        // A new comment control is made for each story, so footer loads after an update fetch
        // comments for the new story.
        iCommentCallback = new AudioCommendControl(getActivity(), story, this);
        vcv_video_comment.setData(story, getDialog(), iCommentCallback);
    }

    /**
     * 初始化组件信息
     */
    private void initView(View view) {
        refresh_view = (PullToRefreshView) view.findViewById(R.id.refresh_view);
        // Header pull is turned off, so only the footer triggers loading.
        refresh_view.setNoRefresh(true);
        refresh_view.setOnFooterRefreshListener(this);
        lv_video_view = (ListView) view.findViewById(R.id.lv_video_view);
        acmv_content_more = (AudioContentMoreView) view.findViewById(R.id.acmv_content_more);
        acmv_content_more.setINewsAudioRefreshCallBack(this);
        // fromWhere reaches the view only if setFromWhere ran before onCreateView; setting it
        // later changes only the field.
        acmv_content_more.setFromWhere(fromWhere);
        //摘要
        mVideoDescribeView = new AudioDescribeView(getActivity(),this);
        // The summary view sits as the list header, above the comment rows.
        lv_video_view.addHeaderView(mVideoDescribeView);
        // Looked up in the activity's view tree, so the host layout must contain this view or the
        // field is null.
        vcv_video_comment = (AudioCommendView) getActivity().findViewById(R.id.vcv_video_comment);
    }

    public void setDialog(IDialog dialog) {
        mDialog = dialog;
    }

    @Override
    public IDialog getDialog()
    {
        return mDialog;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // 2：加载更多
        iCommentCallback.loadCommentFromService(2);
    }


    @Override
    public View getAudioRecommendView() {
        return acmv_content_more;
    }

    @Override
    public View getRefreshView() {
        return refresh_view;
    }

    @Override
    public EditText getFocusView() {
        // No input field is offered; callers get null.
        return null;
    }

    @Override
    public ListView getListView() {
        return lv_video_view;
    }

    @Override
    public AudioCommendView getAudioCommendView() {
        return vcv_video_comment;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    /**
     * 评论框显示时收起评论框
     *
     * @return 评论框此前是否显示
     */
    public boolean isShowComment() {
        boolean isShow = false;
        if (vcv_video_comment.isShowing()) {
            vcv_video_comment.animDown();
            isShow = true;
        }
        return isShow;
    }

    @Override
    public void newsVideoRefreshCallBack(MediaDTO mediaDto) {
        mStory = mediaDto;
        // The controller is switched before the views refresh, so the play state and the views
        // name the same media.
        mPlayController.setPlayMedia(mStory);
        this.updateView(mStory);
    }

    @Override
    public void actionFinish(boolean result, StoryOperateUtils.StoryOperateType type) {

    }

    public String getFromWhere() {
        return fromWhere;
    }

    public void setFromWhere(String fromWhere) {
        this.fromWhere = fromWhere;
    }
}
