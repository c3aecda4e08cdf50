package com.ixririo.category.view.carousel;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixririo.category.util.StoryPlayHelper;
import com.ixririo.publiccomponent.entity.RecommendStoryDTO;
import com.ixririo.publiccomponent.photoload.PhotoManager;
import com.pelmedor.audioplayinterface.constants.AudioFrom;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the pictures of recommended stories and ads, 1080 by 606 in shape; a tap on a
 * story's picture plays it.
 */
public class CarouselView extends ViewPager {
	private final List<CarouselData> datas = new ArrayList<CarouselData>();
	private final PagerAdapter adapter = new PagerAdapter() {
		@Override
		public int getCount() {
			return datas.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			final CarouselData data = datas.get(position);
			ImageView image = new ImageView(getContext());
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			String url = null;
			if (data.getStoryDto() != null) {
				url = data.getStoryDto().getPicTrueUrl();
				image.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						playStory(data.getStoryDto());
					}
				});
			} else if (data.getAdvertiseDto() != null) {
				url = data.getAdvertiseDto().getImageUrl();
			}
			PhotoManager.getInstance().loadPhoto(image, url, PhotoManager.DefaultPhotoType.storyPhoto,
					PhotoManager.PhotoShapeType.quadrate);
			container.addView(image);
			return image;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}
	};

	public CarouselView(Context context) {
		this(context, null);
	}

	public CarouselView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setAdapter(adapter);
	}

	public void addDatas(List<CarouselData> list) {
		datas.clear();
		if (list != null) {
			datas.addAll(list);
		}
		adapter.notifyDataSetChanged();
	}

	private void playStory(RecommendStoryDTO story) {
		if (!(getContext() instanceof Activity)) {
			return;
		}
		List<MediaDTO> stories = new ArrayList<MediaDTO>();
		for (CarouselData data : datas) {
			if (data.getStoryDto() != null) {
				stories.add(data.getStoryDto());
			}
		}
		StoryPlayHelper.play((Activity) getContext(), story, stories, AudioFrom.FROMRECMOND);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(width * 606 / 1080, MeasureSpec.EXACTLY));
	}
}
