/*
 * A banner carousel that wraps an AutoTurnViewPager and a dot indicator inflated from one layout.
 * loadViewPagerData shows MyPictures loaded by path, with dots and a full-screen viewer on click.
 * loadPic shows ready Drawables with the dots hidden and the caller's click listener. Each loader
 * creates the shared ViewPagerTurnManager the first time it sets its own adapter, and that manager
 * drives the automatic paging. Callers forward onResume, onPause and onDestroy so paging stops in
 * the background and its runnable is cleared. ViewPagerScroller, installed by reflection, gives
 * every page slide a fixed duration.
 */
package com.jh.qgp.goods.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.jh.common.image.ImageLoader;
import com.jh.qgp.goods.activity.GoodsImageShowActivity;
import com.jh.qgp.goods.dto.MyPictures;
import com.jh.qgp.utils.DataUtils;
import com.pelmedor.commonlib.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class GoodsDetailsViewPager extends RelativeLayout { 

	private Context mContext;
	private AutoTurnViewPager viewPager;
	private IndicatorDrawable_ mIndicator;
	private ViewPagerTurnManager turnManager;
	
	/**
	 * Read whenever a turn manager is created, and by the click handler, which opens the picture
	 * viewer only while this is true.
	 */
	public boolean isTurnEnable = true;//是否可以滚动
	private int defalutPic;
	private HomePagerAdapter pagerAdapter;
	private HomePagerAdapterNew pagerAdapterNew;
	private OnClickListener listener;
	/**
	 * Read when each page view is built, so pages that already exist keep the click behaviour they
	 * were made with.
	 */
	private boolean isEnableClick = true;//是否允许点击
	
	
	public GoodsDetailsViewPager(Context context, AttributeSet attrs) { 
        super(context,attrs); 
        this.mContext = context;
        initView();
    } 
	
	public GoodsDetailsViewPager(Context context) {  
        super(context);  
        this.mContext = context;
        initView();
    } 
	
	
	private void initView(){
		View view = LayoutInflater.from(mContext).inflate(R.layout.qgp_goodsdetail_viewpager,
				this,true);
		viewPager = (AutoTurnViewPager) view.findViewById(R.id.guidePages);
		ViewPagerScroller viewPagerScroller = new ViewPagerScroller(mContext);
		// Runs before any adapter is set and replaces the pager's scroller, so each page change
		// that ViewPager animates takes 1000 ms.
		viewPagerScroller.initViewPagerScroll(viewPager);
		mIndicator = (IndicatorDrawable_) view.findViewById(R.id.home_incidator);
	}
	
	public void setOnItemClickListener(OnClickListener listener){
		this.listener = listener;
	}
	
	
	public void setEnableClick(boolean isClick){
		this.isEnableClick = isClick;
	}
	
	public void loadPic(List<Drawable> pictures){
		mIndicator.setVisibility(View.GONE);
		if (pagerAdapterNew == null) {
			pagerAdapterNew = new HomePagerAdapterNew(pictures);
			viewPager.setAdapter(pagerAdapterNew);
			viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {
				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}

				@Override
				public void onPageScrollStateChanged(int state) {

				}
			});
			turnManager = new ViewPagerTurnManager(viewPager);
			turnManager.setTurnEnabled(isTurnEnable);
			// Auto-turn starts only with two or more pictures; an empty or single-picture list
			// stays still.
			if (!DataUtils.isListEmpty(pictures) && pictures.size() > 1) {
				turnManager.startTurn();
			}
		} else {
			// Auto-turn is stopped before the data is swapped; with fewer than two new pictures it
			// stays stopped and the current item is not reset.
			turnManager.stopTurn();
			pagerAdapterNew.setViewPagerData(pictures);
			// The existing adapter is refreshed in place here, whereas loadViewPagerData sets its
			// adapter on the pager again.
			viewPager.getAdapter().notifyDataSetChanged();
			if (!DataUtils.isListEmpty(pictures) && pictures.size() > 1) {
				viewPager.setCurrentItem(0);
				turnManager.restratTurn();
			}
		}
	}
	
	/**
	 * 绑定viewPager数据 初始化首页广告viewpager
	 *
	 * @param pictures 原始数据源
	 */
	public void loadViewPagerData(List<MyPictures> pictures) {
		// An empty or null list leaves the indicator's visibility as it was before.
		if(!DataUtils.isListEmpty(pictures)){
			if(pictures.size() > 1){
				mIndicator.setPageNumber(pictures.size());
				mIndicator.setVisibility(View.VISIBLE);
			}else{
				mIndicator.setVisibility(View.GONE);
			}
		}
		if (pagerAdapter == null) {
			pagerAdapter = new HomePagerAdapter(pictures);
			viewPager.setAdapter(pagerAdapter);
			viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {
					// Keeps the highlighted dot in step with the page chosen by the user or by the
					// turn manager.
					mIndicator.setPage(position);
				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}

				@Override
				public void onPageScrollStateChanged(int state) {

				}
			});
			turnManager = new ViewPagerTurnManager(viewPager);
			turnManager.setTurnEnabled(isTurnEnable);
			if (!DataUtils.isListEmpty(pictures) && pictures.size() > 1) {
				turnManager.startTurn();
				mIndicator.setPage(0);
			}
		} else {
			turnManager.stopTurn();
			pagerAdapter.setViewPagerData(pictures);
			// Setting the adapter again makes ViewPager drop its current pages and rebuild them
			// from the newly copied list.
			viewPager.setAdapter(pagerAdapter);
			if (!DataUtils.isListEmpty(pictures) && pictures.size() > 1) {
				viewPager.setCurrentItem(0);
				mIndicator.setPage(0);
				turnManager.restratTurn();
			}
		}
	}
	
	/***********************
	 * 方法说明： 销毁操作
	 * 
	 * @param 无
	 * @return void
	 *************************/
	public void onDestroy() {
		if (turnManager != null) {
			turnManager.clearRunnable();
		}
	}

	/***********************
	 * 方法说明： 切换前台处理处理方案
	 * 
	 * @param 无
	 * @return void
	 *************************/
	public void onResume() {
		if (turnManager != null) {
			turnManager.restratTurn();
		}
	}
	

	/***********************
	 * 方法说明： 切换后台处理方案
	 * 
	 * @param 无
	 * @return void
	 *************************/
	public void onPause() {
		if (turnManager != null) {
			turnManager.stopTurn();
		}

	}
	
	/**
	 * @param turnEnalbe
	 */
	public void setTurnEnabled(boolean turnEnalbe){
		// The flag is kept so that a turn manager created by a later load starts with it.
		isTurnEnable = turnEnalbe;
		if(turnManager != null){
			turnManager.setTurnEnabled(turnEnalbe);
		}
	}
	
	public void setDefalutPic(int pic){
		defalutPic = pic;
	}

	class OnClickAdsListener implements View.OnClickListener {

		private List<MyPictures> pics;
		private int position;

		public OnClickAdsListener(List<MyPictures> adsDataList, int position) {
			this.pics = adsDataList;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			ArrayList<String> pic = new ArrayList<String>();
			//判断是否支持自动轮转
			if(isTurnEnable && pics != null && pics.size() > 0){
				// Pictures with empty paths are left out, and position is passed on unchanged as
				// the start index.
				for(MyPictures p : pics){
					String picurl = p.getPicturesPath();
					if(!TextUtils.isEmpty(picurl)){
						pic.add(picurl);
					}
				}
				GoodsImageShowActivity.startViewPic(mContext, pic, position);
			}
		}
	}
	
	
	/**
	 * @ClassName HomePagerAdapter
	 * @Description 自定义PagerAdapter内部类
	 */
	class HomePagerAdapter extends PagerAdapter {
		public List<MyPictures> adsDataList;

		public HomePagerAdapter(List<MyPictures> adsData) {
			setViewPagerData(adsData);
		}

		public void setViewPagerData(List<MyPictures> adsData) {
			if (adsDataList == null) {
				adsDataList = new ArrayList<MyPictures>();
			}
			adsDataList.clear();
			// The list is copied, so later changes to the caller's list are not seen; a null
			// adsData leaves the list empty.
			if (adsData != null) {
				adsDataList.addAll(adsData);
			}
		}
		public List<MyPictures> getAdsList() {
			return adsDataList;
		}
		
		@Override
		public int getCount() {
			return adsDataList.size();
		}

		public boolean isViewFromObject(View view, Object obj) {
			return (view == (View) obj);
		}

		/**
		 * Each page is a new full-size ImageView stretched to fit, loaded from the picture's path
		 * with defalutPic passed to ImageLoader. The returned view is the key that
		 * isViewFromObject compares by identity.
		 */
		public Object instantiateItem(View view, final int position) {
			ImageView imageView = new ImageView(mContext);
			if(isEnableClick){
				imageView.setOnClickListener(new OnClickAdsListener(adsDataList,position));
			}
			imageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			ImageLoader.load(mContext, imageView, adsDataList.get(position).getPicturesPath(), defalutPic);
			((ViewPager) view).addView(imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
	
	/**
	 * @ClassName HomePagerAdapterNew
	 * @Description 自定义PagerAdapter内部类
	 */
	class HomePagerAdapterNew extends PagerAdapter {
		public List<Drawable> adsDataList;

		public HomePagerAdapterNew(List<Drawable> adsData) {
			setViewPagerData(adsData);
		}

		public void setViewPagerData(List<Drawable> adsData) {
			if (adsDataList == null) {
				adsDataList = new ArrayList<Drawable>();
			}
			adsDataList.clear();
			// addAll throws on a null list, so loadPic needs a non-null list of Drawables.
			adsDataList.addAll(adsData);
		}

		public List<Drawable> getAdsList() {
			return adsDataList;
		}

		@Override
		public int getCount() {
			return adsDataList.size();
		}

		public boolean isViewFromObject(View view, Object obj) {
			return (view == (View) obj);
		}

		public Object instantiateItem(View view, final int position) {
			ImageView imageView = new ImageView(mContext);
			imageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setImageDrawable(adsDataList.get(position));

			// The outer listener is read when each page is built; a listener set later reaches
			// only pages created after that.
			if (listener != null) {
				imageView.setOnClickListener(listener);
			}

			((ViewPager) view).addView(imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
	
	
	
	class ViewPagerScroller extends Scroller {
		/**
		 * Overrides every duration that ViewPager asks for, so setScrollDuration changes the speed
		 * of all later page scrolls.
		 */
		private int mScrollDuration = 1000;// 滑动时长

        public ViewPagerScroller(Context context) {
            super(context);
        }

        public ViewPagerScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        /**
         * 设置滑动时长
         * @param duration
         */
        public void setScrollDuration(int duration){
            this.mScrollDuration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, mScrollDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, mScrollDuration);
        }

        /**
         * Writes this scroller into ViewPager's private mScroller field; if the field cannot be
         * found or set, the stack trace is printed and the pager keeps its own scroller.
         */
        public void initViewPagerScroll(ViewPager viewPager) {
            try {
                Field mScroller = ViewPager.class.getDeclaredField("mScroller");
                mScroller.setAccessible(true);
                mScroller.set(viewPager, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
	}

	
}
