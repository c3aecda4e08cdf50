/*
 * Binds one news record to a row with a small thumbnail beside the title and summary, or, for ad
 * type 23, to a full-width banner image. getView has to run first: it inflates the layout, caches
 * the child views in fields and stores the context and thumbnail size that setData later relies
 * on. setData may be called many times on one instance as list rows are reused, so it restores
 * views that an earlier banner item hid. Thumbnail URLs on the configured file servers go through
 * resetUrl to request a resized copy, and a pre-draw listener hides the summary once the title
 * wraps to two lines.
 */
package com.view.item;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.common.app.application.AddressConfig;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.v4.HttpRequestUtil;
import com.jh.util.DensityUtil;
import com.pelmedor.commonlib.R;
import com.view.Interface.INewsActiveItem;

public class LeftNewsActiveItem implements INewsActiveItem {
	private TextView comment_count;
	private ImageView review;
	private RelativeLayout newsLayout;
	private TextView content;
	private TextView title;
	private SimpleDraweeView icon;
	private TextView createdate;
	private ImageView ontop;
	private ImageView news_type_iv;
	private ImageView news_type_iv_another;
	private View view;
	private SimpleDraweeView imgBanner;
	private ImageView imgAdsIcon;
	/**
	 * Created once in getView and reused by every setData call, which swaps in the current item
	 * before registering it.
	 */
	private NewsTitleOnPreDrawListener onPreDrawlistener;
	// 灰色
	private int grayColor = Color.parseColor("#999999");
	// 深色
	private int lightColor = Color.parseColor("#333333");
	/**
	 * When true, setCommentCount hides the count and its icon whatever the count is; no method of
	 * this class changes it from false.
	 */
	private boolean isHideCommentCount = false;
	private RelativeLayout relativeLayout_content;
	private ImageView imgInfoStream;
	@Override
	public View getView(Context context) {
		// 计算缩略图尺寸
			mContext = context;
			// The requested thumbnail size is twice the converted 94x72 dp cell; if dip2px gives
			// 188 px for 94 dp, the width becomes 376. resetUrl appends both values to the image
			// URL.
			itemImageWidth = DensityUtil.dip2px(context, 94) * 2;
			itemImageHeight = DensityUtil.dip2px(context, 72) * 2;
			// Inflated with no parent. Every field setData touches is looked up from this view, so
			// calling setData before getView throws a NullPointerException.
			view = View.inflate(context, R.layout.news_partitem_leftimagenew, null);
		comment_count = (TextView) view.findViewById(R.id.comment_count);
		review = (ImageView) view.findViewById(R.id.review);
		content = (TextView) view.findViewById(R.id.content);
		title = (TextView) view.findViewById(R.id.title);
		icon = (SimpleDraweeView) view.findViewById(R.id.icon);
		createdate = (TextView) view.findViewById(R.id.createdate);
		newsLayout = (RelativeLayout) view.findViewById(R.id.newsLayout);
		relativeLayout_content = (RelativeLayout) view.findViewById(R.id.relativeLayout_content);
		news_type_iv = (ImageView) view.findViewById(R.id.news_type_iv);
		imgBanner=(SimpleDraweeView) view.findViewById(R.id.imgBanner);
		news_type_iv_another = (ImageView) view.findViewById(R.id.news_type_iv_another);
		ontop = (ImageView) view.findViewById(R.id.ontop);
		imgAdsIcon=(ImageView) view.findViewById(R.id.imgAdsIcon);
		imgInfoStream = (ImageView) view.findViewById(R.id.imgInfoStream);
		news_type_gold_limit = (ImageView) view.findViewById(R.id.news_type_gold_limit);
		news_type_jurisdiction_limit = (ImageView) view.findViewById(R.id.news_type_jurisdiction_limit);
		onPreDrawlistener = new NewsTitleOnPreDrawListener();
		setClick();
		return view;
	}

