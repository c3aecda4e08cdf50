/*
 * Panel that lists more audio stories related to the current media item, and also places up to
 * three of them as items in a container supplied by the caller. initData stores the item and app
 * id and creates a presenter chosen by article type. setItemVideoRecommend supplies the container
 * and callback and starts the first load, and the pull-to-refresh footer requests further pages.
 * Pages arrive through callback, which fills the adapter and reports the result to
 * IAudioRecommendCallBack. The presenter field is set only through setPresenter, and mediaDto only
 * through initData, so both must be in place before the first load; getOperateId, getCategoryId
 * and getNewsId read mediaDto directly.
 */
package com.ixririo.audioplay.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.jh.common.about.view.PullToRefreshView;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.ixririo.audioplay.adapter.VideoRecommendMoreAdapter;
import com.ixririo.audioplay.interfaces.IAudioContentMoreCallback;
import com.ixririo.audioplay.interfaces.IAudioRecommendCallBack;
import com.ixririo.audioplay.interfaces.INewsAudioRefreshCallBack;
import com.ixririo.audioplay.presenter.MVPAudioContentPresenter;
import com.ixririo.audioplay.presenter.NewsMVPContentPresenter;
import com.ixririo.publiccomponent.db.CategoryStorysDBService;
import com.ixririo.publiccomponent.entity.CategoryStoryResponseDTO;
import com.ixririo.publiccomponent.util.StoryUtil;
import com.pelmedor.audioplayinterface.constants.AudioFrom;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.interfaces.IMVPContentVP;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;
import com.pelmedor.newsRecommendInterface.constants.NewsArticleType;

import java.util.ArrayList;
import java.util.List;

public class AudioContentMoreView extends LinearLayout implements View.OnClickListener, PullToRefreshView.OnFooterRefreshListener, IAudioContentMoreCallback, IMVPContentVP.IMVPContentView<IMVPContentVP.IMVPContentPresenter, CategoryStoryResponseDTO> {

	private LinearLayout ll_video_recommend_back;
	private ListView lv_video_recommend_view;
	private PullToRefreshView refresh_video_recommed;
	private Animation anim_up;
	private Animation anim_down;
	@SuppressWarnings("rawtypes")
	private VideoRecommendMoreAdapter adapter;
	private IAudioRecommendCallBack mIAudioRecommendCallBack;
	private INewsAudioRefreshCallBack mINewsAudioRefreshCallBack;
	private Context mContext;
	private ViewGroup vg;
	private String fromWhere;
	private MediaDTO mediaDto;
    private String appid;

	private CategoryStorysDBService categoryDb;
	
	private IMVPContentVP.IMVPContentPresenter presenter;

	/**
	 * Holds only the audio media type, added once in initView. getMediaTypeList returns this same
	 * list object.
	 */
	private List<Integer> mediaTypeList = new ArrayList<Integer>();

	/**
	 * The callback is passed to the adapter and is also given to the inline items that
	 * recommendList creates. Items built before this call do not receive it.
	 */
	public void setINewsAudioRefreshCallBack(INewsAudioRefreshCallBack mINewsAudioRefreshCallBack) {
	    this.mINewsAudioRefreshCallBack = mINewsAudioRefreshCallBack;
	    adapter.setINewsAudioRefreshCallBack(mINewsAudioRefreshCallBack);
	}

	public AudioContentMoreView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

    private static final int _20 = 20;
	
	public AudioContentMoreView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public AudioContentMoreView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		mContext = context;

		mediaTypeList.add(StoryUtil.MediaType.audio.value());
		categoryDb = new CategoryStorysDBService(AppSystem.getInstance()
				.getContext().getApplicationContext());
		View.inflate(context, R.layout.view_audio_content_more, this);

		refresh_video_recommed = (PullToRefreshView) findViewById(R.id.refresh_video_recommed);
		lv_video_recommend_view = (ListView) findViewById(R.id.lv_video_recommend_view);
		ll_video_recommend_back = (LinearLayout) findViewById(R.id.ll_video_recommend_back);

		adapter = new VideoRecommendMoreAdapter(getContext());
		// fromWhere is still null at this point during construction. setFromWhere later passes the
		// real value to the adapter.
		adapter.setFromWhere(fromWhere);
		lv_video_recommend_view.setAdapter(adapter);

