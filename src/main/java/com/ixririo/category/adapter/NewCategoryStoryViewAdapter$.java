/*
 * Lists StoryCategoryResponseDTO categories for a CarouselBaseAdapter. The count is one more than
 * the number of categories when showTurnADs finds both carousel data and categories. getMainView
 * inflates or reuses a row, keeps its views in a CategoryViewHolder set as the view tag, and fills
 * in the category name, the cover image, the publish date and the story count. It always shows the
 * video play marker. getUrl picks the cover URI from the two cover fields.
 */
package com.ixririo.category.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.utils.DakaDefaultImageUtils;
import com.jh.utils.DateUtil;
import com.ixririo.category.view.carousel.CarouselBaseAdapter;
import com.ixririo.category.view.carousel.CarouselData;
import com.ixririo.publiccomponent.db.DownloadDataObserver;
import com.ixririo.publiccomponent.entity.StoryCategoryResponseDTO;
import com.ixririo.publiccomponent.util.FileServicerType;
import com.ixririo.publiccomponent.util.UrlHelpers;
import com.pelmedor.commonlib.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class NewCategoryStoryViewAdapter$ extends CarouselBaseAdapter {
	 
	private Context mContext; 
	private LayoutInflater inflater;
	private List<StoryCategoryResponseDTO> mStory;
	private SimpleDateFormat format;

	private List<CarouselData> mTurns;
	/**
	 * Requested thumbnail size, used only when the cover field holds a path rather than a full
	 * http address.
	 */
	private static final int ICON_WIDTH = 1080;
	private static final int ICON_HEIGHT = 606;
	private int comeFromPaySpecial; 
	/**
	 * Hands the carousel data to the base adapter and keeps the story list by reference.
	 */
	public NewCategoryStoryViewAdapter$(Context context, 
		 List<StoryCategoryResponseDTO> story, 
			 List<CarouselData> datas, DownloadDataObserver downLoadData) {
		super(datas, context);
		mContext = context;
		mTurns = datas;
		mStory = story; 
		inflater = LayoutInflater.from(mContext);
		format = new SimpleDateFormat("yyyy-MM-dd");
	}

	public NewCategoryStoryViewAdapter$(Context context,
			 List<StoryCategoryResponseDTO> story, List<CarouselData> datas, DownloadDataObserver downLoadData,int comeFromPaySpecial) {
		super(datas, context);
		mContext = context; 
		mTurns = datas;
		mStory = story;
		this.comeFromPaySpecial = comeFromPaySpecial;
		inflater = LayoutInflater.from(mContext);
	}

	/**
	 * True only when both lists are non-null and non-empty, so carousel data with no categories
	 * adds no extra slot.
	 */
	@Override
	public boolean showTurnADs() {
		if(mTurns == null || mTurns.size()<=0){
			return false;
		}
		if(mStory == null || mStory.size()<=0){
			return false;
		}
		return true;
	}

	/**
	 * For example, 5 categories plus carousel data give 6, and 5 categories with no carousel data
	 * give 5.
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
	 * The holder is stored as the plain view tag, with no key, unlike the grid adapter.
	 */
	@Override
	protected View getMainView(int position, View convertView) {
		View result = convertView;
		CategoryViewHolder holder;
		if (result == null) {
			result = inflater.inflate(R.layout.item_category_story_, null);
			holder = CategoryViewHolder.findAndCacheViews(result);
			result.setTag(holder);
		} else {
			holder = (CategoryViewHolder) result.getTag();
		}
		// A recycled view whose tag holds no holder is replaced by a newly inflated row.
		if (holder == null) {
			result = inflater.inflate(R.layout.item_category_story_, null);
			holder = CategoryViewHolder.findAndCacheViews(result);
			result.setTag(holder);
		}
		// The position indexes straight into the category list.
		StoryCategoryResponseDTO story = mStory.get(position);
		// The type is fixed at 1, so every category row shows the video marker.
		switchView(holder, 1);
		holder.tv_title.setText(story.getCategoryName());
		DakaDefaultImageUtils.setDefaultImage(holder.tv_icon);
		holder.tv_icon.setImageURI(getUrl(story));


		try {
			// The publish time is shown as year-month-day; when formatting throws, the date is
			// left blank.
			String Mytime=DateUtil.SimpleDateFormat("yyyy-MM-dd",story.getPublishTime());
			holder.tv_time.setText(Mytime);

		} catch (Exception e) {
			e.printStackTrace();
			holder.tv_time.setText("");
		}
		holder.comment_count.setVisibility(View.VISIBLE);
		// The story count is followed by the character 集 (episodes).
		holder.comment_count.setText(story.getStoryCount() + "集");
		// The row position is stored on the container under tag_position so a click handler can
		// look the row up.
		holder.rl_cate_story.setTag(R.id.tag_position, position);
		holder.v_category_story.setVisibility(View.VISIBLE);
		return result;
	}
	/**
	 * If coverUrl is empty and coverUrlWithHttp is non-null, the latter is parsed. A non-empty
	 * coverUrl starting with "http", which also matches "https", is used as it is. Any other
	 * non-empty coverUrl becomes a 1080x606 thumbnail URL. Otherwise the result is null.
	 */
	private Uri getUrl(StoryCategoryResponseDTO story) {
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
	/**
	 * 0 gives the audio marker, 1 the video marker and 2 hides it. Case 2 falls into default,
	 * which only breaks, and any other value leaves the marker as it was.
	 */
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
	 * Caches the row's child views, found once when the row is inflated.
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
