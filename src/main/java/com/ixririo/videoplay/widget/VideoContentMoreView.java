/*
 * Shows a panel of more videos for the current media item, hidden at first and slid in and out by
 * two animations that move it within a RelativeLayout parent. initData stores the media and app id
 * and builds a presenter chosen by the article type; requests go through the presenter handed back
 * via setPresenter. setItemVideoRecommend starts the first load, and footer pulls request further
 * pages. Results arrive in callback, which fills the list adapter, puts up to three recommendation
 * items into the caller's container, and reports to the caller whether anything was found.
 */
package com.ixririo.videoplay.widget;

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
import com.jh.common.login.ILoginService;
import com.ixririo.publiccomponent.entity.CategoryStoryResponseDTO;
import com.ixririo.publiccomponent.util.StoryUtil;
import com.ixririo.videoplay.adapter.VideoRecommendMoreAdapter;
import com.ixririo.videoplay.interfaces.INewsVideoRefreshCallBack;
import com.ixririo.videoplay.interfaces.IVideoContentMoreCallback;
import com.ixririo.videoplay.interfaces.IVideoRecommendCallBack;
import com.ixririo.videoplay.presenter.MVPContentPresenter;
import com.ixririo.videoplay.presenter.NewsMVPContentPresenter;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.interfaces.IMVPContentVP;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;
import com.pelmedor.newsRecommendInterface.constants.NewsArticleType;

import java.util.ArrayList;
import java.util.List;

