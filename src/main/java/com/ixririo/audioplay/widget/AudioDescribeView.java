/*
 * Shows one audio item's title, collapsible description, share/download/praise/collect rows with
 * counts, and a recommendation area. refreshData is the entry point: it stores the MediaDTO, loads
 * the cached MVPPlayInfo for the same id, and fills the view through setData. setData then reads
 * category and pay rights, and setAuthorStatus and setStatus pick the enabled states and icons.
 * Clicks start share, download, praise or collect, and results come back through actionFinish,
 * setShareCount, callBack and hideRecmmond. These update both mediaDTO and audioPlayInfo, so later
 * setStatus runs agree; refreshData must run before any click, since both models are null until
 * then.
 */
package com.ixririo.audioplay.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.app.util.BaseToastV;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.app.application.AppSystem;
import com.ixririo.audioplay.control.DownloadControl;
import com.ixririo.audioplay.control.ShareControl;
import com.ixririo.audioplay.interfaces.IAudioRecommendCallBack;
import com.ixririo.audioplay.interfaces.IGetAudioContentFragmentParams;
import com.ixririo.audioplay.interfaces.IShareCallBack;
import com.ixririo.publiccomponent.db.DownloadDataObserver;
import com.ixririo.publiccomponent.model.MVPPlayInfo;
import com.ixririo.publiccomponent.netapi.QueryViewCountNewAPI;
import com.ixririo.publiccomponent.pay.control.PayManager;
import com.ixririo.publiccomponent.presenter.MVPDescribePresenter;
import com.ixririo.publiccomponent.rightsmanage.CategoryAuthManage;
import com.ixririo.publiccomponent.rightsmanage.CategoryEncryptedDialog;
import com.ixririo.publiccomponent.util.MVPPlayUtils;
import com.ixririo.publiccomponent.util.NetworkUtils;
import com.ixririo.publiccomponent.util.StoryOperateUtils;
import com.ixririo.publiccomponent.util.StoryUtil;
import com.ixririo.publiccomponent.view.CollapsibleTextView;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;
import com.pelmedor.newsRecommendInterface.constants.NewsArticleType;

/**
 * 新闻详情文字简介
 */
public class AudioDescribeView extends LinearLayout implements View.OnClickListener,StoryOperateUtils.StoryActionCallback,IAudioRecommendCallBack,IShareCallBack {
	/**
	 * Kept for inflating the layout and for the Activity cast when sharing, so the view needs an
	 * Activity context for sharing to work.
	 */
	private Context context;
	private CollapsibleTextView ctv_video_describe;
	private TextView tv_video_title;
	private LinearLayout ll_video_share;
	private LinearLayout ll_video_download;
	private LinearLayout ll_video_diancan;
	private LinearLayout ll_video_shoucang;
	private ImageView iv_video_download;
	private ImageView iv_video_diancan;
	private ImageView iv_video_shoucang;
	private LinearLayout ll_video_recommend;
	private LinearLayout ll_video_describe_more;
	private LinearLayout ll_video_recommend_list;
	private View v_video_recommend_line;
	private TextView tv_video_share;
	private TextView tv_video_download;
	private TextView tv_video_diancan;
	private TextView tv_video_shoucang;
	private LinearLayout ll_video_commend_send;

	private Button tv_video_recommend_more;
	private Button btn_video_recommend_more;
	/**
	 * Supplies the refresh view, recommendation view and comment view; only the two-argument
	 * constructor with this interface sets it.
	 */
	private IGetAudioContentFragmentParams mIGetVideoContentFragmentParams;
	private View refreshView;
	private AudioContentMoreView recommendView;
	private MediaDTO mediaDTO;
	/**
	 * Per-item local record from MVPPlayUtils, keyed by media id; its counts and Boolean flags can
	 * be newer than the server values in mediaDTO, and setStatus weighs the two against each
	 * other.
	 */
	private MVPPlayInfo audioPlayInfo;
	private DownloadDataObserver downLoadData;
	private MVPDescribePresenter<StoryOperateUtils.StoryActionCallback> mvpDescribePresenter; // 收藏接口;
    /**
     * Any one of this flag, a locked encryption status or a missing operate right makes setStatus
     * show every action as already done.
     */
    private boolean isAuthStatus;
    private CategoryEncryptedDialog.CategoryEncryptedStatus encStatusRight;
    private boolean hasOperateAuthor;
    //是否可以点赞
    private boolean isHasZan;
	
