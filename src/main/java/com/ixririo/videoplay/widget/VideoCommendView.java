/*
 * A sliding comment panel holding a title bar and a NewVideoCommentSendView. setData picks a
 * presenter by article type, and the presenter field is assigned only in setPresenter, so that
 * call must come before a send or refreshData. Sent text goes through commitCommentToService to
 * the presenter. callBack stores the new comment and slides the panel down, and finish resets the
 * input and hides the loading dialog. animUp and animDown slide the panel and move its top margin,
 * which requires a RelativeLayout parent.
 */
package com.ixririo.videoplay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jh.common.login.ILoginService;
import com.jh.dialog.IDialog;
import com.jh.ui.JHTopTitle;
import com.jh.ui.interfaces.IWidget;
import com.ixririo.publiccomponent.db.CommentDBService;
import com.ixririo.publiccomponent.db.StoryDBService;
import com.ixririo.publiccomponent.entity.StoryExpandDTO;
import com.ixririo.publiccomponent.presenter.MVPCommentPresenter;
import com.ixririo.publiccomponent.util.NetworkUtils;
import com.ixririo.publiccomponent.video.Utils;
import com.ixririo.videoplay.interfaces.ICommentCallback;
import com.ixririo.videoplay.presenter.MVPVideoCommentPresenter;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.interfaces.IMVPCommentVP;
import com.pelmedor.mvpPublicComponentInterface.model.CreateCommentResponse;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;
import com.pelmedor.mvpPublicComponentInterface.model.StoryComment;
import com.pelmedor.newsRecommendInterface.constants.NewsArticleType;
import com.pelmedor.videoplayinterface.interfaces.IJHVPlayerFragment;

public class VideoCommendView<V> extends LinearLayout implements IMVPCommentVP.IMVPCommentView<IMVPCommentVP.IMVPCommentPresenter,V> {
	private Context context;
	private Button video_commend_back;
	private NewVideoCommentSendView sendView;
	private EditText comment_send_content;
	private Animation anim_up;
	private Animation anim_down;
	/**
	 * Set true when anim_up ends and false when anim_down ends.
	 */
	private boolean isShowing;
	private CommentDBService dbService;
	private JHTopTitle jhTopTitle;
	private int iconSize;
	private ICommentCallback mICommentCallback;
	private IJHVPlayerFragment mIJHVPlayerFragment;

	private MediaDTO mediaDto;
	private IDialog mIDialog;// 用于显示进度对话框

	public VideoCommendView(Context context) {
		super(context);
		initView(context);
	}
	
