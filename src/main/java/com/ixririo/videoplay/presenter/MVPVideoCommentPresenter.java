/*
 * Posts new comments and loads comment pages for a story. Sending reports to the comment view, and
 * listing reports to the comment control. sendCommment builds a CreateCommentAPI for the logged-in
 * user; on success it assembles a StoryComment locally from the sent text, the returned comment
 * id, the current time and the user's profile, then hands it to the view. The view's finish is
 * called whether the send succeeds, fails, or is skipped. queryCommentList's callback uses the
 * control without a null check, so setIMVPCommentControl must run before any list query.
 */
package com.ixririo.videoplay.presenter;

import android.text.TextUtils;

import com.jh.app.util.BaseToast;
import com.jh.callback.PublicActivityLifeCycleCallback;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.exception.JHException;
import com.ixririo.publiccomponent.comment.net.CreateCommentAPI;
import com.ixririo.publiccomponent.netapi.GetStoryCommentListAPI;
import com.ixririo.publiccomponent.netbase.BBStoryHttpResponseHandler;
import com.ixririo.publiccomponent.netbase.BBStoryRestClient;
import com.ixririo.publiccomponent.usermanage.UserManager;
import com.ixririo.publiccomponent.util.ExpressionStorage;
import com.ixririo.publiccomponent.util.FileServicerType;
import com.ixririo.publiccomponent.util.TimeUtils;
import com.ixririo.publiccomponent.util.UrlHelpers;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.interfaces.ICommentCallBack;
import com.pelmedor.mvpPublicComponentInterface.interfaces.IMVPCommentVP;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;
import com.pelmedor.mvpPublicComponentInterface.model.CreateCommentResponse;
import com.pelmedor.mvpPublicComponentInterface.model.StoryComment;

import java.util.Date;
import java.util.List;

public class MVPVideoCommentPresenter implements IMVPCommentVP.IMVPCommentPresenter {

    private IMVPCommentVP.IMVPCommentView mIMVPCommentView;
    private IMVPCommentVP.IMVPCommentControl mIMVPCommentControl;
    /**
     * Avatar thumbnail size in pixels; zero means not yet read, and it is loaded from resources on
     * the first send and reused afterwards.
     */
    private int iconSize;

    public MVPVideoCommentPresenter(IMVPCommentVP.IMVPCommentView imvpCommentView) {
        this.mIMVPCommentView = imvpCommentView;
        if (mIMVPCommentView != null) {
            mIMVPCommentView.setPresenter(this);
        }
    }

