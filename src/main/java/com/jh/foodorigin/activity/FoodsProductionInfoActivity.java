/*
 * Shows a producer's name, licence and permit numbers and three photo grids. The record comes
 * either from a "business" parcelable extra or is fetched using a "code" extra. With a code it
 * loads by that code and hides the submit button. Without one it shows the passed record at once,
 * refreshes it by id, and offers an edit button that opens FoodsProductionAddActivity for a
 * result. Both load paths replace the business field and redraw through updateUi; submit returns
 * the current record to the caller as the "choice" extra with RESULT_OK.
 */
package com.jh.foodorigin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.foodorigin.adapter.FoodsInfoPhotoAdapter;
import com.jh.foodorigin.interfaces.callback.FoodsCallBack;
import com.jh.foodorigin.model.BusinessModel;
import com.jh.foodorigin.model.dto.FoodsBusinessModelDto;
import com.jh.foodorigin.model.param.IdRequest;
import com.jh.foodorigin.model.param.IdRequest1;
import com.jh.foodorigin.net.FoodsManagerContants;
import com.jh.foodorigin.net.FootsBaseTask;
import com.jh.foodorigin.utils.FoodsDialogUtils;
import com.jh.foodorigin.utils.FoodsViewUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;

public class FoodsProductionInfoActivity extends FoodsBaseFragmentActivity implements View.OnClickListener {
	private ImageView backImage,foods_title_rightimg;
	private TextView topTitle ,foods_jh_name,foods_jh_name_des,foods_jh_yyzz_des,foods_jh_xkz_des,foods_jh_zheng_name,foods_jh_name_text,foods_jh_num_yyzz,foods_jh_num_xkz;
	private TextView foods_submit;
	private View foods_jh_name_line,foods_jh_yyzz_line,foods_jh_xkz_line;
	private GridView foods_1_grid,foods_2_grid,foods_3_grid;
	private FoodsInfoPhotoAdapter foodsPicAdapter1 = null,foodsPicAdapter2 = null,foodsPicAdapter3 = null;
	private BusinessModel business = null;
	/**
	 * getStringExtra may return null, which TextUtils.isEmpty treats as empty. Whether code is
	 * empty decides which loader runs and which of the edit and submit controls show.
	 */
	private String code ="";
	/**
	 * Request code for the edit screen; onActivityResult reloads only for this code combined with
	 * RESULT_OK.
	 */
	public static final int FROM_MODIFYBACK = 1001;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_foods_production_info);
		business = getIntent().getParcelableExtra("business");
		code = getIntent().getStringExtra("code");
		initView();
	}

	private void initView() {
		topTitle = (TextView)findViewById(R.id.foods_title);
		topTitle.setTextColor(getResources().getColor(R.color.foods_grey_color));
		topTitle.setText(getResources().getString(R.string.foods_shengchanshang_info));
		backImage = (ImageView)findViewById(R.id.foods_title_cancel);
		backImage.setOnClickListener(this);
		foods_title_rightimg = (ImageView)findViewById(R.id.foods_title_rightimg);
		foods_title_rightimg.setImageResource(R.drawable.food_jh_bianji);
		foods_title_rightimg.setOnClickListener(this);
		foods_title_rightimg.setVisibility(View.GONE);
		foods_jh_name = (TextView)findViewById(R.id.foods_jh_name);
		foods_jh_name.setOnClickListener(this);
		foods_jh_name_des= (TextView)findViewById(R.id.foods_jh_name_des);
		foods_jh_yyzz_des= (TextView)findViewById(R.id.foods_jh_yyzz_des);
		foods_jh_xkz_des = (TextView)findViewById(R.id.foods_jh_xkz_des);
		foods_jh_zheng_name = (TextView)findViewById(R.id.foods_jh_zheng_name);
		foods_jh_name_text = (TextView)findViewById(R.id.foods_jh_name_text);
		foods_jh_num_yyzz = (TextView)findViewById(R.id.foods_jh_num_yyzz);
		foods_jh_num_xkz= (TextView)findViewById(R.id.foods_jh_num_xkz);
		foods_submit = (TextView)findViewById(R.id.foods_submit);
		foods_submit.setOnClickListener(this);
		foods_jh_name_line= findViewById(R.id.foods_jh_name_line);
		foods_jh_yyzz_line= findViewById(R.id.foods_jh_yyzz_line);
		foods_jh_xkz_line= findViewById(R.id.foods_jh_xkz_line);
		foods_1_grid = (GridView)findViewById(R.id.foods_1_grid);
		foods_2_grid = (GridView)findViewById(R.id.foods_2_grid);
		foods_3_grid = (GridView)findViewById(R.id.foods_3_grid);
		//获取焦点
		FoodsViewUtils.getFocus(topTitle);
		// With neither a code nor a parcelable record, nothing is loaded and the fields stay
		// blank.
		if(TextUtils.isEmpty(code)){
			if(business != null){
				updateUi();
				loadData1();
			}
		}else{
			loadData();
		}
	}

	private void updateUi() {
		// A null record closes the screen instead of drawing empty fields.
		if(business == null){
			finish();
		}else{
			if(TextUtils.isEmpty(code)){
				foods_title_rightimg.setVisibility(View.VISIBLE);
			}else{
				foods_submit.setVisibility(View.GONE);
			}
			foods_jh_name.setText(business.getName());
			foods_jh_num_yyzz.setText(business.getLicenceCode());
			foods_jh_num_xkz.setText(business.getSecurityPermitCode());
			// Each image list is cleared and refilled from a ';'-separated string with blank
			// pieces skipped, e.g. "a.jpg;;b.jpg" gives [a.jpg, b.jpg].
			imageList.clear();
			String imagesStr = business.getLicencePics();
			if(!TextUtils.isEmpty(imagesStr)){
				String[] images = imagesStr.split(";");
				for(int i = 0;i<images.length;i++){
					if(!TextUtils.isEmpty(images[i])){
						imageList.add(images[i]);
					}
				}
			}
			// Each adapter is created once and keeps the same list object, so later redraws only
			// need notifyDataSetChanged.
			if(foodsPicAdapter1 == null){
				foodsPicAdapter1 = new FoodsInfoPhotoAdapter(this, imageList);
				foods_1_grid.setAdapter(foodsPicAdapter1);
			}
			foodsPicAdapter1.notifyDataSetChanged();
			imageList2.clear();
			String imagesStr2 = business.getPermitPics();
			if(!TextUtils.isEmpty(imagesStr2)){
				String[] images2 = imagesStr2.split(";");
				for(int i = 0;i<images2.length;i++){
					if(!TextUtils.isEmpty(images2[i])){
						imageList2.add(images2[i]);
					}
				}
			}
			if(foodsPicAdapter2 == null){
				foodsPicAdapter2 = new FoodsInfoPhotoAdapter(this, imageList2);
				foods_2_grid.setAdapter(foodsPicAdapter2);
			}
			foodsPicAdapter2.notifyDataSetChanged();
			imageList3.clear();
			String imagesStr3 = business.getOtherLicensePics();
			if(!TextUtils.isEmpty(imagesStr3)){
				String[] images3 = imagesStr3.split(";");
				for(int i = 0;i<images3.length;i++){
					if(!TextUtils.isEmpty(images3[i])){
						imageList3.add(images3[i]);
					}
				}
			}
			if(foodsPicAdapter3 == null){
				foodsPicAdapter3 = new FoodsInfoPhotoAdapter(this, imageList3);
				foods_3_grid.setAdapter(foodsPicAdapter3);
			}
			foodsPicAdapter3.notifyDataSetChanged();
		}
	}

	/**
	 * Backing lists for the three grids; they are initialized at construction, so they exist
	 * before updateUi runs even though they are declared below it.
	 */
	ArrayList<String> imageList = new ArrayList<String>();
	ArrayList<String> imageList2 = new ArrayList<String>();
	ArrayList<String> imageList3 = new ArrayList<String>();

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.foods_title_cancel){
			finish();
		}else if(v.getId() == R.id.foods_title_rightimg){
			Intent tent = new Intent(this, FoodsProductionAddActivity.class);
			// The edit screen gets the current record; its result may carry a new licence code.
			tent.putExtra("business", (Parcelable)business);
			startActivityForResult(tent, FROM_MODIFYBACK);
		}else if(v.getId() == R.id.foods_submit){
			Intent tent = new Intent();
			tent.putExtra("choice", (Parcelable)business);
			setResult(RESULT_OK, tent);
			finish();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) { 
		super.onActivityResult(requestCode, resultCode, intent);
		if(resultCode==RESULT_OK&&requestCode == FROM_MODIFYBACK) {
			try {
				// This local code shadows the field. The field stays empty, so loadData then
				// requests by the record's updated licence code.
				String code = intent.getStringExtra("code");
				if(!TextUtils.isEmpty(code)){
					business.setLicenceCode(code);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			loadData();
		}
	}

	//获取指定企业的详细信息(包括证照照片)
	public void loadData(){
		FoodsDialogUtils.showDialogProgress(FoodsProductionInfoActivity.this, "加载中,请稍后...");
		FootsBaseTask task = new FootsBaseTask<FoodsBusinessModelDto, IdRequest1>(getApplicationContext(), new FoodsCallBack<FoodsBusinessModelDto>() {

			@Override
			public void success(FoodsBusinessModelDto obj) {
				FoodsDialogUtils.hiddenDialogProgress();
				// Success replaces the whole record with the server copy before redrawing.
				if("true".equals(obj.getIsSuccess())){
					business= obj.getContent();
					updateUi();
				}else{
					showMessage(FoodsProductionInfoActivity.this,"" + obj.getMessage());
				}
			}

			// On failure the dialog is hidden, the error is shown and the screen keeps its current data.
			@Override
			public void fail(String errMsg) {
				FoodsDialogUtils.hiddenDialogProgress();
				showMessage(FoodsProductionInfoActivity.this,"" + errMsg);
			}
		}, FoodsBusinessModelDto.class, "") {

			@Override
			public IdRequest1 initRequest() {
				// Without a passed code, the record's licence code is used. business must be
				// non-null here, which holds on the edit path because the edit button appears only
				// after updateUi had a record.
				if(TextUtils.isEmpty(code)){
					return new IdRequest1(business.getLicenceCode(),"0");
				}
				return new IdRequest1(code,"0");
			}

			@Override
			public String getHttpUrl() {
				return FoodsManagerContants.getFoodsBusinessInfoByCodeUrl();
			}
		};
		JHTaskExecutor.getInstance().addTask(task);
	}

	/**
	 * Refreshes a record passed in as a parcelable, looked up by its id; unlike loadData, a
	 * failure only hides the dialog and shows no message.
	 */
	public void loadData1(){
		FoodsDialogUtils.showDialogProgress(FoodsProductionInfoActivity.this, "加载中,请稍后...");
		FootsBaseTask task = new FootsBaseTask<FoodsBusinessModelDto, IdRequest>(getApplicationContext(), new FoodsCallBack<FoodsBusinessModelDto>() {

			@Override
			public void success(FoodsBusinessModelDto obj) {
				FoodsDialogUtils.hiddenDialogProgress();
				if("true".equals(obj.getIsSuccess())){
					business= obj.getContent();
					updateUi();
				}else{
					showMessage(FoodsProductionInfoActivity.this,"" + obj.getMessage());
				}
			}

			@Override
			public void fail(String errMsg) {
				FoodsDialogUtils.hiddenDialogProgress();
			}
		}, FoodsBusinessModelDto.class, "") {

			@Override
			public IdRequest initRequest() {
				// The id comes from the intent's record, which initView checked is non-null before
				// calling this loader.
				return new IdRequest(business.getId(),"0");
			}

			@Override
			public String getHttpUrl() {
				return FoodsManagerContants.getFoodsBusinessInfoUrl();
			}
		};
		JHTaskExecutor.getInstance().addTask(task);
	}

}