	/**
	 * The params field must be set before initView, because initView reads it to fetch the refresh
	 * and recommendation views.
	 */
	public AudioDescribeView(Context context, IGetAudioContentFragmentParams mIGetVideoContentFragmentParams){
		super(context);
		this.context = context;
		this.mIGetVideoContentFragmentParams = mIGetVideoContentFragmentParams;
		downLoadData = DownloadDataObserver.getInst(AppSystem.getInstance().getContext().getApplicationContext());
		initView();
	}
	
	/**
	 * The XML constructors leave the params and download observer unset, so initView skips the
	 * view lookups.
	 */
	public AudioDescribeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}
	
	public AudioDescribeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}
	/**
	 * 刷新数据
	 */
	public void refreshData(MediaDTO info){
		// Null info or info without an id is ignored, and the previous content stays on screen.
		if(info!=null && !TextUtils.isEmpty(info.getId())){
		   this.mediaDTO = info;
		   // Must be loaded before setData, because setStatus reads the local counts and flags
		   // from it.
		   audioPlayInfo = MVPPlayUtils.getInstance().getVideoPlayInfo(info.getId());
		   setData();
		   //获取浏览数量
		   QueryViewCountNewAPI countNewAPI = new  QueryViewCountNewAPI(info.getId());
		   // The view-count query is queued on the shared executor and runs asynchronously; this
		   // view does not read its result.
		   ConcurrenceExcutor.getInstance().addTask(countNewAPI); 
		   // 收藏查询;
           if(info.getaNewsStateType() == NewsArticleType.NEWSARTICLETYPE_NEW_MULTIMEDIA){
               // Only multimedia-type news asks the presenter for the current collect state,
               // passing this view as the callback.
               mvpDescribePresenter.getCollectStory(info, this);
           }
		}
	}

	private void initView() {
		// Inflating with this as the root attaches the layout, which every findViewById below
		// depends on.
		View.inflate(context, R.layout.view_audio_describe, this);
		tv_video_title = (TextView)findViewById(R.id.tv_video_title);
		ll_video_share = (LinearLayout)findViewById(R.id.ll_video_share);
		ll_video_download = (LinearLayout)findViewById(R.id.ll_video_download);
		ll_video_diancan = (LinearLayout)findViewById(R.id.ll_video_diancan);
		ll_video_shoucang = (LinearLayout)findViewById(R.id.ll_video_shoucang);
		ll_video_recommend = (LinearLayout)findViewById(R.id.ll_video_recommend);
		ll_video_describe_more = (LinearLayout)findViewById(R.id.ll_video_describe_more);
		v_video_recommend_line = findViewById(R.id.v_video_recommend_line);
		ll_video_recommend_list = (LinearLayout)findViewById(R.id.ll_video_recommend_list);
		iv_video_download = (ImageView)findViewById(R.id.iv_video_download);
		iv_video_diancan = (ImageView)findViewById(R.id.iv_video_diancan);
		iv_video_shoucang = (ImageView)findViewById(R.id.iv_video_shoucang);
		tv_video_share = (TextView) findViewById(R.id.tv_video_share);
		tv_video_download = (TextView) findViewById(R.id.tv_video_download);
		tv_video_diancan = (TextView) findViewById(R.id.tv_video_diancan);
		tv_video_shoucang  = (TextView) findViewById(R.id.tv_video_shoucang );
		tv_video_recommend_more  = (Button) findViewById(R.id.tv_video_recommend_more);
		ctv_video_describe  = (CollapsibleTextView) findViewById(R.id.ctv_video_describe);
		ll_video_commend_send = (LinearLayout)findViewById(R.id.ll_video_commend_send);
		if(mIGetVideoContentFragmentParams!=null){
			this.refreshView = mIGetVideoContentFragmentParams.getRefreshView();
			this.recommendView = (AudioContentMoreView) mIGetVideoContentFragmentParams.getAudioRecommendView();
		}	
		// One presenter per view; both the collect query and multimedia collect actions go through
		// it.
		mvpDescribePresenter = new MVPDescribePresenter<StoryOperateUtils.StoryActionCallback>();
		setClickListener();
	}

	private void setClickListener() {
		ll_video_describe_more.setOnClickListener(this);
		ll_video_share.setOnClickListener(this);
		ll_video_download.setOnClickListener(this);
		ll_video_diancan.setOnClickListener(this);
		ll_video_shoucang.setOnClickListener(this);
		ll_video_commend_send.setOnClickListener(this);
		/**
		 * 手指抬起时将刷新视图上下各滚动一个像素
		 */
		ll_video_describe_more.setOnTouchListener(new OnTouchListener()
		{

			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				// On finger lift the refresh view is nudged down one pixel and back up. The
				// listener returns false so the click listener still fires.
				if (event.getAction() == MotionEvent.ACTION_UP)
				{
					mIGetVideoContentFragmentParams.getRefreshView()
							.scrollBy(0, 1);
					mIGetVideoContentFragmentParams.getRefreshView()
							.scrollBy(0, -1);
				}
				return false;
			}
		});
		// Same one-pixel nudge as the description row, applied before the comment panel opens.
		ll_video_commend_send.setOnTouchListener(new OnTouchListener()
		{

			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				if (event.getAction() == MotionEvent.ACTION_UP)
				{
					mIGetVideoContentFragmentParams.getRefreshView()
							.scrollBy(0, 1);
					mIGetVideoContentFragmentParams.getRefreshView()
							.scrollBy(0, -1);
				}
				return false;
			}
		});
	
	}
	
	private void setData(){
		tv_video_title.setText(mediaDTO.getName());
		// The eight leading spaces indent the first line; empty text gets a fixed placeholder
		// instead of a blank description.
		if(TextUtils.isEmpty(mediaDTO.getText())){
			ctv_video_describe.setDesc("        "+"无音频简介");
		}else{
			ctv_video_describe.setDesc("        "+mediaDTO.getText()); 
		}
		// The recommendation view fills the list and reports back through callBack or
		// hideRecmmond.
		if(recommendView!=null && !mediaDTO.isHideRecommend()){
		   recommendView.setItemVideoRecommend(ll_video_recommend_list,this);
		}
		// Multimedia-type news hides all four count labels. Other types start from the server
		// counts, which setStatus may replace with larger local ones.
		if(mediaDTO.getaNewsStateType() == NewsArticleType.NEWSARTICLETYPE_NEW_MULTIMEDIA){
            tv_video_download.setVisibility(View.GONE);
            tv_video_share.setVisibility(View.GONE);
            tv_video_diancan.setVisibility(View.GONE);
            tv_video_shoucang.setVisibility(View.GONE);
        }else{
            tv_video_download.setText(String.valueOf(mediaDTO.getDownloadCount()));
            tv_video_share.setText(String.valueOf(mediaDTO.getShareCount()));
            tv_video_diancan.setText(String.valueOf(mediaDTO.getPraiseCount()));
            tv_video_shoucang .setText(String.valueOf(mediaDTO.getCollectCount()));
        }
		
        // These three flags are read only by setStatus, so they must be set before the calls
        // below.
        isAuthStatus = CategoryAuthManage.getInstance(getContext()).getCategoryAuthStatus(mediaDTO.getCategoryId());
        encStatusRight = CategoryEncryptedDialog.getInstance(getContext()).getCategoryEncryptedStatus(mediaDTO.getCategoryId());
        // 是否有操作权限
        hasOperateAuthor = PayManager.getInstance().hasOperateAuthor(mediaDTO.getCategoryId(), mediaDTO.getId());
        
		setAuthorStatus();
		setStatus();
	}

    /**
     * Without the operate right, download and collect are disabled and praise is blocked. With it,
     * only download is re-enabled here, and collect is left for setStatus to decide.
     */
    private void setAuthorStatus() {
        boolean operateAuth = PayManager.getInstance().hasOperateAuthor(
                mediaDTO.getCategoryId(), mediaDTO.getId());
        if (!operateAuth) {
            ll_video_download.setEnabled(false);
            ll_video_shoucang.setEnabled(false);
            isHasZan = false;
        } else {
            ll_video_download.setEnabled(true);
        }
        
        boolean shareAuth = PayManager.getInstance().hasShareAuthor(mediaDTO.getId());
        // Share is disabled for media without share rights and enabled again for media with them.
        if (!shareAuth) {
            ll_video_share.setEnabled(false);
        } else {
            ll_video_share.setEnabled(true);
        }
    }

	@Override
    public void setStatus() {
	  // In the locked case, collect and download are disabled and praise stays clickable. Because
	  // isHasZan is false, a tap on praise only shows the already-praised toast.
	  if(encStatusRight==CategoryEncryptedDialog.CategoryEncryptedStatus.lock || isAuthStatus || !hasOperateAuthor){
	      ll_video_shoucang.setEnabled(false);
          iv_video_shoucang.setBackgroundResource(R.drawable.collection_selected);
          isHasZan = false;
          iv_video_diancan.setBackgroundResource(R.drawable.praise_selected);
          ll_video_download.setEnabled(false);
          iv_video_download.setBackgroundResource(R.drawable.download_selected);
	  }else{
			//判断是否收藏
			if(mediaDTO.isHasCollected() && audioPlayInfo.isShouCang()==null){
				ll_video_shoucang.setEnabled(false);
				iv_video_shoucang.setBackgroundResource(R.drawable.collection_selected);
				tv_video_shoucang.setText(String.valueOf(mediaDTO.getCollectCount()));
			}else{
				Boolean isCollected = audioPlayInfo.isShouCang();
				if(audioPlayInfo.getShoucang()>0 && isCollected!=null){
					isCollected = audioPlayInfo.isShouCang();
					ll_video_shoucang.setEnabled(!isCollected);
					iv_video_shoucang.setBackgroundResource(isCollected? R.drawable.collection_selected : R.drawable.collection);
					tv_video_shoucang.setText(String.valueOf(audioPlayInfo.getShoucang()));
				}else{
					ll_video_shoucang.setEnabled(true);
		            iv_video_shoucang.setBackgroundResource(R.drawable.collection);
				}
			}
			//判断是否点赞
			if(mediaDTO.isHasPraised()){
				isHasZan = false;
				iv_video_diancan.setBackgroundResource(R.drawable.praise_selected);
				tv_video_diancan.setText(String.valueOf(mediaDTO.getPraiseCount()));
			}else{
				if(audioPlayInfo.getZan()>0){
					isHasZan = false;
					iv_video_diancan.setBackgroundResource(R.drawable.praise_selected);
					tv_video_diancan.setText(String.valueOf(audioPlayInfo.getZan()));	
				}else{
					isHasZan = true;
					iv_video_diancan.setBackgroundResource(R.drawable.praise);
				}
			}
			//是否是音频归档
			if(mediaDTO.getMediaType()==StoryUtil.MediaType.audio.value()|| mediaDTO.getMediaType()==StoryUtil.MediaType.video .value()){
				
				if(mediaDTO!=null){
				   boolean isDownLoad = downLoadData.isDownLoad(mediaDTO.getId());
				   // The row stays enabled only when the download observer has no record and the
				   // local download count is zero.
				   if(!isDownLoad && audioPlayInfo.getDownload()<=0){
					   ll_video_download.setEnabled(true);
					   iv_video_download.setBackgroundResource(R.drawable.download);
				   }else{
					  // A known local isDown overrides the observer's answer, and the local count
					  // is reset to the server count.
					  Boolean isDown = audioPlayInfo.isDown();
					  if(isDown!=null){
						isDownLoad = audioPlayInfo.isDown();
						audioPlayInfo.setDownload(Integer.valueOf(mediaDTO.getDownloadCount()+""));
					   }
					   ll_video_download.setEnabled(!isDownLoad);
					   iv_video_download.setBackgroundResource(isDownLoad? R.drawable.download_selected : R.drawable.download);
					   // The label shows the larger of the local and server counts: local 7 and
					   // server 5 give 7.
					   String down = String.valueOf(audioPlayInfo.getDownload()>mediaDTO.getDownloadCount() ? audioPlayInfo.getDownload() : mediaDTO.getDownloadCount());
					   tv_video_download.setText(down);
				   }
				}
			}
       }
	}

	@Override
	public void onClick(View v) {
		// Clicks are routed by view id. Share casts the context to Activity, so the view must live
		// in an Activity.
		if(v.getId()==R.id.ll_video_describe_more){
			recommendView.animUp();
		}else if(v.getId()==R.id.ll_video_share){
			//分享
			new ShareControl().shareStory((Activity) context, mediaDTO, this);
		}else if(v.getId()==R.id.ll_video_download){
			//下载
			DownloadControl.getInstance().downLoad(getContext(), mediaDTO, this);
		}else if(v.getId()==R.id.ll_video_diancan){
			//点赞
			if(!isHasZan){
				// isHasZan false means praise was already given or is not allowed here, so no
				// request is sent.
				BaseToastV.getInstance(getContext()).showToastShort("您已赞过");
			}else{
			   praiseStory(mediaDTO);
			}
		}else if(v.getId()==R.id.ll_video_shoucang){
			//收藏
			collectStory(mediaDTO);
		}else if(v.getId()==R.id.ll_video_commend_send){
			// Opens the comment panel supplied by the params interface.
			mIGetVideoContentFragmentParams.getAudioCommendView().animUp();
		}
	}

	@Override
	public void actionFinish(boolean actionSuccess, StoryOperateUtils.StoryOperateType type) {
		// After a successful download the server count goes up by one, the row is locked, and the
		// local record is marked downloaded. A later setStatus then keeps the row disabled.
		if(actionSuccess && StoryOperateUtils.StoryOperateType.download == type){
			mediaDTO.setDownloadCount(mediaDTO.getDownloadCount()+1);
			ll_video_download.setEnabled(false);
            ll_video_download.setFocusable(false);
            iv_video_download.setBackgroundResource(R.drawable.download_selected);
            tv_video_download.setText(String.valueOf(mediaDTO.getDownloadCount()));
            audioPlayInfo.setDownload(Integer.valueOf(mediaDTO.getDownloadCount()+""));
            audioPlayInfo.setDown(true);
		}else if(actionSuccess && StoryOperateUtils.StoryOperateType.collect==type && !mediaDTO.isHasCollected()){
  			  // Counted only once, while the DTO is not yet collected: a count of 9 becomes 10 in
  			  // both models before setStatus redraws.
  			  mediaDTO.setHasCollected(true);
  			  mediaDTO.setCollectCount(mediaDTO.getCollectCount() + 1);
  			  mediaDTO.setCollectStr(StoryUtil.getCollectCountStr(mediaDTO.getCollectCount()));
  			  audioPlayInfo.setShoucang(Integer.valueOf(mediaDTO.getCollectCount()+""));
  			  audioPlayInfo.setShouCang(true);
  	          setStatus();
		}
	}
	
	// 点赞;
	   private void praiseStory(MediaDTO story) {
	        // Offline attempts only show a toast and change no state.
	        if(!NetworkUtils.isNetworkAvaliable(getContext())){
	            Toast.makeText(getContext(), getContext().getString(R.string.errcode_network_unavailable),
	                    Toast.LENGTH_SHORT).show();
	        }else{
	          // The request gets the pre-update flag and count. The DTO is then marked praised and
	          // its count raised, for example 3 becomes 4, without waiting for the result.
	          // setStatus then sees hasPraised and blocks further praise.
	          StoryOperateUtils.likedStory(getContext(),
	                story.getId(), story.isHasPraised(), story.getPraiseCount(), this);
	          story.setHasPraised(true);
	          story.setPraiseCount(story.getPraiseCount() + 1);
	          story.setLikeStr(StoryUtil.getPraiseCountStr(story.getPraiseCount()));
	          setStatus();
	          // Copied after setStatus so the local record keeps the new count for later refreshes
	          // of the same item.
	          audioPlayInfo.setZan(story.getPraiseCount());
	        }
	    }
	// 收藏;
    private void collectStory(MediaDTO story) {
        // Offline shows a toast. Multimedia news collects through the presenter and other types
        // through StoryOperateUtils, each with this view as the callback, so the count update
        // happens in actionFinish.
        if(!NetworkUtils.isNetworkAvaliable(getContext())){
            Toast.makeText(getContext(), getContext().getString(R.string.errcode_network_unavailable),
                    Toast.LENGTH_SHORT).show();
        } else if (story.getaNewsStateType() == NewsArticleType.NEWSARTICLETYPE_NEW_MULTIMEDIA){
            mvpDescribePresenter.collectStory(mediaDTO, this);
        } else {
        	
	        StoryOperateUtils.favoriteStory(getContext(), story.getId(),
	               story.isHasCollected(), story.getCollectCount(), this);
        }
    }
	@Override
	public void setShareCount() {
		// Reads the share count already held in mediaDTO and mirrors it into the local record.
		tv_video_share.setText(String.valueOf(mediaDTO.getShareCount())); 
		audioPlayInfo.setShare(Integer.valueOf(mediaDTO.getShareCount()+""));
	}
	@Override
	public void callBack(boolean isHasRecommend,boolean isHasMore) {
		// The "more" row is shown only when more than three recommendations exist. Without
		// recommendations, the row keeps its current visibility.
		if(isHasRecommend){
			ll_video_recommend.setVisibility(View.VISIBLE);
			v_video_recommend_line.setVisibility(View.VISIBLE);
			ll_video_describe_more.setVisibility(isHasMore? View.VISIBLE : View.GONE);
		}else{
			ll_video_recommend.setVisibility(View.GONE);
			v_video_recommend_line.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void hideRecmmond(){
		// Hides both the recommendation block and its divider, the same as callBack does with no
		// recommendations.
		ll_video_recommend.setVisibility(View.GONE);
		v_video_recommend_line.setVisibility(View.GONE);
	}
}
