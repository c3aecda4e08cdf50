/*
 * Binds one news record to a row showing the title, date, markers and three equal-height image
 * cells filled from the '|'-separated small-picture field. getView has to run first: it inflates
 * the layout, caches the child views and computes the cell height from the screen width. setData
 * then applies that height and sets the title colour, pinned marker, media icons, comment count
 * and limit markers. It loads up to three image URLs straight from the field without rewriting
 * them. The helper methods follow the same rules as in the single-thumbnail item.
 */
package com.view.item;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.utils.CellphonePropertiesUtils;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.v4.HttpRequestUtil;
import com.pelmedor.commonlib.R;
import com.view.Interface.INewsActiveItem;

public class LeftNewsActiveItemThree implements INewsActiveItem {
	private TextView comment_count;
	private ImageView review;
	private TextView content;
	private TextView title;
	private SimpleDraweeView icon;
	private TextView createdate;
	private ImageView ontop;
	private ImageView news_type_iv;
	private ImageView news_type_iv_another;
	private SimpleDraweeView threeImg1;
	private SimpleDraweeView threeImg2;
	private SimpleDraweeView threeImg3;
	private RelativeLayout newsLayout;// 三张图元素布局
	private SimpleDraweeView imgBanner;// 广告图片布局
	private ImageView imgAdsIcon;// 广告标志
	// 灰色
	private int grayColor = Color.parseColor("#999999");
	// 深色
	private int lightColor = Color.parseColor("#333333");
	private boolean isHideCommentCount = false;
	private ImageView imgInfoStream;

	private int threeImgHeight;
	private ViewGroup.LayoutParams layoutParams;

	private NewsTitleOnPreDrawListener onPreDrawlistener;
	private View view;

	@Override
	public View getView(Context context) {
		// 获取屏幕参数
		CellphonePropertiesUtils.Screen screenPix = CellphonePropertiesUtils.getScreenPix(context);
		// 计算三图方体的真实高度
		threeImgHeight = (int)(screenPix.widthPixels /3 /1.5);
		// Inflated with no parent; setData relies on the fields looked up below, so it must not
		// run before this method.
		view = View.inflate(context, R.layout.news_partitem_threeimage, null);
		comment_count = (TextView) view.findViewById(R.id.comment_count);
		review = (ImageView) view.findViewById(R.id.review);
		title = (TextView) view.findViewById(R.id.title);
		ontop = (ImageView) view.findViewById(R.id.ontop);
		createdate = (TextView) view.findViewById(R.id.createdate);
		news_type_iv = (ImageView) view.findViewById(R.id.news_type_iv);
		news_type_iv_another = (ImageView) view.findViewById(R.id.news_type_iv_another);
		news_type_gold_limit = (ImageView) view.findViewById(R.id.news_type_gold_limit);
		news_type_jurisdiction_limit = (ImageView) view.findViewById(R.id.news_type_jurisdiction_limit);
		threeImg1 = (SimpleDraweeView) view.findViewById(R.id.img1);
		threeImg2 = (SimpleDraweeView) view.findViewById(R.id.img2);
		threeImg3 = (SimpleDraweeView) view.findViewById(R.id.img3);
		setClick();
		return view;
	}

	private void setClick() {
	}

