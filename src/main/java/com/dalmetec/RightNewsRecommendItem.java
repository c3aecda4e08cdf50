/*
 * Shows one recommended news entry as a list row with the title beside a single right-hand
 * thumbnail, and opens a detail screen on tap. The expected call order is the Context constructor
 * (which builds the read-limit manager and its open-content callback), then getView to inflate and
 * find the child views, then setData to fill the text, then drawView to load the picture. drawView
 * hooks a one-shot pre-draw listener that records the title's line count and posts to a
 * main-thread Handler, which then decides whether the date line is shown. Taps go to
 * LimitReadManager, whose callback set in init picks the screen to open and greys the title.
 */
package com.dalmetec;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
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
import com.jh.utils.DakaDefaultImageUtils;
import com.pelmedor.commonlib.R;
import com.pelmedor.newsRecommendInterface.model.ANewsDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 右边是一张图类型
 */
public class RightNewsRecommendItem extends BaseNewsRecommend {

	private Context context;
	private ReturnNewsDTO newsDTO;
	private SimpleDraweeView icon;
	private TextView title;
	private TextView Image_count;
	private TextView comment_count;
	private ImageView newsmethodTypeIm;
	private LimitReadManager manager;
	private FrameLayout iconzone;
	private View v_news_part;
	private LinearLayout ll_atlas_num;
	private PartDTO mPartDTO;
	/**
	 * Title colours: grey for news already read, dark for unread; chosen in setData and switched
	 * to grey after opening.
	 */
	private int grayColor = Color.parseColor("#999999");
	private int lightColor = Color.parseColor("#333333");

	public RightNewsRecommendItem() {
	}

	/**
	 * 构造器设置上下文
	 * 
	 * @param context
	 */
	public RightNewsRecommendItem(Context context) {
		this.context = context;
		init();
	}