	private void setClick() {
	}
	@Override
	public void setData(ReturnNewsDTO newsDTO, boolean isRead) {
		// 广告显示方式
		setRelativeLayout_content(88);
		// Type 23 is the banner ad: the text column is hidden, the ad marker is shown, and the
		// item's photo fills the row.
		if (newsDTO.getNewsAdType() == 23) {
			// 设置左边内容不显示
			newsLayout.setVisibility(View.GONE);
			// 设置icon显示"广告"字样
			imgAdsIcon.setVisibility(View.VISIBLE);
			imgBanner.setVisibility(View.VISIBLE);
			// The banner uses the raw photo URL; only the thumbnail path below goes through
			// resetUrl.
			Uri uri1 = Uri.parse(newsDTO.getNewsPhoto());
			imgBanner.setImageURI(uri1);
		} else {
			// 获取控件状态：显示或隐藏
			if (imgBanner.getVisibility() == View.VISIBLE) {
				// 由于convertView复用可能获取的是广告布局，因此需要设置左边栏目可见，图片不可见
				imgBanner.setVisibility(View.GONE);
				imgAdsIcon.setVisibility(View.GONE);
				newsLayout.setVisibility(View.VISIBLE);
				// Drops any banner bitmap a reused row may still hold, alongside restoring the
				// text column.
				imgBanner.setImageBitmap(null);
			}
			// Type 22 keeps the normal layout and only adds the in-feed ad marker; any other type
			// hides that marker.
			if (newsDTO.getNewsAdType() == 22) {
				//设置信息流广告logo显示，非广告隐藏
				imgInfoStream.setVisibility(View.VISIBLE);
			} else {
			    imgInfoStream.setVisibility(View.GONE);
			}
		}

		// The summary set here may later be hidden or reset by the pre-draw listener, once the
		// title's line count is known.
		if (TextUtils.isEmpty(newsDTO.getContent()))
			content.setText("");
		else
			content.setText(newsDTO.getContent().trim());
		// Prefers the small-picture field and falls back to the main photo; if both are empty, the
		// icon is hidden. For example, an empty small-picture field with a photo URL on a file
		// server yields a resized thumbnail of that photo.
		String Url = newsDTO.getPicMinMore();
		if (TextUtils.isEmpty(Url)) {
			Url = newsDTO.getNewsPhoto();
		}
		if (!TextUtils.isEmpty(Url)) {
			Url = resetUrl(Url);
			icon.setVisibility(View.VISIBLE);
			Uri uri1 = Uri.parse(Url);
			icon.setImageURI(uri1);
		} else {
			icon.setVisibility(View.GONE);
		}

		// Status 4 or an already-read item gets the grey title; every other item gets the dark
		// one.
		if (newsDTO.getStatus() == 4 || isRead) {
			title.setTextColor(grayColor);
		} else {
			title.setTextColor(lightColor);
		}
		int newsType = newsDTO.getPublishMethod();
		setIconVisible(newsType);
		// Only an onTop value of 1 shows the pinned marker.
		if (newsDTO.getOnTop() == 1) {
			ontop.setVisibility(View.VISIBLE);
		} else {
			ontop.setVisibility(View.GONE);
		}
		if (null != newsDTO.getTitle())
			title.setText(newsDTO.getTitle().trim());
		// The line count is only known after layout, so the check waits for the next pre-draw
		// pass; the listener removes itself after it runs.
		ViewTreeObserver vto = title.getViewTreeObserver();
		onPreDrawlistener.setNewsDTO(newsDTO);
		vto.addOnPreDrawListener(onPreDrawlistener);

		// Both ad types show no date; other items show the preformatted date string.
		if (newsDTO.getNewsAdType() == 22||newsDTO.getNewsAdType() == 23){
			createdate.setText("");
		} else {
			createdate.setText(newsDTO.getCreateDateStr());
		}
		setCommentCount(newsDTO);

		checkLimitType(newsDTO);
	}
	
	/**
	 * Forces the text block to 88 dp. The cast requires this view's parent to be a LinearLayout,
	 * and mContext must already have been set by getView.
	 */
	private void setRelativeLayout_content(int i) {
		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) relativeLayout_content
				.getLayoutParams(); // 取控件当前的布局参数
		linearParams.height = DensityUtil.dip2px(mContext, 88);// 控件的高强制设成88dp
		relativeLayout_content.setLayoutParams(linearParams);
	}

	/**
	 * Runs on the pre-draw pass after the title is laid out. A title of two or more lines hides
	 * the summary with GONE, freeing its space; otherwise the summary is shown with the trimmed
	 * content of the item last passed to setNewsDTO.
	 */
	private class NewsTitleOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

        private ReturnNewsDTO newsDTO;

        @Override
        public boolean onPreDraw() {
            if (title.getLineCount() >= 2) {
                content.setVisibility(View.GONE);
            } else {
                content.setVisibility(View.VISIBLE);
                if(TextUtils.isEmpty(newsDTO.getContent()))
                    content.setText("");
                else
                    content.setText(newsDTO.getContent().trim());
            }
            // Unregisters itself so later frames skip the check; returning true lets the current
            // frame draw.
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
     * Returns true when the item has no gold group, that is, a null item, a null list or an empty
     * list; checkLimitType hides the gold marker in that case.
     */
    private boolean newsHasGoldLimit(ReturnNewsDTO news) {
        if (news == null || news.getGoldGroupFromJson() == null || news.getGoldGroupFromJson().size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Same test on the authority group: true means there is no group, so the jurisdiction marker
     * is hidden.
     */
    private boolean newsHasJurisdictionLimit(ReturnNewsDTO news) {
        if (news == null || news.getAuthorityGroupFromJson() == null || news.getAuthorityGroupFromJson().size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Each marker is shown only when its group list has at least one entry.
     */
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
	 * Zero comments hide the count and its icon. Counts from 1 to 999 are shown as digits, so 42
	 * becomes "42", and anything above 999, such as 1500, shows as "999+".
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
	 * Publish method 1 shows only the audio icon, 2 only the video icon in the second slot, 4
	 * shows both, and any other value hides both.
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
	 * Set by getView and appended by resetUrl as the requested thumbnail size.
	 */
	private int itemImageWidth;
	private int itemImageHeight;
	private Context mContext;

	/**
	 * Rewrites a URL hosted on either configured file server into a thumbnail request; other URLs
	 * pass through unchanged. The base is NB_THUM_IMAGE for the NB address, but a URL that also
	 * matches FileServerAddress gets THUM_IMAGE, because that check runs second.
	 */
	private String resetUrl(String url) {
		String url1 = null;
		if (url.startsWith(AddressConfig.getInstance().getAddress("FileNBServerAddress")))
			url1 = HttpRequestUtil.NB_THUM_IMAGE;
		if (url.startsWith(AddressConfig.getInstance().getAddress("FileServerAddress")))
			url1 = HttpRequestUtil.THUM_IMAGE;
		if (url1 != null) {
			try {
				// Keeps only what follows the first '?' and the eight characters after it; with no
				// '?', indexOf is -1, so the first eight characters are dropped. If the string is
				// too short, substring throws before url changes, so the caught case returns the
				// input unchanged.
				url = url.substring(url.indexOf("?") + 9);
				// Turns 'widht=' into 'width=' so the split below also strips a size given with
				// that spelling.
				url = url.replace("widht=", "width=");
				if (url.contains("width=")) {
					// Drops any existing '&width=' tail so that only the new width and height are
					// appended.
					url = url.split("&width=")[0];
				}
				url = url1 + url + "&width=" + itemImageWidth + "&height=" + itemImageHeight;
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return url;
	}
}
