/*
 * Binds one recommended news item with a single thumbnail to an inflated row layout and routes
 * taps to the news content screens. The Context constructor has to be used, because it builds the
 * pre-draw listener and the read manager whose callback opens the news. getView must then run
 * before setData and drawView: it binds every child view and sets the thumbnail size that resetUrl
 * appends. setData fills the text and registers a one-shot pre-draw listener on the title, and
 * drawView sets isHaveImg and loads the image. After the title is measured, the listener stores
 * its line count, and the main-thread handler uses that count with isHaveImg to show or hide the
 * date and two separators.
 */
package com.dalmetec;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.news.limit.LimitReadManager;
import com.jh.news.limit.impl.NewsLimitReadCallbackImpl;
import com.jh.news.news.activity.NewsContentActivity;
import com.jh.news.news.activity.NewsContentActivity_forVideo;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.v4.HttpRequestUtil;
import com.jh.news.v4.PartDTO;
import com.jh.util.DensityUtil;
import com.jh.utils.DakaDefaultImageUtils;
import com.pelmedor.commonlib.R;
import com.pelmedor.newsRecommendInterface.model.ANewsDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LeftNewsRecommendItem  extends BaseNewsRecommend{
	private FrameLayout iconzone;//大图的父View
	private ReturnNewsDTO newsDTO;//classNews中滑动数据单条新闻对象
	private TextView title, comment_count;
	private SimpleDraweeView icon;//大图
	private ImageView ontop;
	private View view;
	private PartDTO mPartDTO; //服务器新闻栏目数据Object
	private ImageView newsmethodTypeIm;
	/**
	 * Gray marks titles with status 4 or already read; the darker color is for unread titles,
	 * applied in setData and switched to gray by the open callback.
	 */
	private int grayColor = Color.parseColor("#999999");
	private int lightColor = Color.parseColor("#333333");
	private NewsTitleOnPreDrawListener onPreDrawlistener;	
	private boolean isHaveImg;
	/**
	 * Title line count from the latest pre-draw pass; together with isHaveImg it drives every
	 * visibility rule in the handler.
	 */
	private int lines;	
	private View v_news_part,v_news_part1;//广告底部分隔线view
	/**
	 * Bound to the main looper, so visibility changes requested from onPreDraw are applied in a
	 * later message, outside the draw pass that reported the line count.
	 */
	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The date is hidden only when an image is shown, the title takes at most two lines
			// and the news carries a non-empty app id that differs both from this app's id and
			// from the literal compared here; in every other case it shows, e.g. an image with a
			// 3-line title always keeps the date visible.
			createdate.setVisibility(isHaveImg&&lines<=2&&!android.text.TextUtils.isEmpty(newsDTO.getAppId())&&!AppSystem.getInstance().getAppId().equals(newsDTO.getAppId())&&!"00000000-0000-0000-0000-000000000000".equals(newsDTO.getAppId())?View.GONE: View.VISIBLE);
			// The first separator follows the image alone; the second shows only with an image and
			// a title of at most two lines, so a 3-line title hides it.
			v_news_part.setVisibility(
 isHaveImg? View.VISIBLE: View.GONE);
			v_news_part1.setVisibility(
 lines > 2 || !isHaveImg ? View.GONE: View.VISIBLE);				
		};
	};
	private boolean isHideCommentCount = false;//true 隐藏评论数量
	private Context context;
	/**
	 * Skips init, so context, the read manager and the pre-draw listener stay null; setData and
	 * taps need an instance built with the Context constructor.
	 */
	public LeftNewsRecommendItem() {

	}

	
	public LeftNewsRecommendItem(Context context) {
		this.context = context;
		init();
	}

	private int itemImageWidth;
	private int itemImageHeight;
	@Override
	public View getView(Context context) {
		// Thumbnail request size is twice the pixel size of 94dp × 72dp; resetUrl reads these
		// fields, so drawView must come after this call.
		itemImageWidth = DensityUtil.dip2px(context,94)*2;
		itemImageHeight = DensityUtil.dip2px(context,72)*2;
		view = View.inflate(context, R.layout.news_partitem_leftimagenew_recmmend, null);
		comment_count = (TextView) view.findViewById(R.id.comment_count);
		review = (SimpleDraweeView) view.findViewById(R.id.review);
		title = (TextView) view.findViewById(R.id.title);
		appname = (TextView) view.findViewById(R.id.appname);
		icon = (SimpleDraweeView) view.findViewById(R.id.icon);
		DakaDefaultImageUtils.setDefaultImage(icon);
		createdate = (TextView) view.findViewById(R.id.createdate);
		ontop = (ImageView) view.findViewById(R.id.ontop);
		v_news_part1 = view.findViewById(R.id.v_news_part1);
		v_news_part = view.findViewById(R.id.v_news_part);
		iconzone = (FrameLayout) view.findViewById(R.id.iconzone);
		newsmethodTypeIm = (ImageView) view.findViewById(R.id.news_methodpic);
		adudio = (ImageView) view.findViewById(R.id.audio);
		video = (ImageView) view.findViewById(R.id.videotype);
		gold_limit = (ImageView) view.findViewById(R.id.gold_limit);
		jurisdiction_limit = (ImageView) view.findViewById(R.id.jurisdiction_limit);
		setClick();
		return view;
	}
	private LimitReadManager manager;
	/**
	 * Creates the single pre-draw listener reused by every setData call and the read manager,
	 * whose callback is what actually opens the news.
	 */
	private void init() {
		onPreDrawlistener = new NewsTitleOnPreDrawListener();
		manager = new LimitReadManager(context);
		NewsLimitReadCallbackImpl callback = new NewsLimitReadCallbackImpl(context) {
			
			@Override
			public void gotoNewsContent(ReturnNewsDTO News, PartDTO part,
					int position) {
				List<ReturnNewsDTO> returnNewsDTOs = new ArrayList<ReturnNewsDTO>();
				returnNewsDTOs.add(News);
				
				// Column label: the news part name, else the fixed default label, and a non-empty
				// inherited newsTitle overrides both.
				String columnName;
				if(TextUtils.isEmpty(News.getPartName())){
					columnName="推荐";
				}else{
					columnName=News.getPartName();
				}
				if(!TextUtils.isEmpty(newsTitle)){
					columnName=newsTitle;
				}
				// Publish method 2 opens the video content screen, any other value the regular
				// one; both casts require context to be an Activity.
				if (News.getPublishMethod() == 2) {
					NewsContentActivity_forVideo.startNewsContentActivitywithClass((Activity) LeftNewsRecommendItem.this.context, News, columnName, "", 5000, NewsContentActivity_forVideo.class);
					
				} else {
					NewsContentActivity.startNewsContentActivity((Activity) LeftNewsRecommendItem.this.context, News, columnName, "from_home_hot", 5000);
				}
				// Updates the bound item rather than the News argument, so the row turns gray at
				// once without a rebind.
				newsDTO.setHaveRead(true);
				title.setTextColor(grayColor);
							
			}
		};
		manager.setNewsLimitReadCallback(callback);
	}

	private void setClick() {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A non-empty storeId extra from the hosting Activity's intent is copied onto the
				// news before the manager handles the tap; context must be an Activity for the
				// cast.
				if(context!=null){
					Activity activity = (Activity)context;
					Intent tent = activity.getIntent();
					if(null!=tent){
						String storeId = tent.getStringExtra("storeId");
						if(!TextUtils.isEmpty(storeId)){
							newsDTO.setStoreId(storeId);
						}
					}
				}
				manager.clickToRecommendContent(newsDTO);
			}
		});
	}

	/**
	 * URLs on either configured file server are rebuilt as a thumbnail request of itemImageWidth ×
	 * itemImageHeight, others are returned unchanged. Example: 'S/x?fileURL=a.jpg&width=10' with S
	 * a server address becomes the thumb prefix + 'a.jpg&width=W&height=H'.
	 */
	private String resetUrl(String url){
		if(url.startsWith(AddressConfig.getInstance().getAddress("FileServerAddress"))||url.startsWith(AddressConfig.getInstance().getAddress("FileNBServerAddress"))){
			String url1 = HttpRequestUtil.THUM_IMAGE;
			// Checked second, so a URL on the NB server gets the NB thumb prefix.
			if(url.startsWith(AddressConfig.getInstance().getAddress("FileNBServerAddress"))){
				url1 = HttpRequestUtil.NB_THUM_IMAGE;
			}
			try {
				// Drops everything up to the first '?' plus the eight characters after it;
				// 'widht=' is normalized so an existing width and all that follows it are cut
				// before the new size is appended.
				url = url.substring(url.indexOf("?")+9);
				url = url.replace("widht=", "width=");
				if(url.contains("width=")){
					url = url.split("&width=")[0];
				}
				url = url1+url+"&width="+itemImageWidth+"&height="+itemImageHeight;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return url ;
	}
	/**
	 * 绘制新闻图片
	 * 
	 */
	@Override
	public void drawView() {
		if (null != newsDTO) {
			//获得新闻主图路径，用于设置主图
			String Url = newsDTO.getPicMinMore();
			if(TextUtils.isEmpty(Url)){
				Url = newsDTO.getNewsPhoto();
			}
			//判断是否需要加载大图
			if (!TextUtils.isEmpty(Url)) {
				// The handler reads isHaveImg after the title's pre-draw, so the separators match
				// only if drawView has run by then.
				isHaveImg = true;
				// Only the first of several '|'-separated URLs is shown.
				if (Url.contains("|")) {
					String documentBuf[] = Url.split("\\|");
					Url = documentBuf[0];
				}
				Url = resetUrl(Url);
				icon.setVisibility(View.VISIBLE);
				icon.setImageURI(Uri.parse(Url));
			} else {
				isHaveImg = false;
				icon.setVisibility(View.GONE);
			}		
		}
	}

	/**
	 * 设置新闻数据
	 */
	@Override
	public void setData(ANewsDTO mANewsDTO, Serializable mSerializable) {
		// Any other DTO type is ignored and the row keeps its previous content.
		if (mANewsDTO instanceof ReturnNewsDTO) {
			newsDTO = (ReturnNewsDTO) mANewsDTO;

			// A non-empty part name overwrites the news's own; the open callback later uses it as
			// the column label.
			if (null != mSerializable && mSerializable instanceof PartDTO) {
				mPartDTO = (PartDTO) mSerializable;
				String partName = mPartDTO.getPartName();
				if (! TextUtils.isEmpty(partName)) {
					newsDTO.setPartName(partName);
				}
			}
			title.setTextColor(newsDTO.getStatus() == 4
					|| newsDTO.isHaveRead() ? grayColor : lightColor);
			// 头条
			ontop.setVisibility(newsDTO.getOnTop() == 1 ? View.VISIBLE
					: View.GONE);
			if (null != newsDTO.getTitle()) {
				title.setText(newsDTO.getTitle().trim());
			}
			// The listener removes itself after one pre-draw, so it is re-added on every bind to
			// measure the newly set title.
			ViewTreeObserver vto = title.getViewTreeObserver();
			onPreDrawlistener.setNewsDTO(newsDTO);
			vto.addOnPreDrawListener(onPreDrawlistener);

			// Ad types 22 and 23 show no date.
			if (newsDTO.getNewsAdType() == 22 || newsDTO.getNewsAdType() == 23) {
				createdate.setText("");
			} else {
				createdate.setText(newsDTO.getCreateDateStr());
			}
			// 阅读数
			comment_count.setVisibility(View.VISIBLE);
			comment_count.setText("阅读" + newsDTO.getViewCount() + "次");
			
			// With a study schedule, the read count is replaced by the studied time and the date
			// line by the progress percentage; in a screen whose intent has isTrain set, the
			// storeId extra is copied onto the news even when absent, i.e. as null.
			if(newsDTO != null && !TextUtils.isEmpty(newsDTO.getStudySchedule())){
				comment_count.setText("已学习"+ newsDTO.getStudySec());
				comment_count.setTextColor(grayColor);
				createdate.setText(Html.fromHtml("<font color=#999999>当前进度:<font/><font color=#faa500>"+newsDTO.getStudySchedule()+"%<font/>"));
				if(context != null){
					Activity activity = (Activity)context;
					if(activity.getIntent() != null)
					if(activity.getIntent().getBooleanExtra("isTrain", false)){
						newsDTO.setStoreId(activity.getIntent().getStringExtra("storeId"));
					}
				}
			}
			// Base handling runs after this class has set its own views.
			super.setData(newsDTO, mSerializable);
		}
	}

	/*记录标题行数，并刷新日期与分隔线的显示*/
	private class NewsTitleOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
		private ReturnNewsDTO newsDTO;

		@Override
		public boolean onPreDraw() {
			// Read here because the line count is only valid once the title has been measured for
			// drawing.
			lines = title.getLineCount();
			handler.sendEmptyMessage(0);
			// Removing itself makes the measurement one-shot per bind; returning true lets the
			// current frame draw.
			title.getViewTreeObserver().removeOnPreDrawListener(this);
			return true;
		}

		public void setNewsDTO(ReturnNewsDTO newsDTO) {
			this.newsDTO = newsDTO;
		}
	}
}