	public VideoCommendView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	public VideoCommendView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}
	
	private IMVPCommentVP.IMVPCommentPresenter presenter;

	/**
	 * send forwards text only while this is comment, and finish resets it to comment.
	 */
	private MsgSendType msgSendType = MsgSendType.comment;
	private enum MsgSendType{comment, commentReply, replyReply}
	
	private void initView(Context context) {
		this.context = context;
		dbService = new CommentDBService(context);
		iconSize = (int) getResources().getDimension(
				R.dimen.comment_head_size);
		View.inflate(context, R.layout.activity_video_commend, VideoCommendView.this);
		sendView =(NewVideoCommentSendView) findViewById(R.id.vcsv_video_comment_send);
		// The same field as sendView's public comment_send_content, fetched by id for the keyboard
		// calls here.
		comment_send_content = (EditText) sendView.findViewById(R.id.comment_send_content);

		jhTopTitle = (JHTopTitle) findViewById(R.id.jhtoptitle_right);
		jhTopTitle.setText(0, "评论");

		// Tapping the title-bar widget at index -1 slides the panel down.
		IWidget widget = jhTopTitle.getWidget(-1);
		widget.setOnJHClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				animDown();
			}
		});

		setAnim();
		sendView.setCommentSend(new NewVideoCommentSendView.VideoCommentSend() {
			@Override
			public void send(String content) {
				if (msgSendType == MsgSendType.comment) {
					commitCommentToService(content);
				}
			}
		});
	}
	
	/**
	 * 设置数据
	 * @param dto 视频对应的dto
	 * @param iDialog 对话框
	 * @param ICommentCallback 回调
	 */
	public void setData(MediaDTO dto, IDialog iDialog, ICommentCallback ICommentCallback) {
		mediaDto = dto;
		mIDialog = iDialog;
		mICommentCallback = ICommentCallback;
		// Multimedia articles register with the shared MVPCommentPresenter; any other type creates
		// an MVPVideoCommentPresenter for this view.
		if (dto.getaNewsStateType() == NewsArticleType.NEWSARTICLETYPE_NEW_MULTIMEDIA) {
			MVPCommentPresenter.getInstance().setIMVPCommentView(VideoCommendView.this);
		} else {
			new MVPVideoCommentPresenter(VideoCommendView.this);
		}
	}
	
	public void setIJHVPlayerFragment(IJHVPlayerFragment iJHVPlayerFragment) {
		mIJHVPlayerFragment = iJHVPlayerFragment;
	}
	
	/**
	 * 更新视频数据并销毁presenter
	 * @param dto
	 */
	public void refreshData(MediaDTO dto) {
		mediaDto = dto;
		// The presenter is destroyed but its reference is kept.
		presenter.destory();
	}
	
	private void showToast(int resId) {
		Utils.showToast(context, resId);
	}

	private void commitCommentToService(final String content) {
		// Without a network only a toast appears. Otherwise a loading dialog opens, to be closed
		// in finish, and the text is sent with the media id and login user id while the last three
		// arguments are null.
		if (!NetworkUtils.isNetworkAvaliable(context)) {
			showToast(R.string.errcode_network_unavailable);
		} else {
            if (mIDialog != null) {
                mIDialog.showLoading(context.getString(R.string.comment_sending));
            }
            presenter.sendCommment(content, mediaDto.getId(), ILoginService.getIntance().getLoginUserId(), null, null,
                    null);
		}
	}
	
	/**
	 * 更新本地数据库用来判断当前账号是否有未读评论
	 * @param isAdd
	 */
	private void updateLoacalDB(boolean isAdd) {
		StoryDBService db = new StoryDBService(context);
		StoryExpandDTO dto = db.queryStory(mediaDto.getId());
		// The count is changed only when a story row exists, and it is saved under the last user
		// id.
		if (dto != null) {
			if (isAdd) {
				dto.setCommentCount(dto.getCommentCount() + 1);
			} else {
				dto.setCommentCount(dto.getCommentCount() - 1);
			}
			db.updateStory(ILoginService.getIntance().getLastUserId(), dto);
		}
	}
	
	public void animUp() {
		startAnimation(anim_up);
	}

	public void animDown() {
		startAnimation(anim_down);
	}

	private void closeSoftKeyWord(){
		InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(comment_send_content.getWindowToken(), 0);
	}
	private void openSoftKeyWord(){
		comment_send_content.requestFocus();
		InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(comment_send_content,InputMethodManager.SHOW_FORCED);
	}

	private void setAnim() {
		anim_down = AnimationUtils.loadAnimation(getContext(),
				R.anim.anim_down);
		anim_down.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				closeSoftKeyWord();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The view is hidden and its top margin set to one pixel less than its height,
				// which pushes it down below its slot.
				anim_down.setFillAfter(true);
				isShowing = false;
				setVisibility(View.GONE);
				clearAnimation();
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
				lp.topMargin = getHeight() - 1;
				setLayoutParams(lp);
			}
		});

		anim_up = AnimationUtils.loadAnimation(getContext(),
				R.anim.anim_up);
		anim_up.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				// The view is made visible at the start so the slide is seen, and the player is
				// paused.
				setVisibility(View.VISIBLE);
				if (mIJHVPlayerFragment != null) {
					mIJHVPlayerFragment.onPause();
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				anim_up.setFillAfter(true);
				isShowing = true;
				clearAnimation();
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
				// The margin goes back to 0 and the keyboard opens once the panel is in place.
				lp.topMargin = 0;
				setLayoutParams(lp);
				openSoftKeyWord();
			}
		});

	}

	public boolean isShowing() {
		return isShowing;
	}

    @Override
	public void setPresenter(IMVPCommentVP.IMVPCommentPresenter presenter) {
		this.presenter = presenter;
	}

	/**
	 * 发评论结果回调
	 */
	@Override
	public void callBack(StoryComment comment, CreateCommentResponse commentServiceResponse) {
        // mICommentCallback is used without a null check, so setData must come first; the comment
        // is saved locally and the count raised before the caller is told.
        dbService.insertComment(ILoginService.getIntance().getLastUserId(), comment);
        updateLoacalDB(true);
        mICommentCallback.callBack(comment, commentServiceResponse);
        animDown();
	}

	@Override
	public void finish() {
		sendView.clearEditText();
		// The default hint makes NewVideoCommentSendView skip forcing the keyboard open.
		setEditTextHint(context.getString(R.string.string_comment_default));
		msgSendType = MsgSendType.comment;
		if (mIDialog != null) {
			mIDialog.hideLoading();
		}
	}

	private void setEditTextHint(String hint) {
		sendView.setFocusable(true);
		sendView.setEditTextHint(hint);
	}
}
