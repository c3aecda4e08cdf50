/*
 * Renders a text-only recommended news row and opens the item's content when it is tapped. The
 * Context constructor builds the read manager, its callback and the pre-draw listener. getView
 * inflates the row and attaches the click, and setData binds one ReturnNewsDTO into those views,
 * so setData needs getView to have run first. A tap hands the bound item to LimitReadManager,
 * whose callback, set in init, opens an atlas screen or a content screen and then greys the title.
 * Items with a study schedule show time studied and a progress line instead of the view count and
 * date.
 */
package com.dalmetec;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.common.app.application.AddressConfig;
import com.jh.news.imageandtest.activity.AtlasContentActivity;
import com.jh.news.limit.LimitReadManager;
import com.jh.news.limit.impl.NewsLimitReadCallbackImpl;
import com.jh.news.news.activity.NewsContentActivity;
import com.jh.news.news.activity.NewsContentActivity_forVideo;
import com.jh.news.news.db.NewsPraiseStepDBHelper;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.v4.HttpRequestUtil;
import com.jh.news.v4.PartDTO;
import com.jh.util.DensityUtil;
import com.pelmedor.commonlib.R;
import com.pelmedor.newsRecommendInterface.model.ANewsDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Several widgets used here (review, appname, createdate and the type icons) and newsTitle are
 * fields declared outside this class; getView fills the widgets and the click callback reads
 * newsTitle.
 */
public class OnlyTextRecommendItem extends BaseNewsRecommend {

	private Context context;
	private View view;
	private TextView comment_count;
	private TextView title;
	private NewsTitleOnPreDrawListener onPreDrawlistener;
	private ReturnNewsDTO newsDTO;
	private LimitReadManager manager;
	private int grayColor = Color.parseColor("#999999");
	private int lightColor = Color.parseColor("#333333");
	private boolean isHideCommentCount = false;
	private PartDTO mPartDTO;
	private ImageView ontop;

	private int itemImageWidth, itemImageHeight;

	public OnlyTextRecommendItem() {
	}

	/**
	 * Only this constructor runs init, so the manager, the callback and the pre-draw listener
	 * exist only when an item is created with a Context.
	 */
	public OnlyTextRecommendItem(Context context) {
		this.context = context;
		init();
	}

	@Override
	public View getView(Context context) {
		itemImageWidth = DensityUtil.dip2px(context, 94) * 2;
		itemImageHeight = DensityUtil.dip2px(context, 72) * 2;
		// Each call inflates a fresh row and rebinds every widget field to it, so the fields
		// always point at the views of the last row returned.
		view = View.inflate(context, R.layout.news_partitem_onlytext_recmmend,
				null);
		comment_count = (TextView) view.findViewById(R.id.comment_count);
		review = (SimpleDraweeView) view.findViewById(R.id.review);
		adudio = (ImageView) view.findViewById(R.id.audio);
		video = (ImageView) view.findViewById(R.id.videotype);
		gold_limit = (ImageView) view.findViewById(R.id.gold_limit);
		jurisdiction_limit = (ImageView) view
				.findViewById(R.id.jurisdiction_limit);
		title = (TextView) view.findViewById(R.id.title);
		appname = (TextView) view.findViewById(R.id.appname);
		createdate = (TextView) view.findViewById(R.id.createdate);
		ontop = (ImageView) view.findViewById(R.id.ontop);
		// The click listener reads the newsDTO field at tap time, so it acts on whatever setData
		// bound last.
		setClick();
		return view;
	}

	private void init() {

		onPreDrawlistener = new NewsTitleOnPreDrawListener();
		manager = new LimitReadManager(context);
		// The callback is how the manager opens content; it uses the constructor's context, and
		// the Activity casts below need that context to be an Activity or they throw
		// ClassCastException.
		NewsLimitReadCallbackImpl callback = new NewsLimitReadCallbackImpl(
				context) {

			@Override
			public void gotoNewsContent(ReturnNewsDTO returnNewsDTO,
					PartDTO partDTO, int typeCode) {
						List<ReturnNewsDTO> list = new ArrayList<ReturnNewsDTO>();
						list.add(returnNewsDTO);
						
			if (returnNewsDTO.getNewsState() == 2) {// 图文资讯
				
				// Status 4 is one of the two conditions setData uses to draw the title grey, so
				// the item still shows as read on later binds.
				returnNewsDTO.setStatus(4);
				AtlasContentActivity.ShowAtlasContentActivity(context, 0, list,
						false, 0, AtlasContentActivity.AtlasType.Image, 0, null,-1,null);
				// Also records the read state in the local database, keyed by news id.
				NewsPraiseStepDBHelper.getInstance().updateNewsHasRead(returnNewsDTO.getNewsId());

			} else {
				// The label passed to the content screen is chosen by precedence: a non-empty
				// newsTitle first, else the item's part name, else the fixed default string.
				String newsType = null;
				if(TextUtils.isEmpty(returnNewsDTO.getPartName())){
					newsType = "推荐";
				}else{
					newsType = returnNewsDTO.getPartName();
				}
				if(!TextUtils.isEmpty(newsTitle)){   // 有标题时栏目名称使用标题
					newsType = newsTitle;
				}
				if(returnNewsDTO.getPublishMethod() == 2){ //视频
					NewsContentActivity_forVideo.startNewsContentActivitywithClass((Activity) context, returnNewsDTO, newsType,"", 5000, NewsContentActivity_forVideo.class);
				}else{
					NewsContentActivity.startNewsContentActivity((Activity) context, returnNewsDTO,
							newsType, "from_home_hot", 5000);
				}
			}
			
			// Uses the bound newsDTO field rather than the callback argument, and greys the title
			// at once without waiting for a rebind.
			newsDTO.setHaveRead(true);
			title.setTextColor(grayColor);
		}
	}	;
		manager.setNewsLimitReadCallback(callback);

	}