	private View view;
	private ImageView ontop;
	private boolean isHideCommentCount = false;
	private int lines = 0;
	private NewsTitleOnPreDrawListener onPreDrawlistener;
	private boolean isHaveImg;
	/**
	 * Runs on the main looper so the visibility change happens on the UI thread after the title
	 * has been measured; lines and isHaveImg must already be set by the pre-draw listener and
	 * drawView.
	 */
	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// The date is hidden only when a picture is shown, the title fits in at most two
			// lines, and the appId is non-empty and equals neither the running app's id nor the
			// fixed constant; for example, a three-line title always leaves the date visible.
			createdate.setVisibility(isHaveImg && lines <= 2
					&& !TextUtils.isEmpty(newsDTO.getAppId())
					&& !AppSystem.getInstance().getAppId().equals(newsDTO.getAppId())
					&& !"00000000-0000-0000-0000-000000000000".equals(newsDTO.getAppId())? View.GONE : View.VISIBLE);
		};
	};

	/**
	 * 图片的真实长宽
	 */
	private int itemImageWidth;
	private int itemImageHeight;

	@Override
	public View getView(Context context) {
		// Thumbnail request size is twice the 94x72 dp slot; at density 1.5 this gives 141*2 = 282
		// by 108*2 = 216 px, which resetUrl appends to the image address.
		itemImageWidth = DensityUtil.dip2px(context, 94) * 2;
		itemImageHeight = DensityUtil.dip2px(context, 72) * 2;
		view = View.inflate(context, R.layout.news_partitem_rightimage_recmmend, null);
		comment_count = (TextView) view.findViewById(R.id.comment_count);
		review = ((SimpleDraweeView) view.findViewById(R.id.review));
		ll_atlas_num = ((LinearLayout) view.findViewById(R.id.ll_atlas_num));
		adudio = ((ImageView) view.findViewById(R.id.audio));
		video = ((ImageView) view.findViewById(R.id.videotype));
		gold_limit = ((ImageView) view.findViewById(R.id.gold_limit));
		jurisdiction_limit = ((ImageView) view.findViewById(R.id.jurisdiction_limit));
		title = (TextView) view.findViewById(R.id.title);
		Image_count = (TextView) view.findViewById(R.id.Image_count);
		appname = (TextView) view.findViewById(R.id.appname);
		iconzone = (FrameLayout) view.findViewById(R.id.iconzone);
		icon = (SimpleDraweeView) view.findViewById(R.id.icon);
		newsmethodTypeIm = (ImageView) view.findViewById(R.id.news_methodpic);
		v_news_part = view.findViewById(R.id.v_news_part);
		DakaDefaultImageUtils.setDefaultImage(icon);
		createdate = (TextView) view.findViewById(R.id.createdate);
		ontop = (ImageView) view.findViewById(R.id.ontop);
		// Must run after view is inflated, since the listener is attached to the row root.
		setClick();
		return view;
	}

	/**
	 * 初始化
	 */
	private void init() {
		onPreDrawlistener = new NewsTitleOnPreDrawListener();
		manager = new LimitReadManager(context);
		// Invoked when a tap is allowed to open the content; context is cast to Activity below, so
		// this item must have been built with an Activity.
		NewsLimitReadCallbackImpl callback = new NewsLimitReadCallbackImpl(context) {
			@Override
			public void gotoNewsContent(ReturnNewsDTO mReturnNewsDTO,
					PartDTO mPartDTO, int Position) {
				List<ReturnNewsDTO> returnNewsDTOs = new ArrayList<ReturnNewsDTO>();
				returnNewsDTOs.add(mReturnNewsDTO);

				ReturnNewsDTO news = mReturnNewsDTO;
				// newsState 2 opens the image-atlas screen with a one-item list; status 4 matches
				// the read state that setData greys out.
				if (news.getNewsState() == 2) {
					news.setStatus(4);
					AtlasContentActivity.ShowAtlasContentActivity(RightNewsRecommendItem.this.context, 0,
							returnNewsDTOs, false, 0, AtlasContentActivity.AtlasType.Image, 0, null,
							-1, null);
					NewsPraiseStepDBHelper.getInstance().updateNewsHasRead(mReturnNewsDTO.getNewsId());//将这条新闻标记为已读
				} else {
					String partName;
					if (TextUtils.isEmpty(news.getPartName())) {
						partName = "推荐";
					} else {
						partName = news.getPartName();
					}

					// A non-empty newsTitle overrides both the part name and the "推荐" fallback.
					if (!TextUtils.isEmpty(newsTitle)) {
						partName = newsTitle;
					}

					if (news.getPublishMethod() == 2) {
						List<ReturnNewsDTO> returnNewsDTOsnews = new ArrayList<ReturnNewsDTO>();
						returnNewsDTOsnews.add(news);
						// publishMethod 2 opens the video variant of the content screen; every
						// other value opens the plain article screen.
						NewsContentActivity_forVideo.startNewsContentActivitywithClass(((Activity) RightNewsRecommendItem.this.context), news,
								partName, "", Integer.valueOf(5000), NewsContentActivity_forVideo.class);
					} else {
						NewsContentActivity.startNewsContentActivity(((Activity) RightNewsRecommendItem.this.context), news, partName,
								"from_home_hot", Integer.valueOf(5000));
					}
                }
                // Updates the bound item and title colour at once so the row shows as read without
                // a rebind.
                newsDTO.setHaveRead(true);
                title.setTextColor(grayColor);
            }
        };
        manager.setNewsLimitReadCallback(callback);
    }

	/**
	 * 设置各种监听
	 */
	private void setClick() {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				manager.clickToRecommendContent(newsDTO);
			}
		});
	}

	/**
	 * 文件服务器图片改用缩略图地址，并带上显示宽高
	 */
	private String resetUrl(String url){
		String ip = null;
		// If the address starts with both server prefixes, the second check wins and THUM_IMAGE is
		// used; if neither matches, the URL is returned unchanged.
		if(url.startsWith(AddressConfig.getInstance().getAddress("FileNBServerAddress"))){
			ip = HttpRequestUtil.NB_THUM_IMAGE;
		}
		if(url.startsWith(AddressConfig.getInstance().getAddress("FileServerAddress"))){
			ip = HttpRequestUtil.THUM_IMAGE;
		}
		if(ip != null) {
			try {
				// Drops the "?" and the eight characters after it; with no "?" indexOf gives -1,
				// so the first eight characters are dropped instead.
				url = url.substring(url.indexOf("?") + 9);
				url = url.replace("widht=","width=");
				if(url.contains("width=")){
					// Keeps only the part before any existing width parameter, after the "widht="
					// spelling is folded into "width=", so the size is not given twice.
					url = url.split("&width=")[0];
				}
				// For example "abc.jpg&width=50" becomes ip + "abc.jpg&width=282&height=216"; a
				// zero size means getView has not yet run.
				url = ip + url + "&width=" + itemImageWidth + "&height=" + itemImageHeight;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return url;
	}

	@Override
	public void drawView() {
		if (newsDTO != null) {
			String Url = newsDTO.getNewsPhoto();//新闻图片
			// Falls back to the multi-picture field, whose first "|"-separated entry is used as
			// the single thumbnail.
			Url = TextUtils.isEmpty(Url) ? newsDTO.getPicMinMore() : Url;//多图
			if(!TextUtils.isEmpty(Url)) {
				isHaveImg = true;
				if(Url.contains("|")){
					Url=Url.split("\\|")[0];
				}
				Url = resetUrl(Url);
				icon.setVisibility(View.VISIBLE);
				iconzone.setVisibility(View.VISIBLE);
				icon.setImageURI(Uri.parse(Url));
				iconzone.setVisibility(View.VISIBLE);
				v_news_part.setVisibility(View.VISIBLE);
			} else {
				isHaveImg = false;
				iconzone.setVisibility(View.GONE);
				v_news_part.setVisibility(View.GONE);
			}
			// The listener is re-added on each draw and removes itself after its first pre-draw,
			// so one line count is taken per bind.
			ViewTreeObserver vto = title.getViewTreeObserver();
			onPreDrawlistener.setNewsDTO(newsDTO);
			vto.addOnPreDrawListener(onPreDrawlistener);
		}
	}

	@Override
	public void setData(ANewsDTO mANewsDTO, Serializable mSerializable) {
		this.newsDTO = (ReturnNewsDTO) mANewsDTO;
		// The instanceof test already rejects null; a non-empty part name overwrites the news
		// item's own.
		if (mSerializable != null && mSerializable instanceof PartDTO) {
			mPartDTO = (PartDTO) mSerializable;
			String partName = mPartDTO.getPartName();
			if (!TextUtils.isEmpty(partName))
				newsDTO.setPartName(partName);
		}

		// Status 4 or the haveRead flag both count as read.
		title.setTextColor((newsDTO.getStatus() != 4 && !newsDTO.isHaveRead()) ? lightColor
				: grayColor);

		// 判断新闻是否置顶
		ontop.setVisibility(newsDTO.getOnTop() == 1 ? View.VISIBLE : View.GONE);

		if (newsDTO.getTitle() != null)
			title.setText(newsDTO.getTitle().trim());

		if (newsDTO.getNewsState() == 2) {
			ll_atlas_num.setVisibility(View.VISIBLE);
			int count = newsDTO.getPicCount();
			Image_count.setText(String.valueOf(count) + "张");
		} else {
			ll_atlas_num.setVisibility(View.GONE);
		}

		int newsAdType = newsDTO.getNewsAdType();
		// Ad types 22 and 23 show an empty date.
		createdate.setText(newsAdType != 22 && newsAdType != 23 ? newsDTO
				.getCreateDateStr() : "");
		comment_count.setVisibility(View.VISIBLE);
		comment_count.setText("阅读" + newsDTO.getViewCount() + "次");
		super.setData(newsDTO, mSerializable);
	}

	private class NewsTitleOnPreDrawListener implements
                ViewTreeObserver.OnPreDrawListener {

        private ReturnNewsDTO newsDTO;

        public void setNewsDTO(ReturnNewsDTO newsDTO) {
            this.newsDTO = newsDTO;
        }

        @Override
        public boolean onPreDraw() {
            // Read in onPreDraw because the line count is only known after layout.
            lines = title.getLineCount();
            handler.sendEmptyMessage(0);
            // Returning true lets this frame draw; the message posted above applies the date
            // visibility afterwards.
            title.getViewTreeObserver().removeOnPreDrawListener(this);
            return true;
        }

    }

}