    public void setIMVPCommentControl(IMVPCommentVP.IMVPCommentControl mIMVPCommentControl) {
        this.mIMVPCommentControl = mIMVPCommentControl;
        // The control is wired to this presenter at once, so the argument must not be null.
        mIMVPCommentControl.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void destory() {

    }

    @Override
    public void sendCommment(final String content, final String newId, final String toUserId, final String parentId, final String commentId, final ICommentCallBack mICommentCallBack) {
        // The author id is read from the login service while the request is built; the logged-in
        // check only comes later.
        final CreateCommentAPI api = new CreateCommentAPI(AppSystem.getInstance().getAppId(), newId, content, null, null, ILoginService.getIntance().getLoginUserId());

        if (iconSize == 0) {
            iconSize = (int) AppSystem.getInstance().getContext().getResources().getDimension(com.pelmedor.commonlib.R.dimen.comment_head_size);
        }
        new BBStoryHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {
            @Override
            public void onRemoteApiFinish(BasicResponse response, String displayErrMessage) {
                if (response != null && response.getStatus()) {
                    CreateCommentResponse commentResponse = (CreateCommentResponse) response;
                    String commentId = commentResponse.getCommentId();
                    StoryComment newComment = new StoryComment();
                    newComment.setCommentContent(content);
                    newComment.setCommentContentStr(ExpressionStorage.getInstance().parStringToSpannable(content, PublicActivityLifeCycleCallback.isRunningActivity()));
                    newComment.setCommentId(commentId);
                    // The time is written in the /Date(<milliseconds>)/ form and then parsed back
                    // by TimeUtils to produce the relative time string shown to the user.
                    StringBuffer sb = new StringBuffer();
                    sb.append("/Date(");
                    sb.append(System.currentTimeMillis());
                    sb.append(")/");
                    newComment.setCommentTime(sb.toString());
                    newComment.setCommentTimeStr(TimeUtils.getInterval(new Date(TimeUtils.parseTime(sb.toString()))));
                    // A freshly posted comment starts with zero replies.
                    newComment.setReplyCount(0);
                    newComment.setStoryId(newId);
                    // The author fields come from UserManager's profile at the moment the reply
                    // arrives, not from the request.
                    newComment.setUserId(UserManager.getInstance().getUserInfo().getmID());
                    newComment.setUserName(UserManager.getInstance().getUserInfo().getmNickName());
                    newComment.setUserPhoto(UserManager.getInstance().getUserInfo().getmHeadPicUrl());
                    // The avatar URL is turned into an iconSize-by-iconSize thumbnail; iconSize
                    // was set before the request was sent.
                    newComment.setUserPhotoStr(UrlHelpers.getThumbImageUrl(UserManager.getInstance().getUserInfo().getmHeadPicUrl(), iconSize, iconSize, FileServicerType.pub));
                    BaseToast.getInstance(AppSystem.getInstance().getContext(), com.pelmedor.commonlib.R.string.comment_send_success).show();
                    mIMVPCommentView.callBack(newComment, commentResponse);
                } else {
                    BaseToast.getInstance(AppSystem.getInstance().getContext(), com.pelmedor.commonlib.R.string.comment_send_error).show();
                }
                // finish runs after both branches, so the view is released whatever the outcome.
                mIMVPCommentView.finish();
            }
        });
        // With no logged-in user the request is never executed, so the callback never fires and
        // finish is called directly.
        if (!TextUtils.isEmpty(ILoginService.getIntance().getLoginUserId())) {
            BBStoryRestClient.execute(api);
        } else {
            // The exception is thrown and caught on the spot just to log a stack trace; nothing
            // reaches the caller or the callback.
            try {
                throw new JHException("Network_requests_userId_is_empty");
            } catch (Exception e) {
                e.printStackTrace();
            }
            mIMVPCommentView.finish();
        }
    }

    @Override
    public void queryCommentList(String NewsId, Date time, String lastId, final ICommentCallBack mICommentCallBack, boolean pand, final int isfrist) {
        // Requests 20 comments after lastId. isfrist is passed as the first argument and, compared
        // with 1, as a boolean flag; Integer.MAX_VALUE fills the last argument.
        GetStoryCommentListAPI api = new GetStoryCommentListAPI(isfrist, AppSystem.getInstance().getAppId(), NewsId, 20, lastId, isfrist == 1, true, Integer.MAX_VALUE);
        new BBStoryHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {
            @Override
            public void onRemoteApiFinish(BasicResponse response, String displayErrMessage) {
                // The control's finish runs before the result is examined, on success and failure
                // alike.
                mIMVPCommentControl.finish();
                if (response != null && response.getStatus()) {
                    GetStoryCommentListAPI.GetStoryCommentListResponse commentsResponse = (GetStoryCommentListAPI.GetStoryCommentListResponse) response;
                    List<StoryComment> comments = commentsResponse.getStoryCommentList();
                    // isfrist is passed back so the control can tell the first page from later
                    // ones.
                    mIMVPCommentControl.callBack(comments, isfrist);
                } else {
                    BaseToast.getInstance(AppSystem.getInstance().getContext(), com.pelmedor.commonlib.R.string.comment_get_error).show();
                }
            }
        });
        BBStoryRestClient.execute(api);
    }
}
