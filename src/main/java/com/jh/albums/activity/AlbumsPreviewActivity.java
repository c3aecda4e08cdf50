/*
 * Full-screen pager over a list of photos where the user can tick or untick each one, up to a
 * maximum. initData reads the photos, current selection, start index and max count from the
 * intent, and builds a list of local paths indexed in step with mPhotos. Page changes update
 * currentIndex, the checkbox and the counter. Checkbox clicks edit mSelected at currentIndex.
 * Complete returns mSelected under RESULT_SELECTED, which AlbumsActivity reads in
 * onActivityResult.
 */
package com.jh.albums.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.albums.R;
import com.jh.albumsinterface.dto.PhotoModel;
import com.jh.app.util.BaseToastV;
import com.jh.common.app.util.CommonUtils;
import com.jh.common.collect.BaseCollectActivity;
import com.jh.common.image.ImageLoader;
import com.jh.common.image.imageswitch.HackyViewPager;
import com.jh.common.image.imageswitch.PhotoView;
import com.jh.common.image.imageswitch.ViewPagerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AlbumsPreviewActivity extends BaseCollectActivity implements View.OnClickListener{
	public static final String PARAMS_PHOTOS = "photos";
	public static final String PARAMS_CURRENT_SELECTED = "current_selected";
	public static final String RESULT_SELECTED = "selected";
	public static final String PARAMS_MAX_COUNT = "max_count";
	public static final String PARAMS_CURRENT_POSITION = "current_position";
	private ImageView iv_return;
	private TextView tv_complete;
	private CheckBox cb_choosed;
	private TextView tv_photo_nums;
	private HackyViewPager hvp_photos;
	private ViewPagerAdapter imageAdapter;
	/**
	 * Defaults to 0 when the extra is absent.
	 */
	private int mMaxCount;
	/**
	 * Page shown now; onChoosedClick uses it to pick the photo to toggle.
	 */
	private int currentIndex;
	private List<PhotoModel> mPhotos;
	private List<PhotoModel> mSelected;
	/**
	 * Local paths parallel to mPhotos by index, used as the pager's data.
	 */
	private List<String> mViewPagerData;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.albums_preview_activity);
		initView();
		initListener();
		initData();
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id==R.id.iv_return){
			setResult(RESULT_CANCELED);
			finish();
		}else if(id==R.id.tv_complete){
			onCompleteClick();
		}else if(id==R.id.cb_choosed){
			onChoosedClick();
		}
	}
	
	private void initView(){
		iv_return=( ImageView)findViewById(R.id.iv_return);
		tv_photo_nums=( TextView)findViewById(R.id.tv_photo_nums);
		tv_complete=(TextView)findViewById(R.id.tv_complete);
		cb_choosed=(  CheckBox)findViewById(R.id.cb_choosed);
		hvp_photos=(HackyViewPager)findViewById(R.id.hvp_photos);
	}
	private void initListener(){
		iv_return.setOnClickListener(this);
		tv_complete.setOnClickListener(this);
		cb_choosed.setOnClickListener(this);
	}
	private void initData(){
		mMaxCount = getIntent().getIntExtra(PARAMS_MAX_COUNT, 0);
		mPhotos = (List<PhotoModel>) getIntent().getSerializableExtra(PARAMS_PHOTOS);
		mSelected = (List<PhotoModel>) getIntent().getSerializableExtra(PARAMS_CURRENT_SELECTED);
		currentIndex = getIntent().getIntExtra(PARAMS_CURRENT_POSITION, 0);
		// Missing extras become empty lists, so later size checks and loops need no null checks.
		if(mPhotos == null){
			mPhotos = new ArrayList<PhotoModel>();
		}
		if(mSelected == null){
			mSelected = new ArrayList<PhotoModel>();
		}
		mViewPagerData = new ArrayList<String>();
		for(PhotoModel model:mPhotos){
			mViewPagerData.add(model.getLocalPath());
		}
		imageAdapter = new ViewPagerAdapter(mViewPagerData, this,R.layout.image_switcher_item) {
			@Override
			public Object instantiateItem(View container, int position) {
				Object item = super.instantiateItem(container, position);
				// Requests the image as soon as a page is created, not only when it is selected.
				getImage(position);
				return item;
			}
		};
		hvp_photos.setAdapter(imageAdapter);
		hvp_photos.setOnPageChangeListener(new MyPageChangeListener());
		hvp_photos.setCurrentItem(currentIndex);
		// The checkbox is only synced when the start index lies inside the photo list.
		if(currentIndex < mPhotos.size()){
			changeCheckBoxStatus(mPhotos.get(currentIndex).getLocalPath());
		}
		// Integer addition happens before string concatenation, so index 2 of 10 photos shows
		// "3/10".
		tv_photo_nums.setText(currentIndex+1+"/"+mPhotos.size());
		changeCompleteButton();
	}
	private void onCompleteClick(){
		Intent intent = new Intent();
		intent.putExtra(RESULT_SELECTED, (Serializable)mSelected);
		setResult(RESULT_OK, intent);
		finish();
	}
	private void onChoosedClick() {
		if (mPhotos == null || mPhotos.size() == 0) {
			return;
		}
		PhotoModel model = mPhotos.get(currentIndex);
		// The click has already toggled the box, so isChecked is the requested new state.
		if (cb_choosed.isChecked()) {
			// At the limit, the tick is undone and the count label is left unchanged.
			if(mSelected.size() == mMaxCount){
				BaseToastV.getInstance(this).showToastShort("你最多选择" + mMaxCount + "张图片");
				cb_choosed.setChecked(false);
				return;
			}
			mSelected.add(model);
		} else {
			// Removes every entry with this path; i-- keeps the loop from skipping the element
			// that shifts into slot i.
			for(int i=0;i<mSelected.size();i++){
				if(mSelected.get(i).getLocalPath().equals(model.getLocalPath())){
					mSelected.remove(i);
					i--;
				}
			}
		}
		changeCompleteButton();
	}
	private void changeCompleteButton() {
		StringBuilder completeSb = new StringBuilder();
		completeSb.append("完成");
		if (mSelected.size() > 0) {
			completeSb.append("(" + mSelected.size() + "/" + mMaxCount + ")");
		}
		tv_complete.setText(completeSb);
	}
	private PhotoView getImageView(int id) {
		// Returns null when the adapter has no view for that position yet, and getImage then skips
		// loading.
		return imageAdapter.getView(id) == null ? null : (PhotoView) imageAdapter.getView(id);
	}
	/**
	 * 加载图片
	 * @param position
	 */
	private void getImage(int position) {
		PhotoView imgView = getImageView(position);
		if (imgView != null) {
			String imagePath = mViewPagerData.get(position);
			CommonUtils.Screen screen = CommonUtils.getScreenPix(this);
			ImageLoader imageLoader = ImageLoader.getInstance(AlbumsPreviewActivity.this);
			// Decode size is four times the screen size, capped at 4096. A 720x1280 screen gives
			// 2880 by 4096.
			imageLoader.load1(imgView, imagePath,R.drawable.img_photo_no, Math.min(screen.widthPixels * 4, 4096),Math.min(screen.heightPixels * 4, 4096));
		}

	}
	private void changeCheckBoxStatus(String path){
		boolean isChecked = false;
		// The box is ticked when any selected photo has the same local path.
		for(PhotoModel model:mSelected){
			if(model.getLocalPath().equals(path)){
				isChecked = true;
				break;
			}
		}
		cb_choosed.setChecked(isChecked);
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
				// Keeps currentIndex in step with the visible page so checkbox clicks act on the
				// right photo.
				currentIndex = position;
				getImage(position);
				String path = mPhotos.get(position).getLocalPath();
				changeCheckBoxStatus(path);
				tv_photo_nums.setText((position+1)+"/"+mPhotos.size());
			}

		}
}
