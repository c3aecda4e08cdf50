/*
 * Slide-in panel that lets the user write a comment on the current media item and send it. setData
 * stores the item, loading dialog and result callback, and attaches a presenter chosen by article
 * type. The presenter field is assigned only in setPresenter, so a send attempted before that call
 * fails. A send goes from the send view through commitCommentToService to presenter.sendCommment.
 * On success, callBack saves the comment locally, raises the cached comment count, notifies the
 * caller and slides the panel down, while finish resets the input and hides the loading dialog.
 * anim_up and anim_down show and hide the panel, and their end listeners move its top margin so
 * the final position holds after the animation is cleared.
 */
package com.ixririo.audioplay.widget;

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
import com.ixririo.audioplay.interfaces.ICommentCallback;
import com.ixririo.audioplay.presenter.MVPAudioCommentPresenter;
import com.ixririo.publiccomponent.db.CommentDBService;
import com.ixririo.publiccomponent.db.StoryDBService;
import com.ixririo.publiccomponent.entity.StoryExpandDTO;
import com.ixririo.publiccomponent.presenter.MVPCommentPresenter;
import com.ixririo.publiccomponent.util.NetworkUtils;
import com.ixririo.publiccomponent.video.Utils;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.interfaces.IMVPCommentVP;
import com.pelmedor.mvpPublicComponentInterface.model.CreateCommentResponse;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;
import com.pelmedor.mvpPublicComponentInterface.model.StoryComment;
import com.pelmedor.newsRecommendInterface.constants.NewsArticleType;

public class AudioCommendView<V> extends LinearLayout implements View.OnClickListener, IMVPCommentVP.IMVPCommentView<IMVPCommentVP.IMVPCommentPresenter, V> {

	private Button video_commend_back;

    private NewAudioCommentSendView sendView;
	private EditText comment_send_content;
	private Animation anim_up;
	private Animation anim_down;
	private boolean isShowing;
	private Context context;
	private MediaDTO mediaDto;
	private IDialog mIDialog;
	private int iconSize;

	private ICommentCallback mICommentCallback;
	private IMVPCommentVP.IMVPCommentPresenter presenter;
	private CommentDBService dbService;
    /**
     * Only the comment type leads to a server send in the send callback, and finish puts the value
     * back to comment.
     */
    private MsgSendType msgSendType = MsgSendType.comment;
	
	public AudioCommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
	
