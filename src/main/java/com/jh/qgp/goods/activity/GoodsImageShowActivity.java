/*
 * Full-screen image viewer that pages through a list of image URLs. The list and start index reach
 * a new instance either through the static fields set by startViewPic or through the "paths" and
 * "image" extras read in onCreate. Each page loads its image when the adapter builds it and again
 * when it is selected, and the dot indicator follows the selected page. A tap closes the viewer, a
 * long press opens a popup for the pressed image, and onDestroy frees the page views and stops the
 * downloads of every path.
 */
package com.jh.qgp.goods.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;

import com.jh.collect.manager.DataCollectManager;
import com.jh.common.app.util.CommonUtils;
import com.jh.common.collect.BaseCollectActivity;
import com.jh.common.download.DownloadService;
import com.jh.common.image.ImageLoader;
import com.jh.common.image.imageswitch.HackyViewPager;
import com.jh.common.image.imageswitch.PhotoView;
import com.jh.common.image.imageswitch.PhotoViewAttacher;
import com.jh.common.image.imageswitch.ViewPagerAdapter;
import com.jh.qgp.goods.view.GoodsShowPopView;
import com.jh.qgp.goods.view.IndicatorDrawable_;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * 图片查看器
 * 
 */
public class GoodsImageShowActivity extends BaseCollectActivity {
	/**
	 * Static so startViewPic can hand the list and index to the next instance without intent
	 * extras; every instance shares them.
	 */
	private static List<String> paths = null;
	static int currentIndex = 0;
	private String currentUrl = null;

	/**
	 * 开始查看图片
	 * 
	 * @param context
	 * @param paths
	 * @param postion
	 */
	public static void startViewPic(Context context, List<String> paths, int postion) {
		Intent intent = new Intent();
		intent.setClass(context, GoodsImageShowActivity.class);
		// The intent carries no extras, so onCreate keeps these static values instead of replacing
		// them.
		GoodsImageShowActivity.paths = paths;
		GoodsImageShowActivity.currentIndex = postion;
		context.startActivity(intent);
	}

	private Context context;
	private HackyViewPager viewPager;
	private IndicatorDrawable_ home_incidator;
	private ViewPagerAdapter imageAdapter;
	private PhotoViewAttacher.OnPhotoTapListener onClickListener = new PhotoViewAttacher.OnPhotoTapListener() {
		@Override
		public void onPhotoTap(View view, float x, float y) {
			GoodsImageShowActivity.this.finish();
		}
	};
	private View parent;
	/**
	 * 长按保存图片
	 */
	private View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View view) {
			
			try {
				// The tag holds the image URL set in getImage; exceptions are dropped and false is
				// returned, so the long click is not consumed.
				String imgUrl = (String) view.getTag();
				
				new GoodsShowPopView(context, parent, imgUrl).show();
			} catch (Exception e) {

			}
			return false;
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.qgp_activity_image_show);

		context = this;

		Intent intent = getIntent();
		// When extras exist they win over the static values; indexOf gives -1 if the "image" URL
		// is not in the list.
		if (intent != null && intent.getExtras() != null) {
			paths = intent.getStringArrayListExtra("paths");
			currentUrl = intent.getStringExtra("image");
			currentIndex = paths.indexOf(currentUrl);
		}

		viewPager = (HackyViewPager) findViewById(R.id.vp);
		home_incidator = (IndicatorDrawable_) this.findViewById(R.id.home_incidator);
		
		parent = findViewById(R.id.root);
		
		// Loading after super.instantiateItem means the view already exists, so pages built ahead
		// of time, not only the selected one, start loading.
		imageAdapter = new ViewPagerAdapter(paths, this, R.layout.image_switcher_item) {
			@Override
			public Object instantiateItem(View container, int position) {
				Object item = super.instantiateItem(container, position);
				getImage(position);
				return item;
			}
		};
		viewPager.setAdapter(imageAdapter);
		viewPager.setOnPageChangeListener(new MyPageChangeListener());
		// The indicator is hidden for a missing list or a single image.
		if (paths == null || paths.size() <= 1) {
			home_incidator.setVisibility(View.GONE);
		} else {
			home_incidator.setPageNumber(paths.size());
			home_incidator.setVisibility(View.VISIBLE);
			// Only index 0 is set here; for other start pages the indicator is moved by
			// onPageSelected when setCurrentItem below changes the page.
			if(currentIndex == 0){
				home_incidator.setPage(0);
			}
			
		}
		viewPager.setCurrentItem(currentIndex);
	}

	@Override
	protected void onDestroy() {
		// Each recycled view is cast to PhotoView, so the adapter layout must only produce
		// PhotoViews.
		if (imageAdapter != null && imageAdapter.getRecycleViews() != null) {
			for (View view : imageAdapter.getRecycleViews()) {
				((PhotoView) view).destroy();
			}
		}
		if (paths != null) {
			for (String url : paths) {
				DownloadService.getInstance().stopDownload(url);
			}
		}
		super.onDestroy();
	}

	/**
	 * 获取图片视图
	 * 
	 * @param position
	 * @return 对应位置的图片视图，没有则为null
	 */
	private PhotoView getImageView(int position) {
		View view = imageAdapter.getView(position);
		return view == null ? null : (PhotoView) imageAdapter.getView(position);
	}

	/**
	 * 获取图片
	 */
	private void getImage(int position) {
		// Nothing happens when the adapter has no view for the position yet.
		PhotoView photoView = getImageView(position);
		if (photoView != null) {
			String headImageUrl = paths.get(position);
			CommonUtils.Screen screen = CommonUtils.getScreenPix(GoodsImageShowActivity.this);
			photoView.setTag(headImageUrl);
			photoView.setOnLongClickListener(onLongClickListener);
			photoView.setOnPhotoTapListener(onClickListener);
			// Decode size is four times the screen, capped at 4096: a 1080-pixel-wide screen gives
			// min(4320, 4096) = 4096, a 720-pixel one gives 2880.
			ImageLoader.getInstance(context).load1(photoView, headImageUrl, R.drawable.default_news_photo, Math.min(screen.widthPixels * 4, 4096),
					Math.min(screen.heightPixels * 4, 4096));
		}
	}

	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			getImage(position);
			home_incidator.setPage(position);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Enter and exit of this page are reported under the same page id in onResume and onPause.
		DataCollectManager.collectDataEntrancePager("0x0016");
	}

	@Override
	protected void onPause() {
		super.onPause();
		DataCollectManager.collectDataExitPager("0x0016");
	}
}
