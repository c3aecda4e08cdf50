/*
 * Pages through a goods item's pictures: an entry of type 1 is shown as a video, and any other
 * type as a zoomable photo. Photo pages are inflated from the layout id given to the constructor.
 * They get the tap and long-press listeners held at the time the page is created, so
 * setPhotoOnClickListener must be called before pages are built for the listeners to apply. The
 * video page is built once, through an IGoodsVideoShowInterface looked up by name, and is then
 * reused.
 */
package com.jh.qgpgoodscomponentnew.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jh.common.image.ImageLoader;
import com.jh.common.image.imageswitch.PhotoView;
import com.jh.common.image.imageswitch.PhotoViewAttacher;
import com.jh.component.getImpl.ImplerControl;
import com.jh.qgp.goods.dto.MyPictures;
import com.jh.qgp.goodsvideocomponent.constants.GoodsVideoContants;
import com.jh.qgp.goodsvideocomponent.interfaces.IGoodsVideoShowInterface;
import com.pelmedor.commonlib.R;

import java.util.List;

public class ImageSwitchViewPagerAdapter extends PagerAdapter {
	private Context context;
	private List<MyPictures> picurl;
	private int picViewId;
	private PhotoViewAttacher.OnPhotoTapListener onClickListener;
	private View.OnLongClickListener onLongClickListener;
	/**
	 * Created on the first type-1 page and kept, so each later video page adds this same view
	 * instead of building a new one.
	 */
	View videoView;
	/**
	 * Set only when the video view is first built; if no implementation is registered it stays
	 * null and the video view is added without content.
	 */
	public IGoodsVideoShowInterface mFileOpenInterface;
	public ImageSwitchViewPagerAdapter(Context context, List<MyPictures> picurl, int picViewId) {
		this.context = context;
		this.picurl = picurl;
		this.picViewId = picViewId;
	}

	public void setPhotoOnClickListener(PhotoViewAttacher.OnPhotoTapListener onClickListener, View.OnLongClickListener onLongClickListener) {
		this.onClickListener = onClickListener;
		this.onLongClickListener = onLongClickListener;
	}

	@Override
	public int getCount() {
		return picurl.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		String picturePath = picurl.get(position).getPicturesPath();
		String itemUrl = picurl.get(position).getUrl();
		View view = null;
		if(picurl.get(position).getType() == 1){
			if(videoView == null){
				videoView = LayoutInflater.from(context).inflate(R.layout.qgp_imageswitch_video_view,null);
				mFileOpenInterface = (IGoodsVideoShowInterface) ImplerControl.getInstance().getImpl(GoodsVideoContants.QGPGOODSVIDEOCOMPONENT, "IGoodsVideoShowInterface", null);
				if(mFileOpenInterface != null){
					mFileOpenInterface.getVideoView2(context,(ViewGroup) videoView,itemUrl,picturePath);
				}
			}
			container.addView(videoView);
			view = videoView;
		}else {
			// The layout behind picViewId must have a PhotoView as its root, or this cast fails.
			PhotoView photoView = (PhotoView) LayoutInflater.from(context).inflate(picViewId, null);
			// The tag carries the picture path to whoever receives the tap or long-press.
			photoView.setTag(picturePath);
			photoView.setOnLongClickListener(onLongClickListener);
			photoView.setOnPhotoTapListener(onClickListener);
			ImageLoader.getInstance(context).load1(photoView, picturePath, R.drawable.default_news_photo);
			container.addView(photoView);
			view = photoView;
		}
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

}
