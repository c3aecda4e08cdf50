/*
 * A card-style list row for one recommended news item. The context constructor builds a read-limit
 * manager with a callback that opens the item. getView inflates the layout, binds every view field
 * including the inherited ones and installs the click handler. setData stores the item and fills
 * the text, and drawView loads the cover image. getView must run before setData and drawView,
 * which touch the views it binds, and setData must run before drawView or any click, which read
 * the stored item.
 */
package com.dalmetec;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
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
import com.jh.util.DensityUtil;
import com.jh.utils.DakaDefaultImageUtils;
import com.pelmedor.commonlib.R;
import com.pelmedor.newsRecommendInterface.model.ANewsDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CardNewsRecommendItem extends BaseNewsRecommend<Serializable> {
	private Context context;
	private View view;
	private ReturnNewsDTO newsDTO;
	private TextView title;
	private PartDTO mPartDTO;
	private SimpleDraweeView icon;
	private ImageView ontop;
	private TextView tv_time;
	private TextView comment_count;
	private LimitReadManager manager;
	private String newUrl;
	/**
	 * Grey marks titles already read, the darker colour unread ones.
	 */
	private int grayColor = Color.parseColor("#999999");
	private int lightColor = Color.parseColor("#333333");
	private int itemImageWidth, itemImageHeight;
	private String imgType = null;
	private boolean isHideCommentCount = false;

	public CardNewsRecommendItem(Context context) {
		this.context = context;
		init();
	}

	public CardNewsRecommendItem() {
	}

	@Override
	public View getView(Context context) {
		CellphonePropertiesUtils.Screen screen = CellphonePropertiesUtils.getScreenPix(context);
		int margin = DensityUtil.dip2px(context, 18);
		// The image spans the screen minus an 18dp margin on each side, and its height keeps a
		// 580:384 ratio; with a 1080px screen and a 54px margin that gives 972 by 643, because
		// integer division truncates 643.53.
		itemImageWidth = screen.widthPixels - 2 * margin;
		itemImageHeight = itemImageWidth * 384 / 580;
		view = View.inflate(context, R.layout.card_list_item_recmmend, null);
		title = (TextView) view.findViewById(R.id.tv_title);
		createdate = (TextView) view.findViewById(R.id.createdate);
		icon = (SimpleDraweeView) view.findViewById(R.id.tv_icon);
		DakaDefaultImageUtils.setDefaultImage(icon);
		ontop = (ImageView) view.findViewById(R.id.ontop);
		review = (SimpleDraweeView) view.findViewById(R.id.review);
		adudio = (ImageView) view.findViewById(R.id.audio);
		video = (ImageView) view.findViewById(R.id.videotype);
		gold_limit = (ImageView) view.findViewById(R.id.gold_limit);
		jurisdiction_limit = (ImageView) view.findViewById(R.id.jurisdiction_limit);
		appname = (TextView) view.findViewById(R.id.appname);
		comment_count = (TextView) view.findViewById(R.id.comment_count);
		setClick();
		return view;
	}
	
	
	/**
	 * Matches a dot followed by a common image extension, ignoring case.
	 */
	private static final Pattern pattern = Pattern.compile("\\.(?i)((jpg)|(png)|(gif)|(bmp)|(jpeg))");
	private Matcher matcher;
	
	private void init() {
		manager = new LimitReadManager(context);
		NewsLimitReadCallbackImpl callback = new NewsLimitReadCallbackImpl(
				context) {

			@SuppressWarnings("deprecation")
			@Override
			public void gotoNewsContent(ReturnNewsDTO dto, PartDTO part,
					int position) {
				List<ReturnNewsDTO> mList = new ArrayList<ReturnNewsDTO>();
				mList.add(dto);
				// Image-set items go to the atlas viewer and are stored as read; the rest open a
				// text or video content screen.
				if (dto.getNewsState() == 2) {
					dto.setStatus(4);
					AtlasContentActivity.ShowAtlasContentActivity(CardNewsRecommendItem.this.context, 0,
							mList, false, 0, AtlasContentActivity.AtlasType.Image, 0, null, -1, newUrl);
					NewsPraiseStepDBHelper.getInstance().updateNewsHasRead(dto.getNewsId());
				} else {
					// The section label is the item's part name, or "推荐" when that is empty, and
					// newsTitle from the base class overrides both.
					String partName = "";
					if(TextUtils.isEmpty(dto.getPartName())){
						partName = "推荐";
					}else{
						partName = dto.getPartName();
					}
					if(!TextUtils.isEmpty(newsTitle)){
						partName = newsTitle;
					}
					if (dto.getPublishMethod() == 2) {
						NewsContentActivity_forVideo.startNewsContentActivitywithClass((Activity) CardNewsRecommendItem.this.context, dto, partName,"",
							Integer.valueOf(5000),
							NewsContentActivity_forVideo.class);
					} else {
						NewsContentActivity.startNewsContentActivity(
								(Activity) CardNewsRecommendItem.this.context, dto, partName, "from_home_hot",
								Integer.valueOf(5000));
					}
				}
				// The stored item is flagged read and the title turned grey right away, so the row
				// looks read without another bind.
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
				// Clicks go through the read-limit manager with the item stored by setData;
				// content is opened in the callback registered in init.
				manager.clickToRecommendContent(newsDTO);
			}
		});
	}

	@Override
	public void drawView() {
		String picAdd = newsDTO.getNewsPhoto();
		// A null or empty photo address hides the image view instead of leaving an earlier
		// picture.
		if (picAdd != null && picAdd.length() > 0) {
			icon.setVisibility(View.VISIBLE);
			Uri uri = Uri.parse(picAdd);
			icon.setImageURI(uri);
		} else {
			icon.setVisibility(View.GONE);
		}
	}

	@Override
	public void setData(ANewsDTO mANewsDTO, Serializable mSerializable) {
		newsDTO = (ReturnNewsDTO) mANewsDTO;
		// A non-empty PartDTO name overwrites the item's part name, which the click callback then
		// uses as its section label.
		if (mSerializable != null && mSerializable instanceof PartDTO) {
			mPartDTO = (PartDTO) mSerializable;
			String partName = mPartDTO.getPartName();
			if (!TextUtils.isEmpty(partName)) {
				newsDTO.setPartName(partName);
			}
		}

		title.setText(newsDTO.getTitle());
		createdate.setText(newsDTO.getCreateDateStr());
		comment_count.setVisibility(View.VISIBLE);
		// Shows the view count, e.g. 12 gives "阅读12次".
		comment_count.setText("阅读" + newsDTO.getViewCount() + "次");
		ontop.setVisibility(newsDTO.getOnTop() == 1 ?View.VISIBLE : View.GONE);
		// Grey when the status is 4 or the item is flagged read, dark otherwise.
		title.setTextColor(
				newsDTO.getStatus() == 4 || newsDTO.isHaveRead() ? grayColor
						: lightColor);
		ontop.setVisibility(newsDTO.getOnTop() == 1 ? View.VISIBLE : View.GONE);
		// Called last, so the base class sees the updated part name and binds its badges to the
		// views set up in getView.
		super.setData(newsDTO, mSerializable);
	}

}