	@Override
	public void setData(ReturnNewsDTO newsDTO, boolean isRead) {
		// Only status 4 greys the title; unlike the single-thumbnail item, the read flag plays no
		// part in the colour here.
		if (newsDTO.getStatus() == 4) {
			title.setTextColor(grayColor);
		} else {
			title.setTextColor(lightColor);
		}

		if (null != newsDTO.getTitle())
			title.setText(newsDTO.getTitle().trim());
		// An onTop value of 1 shows the pinned marker; anything else hides it.
		if (newsDTO.getOnTop() == 1) {
			ontop.setVisibility(View.VISIBLE);
		} else {
			ontop.setVisibility(View.GONE);
		}
		// The date is shown for every item, with no ad-type check.
		createdate.setText(newsDTO.getCreateDateStr());
		int newsType = newsDTO.getPublishMethod();
		setIconVisible(newsType);
		// The three image URLs come from one "|"-separated field. A null field is treated as empty.
		String picMinMore = newsDTO.getPicMinMore();
		// split takes a regex, hence the escaped pipe. Trailing empty pieces are dropped, so
		// 'a.jpg|b.jpg|' yields two entries and the third cell is cleared.
		String[] split = (picMinMore == null ? "" : picMinMore).split("\\|");
		// 设置三图控件高度
		if(null!=threeImg1){
			// The height is compared on the first cell only and, when it differs, written to all
			// three cells, so a reused row that already has the right height skips the layout
			// update.
			if(threeImg1.getLayoutParams().height != threeImgHeight){
				layoutParams = threeImg1.getLayoutParams();
				layoutParams.height = threeImgHeight;
				threeImg1.setLayoutParams(layoutParams);
				layoutParams = threeImg2.getLayoutParams();
				layoutParams.height = threeImgHeight;
				threeImg2.setLayoutParams(layoutParams);
				layoutParams = threeImg3.getLayoutParams();
				layoutParams.height = threeImgHeight;
				threeImg3.setLayoutParams(layoutParams);
			}
		}
		setCommentCount(newsDTO);
		// With fewer than three URLs the cells without a URL are cleared.
		try {
			// Each index is checked against the array length, so a short field never reads past
			// its end.
			Uri uri1 = split.length > 0 ? Uri.parse(split[0]) : null;
			threeImg1.setImageURI(uri1);
			Uri uri2 = split.length > 1 ? Uri.parse(split[1]) : null;
			threeImg2.setImageURI(uri2);
			Uri uri3 = split.length > 2 ? Uri.parse(split[2]) : null;
			threeImg3.setImageURI(uri3);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Each limit marker is shown only when its group list has at least one entry.
		checkLimitType(newsDTO);
	}

	/**
	 * Same two-line rule as the single-thumbnail item, but the summary is made INVISIBLE, so it
	 * keeps its space in the layout.
	 */
	private class NewsTitleOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

		private ReturnNewsDTO newsDTO;

		@Override
		public boolean onPreDraw() {
			if (title.getLineCount() >= 2) {
				content.setVisibility(View.INVISIBLE);
			} else {
				content.setVisibility(View.VISIBLE);
				if (TextUtils.isEmpty(newsDTO.getContent()))
					content.setText("");
				else
					content.setText(newsDTO.getContent().trim());
			}
			// Removes itself after one run; returning true lets the frame draw.
			title.getViewTreeObserver().removeOnPreDrawListener(this);
			return true;
		}

		public void setNewsDTO(ReturnNewsDTO newsDTO) {
			this.newsDTO = newsDTO;
		}

	}

	private ImageView news_type_gold_limit;
	private ImageView news_type_jurisdiction_limit;

	/**
	 * True when the item has no gold group: a null item, a null list or an empty list.
	 * checkLimitType then hides the gold marker.
	 */
	private boolean newsHasGoldLimit(ReturnNewsDTO news) {
		if (news == null || news.getGoldGroupFromJson() == null || news.getGoldGroupFromJson().size() == 0) {
			return true;
		}
		return false;
	}

	/**
	 * Same test for the authority group; true hides the jurisdiction marker.
	 */
	private boolean newsHasJurisdictionLimit(ReturnNewsDTO news) {
		if (news == null || news.getAuthorityGroupFromJson() == null || news.getAuthorityGroupFromJson().size() == 0) {
			return true;
		}
		return false;
	}