	private void setClick() {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				manager.clickToRecommendContent(newsDTO);
			}
		});
	}
	
	
	/**
	 * 设置评论数量
	 * 
	 * @param newsDTO
	 */
	private void setCommentCount(ReturnNewsDTO newsDTO) {
		if (isHideCommentCount) {
			comment_count.setVisibility(View.GONE);
			review.setVisibility(View.GONE);
		} else {
			String string = null;
			if (newsDTO.getCommentCount() == 0) {
				string = String.valueOf(0);
				review.setVisibility(View.GONE);
			} else {
				review.setVisibility(View.GONE);
			}
			if (newsDTO.getCommentCount() > 999) {
				string = "999+";
			}
			if (newsDTO.getCommentCount() <= 999 && newsDTO.getCommentCount() > 0) {
				string = newsDTO.getCommentCount() + "";
			}
			comment_count.setVisibility(View.VISIBLE);
			comment_count.setText(string+"评论");
		}
	}
	
	private String resetUrl(String url) {
		if (url.startsWith(AddressConfig.getInstance().getAddress(
				"FileServerAddress"))
				|| url.startsWith(AddressConfig.getInstance().getAddress(
						"FileNBServerAddress"))) {
			try {
				int startwidth = url.indexOf("?") + 9;
				url = url.substring(startwidth);
				url = url.replace("widht=", "width=");
				if (url.contains("width=")) {
					url = url.split("&width=")[0];
				}
				if (url.startsWith(AddressConfig.getInstance().getAddress(
						"FileNBServerAddress"))) {
					url = HttpRequestUtil.NB_THUM_IMAGE + url + "&width="
							+ itemImageWidth + "&height=" + itemImageHeight;
				} else {
					url = HttpRequestUtil.THUM_IMAGE + url + "&width="
							+ itemImageWidth + "&height=" + itemImageHeight;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return url;
	}

	@Override
	public void drawView() {
		String Url = newsDTO.getPicMinMore();
		if (TextUtils.isEmpty(Url)) {
			newsDTO.getNewsPhoto();
		}
	}

	@Override
	public void setData(ANewsDTO mANewsDTO, Serializable mSerializable) {
		this.newsDTO = (ReturnNewsDTO) mANewsDTO;
		// A PartDTO with a non-empty name overrides the item's part name, which the click callback
		// later uses as the screen label.
		if (null != mSerializable && mSerializable instanceof PartDTO) {
			mPartDTO = (PartDTO) mSerializable;
			String name = mPartDTO.getPartName();
			if(!TextUtils.isEmpty(name)){
				newsDTO.setPartName(name);
			}
		}
		// The title is grey when the item has status 4 or is flagged as read, and dark otherwise.
		title.setTextColor(newsDTO.getStatus() == 4 ||newsDTO.isHaveRead() != false ? grayColor : lightColor);
		ontop.setVisibility(newsDTO.getOnTop()==1?View.VISIBLE:View.GONE);
		if (newsDTO.getTitle() != null) {
			title.setText(newsDTO.getTitle().trim());
		}
		// The listener is re-pointed at the new item and registered again on every bind; it
		// unregisters itself on its first pre-draw call.
		ViewTreeObserver vto = title.getViewTreeObserver();
		onPreDrawlistener.setNewsDTO(newsDTO);
		vto.addOnPreDrawListener(onPreDrawlistener);
		int newsAdType = newsDTO.getNewsAdType();
		// Ad types 22 and 23 get an empty date; all other items show their creation date string.
		if (newsAdType == 22 || newsAdType == 23) {
			createdate.setText("");
		} else {
			createdate.setText(newsDTO.getCreateDateStr());
		}
		comment_count.setVisibility(View.VISIBLE);
		// The default footer is the view count; for example, 12 views produce the text 阅读12次.
		comment_count.setText("阅读"+ newsDTO.getViewCount()+"次");
		
		// A non-empty study schedule switches the row to progress mode and overwrites the view
		// count and the date set above.
		if (newsDTO != null && !TextUtils.isEmpty(newsDTO.getStudySchedule())) {
			comment_count.setText("已学习" + newsDTO.getStudySec());
			comment_count.setTextColor(grayColor);
			// Html.fromHtml renders the label and the percentage in two font colours; a schedule
			// of 40 is shown as 40%.
			String studySchedule = "<font color=#999999>当前进度:" + "<font/>"
					+ "<font color=#faa500>" + newsDTO.getStudySchedule() + "%"
					+ "<font/>";
			createdate.setText(Html.fromHtml(studySchedule));
			if (context != null) {
				Activity activity = (Activity) context;
				// When the host intent carries isTrain set to true, the intent's storeId is copied
				// onto the item; it is null if that extra is absent.
				if (activity.getIntent() != null) {
					boolean isTrains = activity.getIntent().getBooleanExtra(
							"isTrain", false);
					if (isTrains) {
						String storeId = activity.getIntent()
								.getStringExtra("storeId");
						newsDTO.setStoreId(storeId);
					}
				}
			}
		}
		// Called last so that the base class receives the DTO with the part name and store id
		// already updated.
		super.setData(newsDTO, mSerializable);
	}

	/**
	 * A pre-draw hook that removes itself from the title's observer on its first call and returns
	 * true, so that frame still draws.
	 */
	private class NewsTitleOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

		private ReturnNewsDTO newsDTO;

		@Override
		public boolean onPreDraw() {
			title.getViewTreeObserver().removeOnPreDrawListener(this);
			return true;
		}

		public void setNewsDTO(ReturnNewsDTO newsDTO) {
			this.newsDTO = newsDTO;
		}

	}
}
