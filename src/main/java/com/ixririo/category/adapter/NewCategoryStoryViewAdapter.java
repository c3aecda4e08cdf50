/*
 * Lists MediaDTO items for a CarouselBaseAdapter, using the same count rule as the category
 * variant. getMainView fills in the title, the cover, the publish time text, the play count and
 * the media-type marker. When an item has a study schedule, the row switches to study progress; if
 * the host Activity's intent has isTrain set, it also copies that intent's storeId into the item.
 * The adapter is itself the click listener for every row: onClick reads the stored row position
 * and passes that item to the ClickDeal callback.
 */
package com.ixririo.category.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.utils.DakaDefaultImageUtils;
import com.ixririo.category.view.carousel.CarouselBaseAdapter;
import com.ixririo.category.view.carousel.CarouselData;
import com.ixririo.publiccomponent.db.DownloadDataObserver;
import com.ixririo.publiccomponent.util.FileServicerType;
import com.ixririo.publiccomponent.util.UrlHelpers;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

import java.text.SimpleDateFormat;
import java.util.List;

public class NewCategoryStoryViewAdapter extends CarouselBaseAdapter implements View.OnClickListener{

	private Context mContext;
	private LayoutInflater inflater;
	private List<MediaDTO> mStory;
	private SimpleDateFormat format;
	private List<CarouselData> mTurns;
	private static final int ICON_WIDTH = 1080;
	private static final int ICON_HEIGHT = 606;
	private int comeFromPaySpecial;
	/**
	 * Receives row clicks; while it is null, clicks are ignored.
	 */
	private ClickDeal clickDeal;

	/**
	 * Keeps the media list by reference and hands the carousel data to the base adapter.
	 */
	public NewCategoryStoryViewAdapter(Context context,
									   List<MediaDTO> story, List<CarouselData> datas, DownloadDataObserver downLoadData) {
		super(datas, context);
		mContext = context;
		mTurns = datas;
		mStory = story;
		inflater = LayoutInflater.from(mContext);
		format = new SimpleDateFormat("yyyy-MM-dd");
	}

	public NewCategoryStoryViewAdapter(Context context,
			List<MediaDTO> story, List<CarouselData> datas, DownloadDataObserver downLoadData,int comeFromPaySpecial) {
		super(datas, context);
		mContext = context;
		mTurns = datas;
		mStory = story;
		this.comeFromPaySpecial = comeFromPaySpecial;
		inflater = LayoutInflater.from(mContext);
	}

	/**
	 * True only when both the carousel list and the media list are non-null and non-empty.
	 */
	@Override
	public boolean showTurnADs() {
		if (mTurns == null || mTurns.size() <= 0) {
			return false;
		}
		if (mStory == null || mStory.size() <= 0) {
			return false;
		}
		return true;
	}