	public AudioCommendView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }
	
	public AudioCommendView(Context context) {
	    super(context);
	    initView(context);
	}
	
	private void initView(Context context){
	    this.context = context;
	    dbService = new CommentDBService(context);
	    iconSize = (int) getResources().getDimension(R.dimen.comment_head_size);
	    inflate(context, R.layout.activity_audio_commend, this);
        video_commend_back = (Button) findViewById(R.id.video_commend_back);

        sendView = (NewAudioCommentSendView) findViewById(R.id.ascs_video_comment_send);
        // The edit text is looked up inside sendView rather than in this layout. The keyboard
        // helpers focus this view and use its window token.
        comment_send_content = (EditText) sendView.findViewById(R.id.comment_send_content);
	    setAnim();
        setListener();

		sendView.setCommentSend(new NewAudioCommentSendView.VideoCommentSend() {
			@Override
			public void send(String content) {
				if(msgSendType == MsgSendType.comment){
					commitCommentToService(content);

				}
			}
		});

	}
	
	/**
	 * 设置数据
	 * @param dto
	 * @param idia
	 * @param callback
	 */
	public void setData(MediaDTO dto,IDialog idia,ICommentCallback callback){
		this.mediaDto = dto;
		this.mIDialog = idia;
		mICommentCallback = callback;
		// dto must be non-null because its article type is read here.
		// NEWSARTICLETYPE_NEW_MULTIMEDIA items register this view with the shared
		// MVPCommentPresenter instance, and every other type gets a new MVPAudioCommentPresenter
		// built around this view.
		if(mediaDto.getaNewsStateType() == NewsArticleType.NEWSARTICLETYPE_NEW_MULTIMEDIA){
			MVPCommentPresenter.getInstance().setIMVPCommentView(this);
		}else{
			new MVPAudioCommentPresenter(this);
		}
	}

	/**
	 * Only the stored item is replaced. The presenter chosen in setData stays in place even if the
	 * new item has a different article type.
	 */
	public void refreshData(MediaDTO dto){
		this.mediaDto = dto;
	}
	
	/**
	 * toast
	 * @param strResId
	 */
	private void showToast(int strResId){
        Utils.showToast(context, strResId);
    }
	
	
	/**
	 * 提交评论到服务器
	 */
	private void commitCommentToService(String content) {
        // The network check comes before the loading dialog is shown, so an offline send only
        // shows a toast and leaves no dialog to hide.
        if (!NetworkUtils.isNetworkAvaliable(context)) {
            showToast(R.string.errcode_network_unavailable);
            return;
        }
        if(mIDialog != null){
        	mIDialog.showLoading(context.getString(R.string.comment_sending));
        }
        presenter.sendCommment(content, mediaDto.getId(), ILoginService
                .getIntance().getLoginUserId(), null, null, null);

    }
	
	/**
	 * 设置 EditText 的提示
	 * 
	 * @param str
	 */
	private void setEditTextHint(String str) {
        sendView.setFocusable(true);
        sendView.setEditTextHint(str);
	}
	
	
	/**
	 * 更新评论数
	 */
	private void updateLoacalDB(boolean isAdd) {
	    // Changes the locally cached story's comment count by one and writes it back under the
	    // last user id. For example, a count of 5 with isAdd true is stored as 6. If the story is
	    // not found locally, nothing is written.
	    StoryDBService db = new StoryDBService(context);
        StoryExpandDTO story = db.queryStory(mediaDto.getId());
	    if (story != null) {
	        if (isAdd) {
	            story.setCommentCount(story.getCommentCount() + 1);
	        } else {
	            story.setCommentCount(story.getCommentCount() - 1);
	        }
            db.updateStory(ILoginService.getIntance().getLastUserId(), story);
	    }
	}

    private void setListener(){
        video_commend_back.setOnClickListener(this);
    }
	
	public void animUp() {
		startAnimation(anim_up);
	}
	
	public void animDown() {
		startAnimation(anim_down);
	}
	
	/**
	 * 关闭软键盘
	 */
	private void closeSoftKeyWord() {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden through the edit text's window token, so this has an effect only
		// while that view is attached to a window.
		imm.hideSoftInputFromWindow(comment_send_content.getWindowToken(), 0);
	}

	/**
	 * 打开软键盘
	 */
	private void openSoftKeyWord() {
		comment_send_content.requestFocus();
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The edit text takes focus first, so the forced keyboard opens on that field.
		imm.showSoftInput(comment_send_content, InputMethodManager.SHOW_FORCED);
	}
	
	private void setAnim() {
		anim_down = AnimationUtils.loadAnimation(getContext(), R.anim.anim_down);
		anim_down.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				// The keyboard closes as soon as the slide-down starts, not after it ends.
				closeSoftKeyWord();
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// Once the animation is cleared, the view is drawn at its layout position again.
				// The view is therefore set to GONE and its top margin moved to getHeight() - 1,
				// so a 600 px tall panel ends with topMargin 599.
				anim_down.setFillAfter(true);
				isShowing = false;
				AudioCommendView.this.setVisibility(View.GONE);
				clearAnimation();
				
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
				layoutParams.topMargin = getHeight() - 1;

				setLayoutParams(layoutParams);
			}
		});
		
		anim_up = AnimationUtils.loadAnimation(getContext(), R.anim.anim_up);
		anim_up.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				// The panel must be visible at the start of the slide-up, or the animation would
				// not be drawn.
				AudioCommendView.this.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				anim_up.setFillAfter(true);
				isShowing = true;
				clearAnimation();
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
				// A top margin of 0 is the shown position. The keyboard is opened only after the
				// slide-up has finished.
				layoutParams.topMargin = 0;
				setLayoutParams(layoutParams);
				openSoftKeyWord();
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.video_commend_back) {
			animDown();
		}
	}
	
	/**
	 * Becomes true when the slide-up ends and false when the slide-down ends. While an animation
	 * is running it keeps its previous value.
	 */
	public boolean isShowing(){
		return isShowing;
	}


	@Override
	public void setPresenter(IMVPCommentVP.IMVPCommentPresenter key) {
		presenter = key;
	}

	@Override
	public void callBack(StoryComment msg, CreateCommentResponse response) {
		// mICommentCallback must already be set through setData. The steps run in this order:
		// store the comment, increment the cached count, notify the caller, slide down. The
		// loading dialog is hidden only in finish.
		dbService.insertComment(ILoginService.getIntance().getLastUserId(), msg);
		updateLoacalDB(true);
		mICommentCallback.callBack(msg, response);
		animDown();
	}

	@Override
	public void finish() {
		// Clears the text, restores the default hint and send type, and hides the loading dialog
		// if one was given.
		sendView.clearEditText();
		setEditTextHint(context.getResources().getString(R.string.string_comment_default));
		msgSendType = MsgSendType.comment;
		if(mIDialog != null){
			mIDialog.hideLoading();
		}
	}

    private enum MsgSendType{
        comment,
        commentReply,
        replyReply
    }


}