public class VideoContentMoreView extends LinearLayout implements View.OnClickListener, PullToRefreshView.OnFooterRefreshListener, IVideoContentMoreCallback,
        IMVPContentVP.IMVPContentView<IMVPContentVP.IMVPContentPresenter, CategoryStoryResponseDTO> {

    private PullToRefreshView refresh_video_recommed;
    private ListView lv_video_recommend_view;
    private LinearLayout ll_video_recommend_back;
    private Animation anim_up;
    private Animation anim_down;
    private VideoRecommendMoreAdapter adapter;
    private ViewGroup vg;
    private IVideoRecommendCallBack mIVideoRecommendCallBack;
    private String appid;
    private INewsVideoRefreshCallBack mINewsVideoRefreshCallBack;
    private MediaDTO mediaDto;
    /**
     * Holds only the video media type, added in initView, and returned as is by getMediaTypeList.
     */
    private List<Integer> mediaTypeList = new ArrayList<Integer>();
    private IMVPContentVP.IMVPContentPresenter presenter;
    

    public VideoContentMoreView(Context context) {
        super(context);
        initView(context);
    }

    public void setINewsVideoRefreshCallBack(INewsVideoRefreshCallBack mINewsVideoRefreshCallBack) {
        this.mINewsVideoRefreshCallBack = mINewsVideoRefreshCallBack;
        // The adapter exists from construction, so this can be called any time after the view is
        // built.
        adapter.setINewsVideoRefreshCallBack(mINewsVideoRefreshCallBack);
    }


    public VideoContentMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoContentMoreView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
    	mediaTypeList.add(StoryUtil.MediaType.video.value());
    	View.inflate(context, R.layout.view_video_content_more, this);
        refresh_video_recommed = (PullToRefreshView) findViewById(R.id.refresh_video_recommed);
        lv_video_recommend_view = (ListView) findViewById(R.id.lv_video_recommend_view);
        ll_video_recommend_back = (LinearLayout) findViewById(R.id.ll_video_recommend_back);
        adapter = new VideoRecommendMoreAdapter(getContext(), this);
        lv_video_recommend_view.setAdapter(adapter);
        setAnim();
        setClick();
        // Starts hidden; anim_up makes it visible when it begins.
        setVisibility(View.GONE);
        // Header pull-to-refresh is off; only the footer pull, which loads the next page, is
        // active.
        refresh_video_recommed.setNoRefresh(true);
        refresh_video_recommed.setOnFooterRefreshListener(this);
    }

    private void setClick() {
        ll_video_recommend_back.setOnClickListener(this);
    }

    public void initData(MediaDTO mediaDto, String appid) {
        this.mediaDto = mediaDto;
        this.appid = appid;
        // Multimedia news items get the news presenter and all others the general one; getLastId
        // makes the same choice to pick which adapter id to page from.
        if(mediaDto.getaNewsStateType() == NewsArticleType.NEWSARTICLETYPE_NEW_MULTIMEDIA){
        	  new NewsMVPContentPresenter(this);
        } else {
        	new MVPContentPresenter(this);
        }
    }

    private void setAnim() {
        anim_up = AnimationUtils.loadAnimation(getContext(), R.anim.anim_up);
        anim_up.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Once the animation is cleared, a zero top margin puts the layout where the
                // animation ended; the parent must be a RelativeLayout for this cast to work.
                anim_up.setFillAfter(true);
                clearAnimation();
                RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) getLayoutParams();
                rp.topMargin = 0;
                setLayoutParams(rp);
            }
        });
        anim_down = AnimationUtils.loadAnimation(getContext(), R.anim.anim_down);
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
                RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) getLayoutParams();
                // Pushes the view down by its own height less one pixel to keep the slid-down
                // position after the animation is cleared; visibility stays VISIBLE.
                rp.topMargin = getHeight() - 1;
                setLayoutParams(rp);
            }
        });
    }

    public void animUp() {
        this.startAnimation(anim_up);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_video_recommend_back) {
            startAnimation(anim_down);
        }
    }

    /**
     * Stores the container and callback that callback() uses and starts the first load, so
     * initData must have run and the presenter must be set before this call.
     */
    public void setItemVideoRecommend(ViewGroup vg, IVideoRecommendCallBack mIVideoRecommendCallBack) {
        this.vg = vg;
        this.mIVideoRecommendCallBack = mIVideoRecommendCallBack;
        getCategoryStorysFromNet(false);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        getCategoryStorysFromNet(true);
    }

    @Override
    public String getOperateId() {
        // Example: user id u1 with category c5 gives c5_u1; with no category it is just u1.
        String id = ILoginService.getIntance().getLastUserId();
        if (!TextUtils.isEmpty(mediaDto.getCategoryId())) {
            id = mediaDto.getCategoryId() + "_" + id;
        }
        return id;
    }

    public void getCategoryStorysFromNet(boolean isLoadMore) {
        // Uses the presenter stored by setPresenter; calling this before then throws a
        // NullPointerException.
        presenter.getNetData(isLoadMore, appid);
    }

    @Override
    public void animDown() {
        this.startAnimation(anim_down);

    }

    @Override
    public void setPresenter(IMVPContentVP.IMVPContentPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void callback(List<CategoryStoryResponseDTO> categoryStoryResponseDTO, boolean isLoadMore) {
        boolean hasMore = false;
        // An empty list means no results: the first load reports none, and a load-more adds
        // nothing.
        if (categoryStoryResponseDTO != null && categoryStoryResponseDTO.size() > 0) {
            if (!isLoadMore) {
                recommendList(categoryStoryResponseDTO);
                // The second flag is true when more than three results came back: 5 results give
                // true, 3 give false.
                mIVideoRecommendCallBack.callBack(true, categoryStoryResponseDTO.size() > 3);
                adapter.notifyDataSetChanged(categoryStoryResponseDTO);
                refresh_video_recommed.onHeaderRefreshComplete();
            } else {
                adapter.loadMoreNotifyDataSetChanged(categoryStoryResponseDTO);
                refresh_video_recommed.onFooterRefreshComplete();
            }
        } else {
            if (!isLoadMore) {
                mIVideoRecommendCallBack.callBack(false, hasMore);
                // The adapter is still passed the empty or null list, while the caller is told
                // false for both found and more.
                adapter.notifyDataSetChanged(categoryStoryResponseDTO);
                refresh_video_recommed.onHeaderRefreshComplete();
            } else {
                // An empty further page only ends the footer refresh; the adapter is not touched,
                // so the list keeps its rows.
                refresh_video_recommed.onFooterRefreshComplete();
            }
        }
    
    }
 
   
        // Shows at most the first three entries as recommendation items.
        private void recommendList(List<CategoryStoryResponseDTO> categoryStoryResponseDTO) {
            // Does nothing until setItemVideoRecommend has supplied a container; old items are
            // removed first so a reload does not stack them.
            if (vg != null) {
                vg.removeAllViews();
                int max = categoryStoryResponseDTO.size() > 3 ? 3 : categoryStoryResponseDTO.size();
                for (int i = 0; i < max; i++) {
                	CategoryStoryResponseDTO dto = categoryStoryResponseDTO.get(i);
                	// Each item gets the refresh callback held at this moment; one set later
                	// through setINewsVideoRefreshCallBack does not reach items already built.
                	ItemVideoRecommend item = new ItemVideoRecommend(getContext(),mINewsVideoRefreshCallBack);
                    item.setData(dto);
                    vg.addView(item);
                }
            }

        }

	
	@Override
	public Activity getActivity() {
		// Requires the view to have been created with an Activity context; any other context fails
		// this cast.
		return (Activity) getContext();
	}

	@Override
	public String getCategoryId() {
		return mediaDto.getCategoryId();
	}

	@Override
	public String getLastId() {
		// Pages from the adapter's news id for multimedia news items and from its general id
		// otherwise.
		String lastId = ((mediaDto.getaNewsStateType() == NewsArticleType.NEWSARTICLETYPE_NEW_MULTIMEDIA) ? (adapter.getLastNewsId()) : (adapter.getLastId()));
		return lastId;
	}

	@Override
	public List<Integer> getMediaTypeList() {
		return mediaTypeList;
	}

	@Override
	public String getNewsId() {
		// Reads from the media passed to initData, as do getCategoryId and getOperateId, so these
		// need initData first.
		return mediaDto.getId();
	}

}