	/**
	 * Adds one slot for the carousel only when showTurnADs is true; for example, 4 items with
	 * carousel data give 5.
	 */
	@Override
	public int getCount() {

		return mStory.size() + (showTurnADs() ? 1 : 0);

	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Same inflate-or-reuse steps as the category adapter, with the holder stored as the untagged
	 * view tag.
	 */
	@Override
	protected View getMainView(int position, View convertView) {
		View result = convertView;
		CategoryViewHolder holder;
		if (result == null) {
			result = inflater.inflate(R.layout.item_category_story, null);
			holder = CategoryViewHolder.findAndCacheViews(result);
			result.setTag(holder);
		} else {
			holder = (CategoryViewHolder) result.getTag();
		}
		if (holder == null) {
			result = inflater.inflate(R.layout.item_category_story, null);
			holder = CategoryViewHolder.findAndCacheViews(result);
			result.setTag(holder);
		}
		MediaDTO story = mStory.get(position);
		// The media type drives the marker: 0 gives audio, 1 gives video, 2 hides it, and any
		// other value leaves it unchanged.
		switchView(holder, story.getMediaType());
		holder.tv_title.setText(story.getName());
		DakaDefaultImageUtils.setDefaultImage(holder.tv_icon);
		holder.tv_icon.setImageURI(getUrl(story));


		try {
			holder.tv_time.setText(story.getPublishTimeStr());

		} catch (Exception e) {
			e.printStackTrace();
		}
		holder.comment_count.setVisibility(View.VISIBLE);
		// The default count text is 播放 N 次 (played N times); the study branch below can replace
		// it.
		holder.comment_count.setText("播放" + story.getPlayCount() + "次");
		// The same adapter instance is set as listener each time, so rebinding a recycled row adds
		// no new listener.
		holder.rl_cate_story.setOnClickListener(this);
		if(story != null){
			try {
				// A non-empty study schedule switches the row to progress mode. The count shows
				// 已学习 plus the studied amount, and the time line shows a grey label with the
				// schedule in orange; for example, "40" is shown as 40%.
				if(!TextUtils.isEmpty(story.getStudySchedule())){
					holder.comment_count.setText("已学习"+story.getStudySec());
					holder.tv_time.setTextColor(Color.parseColor("#999999"));
					holder.tv_time.setText(Html.fromHtml("<font color=#999999>当前进度:<font/><font color=#faa500>" + story.getStudySchedule() +"%<font/>"));
					if(null != mContext) {
						// If the context is not an Activity, the cast throws and the catch below
						// takes it, leaving the progress texts already set.
						Activity mActivity = (Activity)mContext;
						// The storeId extra is written into the item only when the intent's
						// isTrain flag is true. This changes the shared MediaDTO, so a later click
						// passes the updated item.
						if(mActivity.getIntent() != null && mActivity.getIntent().getBooleanExtra("isTrain", false)){
							story.setStoreId(mActivity.getIntent().getStringExtra("storeId"));
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// onClick reads this position back to find the clicked item.
		holder.rl_cate_story.setTag(R.id.tag_position, position);
		holder.v_category_story.setVisibility(View.VISIBLE);
		return result;
	}

	/**
	 * The choice order matches the category adapter: the full coverUrlWithHttp when coverUrl is
	 * empty, an http-prefixed coverUrl as it is, otherwise a 1080x606 thumbnail, and null when no
	 * field applies.
	 */
	private Uri getUrl(MediaDTO story) {
		String urlPic = story.getCoverUrl();
		Uri uri = null;
		if(TextUtils.isEmpty(urlPic) && story.getCoverUrlWithHttp() != null){
			uri = Uri.parse(story.getCoverUrlWithHttp());
		} else if (urlPic != null && urlPic.length() > 0) {
			if (urlPic.startsWith("http")){
				uri = Uri.parse(urlPic);
			}else{
			String url = UrlHelpers.getThumbImageUrl(urlPic, ICON_WIDTH,
					ICON_HEIGHT, FileServicerType.mvpPic);
				 uri = Uri.parse(url);
			}
		}
		return uri;
	}

	private void switchView(CategoryViewHolder holder, int resourceType) {
		switch (resourceType) {
		case 0:

			holder.iv_category_play.setVisibility(View.VISIBLE);
			holder.iv_category_play
			.setBackgroundResource(R.drawable.mixed_audio);
			break;
		case 1:

			holder.iv_category_play.setVisibility(View.VISIBLE);
			holder.iv_category_play
			.setBackgroundResource(R.drawable.mixed_video);
			break;
		case 2:
			holder.iv_category_play.setVisibility(View.GONE);
		default:
			break;
		}

	}

	/**
	 * The item is looked up from the tag set in getMainView. Only clicks on rl_cate_story are
	 * forwarded, and only to onPlayClickListener.
	 */
	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag(R.id.tag_position);
		MediaDTO storyDTO = mStory.get(position);
		if (v.getId() == R.id.rl_cate_story) {
			if (clickDeal != null){
				clickDeal.onPlayClickListener(storyDTO);
			}
		}
	}

	  

	/**
	 * Passing null turns click forwarding off.
	 */
	public void setClickDeal(ClickDeal clickDeal) {
		this.clickDeal = clickDeal;
	}

	/**
	 * onPlayClickListener is the only callback this adapter invokes.
	 */
	public static interface ClickDeal{
		public abstract void onDowloadClickListener(MediaDTO storyDTO);
		public abstract void onPlayClickListener(MediaDTO storyDTO);
		public abstract void onPraiseClickListener(MediaDTO storyDTO);
		public abstract void showBigPhotoClickListener(MediaDTO storyDTO);
		public abstract void onCollectClickListener(MediaDTO storyDTO);

	}

	/**
	 * Holds the row's child views, looked up once when the row is inflated.
	 */
	private static class CategoryViewHolder {

		private TextView tv_title;
		private SimpleDraweeView tv_icon;
		private ImageView iv_category_play;
		private TextView comment_count;
		private View v_category_story;
		private View rl_cate_story;
		private TextView tv_time;

		public static CategoryViewHolder findAndCacheViews(View view) {
			CategoryViewHolder categoryViewHolder = new CategoryViewHolder();
			categoryViewHolder.tv_title = (TextView) view
					.findViewById(R.id.tv_title);
			categoryViewHolder.tv_time = (TextView) view
					.findViewById(R.id.tv_time);

			categoryViewHolder.comment_count = (TextView) view
					.findViewById(R.id.comment_count);

			categoryViewHolder.tv_icon = (SimpleDraweeView) view
					.findViewById(R.id.tv_icon);

			categoryViewHolder.iv_category_play = (ImageView) view
					.findViewById(R.id.iv_category_play);
			categoryViewHolder.v_category_story = view
					.findViewById(R.id.v_category_story);
			categoryViewHolder.rl_cate_story = view
					.findViewById(R.id.rl_cate_story);
			return categoryViewHolder;
		}
	}
}
