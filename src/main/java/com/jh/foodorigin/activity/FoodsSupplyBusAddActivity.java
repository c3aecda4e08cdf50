/*
 * Lets the user add a supplier business or edit one passed in through the "business" extra, with a
 * name, a licence number, a permit number and three picture grids (licence, permit, other).
 * Pictures are held as beans in three master lists shared with the upload base class.
 * initGridAdapter splits the master lists by image flag "0", "1" and "2" into per-grid lists and
 * adds an add tile to each grid. Picking a picture returns through onActivityResult to
 * imageResult, which tags the new bean with the grid chosen on the last add-tile click. Submitting
 * checks that every upload has finished and that the required fields are filled, joins each grid's
 * upload paths with ";" and posts the request through JHTaskExecutor.
 */
package com.jh.foodorigin.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.cache.FileCache;
import com.jh.common.login.ILoginService;
import com.jh.foodorigin.interfaces.callback.FoodsCallBack;
import com.jh.foodorigin.interfaces.callback.FoodsScrollViewTouchListener;
import com.jh.foodorigin.model.BusinessModel;
import com.jh.foodorigin.model.dto.BaseAddDto;
import com.jh.foodorigin.model.param.BusinessAddRequest;
import com.jh.foodorigin.net.FoodsManagerContants;
import com.jh.foodorigin.net.FootsBaseTask;
import com.jh.foodorigin.upload.DelImageFileInterface;
import com.jh.foodorigin.upload.FoodsBaseUpLoadAcitvity;
import com.jh.foodorigin.upload.adapter.FoodsPicAdapter;
import com.jh.foodorigin.upload.model.FoodsCompressImageBean;
import com.jh.foodorigin.upload.utils.FoodsCompressImageUtill2;
import com.jh.foodorigin.upload.utils.FoodsImageWatermarkUtils;
import com.jh.foodorigin.upload.view.FoodsPicView;
import com.jh.foodorigin.upload.view.FoodsPicView.OnClickImageListener;
import com.jh.foodorigin.upload.view.FoodsPicView.PublishAttachType;
import com.jh.foodorigin.upload.view.FoodsPicView.UploadStatus;
import com.jh.foodorigin.utils.FoodsAnimalUtils;
import com.jh.foodorigin.utils.FoodsDialogUtils;
import com.jh.foodorigin.utils.FoodsViewUtils;
import com.pelmedor.commonlib.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public class FoodsSupplyBusAddActivity extends FoodsBaseUpLoadAcitvity implements OnClickListener,DelImageFileInterface ,FoodsScrollViewTouchListener{
	private TextView foods_title_right;
	private ImageView backImage;
	private TextView topTitle;
	private ImageView foods_jh_name_icon;
	private TextView foods_jh_name_text;
	private TextView foods_jh_zheng_name;
	
	private TextView foods_submit;
	private EditText foods_jh_name;
	private View foods_jh_name_line;
	private TextView foods_jh_name_des;
	
	private EditText foods_jh_num_yyzz;
	private View foods_jh_yyzz_line;
	private TextView foods_jh_yyzz_des;
	
	private EditText foods_jh_num_xkz;
	private View foods_jh_xkz_line;
	private TextView foods_jh_xkz_des;
	
	private GridView foods_1_grid; 
	private GridView foods_2_grid; 
	private GridView foods_3_grid; 
	
	/**
	 * Underline view that startAnimal last expanded; it is collapsed before another line is shown.
	 */
	private View oldViewLine = null;
	/**
	 * Edit text that last gained focus; submit passes it to hideSoftInputFromWindow.
	 */
	private EditText oldEditText = null;
	
	/**
	 * Adapters are created on the first initGridAdapter call for their grid; later calls only
	 * notify them, so each one keeps the per-grid lists it was first given.
	 */
	private FoodsPicAdapter foodsPicAdapter1 = null;
	private FoodsPicAdapter foodsPicAdapter2 = null;
	private FoodsPicAdapter foodsPicAdapter3 = null;
	
	/**
	 * Null when adding a business. When it is set, the screen switches to edit mode: edit title,
	 * prefilled fields, the record's own id, and the activity finishes after a successful save.
	 */
	private BusinessModel business = null;
	
	public static final int FROM_SEARCHTBACK = 101;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_foods_production_add);
		// getParcelableExtra returns null when the extra is absent, which selects add mode.
		business = getIntent().getParcelableExtra("business");
		initView();
	}
	
	private void initView() {
		topTitle = (TextView) findViewById(R.id.foods_title);
		topTitle.setTextColor(getResources().getColor(R.color.foods_grey_color));
		topTitle.setText(getResources().getString(R.string.foods_jh_gonghuo_add));
		
		foods_jh_name_icon = (ImageView) findViewById(R.id.foods_jh_name_icon); 
		foods_jh_name_icon.setImageResource(R.drawable.food_jh_shangpinlaiyuan);
		
		backImage = (ImageView) findViewById(R.id.foods_title_cancel);
		backImage.setOnClickListener(this);
		
		foods_title_right = (TextView) findViewById(R.id.foods_title_right);
		foods_title_right.setTextColor(getResources().getColor(R.color.foods_red_color));
		foods_title_right.setText(getResources().getString(R.string.foods_str_sure));
		foods_title_right.setOnClickListener(this);
		
		foods_jh_name = (EditText) findViewById(R.id.foods_jh_name);
		foods_jh_name.setOnClickListener(this);
		
		foods_jh_name_des = (TextView) findViewById(R.id.foods_jh_name_des);
		foods_jh_yyzz_des = (TextView) findViewById(R.id.foods_jh_yyzz_des);
		foods_jh_xkz_des = (TextView) findViewById(R.id.foods_jh_xkz_des);
		foods_jh_zheng_name = (TextView) findViewById(R.id.foods_jh_zheng_name);
		foods_jh_name_text = (TextView) findViewById(R.id.foods_jh_name_text);
		foods_jh_name_text.setText(getResources().getString(R.string.foods_jh_gonghuo_name));
		foods_jh_zheng_name.setText(getResources().getString(R.string.foods_jh_spaq));
		
		
		foods_jh_num_yyzz = (EditText) findViewById(R.id.foods_jh_num_yyzz);
		foods_jh_num_xkz = (EditText) findViewById(R.id.foods_jh_num_xkz);
		
		foods_submit = (TextView) findViewById(R.id.foods_submit);
		foods_submit.setOnClickListener(this);
		
		foods_jh_name_line = findViewById(R.id.foods_jh_name_line);
		foods_jh_yyzz_line = findViewById(R.id.foods_jh_yyzz_line);
		foods_jh_xkz_line = findViewById(R.id.foods_jh_xkz_line);
		
		foods_1_grid = (GridView)findViewById(R.id.foods_1_grid);
		foods_2_grid = (GridView)findViewById(R.id.foods_2_grid);
		foods_3_grid = (GridView)findViewById(R.id.foods_3_grid);
		
		// The watchers are attached before updateUi fills the fields, so the prefilled text also
		// goes through afterTextChanged.
		setEditTextListener();
		
		// The master lists list, uploadList and imageList hold the pictures of all three grids.
		// The *_grid, *_grid1 and *_grid2 lists hold what grids 1, 2 and 3 show. All of them must
		// exist before initGridAdapter or updateUi iterate or add to them.
		list = new ArrayList<FoodsCompressImageBean>();
		uploadList = new ArrayList<FoodsCompressImageBean>();
		imageList = new ArrayList<FoodsCompressImageBean>();
		list_grid = new ArrayList<FoodsCompressImageBean>();
		uploadList_grid = new ArrayList<FoodsCompressImageBean>();
		imageList_grid = new ArrayList<FoodsCompressImageBean>();
		list_grid1 = new ArrayList<FoodsCompressImageBean>();
		uploadList_grid1 = new ArrayList<FoodsCompressImageBean>();
		imageList_grid1 = new ArrayList<FoodsCompressImageBean>();
		list_grid2 = new ArrayList<FoodsCompressImageBean>();
		uploadList_grid2 = new ArrayList<FoodsCompressImageBean>();
		imageList_grid2 = new ArrayList<FoodsCompressImageBean>();
		
		// With empty master lists, each grid ends up showing only its add tile.
		initGridAdapter("1",PublishAttachType.TYPE_PIC,"0");
		initGridAdapter("1",PublishAttachType.TYPE_PIC,"1");
		initGridAdapter("1",PublishAttachType.TYPE_PIC,"2");
		
		FoodsViewUtils.getFocus(topTitle);
		if(business!=null){
			updateUi();
		}
		
	}
	
	/** 企业类型: "1" 供应商; the producer screen sends "0". */
	protected String getEnterPreiseType() {
		return "1";
	}

	/**
	 * Stored picture fields are ";"-separated upload paths. Empty pieces are skipped, so "a;;b"
	 * splits into ["a","","b"] and only a and b become beans in that grid.
	 */
	private void updateUi(){
		topTitle.setText(getResources().getString(R.string.foods_jh_gonghuo_add_mod));
		
		foods_jh_name.setText(business.getName());
		foods_jh_num_yyzz.setText(business.getLicenceCode());
		foods_jh_num_xkz.setText(business.getSecurityPermitCode());
		String images = business.getLicencePics();
		if(!TextUtils.isEmpty(images)){
			String []arr = images.split(";");
			for(int i = 0;i<arr.length;i++){
				if(TextUtils.isEmpty(arr[i])){
					continue;
				}
				upGridViewData(arr[i],"0");
			}
		}
		
		String images2 = business.getPermitPics();
		if(!TextUtils.isEmpty(images2)){
			String []arr = images2.split(";");
			for(int i = 0;i<arr.length;i++){
				if(TextUtils.isEmpty(arr[i])){
					continue;
				}
				upGridViewData(arr[i],"1");
			}
		}
		
		String images3 = business.getOtherLicensePics();
		if(!TextUtils.isEmpty(images3)){
			String []arr = images3.split(";");
			for(int i = 0;i<arr.length;i++){
				if(TextUtils.isEmpty(arr[i])){
					continue;
				}
				upGridViewData(arr[i],"2");
			}
		}
		
		// The setText calls above made the length counters visible through the watchers, so they
		// are hidden again here. In edit mode the title-bar confirm button replaces the bottom
		// submit button.
		foods_submit.setVisibility(View.GONE);
		foods_title_right.setVisibility(View.VISIBLE);
		foods_jh_name_des.setVisibility(View.GONE);
		foods_jh_yyzz_des.setVisibility(View.GONE);
		foods_jh_xkz_des.setVisibility(View.GONE);
	}
	
	/**
	 * Builds a bean for a picture that is already on the server. The path serves as local, temp
	 * and upload path, and the status is uploaded, so isAllCompleted accepts it and submit
	 * includes the path again. Each call rebuilds that grid, so loading n pictures rebuilds n
	 * times.
	 */
	private void upGridViewData(String imagePath, String imageflag){
		FoodsCompressImageBean imageBean = new FoodsCompressImageBean();
		imageBean.setLocalPath(imagePath);
		imageBean.setLocalPath_temp(imagePath);
		imageBean.setUploadStatus(UploadStatus.uploaded);
		imageBean.setUploadPath(imagePath);
		imageBean.setUploadType(uploadType);
		imageBean.setProgress(0);
		imageBean.setImageFlag(""+imageflag);
		imageBean.setIsCompress("1");
		
		list.add(imageBean);
		uploadList.add(imageBean);
		imageList.add(imageBean);
		updateUi(imageBean, false,"1");
		
	}
	

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.foods_title_cancel){
			finish();
		}else if(v.getId() == R.id.foods_submit){
			FoodsViewUtils.hideSoftInputFromWindow(oldEditText);
			// A null view with show set collapses the current underline and expands nothing.
			startAnimal(null, true);
			submitVegetableData();
		}else if(v.getId() == R.id.foods_title_right){
			FoodsViewUtils.hideSoftInputFromWindow(oldEditText);
			startAnimal(null, true);
			submitVegetableData();
		}
	}
	
	/**
	 * The lengths only appear in the counter text, such as "5/20". No input limit is set here.
	 */
	private void setEditTextListener(){
		addEditTextListener(foods_jh_name,foods_jh_name_line,foods_jh_name_des,"20");
		addEditTextListener(foods_jh_num_yyzz,foods_jh_yyzz_line,foods_jh_yyzz_des,"18");
		addEditTextListener(foods_jh_num_xkz,foods_jh_xkz_line,foods_jh_xkz_des,"18");
	}

	/**
	 * Gaining focus records the field for keyboard hiding and expands its underline. Losing focus
	 * hides the counter, and the counter comes back on the next text change.
	 */
	private void addEditTextListener(final EditText editText, final View view, final TextView textView, final String textLength) {
		editText.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					oldEditText = editText;
					startAnimal(view, true);
				}else{
					textView.setVisibility(View.GONE);
				}
			}
		}
		);
		editText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// For example, typing "abc" into the name field shows "3/20", and clearing the
				// field hides the counter.
				if(TextUtils.isEmpty(s.toString())){
					textView.setVisibility(View.GONE);
				}else{
					textView.setVisibility(View.VISIBLE);
					textView.setText(s.toString().length()+"/"+textLength);
				}
			}
		});
	}
	
	/**
	 * Cases: showing a new view collapses oldViewLine (only if its width is nonzero) and then
	 * expands the new view and records it. Showing a null view only collapses oldViewLine and
	 * leaves the field set. Showing the view already held in oldViewLine does nothing. Hiding a
	 * non-null view collapses it without touching oldViewLine.
	 */
	private void startAnimal(View view, boolean mShow){
		if(oldViewLine == null || view == null || oldViewLine != view || !mShow){
			if(oldViewLine != null && mShow && oldViewLine.getWidth()!=0 ){
				FoodsAnimalUtils.startAnimal(oldViewLine,false,400);
			}
			if(view != null){
				if(mShow){
					FoodsAnimalUtils.startAnimal(view,true,400);
					oldViewLine = view;
				}else{
					FoodsAnimalUtils.startAnimal(view,false,400);
				}
			}
		}
	}
	
	@Override
	public void delImageFile(FoodsCompressImageBean imageBean) {
		deleteFile(imageBean);
	}

	@Override
	public void addClickImageListener(FoodsPicView picView, int flag) {
		pivViewClick(picView,flag);
	}

	/**
	 * isDel is not used. The bean's upload type and image flag choose the grid. Flag "1" rebuilds
	 * that grid's lists from the master lists, and any other flag only refreshes the adapter.
	 */
	@Override
	public void updateUi(FoodsCompressImageBean iamgeBean, boolean isDel, String flag) {
		initGridAdapter(flag,iamgeBean.getUploadType(),iamgeBean.getImageFlag());
	}
	
	/**
	 * Add tiles carry image flags "-1", "-2" and "-3". Clicking one sets flagPath to 0, 1 or 2, so
	 * the next picked picture is tagged for that grid. Other tiles either open the picture viewer
	 * or, after a failed upload, retry it.
	 */
	private void pivViewClick(FoodsPicView picView, int flag){
		picView.setOnClickImageListener(new OnClickImageListener() {
			@Override
			public void onClick(View v) {
				final FoodsCompressImageBean beanNew = (FoodsCompressImageBean) v.getTag();
				if(beanNew!=null){
					if(beanNew.getImageFlag().equals("-1")){//0执照
						flagPath = 0;
						showInitClick();
					}else if(beanNew.getImageFlag().equals("-2")){//1 许可证
						flagPath = 1;
						showInitClick();
					}else if(beanNew.getImageFlag().equals("-3")){//2 其他
						flagPath = 2;
						showInitClick();
					}else if(beanNew.getUploadStatus() == UploadStatus.uploaded||
							beanNew.getUploadStatus() == UploadStatus.uploading||
							beanNew.getUploadStatus() == UploadStatus.pre) {
						if (beanNew.getUploadType() == PublishAttachType.TYPE_PIC) {
							// The viewer index comes from the master imageList, not the grid's
							// list. The range check against list.size() skips beans not found
							// there, such as add tiles.
							int index = imageList.indexOf(beanNew);
							
							if(index >= 0 && index < list.size()){
								startImageShow(index);
							}
						}else if(beanNew.getUploadType() == PublishAttachType.TYPE_VED){
							
						}else if(beanNew.getUploadType() == PublishAttachType.TYPE_AUD){
							
						}
					}else if(beanNew.getUploadStatus() == UploadStatus.failed){
						// The retry resets the bean to pre and removes it from uploadList. It
						// lowers the base class's current count, but not below zero. A background
						// thread recompresses pictures before adding the result back to
						// uploadList, then posts message 1 to the handler after 100 ms.
						beanNew.setUploadStatus(UploadStatus.pre);
						uploadList.remove(beanNew);
						if(getCurrentCount() >0 ){
							setCurrentCount(getCurrentCount() - 1);
						}
						new Thread(){
							@Override
							public void run() {
								FoodsCompressImageBean bea = beanNew;
								if(beanNew.getUploadType() == PublishAttachType.TYPE_PIC){
									bea = new FoodsCompressImageUtill2().compressImage(beanNew.getLocalPath(), 50, 150);
								}
								uploadList.add(bea);
								handler.sendEmptyMessageDelayed(1, 100);
							}
						}.start();
						
						// Flag "0" only refreshes the grid adapter; the bean is still in list and
						// imageList.
						updateUi(beanNew, false,"0");
					}
				}
			}

		});
	}

	/**
	 * Collapses the active underline before opening the base class's photo chooser.
	 */
	private void showInitClick() {
		startAnimal(null, true);
		choiceFromPhotoes();
	}

	/**
	 * Each of the three branches copies the beans with a matching image flag from list, imageList
	 * and uploadList into its own grid lists, then appends a new add tile. For example, if list
	 * holds beans flagged "0", "1" and "0", grid 1 shows two pictures plus a "-1" tile. Add tiles
	 * live only in the grid lists, never in the master lists, so isAllCompleted and submit do not
	 * see them. Image flags other than "0", "1" and "2" do nothing beyond the base class call.
	 */
	@Override
	public void initGridAdapter(String flag, PublishAttachType attachType, String imageFlag) {
		super.initGridAdapter(flag, attachType, imageFlag);
		if(imageFlag.equals("0")){
			if("1".equals(flag)){
				list_grid.clear();
				imageList_grid.clear();
				uploadList_grid.clear();
				Iterator<FoodsCompressImageBean> it = list.iterator();
				while (it.hasNext()) {
					FoodsCompressImageBean temp = it.next();
					if (imageFlag.equals(temp.getImageFlag())) {
						list_grid.add(temp);
					}
				}
				
				Iterator<FoodsCompressImageBean> its = imageList.iterator();
				while (its.hasNext()) {
					FoodsCompressImageBean temps = its.next();
					if (imageFlag.equals(temps.getImageFlag())) {
						imageList_grid.add(temps);
					}
				}
				
				Iterator<FoodsCompressImageBean> ats = uploadList.iterator();
				while (ats.hasNext()) {
					FoodsCompressImageBean atbean = ats.next();
					if (imageFlag.equals(atbean.getImageFlag())) {
						uploadList_grid.add(atbean);
					}
				}
				
				FoodsCompressImageBean bean = new FoodsCompressImageBean();
				bean.setUploadStatus(UploadStatus.uploaded);
				bean.setUploadType(attachType);
				bean.setProgress(0);
				bean.setIsCompress("0");
				bean.setImageFlag("-1");
				list_grid.add(bean);
				imageList_grid.add(bean);
				uploadList_grid.add(bean);
			}
			
			if (foodsPicAdapter1 == null) {
				foodsPicAdapter1 = new FoodsPicAdapter(this, list_grid,imageList_grid,uploadList_grid,this);
				foods_1_grid.setAdapter(foodsPicAdapter1);
			}
			foodsPicAdapter1.notifyDataSetChanged();
		}else if (imageFlag.equals("1")){
			if("1".equals(flag)){
				list_grid1.clear();
				imageList_grid1.clear();
				uploadList_grid1.clear();
				Iterator<FoodsCompressImageBean> it = list.iterator();
				while (it.hasNext()) {
					FoodsCompressImageBean temp = it.next();
					if (imageFlag.equals(temp.getImageFlag())) {
						list_grid1.add(temp);
					}
				}
				
				Iterator<FoodsCompressImageBean> its = imageList.iterator();
				while (its.hasNext()) {
					FoodsCompressImageBean temps = its.next();
					if (imageFlag.equals(temps.getImageFlag())) {
						imageList_grid1.add(temps);
					}
				}
				
				Iterator<FoodsCompressImageBean> ats = uploadList.iterator();
				while (ats.hasNext()) {
					FoodsCompressImageBean atbean = ats.next();
					if (imageFlag.equals(atbean.getImageFlag())) {
						uploadList_grid1.add(atbean);
					}
				}
				
				FoodsCompressImageBean bean = new FoodsCompressImageBean();
				bean.setUploadStatus(UploadStatus.uploaded);
				bean.setUploadType(attachType);
				bean.setProgress(0);
				bean.setIsCompress("0");
				bean.setImageFlag("-2");
				list_grid1.add(bean);
				imageList_grid1.add(bean);
				uploadList_grid1.add(bean);
			}
			if (foodsPicAdapter2 == null) {
				foodsPicAdapter2 = new FoodsPicAdapter(this, list_grid1,imageList_grid1,uploadList_grid1,this);
				foods_2_grid.setAdapter(foodsPicAdapter2);
			}
			foodsPicAdapter2.notifyDataSetChanged();
		}else if (imageFlag.equals("2")){
			if("1".equals(flag)){
				list_grid2.clear();
				imageList_grid2.clear();
				uploadList_grid2.clear();
				Iterator<FoodsCompressImageBean> it = list.iterator();
				while (it.hasNext()) {
					FoodsCompressImageBean temp = it.next();
					if (imageFlag.equals(temp.getImageFlag())) {
						list_grid2.add(temp);
					}
				}
				
				Iterator<FoodsCompressImageBean> its = imageList.iterator();
				while (its.hasNext()) {
					FoodsCompressImageBean temps = its.next();
					if (imageFlag.equals(temps.getImageFlag())) {
						imageList_grid2.add(temps);
					}
				}
				
				Iterator<FoodsCompressImageBean> ats = uploadList.iterator();
				while (ats.hasNext()) {
					FoodsCompressImageBean atbean = ats.next();
					if (imageFlag.equals(atbean.getImageFlag())) {
						uploadList_grid2.add(atbean);
					}
				}
				
				FoodsCompressImageBean bean = new FoodsCompressImageBean();
				bean.setUploadStatus(UploadStatus.uploaded);
				bean.setUploadType(attachType);
				bean.setProgress(0);
				bean.setIsCompress("0");
				bean.setImageFlag("-3");
				list_grid2.add(bean);
				imageList_grid2.add(bean);
				uploadList_grid2.add(bean);
			}
			
			if (foodsPicAdapter3 == null) {
				foodsPicAdapter3 = new FoodsPicAdapter(this, list_grid2,imageList_grid2,uploadList_grid2,this);
				foods_3_grid.setAdapter(foodsPicAdapter3);
			}
			foodsPicAdapter3.notifyDataSetChanged();
		}
	}

	/**
	 * originalUri, imgPath and uriStr are not read. The camera route is taken when cameraPath
	 * names an existing file; otherwise the result intent is read, but only when flagPath is 0, 1
	 * or 2.
	 */
	public void imageResult(Intent data, Uri originalUri, String imgPath, String uriStr) {
		File file = null;
		if (cameraPath != null) {
			file = new File(cameraPath);
		}
		if (null != file && file.exists()) {
			FoodsCompressImageBean bean = getCameraImageBean(cameraPath, false);
			if(bean!=null){
				list.add(bean);
				uploadList.add(bean);
				imageList.add(bean);
				// The bean is added and shown before the file is rotated and rewritten below. The
				// bean keeps the same path, so later reads see the rewritten file.
				updateUi(bean,false,"1");
				int degree = readPictureDegree(cameraPath);
				BitmapFactory.Options options = new BitmapFactory.Options();
				// Size in whole KB decides the decode sample size. A 3000 KB file gets 4 (quarter
				// width and height), a 1000 KB file gets 2, and a 400 KB file gets 1, because the
				// middle band needs more than 400.
				long flength = file.length() / 1024;
				if (flength > 2048) {
					options.inSampleSize = 4;
				} else if (flength > 400 && flength <= 2048) {
					options.inSampleSize = 2;
				} else {
					options.inSampleSize = 1;
				}
				Bitmap bitmap = BitmapFactory.decodeFile(cameraPath, options);
				Bitmap newBitmap = rotaingImageView(bitmap, degree);
				try {
					// Overwrites the captured file at cameraPath with the rotated, downsampled
					// bitmap before compression runs.
					saveMyBitmap(cameraPath, newBitmap);
				} catch (IOException e) {
					e.printStackTrace();
				}
				compressImages(50, 150);
			}
		} else {
			if (flagPath == 1 || flagPath == 0 || flagPath == 2) {
				if (data == null) {
					showMessage(getActivity(), "获得照片失败");
				} else {
					// The intent's data string is tried; without one, the "data" extra bitmap is
					// saved as a JPEG named from the user id and the current time.
					{
						String uriString = data.getDataString();
						if (uriString == null) {
							Bundle extras = data.getExtras();
							Bitmap bitmap = extras == null ? null : (Bitmap) extras.get("data");
							if (bitmap == null) {
								showMessage(getActivity(), "获得照片失败");
								return;
							}
							String mFilePath = FileCache
									.getInstance(getActivity())
									.getLocalFileAbsoluteName(
											ILoginService.getIntance().getLoginUserId()
													+ String.valueOf(System
															.currentTimeMillis()),
											FileCache.FileEnum.IMAGE);
							FileOutputStream fout = null;
							try {
								fout = new FileOutputStream(mFilePath);
							} catch (FileNotFoundException e) {
								e.printStackTrace();
							}

							bitmap.compress(Bitmap.CompressFormat.JPEG, 100,
									fout);
							if (fout != null) {
								try {
									fout.close();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
							FoodsCompressImageBean bean = getCameraImageBean(
									mFilePath, false);
							if (bean == null) {
								return;
							}
							list.add(bean);
							uploadList.add(bean);
							imageList.add(bean);
							updateUi(bean,false,"1");
						} else {
							// The URI is turned into a file path by getImagePathFromUri. If
							// getCameraImageBean returns null, the method returns before
							// compressImages.
							FoodsCompressImageBean bean = getCameraImageBean(getImagePathFromUri(Uri
									.parse(uriString)), false);
							if (bean == null) {
								return;
							}
							list.add(bean);
							uploadList.add(bean);
							imageList.add(bean);
							updateUi(bean,false,"1");
						}
					}
					// Runs whenever data is present, after the bean has been added.
					compressImages(50, 150);
				}
			}
		}
	}
	
	/**
	 * Returns null when there is no activity, or when the path (watermarked or not) is empty; the
	 * empty-path case also shows a message. Every call here passes false, so no watermark is
	 * applied. New beans start as pre and uncompressed, with the image flag taken from flagPath.
	 */
	private FoodsCompressImageBean getCameraImageBean(String imagePath, boolean isCameraShui){
		FoodsCompressImageBean bean = null;
		if (getActivity() != null) {
			String mPathTemp = imagePath;
			if (isCameraShui) {
				mPathTemp = FoodsImageWatermarkUtils.getImageWatermarkPath(getActivity(), imagePath, true, null);
			}
			if(TextUtils.isEmpty(mPathTemp)){
				showMessage(getActivity(), "拍照失败,请重新拍照");
			}else{
				bean = new FoodsCompressImageBean();
				bean.setLocalPath(mPathTemp);
				bean.setLocalPath_temp(mPathTemp);
				bean.setUploadStatus(UploadStatus.pre);				
				bean.setUploadType(uploadType);
				bean.setProgress(0);
				bean.setImageFlag(""+flagPath);
				bean.setIsCompress("0");
			}
		}
		
		return bean;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Uri originalUri = null;
		String imgPath = "";
		if(resultCode == RESULT_OK){
			// Only CHOOSE_CAPTURE with RESULT_OK is handled here; every other result is left to
			// the base class.
			if(requestCode==CHOOSE_CAPTURE){
				imageResult(data, originalUri, imgPath, "");
			}
		}
	}

	/**
	 * Moving focus to the title makes the focused edit text lose focus, which hides its length
	 * counter.
	 */
	@Override
	public void onTouchUp() {
		FoodsViewUtils.getFocus(topTitle);
	}
	
	/**
	 * Only the master list is checked, so an empty list counts as complete. A bean that is pre,
	 * uploading or failed blocks submission.
	 */
	public boolean isAllCompleted(){
		for (FoodsCompressImageBean bean : list) {
			if(bean.getUploadStatus() != UploadStatus.uploaded){
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Checks run in this order: uploads finished, name, licence number, licence pictures, permit
	 * number, permit pictures. The first failure shows a message and stops. Missing text fields
	 * also expand that field's underline. Other pictures are optional and are sent as "" when
	 * there are none.
	 */
	private void submitVegetableData(){
		if(!isAllCompleted()){
			showMessage(getActivity(),"图片正在上传，请稍后提交");
			foods_submit.setEnabled(true);
			return;
		}
		
		final BusinessAddRequest request = new BusinessAddRequest();
		if(business!=null){
			request.setId(business.getId());
		}else{
			// When business is null, a fixed id is sent instead of a record id.
			request.setId("00000000-0000-0000-0000-000000000000");
		}
		
		request.setEnterPreiseType(getEnterPreiseType());
		
		String name = foods_jh_name.getText().toString();
		if(TextUtils.isEmpty(name)){
			showMessage(getActivity(),"请先输入名称");
			startAnimal(foods_jh_name_line, true);
			return;
		}
		request.setName(name);
		
		String num_yyzz = foods_jh_num_yyzz.getText().toString();
		if(TextUtils.isEmpty(num_yyzz)){
			showMessage(getActivity(),"请先输入营业执照编号");
			startAnimal(foods_jh_yyzz_line, true);
			return;
		}
		request.setLicenceCode(num_yyzz);
		StringBuffer buffer = new StringBuffer();
		StringBuffer bufferPer = new StringBuffer();
		StringBuffer bufferOther = new StringBuffer();
		// Beans without an upload path are skipped. For example, licence beans with paths p1 and
		// p2 build "p1;p2;", and the trailing ";" is cut off below to give "p1;p2".
		for (FoodsCompressImageBean bean : list) {
			if(TextUtils.isEmpty(bean.getUploadPath())){
				continue;
			}
			if("0".equals(bean.getImageFlag())){
				buffer.append(bean.getUploadPath()+";");
			}else if("1".equals(bean.getImageFlag())){
				bufferPer.append(bean.getUploadPath()+";");
			}else if("2".equals(bean.getImageFlag())){
				bufferOther.append(bean.getUploadPath()+";");
			}
		}
		String aarPhotoes = "";
		if(!TextUtils.isEmpty(buffer.toString())){
			aarPhotoes = buffer.toString().substring(0, buffer.toString().length()-1);
			request.setLicencePics(aarPhotoes);
		}else{
			showMessage(getActivity(),"营业证件照不能为空");
			return;
		}
		
		String num_xkz = foods_jh_num_xkz.getText().toString();
		if(TextUtils.isEmpty(num_xkz)){
			showMessage(getActivity(),"请先输入许可证编号");
			startAnimal(foods_jh_xkz_line, true);
			return;
		}
		request.setSecurityPermitCode(num_xkz);
		if(!TextUtils.isEmpty(bufferPer.toString())){
			aarPhotoes = bufferPer.toString().substring(0, bufferPer.toString().length()-1);
			request.setPermitPics(aarPhotoes);
		}else{
			showMessage(getActivity(),"许可证照不能为空");
			return;
		}
		if(!TextUtils.isEmpty(bufferOther.toString())){
			aarPhotoes = bufferOther.toString().substring(0, bufferOther.toString().length()-1);
			request.setOtherLicensePics(aarPhotoes);
		}else{
			request.setOtherLicensePics("");
		}
		submitData(request);
	}

	/**
	 * A progress dialog covers the request, and both callbacks close it. The server's message is
	 * shown whenever isSuccess is not the string "true".
	 */
	private void submitData(final BusinessAddRequest request) {
		FoodsDialogUtils.showDialogProgress(getActivity(), "提交中,请稍后...");
		FootsBaseTask<BaseAddDto, BusinessAddRequest> task =
				new FootsBaseTask<BaseAddDto,BusinessAddRequest>(getActivity().getApplicationContext(), new FoodsCallBack<BaseAddDto>() {
					@Override
					public void success(BaseAddDto object) {
						FoodsDialogUtils.hiddenDialogProgress();
						if("true".equals(object.getIsSuccess())){
							showMessage(getActivity(), ""+object.getMessage());
							// In add mode the form is cleared and stays open for another entry. In
							// edit mode the result is replaced by one carrying the licence number
							// under "code", and the activity finishes.
							setResult(RESULT_OK);
							clearData();
							if(business!=null){
								Intent tent = new Intent();
								tent.putExtra("code", request.getLicenceCode());
								setResult(RESULT_OK, tent);
								finish();
							}
						}else{
							showMessage(getActivity(), ""+object.getMessage());
						}
					}

					@Override
					public void fail(String error) {
						FoodsDialogUtils.hiddenDialogProgress();
						showMessage(getActivity(), error);
						}
				}, BaseAddDto.class,"enterpriseDTO") {
			
			@Override
			public BusinessAddRequest initRequest() {
				return request;
			}

			@Override
			public String getHttpUrl() {
				return FoodsManagerContants.getFoodsBusinessAddUrl();
			}
		};
		JHTaskExecutor.getInstance().addTask(task);
	}
	
	/**
	 * Resets the file count, empties every master and grid list, and rebuilds the three grids so
	 * each one shows only its add tile again.
	 */
	private void clearData(){
		foods_jh_name.setText("");
		foods_jh_num_yyzz.setText("");
		foods_jh_num_xkz.setText("");
		
		// Reset together with the lists so the base class's count matches the now empty picture
		// set.
		curFileCount = 0;
		
		list.clear();
		uploadList.clear();
		imageList.clear();
		list_grid.clear();
		uploadList_grid.clear();
		imageList_grid.clear();
		list_grid1.clear();
		uploadList_grid1.clear();
		imageList_grid1.clear();
		list_grid2.clear();
		uploadList_grid2.clear();
		imageList_grid2.clear();
		
		initGridAdapter("1",PublishAttachType.TYPE_PIC,"0");
		initGridAdapter("1",PublishAttachType.TYPE_PIC,"1");
		initGridAdapter("1",PublishAttachType.TYPE_PIC,"2");
		
		FoodsViewUtils.getFocus(topTitle);
	}
	
}
