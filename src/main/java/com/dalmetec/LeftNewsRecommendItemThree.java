/*
 * Binds a recommended news item that shows three thumbnails to an inflated row layout and opens
 * the matching content screen on tap. The Context constructor builds the read manager and the
 * callback that opens news, and getView must run before setData and drawView, both of which expect
 * the views to be bound. setData fills the text from a ReturnNewsDTO. drawView loads up to three
 * images from picMinMore and, for news with state 2, derives newUrl, a half-screen-width thumbnail
 * address. The tap callback passes newUrl to the atlas viewer, so drawView must have run for the
 * current item before a tap.
 */
package com.dalmetec;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.common.utils.CellphonePropertiesUtils;
import com.jh.news.imageandtest.activity.AtlasContentActivity;
import com.jh.news.limit.LimitReadManager;
import com.jh.news.limit.impl.NewsLimitReadCallbackImpl;
import com.jh.news.news.activity.NewsContentActivity;
import com.jh.news.news.activity.NewsContentActivity_forVideo;
import com.jh.news.news.db.NewsPraiseStepDBHelper;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.v4.PartDTO;
import com.jh.utils.DakaDefaultImageUtils;
import com.pelmedor.commonlib.R;
import com.pelmedor.newsRecommendInterface.model.ANewsDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LeftNewsRecommendItemThree extends BaseNewsRecommend {
	private SimpleDraweeView threeImg1, threeImg2, threeImg3;
	private TextView title, comment_count;
	private ImageView ontop;
	private View view;
	private ReturnNewsDTO newsDTO;
    private ViewGroup.LayoutParams layoutParams;
	private PartDTO mPartDTO;
	private int grayColor = Color.parseColor("#999999");
	private int lightColor = Color.parseColor("#333333");
	private NewsTitleOnPreDrawListener onPreDrawlistener;
	private Context context;
	/**
	 * Thumbnail address for atlas news, written by drawView and handed to the atlas viewer by the
	 * open callback; null when it could not be built.
	 */
	String newUrl = null;
	/**
	 * Scratch state for the fallback extension match, overwritten on each drawView call.
	 */
	private Matcher matcher;
	/**
	 * Matches a dot followed by an image extension in any letter case, e.g. '.Jpg' or '.jpeg';
	 * used only after the exact-case checks in drawView fail.
	 */
	private static final Pattern pattern = Pattern.compile(
			"\\.(?i)((jpg)|(png)|(gif)|(bmp)|(jpeg))");
	private String imgType = null;

	/**
	 * Skips init, so context, the read manager and the pre-draw listener stay null.
	 */
	public LeftNewsRecommendItemThree() {
	}

	public LeftNewsRecommendItemThree(Context context) {
		this.context = context;
		init();
	}

	@Override
	public View getView(Context context) {
		view = View.inflate(context, R.layout.news_partitem_threeimage_recmmend, null);
		comment_count = (TextView) view.findViewById(R.id.comment_count);
		review = (SimpleDraweeView) view.findViewById(R.id.review);
		adudio = (ImageView) view.findViewById(R.id.audio);
		video = (ImageView) view.findViewById(R.id.videotype);
		gold_limit = (ImageView) view.findViewById(R.id.gold_limit);
		jurisdiction_limit = (ImageView) view.findViewById(R.id.jurisdiction_limit);
		title = (TextView) view.findViewById(R.id.title);
		appname = (TextView) view.findViewById(R.id.appname);
		ontop = (ImageView) view.findViewById(R.id.ontop);
		createdate = (TextView) view.findViewById(R.id.createdate);
		threeImg1 = (SimpleDraweeView) view.findViewById(R.id.img1);
		threeImg2 = (SimpleDraweeView) view.findViewById(R.id.img2);
		threeImg3 = (SimpleDraweeView) view.findViewById(R.id.img3);
		DakaDefaultImageUtils.setDefaultImage(threeImg1);
		DakaDefaultImageUtils.setDefaultImage(threeImg2);
		DakaDefaultImageUtils.setDefaultImage(threeImg3);
		setClick();
		return view;
	}
	private LimitReadManager manager;
	/**
	 * Builds the single pre-draw listener reused across binds and the read manager whose callback
	 * opens the news.
	 */
	private void init() {
		onPreDrawlistener = new NewsTitleOnPreDrawListener();
		manager = new LimitReadManager(context);
		NewsLimitReadCallbackImpl callback = new NewsLimitReadCallbackImpl(context) {
			
			@Override
			public void gotoNewsContent(ReturnNewsDTO News, PartDTO part, int position) {
				List<ReturnNewsDTO> returnNewsDTOs = new ArrayList<ReturnNewsDTO>();
				returnNewsDTOs.add(News);
				
				// News state 2 opens in the image atlas viewer with a one-item list and newUrl,
				// after setting status 4 so that setData paints its title gray; it is also flagged
				// read in the local database. Other states take the column-label and
				// publish-method path.
				if (News.getNewsState() == 2) {
					News.setStatus(4);
					AtlasContentActivity.ShowAtlasContentActivity(LeftNewsRecommendItemThree.this.context, 0, returnNewsDTOs, false, 0, AtlasContentActivity.AtlasType.Image, 0, null, -1,newUrl);
					NewsPraiseStepDBHelper.getInstance().updateNewsHasRead(News.getNewsId());
				}else{
					// The label falls back to the fixed default when the part name is empty, and a
					// non-empty inherited newsTitle overrides it.
					String columnName;
					if(TextUtils.isEmpty(News.getPartName())){
						columnName="推荐";
					}else{
						columnName=News.getPartName();
					}
					if(!TextUtils.isEmpty(newsTitle)){
						columnName=newsTitle;
					}
					// Publish method 2 uses the video screen; the casts need an Activity context.
					if (News.getPublishMethod() == 2) {
						NewsContentActivity_forVideo.startNewsContentActivitywithClass((Activity) LeftNewsRecommendItemThree.this.context, News, columnName, "", 5000, NewsContentActivity_forVideo.class);

					} else {
						NewsContentActivity.startNewsContentActivity((Activity) LeftNewsRecommendItemThree.this.context, News, columnName, "from_home_hot", 5000);
					}
				}
				// Runs after either branch and grays the bound row at once.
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
				// All tap handling goes through the read manager, which was given the callback in
				// init.
				manager.clickToRecommendContent(newsDTO);
			}
		});
	}

	private boolean isHideCommentCount = false;

	/**
	 * 设置评论数量的显示
	 * 
	 * @param newsDTO
	 */
	private void setCommentCount(ReturnNewsDTO newsDTO) {
		if (isHideCommentCount) {
			comment_count.setVisibility(View.GONE);
			review.setVisibility(View.GONE);
		} else {
			String comment_counts = null;
			if(newsDTO.getCommentCount()==0){
				comment_counts = "0";
				review.setVisibility(View.GONE);
			}else{
				review.setVisibility(View.GONE);
				if (newsDTO.getCommentCount() > 999) {
					comment_counts = "999+";
				}
				if (newsDTO.getCommentCount() < 999 && newsDTO.getCommentCount() > 0) {
					comment_counts = newsDTO.getCommentCount() + "";
				}
			}
			comment_count.setVisibility(View.VISIBLE);
			comment_count.setText(comment_counts + "评论");
		}
	}

	/**
	 * Needs setData first, since newsDTO is dereferenced without a check, and a context for the
	 * screen width.
	 */
	@Override
	public void drawView() {
		//图集新闻，计算出半屏宽度的缩略图地址
		if (newsDTO.getNewsState() == 2) {
			// Cleared first, so a failed build leaves null rather than the previous item's
			// address.
			newUrl = null;
			String url = newsDTO.getNewsPhoto();
			int window = CellphonePropertiesUtils.getScreenPix(context).widthPixels;
			int neww = window / 2;
			int newh;
			if (!TextUtils.isEmpty(url)) {
				// Both parameters must be present; otherwise newUrl stays null.
				if (url.contains("height=") && url.contains("fileURL=")) {
					String[] adds = url.split("height=");
					int oldh = 0;
					int index = adds[1].indexOf("&");
					if (index != -1) {
						// The height value ends at the first "&" after "height="; without one the
						// rest of the string is parsed. A non-numeric value throws
						// NumberFormatException out of drawView.
						oldh = Integer.parseInt(adds[1].substring(0, index));
					} else {
						oldh = Integer.parseInt(adds[1]);
					}
					// widht改成width
					adds[0] = adds[0].replace("widht=", "width=");
					String[] widths = adds[0].split("width=");
					// Width is read from after 'width=' up to just before the last character of
					// that part, which assumes exactly one separator such as '&' sits between the
					// width value and 'height='.
					int oldw = Integer.parseInt((String) widths[1].subSequence(
							0, widths[1].length() - 1));
					// The new height keeps the original aspect ratio at half the screen width,
					// computed in float and truncated, then 50 is added.
					newh = (int) (neww * ((float) oldh / oldw));
					newh = newh + 50;

					// Host and path come from everything before 'fileURL=', cut at its last '/',
					// so the thumbnail endpoint replaces the last path segment.
					String[] commons = url.split("fileURL=");
					String common;
					common = commons[0].substring(0,
							commons[0].lastIndexOf("/"));
					// Each branch keeps only the image id before the first occurrence of the
					// extension, drops anything after it and re-appends the extension in the same
					// case; lowercase forms are tried before uppercase.
					if (commons[1].contains(".jpg")) {
						String[] picIds = commons[1].split("\\.jpg");
						newUrl = common + "/GetImageThumbnail?imgURL="
								+ picIds[0] + ".jpg" + "&width=" + neww
								+ "&height=" + newh;
					} else if (commons[1].contains(".JPG")) {
						String[] picIds = commons[1].split("\\.JPG");
						newUrl = common + "/GetImageThumbnail?imgURL="
								+ picIds[0] + ".JPG" + "&width=" + neww
								+ "&height=" + newh;
					} else if (commons[1].contains(".png")) {
						String[] picIds = commons[1].split("\\.png");
						newUrl = common + "/GetImageThumbnail?imgURL="
								+ picIds[0] + ".png" + "&width=" + neww
								+ "&height=" + newh;
					} else if (commons[1].contains(".PNG")) {
						String[] picIds = commons[1].split("\\.PNG");
						newUrl = common + "/GetImageThumbnail?imgURL="
								+ picIds[0] + ".PNG" + "&width=" + neww
								+ "&height=" + newh;
					} else if (commons[1].contains(".gif")) {
						String[] picIds = commons[1].split("\\.gif");
						newUrl = common + "/GetImageThumbnail?imgURL="
								+ picIds[0] + ".gif" + "&width=" + neww
								+ "&height=" + newh;
					} else if (commons[1].contains(".GIF")) {
						String[] picIds = commons[1].split("\\.GIF");
						newUrl = common + "/GetImageThumbnail?imgURL="
								+ picIds[0] + ".GIF" + "&width=" + neww
								+ "&height=" + newh;
					} else {
						// Extensions not matched literally above, e.g. mixed-case ".Jpg" or
						// ".jpeg"/".bmp", are found case-insensitively; the match is then used as
						// a split pattern, quoted so that its leading "." matches only a dot.
						matcher = pattern.matcher(commons[1]);
						if (matcher.find()) {
							imgType = matcher.group();
							String[] picIds = commons[1].split(Pattern.quote(imgType));
							newUrl = common + "/GetImageThumbnail?imgURL="
									+ picIds[0] + imgType + "&width=" + neww
									+ "&height=" + newh;
						}
					}
				}
			}
		}

		String picMinMore = newsDTO.getPicMinMore();
		// Expects at least three "|"-separated URLs; with fewer, the missing images are cleared to
		// their default picture. A null picMinMore throws before the try.
		String[] split = picMinMore.split("\\|");
		Uri uri;
		try {
			uri = Uri.parse(split[0]);
			threeImg1.setImageURI(uri);
			uri = split.length > 1 ? Uri.parse(split[1]) : null;
			threeImg2.setImageURI(uri);
			uri = split.length > 2 ? Uri.parse(split[2]) : null;
			threeImg3.setImageURI(uri);
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}

	@Override
	public void setData(ANewsDTO mANewsDTO, Serializable mSerializable) {
		// The cast has no type check, so callers must pass a ReturnNewsDTO; a PartDTO's non-empty
		// name replaces the part name later used as the column label.
		newsDTO = (ReturnNewsDTO) mANewsDTO;
		if (null != mSerializable && mSerializable instanceof PartDTO) {
			mPartDTO = (PartDTO) mSerializable;
			String partName = mPartDTO.getPartName();
			if (!TextUtils.isEmpty(partName)) {
				newsDTO.setPartName(partName);
			}
		}
		// Gray for status 4, which the callback sets when an atlas item is opened, or for items
		// already read.
		title.setTextColor(newsDTO.getStatus() == 4 || newsDTO.isHaveRead() ? grayColor : lightColor);
		// 头条
		ontop.setVisibility(newsDTO.getOnTop() == 1 ? View.VISIBLE : View.GONE);
		if (null != newsDTO.getTitle()) {
			title.setText(newsDTO.getTitle().trim());
		}
		// Re-registered on each bind because the listener removes itself after one pre-draw.
		ViewTreeObserver vto = title.getViewTreeObserver();
		onPreDrawlistener.setNewsDTO(newsDTO);
		vto.addOnPreDrawListener(onPreDrawlistener);
		// Ad types 22 and 23 show an empty date.
		if (newsDTO.getNewsAdType() == 22 || newsDTO.getNewsAdType() == 23) {
			createdate.setText("");
		} else {
			createdate.setText(newsDTO.getCreateDateStr());
		}
		// 阅读数
		comment_count.setVisibility(View.VISIBLE);
		comment_count.setText("阅读" + newsDTO.getViewCount() + "次");
		super.setData(newsDTO, mSerializable);
	}

	/**
	 * One-shot pre-draw hook: it removes itself on the first pre-draw after registration and
	 * returns true so that frame is drawn.
	 */
	private class NewsTitleOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
		private ReturnNewsDTO newsDTO;

		@Override
		public boolean onPreDraw() {
			title.getLineCount();
			title.getViewTreeObserver().removeOnPreDrawListener(this);
			return true;
		}

		public void setNewsDTO(ReturnNewsDTO newsDTO) {
			this.newsDTO = newsDTO;
		}
	}

}