		setAnim();
		setClick();
		// The view starts hidden, and anim_up makes it visible. anim_down's end listener does not
		// change visibility; it moves the view with topMargin instead.
		setVisibility(View.GONE);
		// Only footer loading is enabled here, and this view is registered as the footer listener.
		refresh_video_recommed.setNoRefresh(true);
		refresh_video_recommed.setOnFooterRefreshListener(this);
	}

	private void setClick() {
		ll_video_recommend_back.setOnClickListener(this);
	}
	
	public void initData(MediaDTO record, String appid) {
		this.mediaDto = record;
        this.appid = appid;
		// A null record uses the NEWSARTICLETYPE_MULTIMEDIA type and gets an
		// MVPAudioContentPresenter.
		adapter.setType(record == null ? NewsArticleType.NEWSARTICLETYPE_MULTIMEDIA : record.getaNewsStateType());
		if(record != null && record.getaNewsStateType() == NewsArticleType.NEWSARTICLETYPE_NEW_MULTIMEDIA){
	            new NewsMVPContentPresenter(this,record);
	        }else{
	            // The presenter receives fromWhere as it is at this moment. A later setFromWhere
	            // updates only this view and its adapter.
	            new MVPAudioContentPresenter(this, fromWhere);
	        }
	}

	private void setAnim() {
		anim_up = AnimationUtils.loadAnimation(getContext(), R.anim.anim_up);
		anim_up.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				AudioContentMoreView.this.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				anim_up.setFillAfter(true);
				clearAnimation();
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
				layoutParams.topMargin = 0;
				setLayoutParams(layoutParams);
			}
		});
        
		anim_down = AnimationUtils
				.loadAnimation(getContext(), R.anim.anim_down);
		anim_down.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				anim_down.setFillAfter(true);
				clearAnimation();
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
				// Keeps the panel at its hidden position after clearAnimation. For example, a 600
				// px tall view gets topMargin 599.
				layoutParams.topMargin = getHeight() - 1;
				setLayoutParams(layoutParams);
			}
		});
	}

	public void animUp() {
		startAnimation(anim_up);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ll_video_recommend_back) {
			startAnimation(anim_down);
		}
	}
	

	public void setItemVideoRecommend(ViewGroup video_recommend,
			IAudioRecommendCallBack mCategoryStorysCallBack) {
		vg = video_recommend;
		mIAudioRecommendCallBack = mCategoryStorysCallBack;
		// Starts the first-page load, not a load-more.
		getCategoryStorysFromNet(false);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		getCategoryStorysFromNet(true);
	}


	@Override
	public String getOperateId() {
		String lastUserId = ILoginService.getIntance().getLastUserId();
		String userId;
		// Worked example: category "c1" with last user "u9" gives "c1_u9". A null or empty
		// category gives "u9", because TextUtils.isEmpty treats null as empty.
		if(!TextUtils.isEmpty(mediaDto.getCategoryId())){
			userId = mediaDto.getCategoryId() + "_" + lastUserId;
		} else {
			userId = lastUserId;
		}
		return userId;
	}

	/**
	 * 获取分类相关内容
	 */
	public void getCategoryStorysFromNet(boolean isLoadMore) {
		// When the panel was opened from downloads, no request is made. The caller's callback, if
		// one is set, is told to hide the recommendations.
		if (AudioFrom.FROMDOWNLOAD.equals(fromWhere)) {
			if (mIAudioRecommendCallBack != null) {
				mIAudioRecommendCallBack.hideRecmmond();
			}
			return;
		}
		presenter.getNetData(isLoadMore, appid);
	}

	@Override
	public void animDown() {
		startAnimation(anim_down);
	}

	public String getFromWhere() {
		return fromWhere;
	}

	public void setFromWhere(String fromWhere) {
		this.fromWhere = fromWhere;
		adapter.setFromWhere(fromWhere);
	}

    @Override
    public void setPresenter(IMVPContentVP.IMVPContentPresenter key) {
	    presenter = key;
    }

	/**
	 * isForm is true for load-more pages. An empty list counts as no recommendations.
	 */
	@Override
	public void callback(List<CategoryStoryResponseDTO> list, boolean isForm) {
		// Worked example: a first page of 5 items puts the first 3 into vg, reports callBack(true,
		// true) because 5 > 3, replaces the adapter data and ends the header refresh. A first page
		// of 2 reports (true, false). A load-more page is appended and ends the footer with -10,
		// and an empty load-more ends it with -12 without touching the adapter.
		if (list != null && list.size() > 0) {
			if (!isForm) {
				recommendList(list);
				mIAudioRecommendCallBack.callBack(true, list.size() > 3 ? true : false);
				adapter.notifyDataSetChanged(list);
				refresh_video_recommed.onHeaderRefreshComplete();
			} else {
				adapter.loadMoreNotifyDataSetChanged(list);
				refresh_video_recommed.onFooterRefreshComplete(-10);
			}

		} else {
			if (!isForm) {
				// For a null or empty first page, the caller is told there are no recommendations,
				// and the adapter is still handed that same list.
				mIAudioRecommendCallBack.callBack(false, false);
				adapter.notifyDataSetChanged(list);
				refresh_video_recommed.onHeaderRefreshComplete();
			} else {
				refresh_video_recommed.onFooterRefreshComplete(-12);
			}
		}
	}

	/**
	 * 推荐列表
	 * @param list
	 */
	private void recommendList(List<CategoryStoryResponseDTO> list) {
		if(vg != null){
			vg.removeAllViews();
			// At most three items are shown. Each entry gets the current item's article type
			// written into it before display, and that change also appears in the list the adapter
			// receives.
			for (int i = 0; i < list.size() && i < 3; i++) {
				CategoryStoryResponseDTO dto = list.get(i);
				
				ItemAudioRecommend item = new ItemAudioRecommend(getContext(), mINewsAudioRefreshCallBack);
				item.setFromWhere(fromWhere);
				dto.setaNewsStateType(mediaDto.getaNewsStateType());
				item.setData(dto);
				vg.addView(item);
			}
		}
	}

	@Override
	public Activity getActivity() {
		// This is valid only when the view was created with an Activity context; any other context
		// makes the cast throw ClassCastException.
		return (Activity) getContext();
	}

	@Override
	public String getCategoryId() {
		String categoryId = mediaDto.getCategoryId();
		return categoryId;
	}

	@Override
	public String getNewsId() {
		return mediaDto.getId();
	}

	@Override
	public String getLastId() {
		// The last id comes from the adapter's current contents.
		return adapter.getLastId();
	}

	@Override
	public List<Integer> getMediaTypeList() {
		return mediaTypeList;
	}
}