	private void checkLimitType(ReturnNewsDTO newsDTO) {
		if (newsHasGoldLimit(newsDTO)) {
			news_type_gold_limit.setVisibility(View.GONE);
		} else {
			news_type_gold_limit.setVisibility(View.VISIBLE);
		}

		if (newsHasJurisdictionLimit(newsDTO)) {
			news_type_jurisdiction_limit.setVisibility(View.GONE);
		} else {
			news_type_jurisdiction_limit.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * A count of zero hides the count and its icon. Counts from 1 to 999 show the number, e.g. 42
	 * as "42", and larger counts such as 1500 show "999+".
	 */
	private void setCommentCount(ReturnNewsDTO newsDTO) {
		if (isHideCommentCount) {
			comment_count.setVisibility(View.GONE);
			review.setVisibility(View.GONE);
		} else {
			String comment_count_Str = null;

			if (newsDTO.getCommentCount() == 0) {
				comment_count.setVisibility(View.GONE);
				review.setVisibility(View.GONE);
			} else {
				comment_count.setVisibility(View.VISIBLE);
				review.setVisibility(View.VISIBLE);

				if (newsDTO.getCommentCount() > 999) {
					comment_count_Str = "999+";
				}
				if (newsDTO.getCommentCount() <= 999 && newsDTO.getCommentCount() > 0) {
					comment_count_Str = newsDTO.getCommentCount() + "";
				}
				comment_count.setText(comment_count_Str);
			}
		}
	}

	/**
	 * A value of 1 shows the audio icon, 2 the video icon in the second slot, 4 shows both, and
	 * any other value shows neither.
	 */
	private void setIconVisible(int newsType) {
		if (newsType == 1) {// 有图片 有音频
			news_type_iv.setVisibility(View.VISIBLE);
			news_type_iv_another.setVisibility(View.GONE);
			news_type_iv.setImageResource(R.drawable.audioicon);
		} else if (newsType == 2) {// 有图片 有视频
			news_type_iv_another.setVisibility(View.VISIBLE);
			news_type_iv.setVisibility(View.GONE);
			news_type_iv_another.setImageResource(R.drawable.videoicon);
		} else if (newsType == 4) {
			news_type_iv.setVisibility(View.VISIBLE);
			news_type_iv_another.setVisibility(View.VISIBLE);
			news_type_iv.setImageResource(R.drawable.audioicon);
			news_type_iv_another.setImageResource(R.drawable.videoicon);
		} else {// 只是新闻
			news_type_iv.setVisibility(View.GONE);
			news_type_iv_another.setVisibility(View.GONE);
		}
	}

	/**
	 * Strips a file-server URL down to its path and rebuilds it as a thumbnail request; URLs on
	 * neither server are returned unchanged. Unlike the single-thumbnail item, the NB base is
	 * chosen by testing the already-trimmed string, so NB_THUM_IMAGE is used only when that
	 * remainder itself starts with the NB address.
	 */
	private String resetUrl(String url) {
		if (url.startsWith(AddressConfig.getInstance().getAddress("FileServerAddress"))
				|| url.startsWith(AddressConfig.getInstance().getAddress("FileNBServerAddress"))) {
			try {
				// Skips the first '?' and the eight characters after it. If the string is too
				// short, substring throws before url changes, so the caught case returns the input
				// unchanged.
				url = url.substring(url.indexOf("?") + 9);
				url = url.replace("widht=", "width=");
				if (url.contains("width=")) {
					// Any existing size tail is dropped so that only the new width and height
					// follow.
					url = url.split("&width=")[0];
				}
				if (url.startsWith(AddressConfig.getInstance().getAddress("FileNBServerAddress")))
					url = HttpRequestUtil.NB_THUM_IMAGE + url + "&width=" + itemImageWidth + "&height=" + itemImageHeight;
				else
					url = HttpRequestUtil.THUM_IMAGE + url + "&width=" + itemImageWidth + "&height=" + itemImageHeight;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return url;
	}

	/**
	 * These keep Java's default of 0, since this class never assigns them, so resetUrl would
	 * request width=0&height=0.
	 */
	private int itemImageWidth;
	private int itemImageHeight;
	
}
