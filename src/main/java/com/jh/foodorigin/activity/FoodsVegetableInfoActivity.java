/*
 * Shows one vegetable record passed in the "vegetable" extra: its name, supplier, producer, and a
 * grid of pictures. The pictures come from a semicolon-separated string. The edit icon opens
 * FoodsVegetableAddActivity with the same record for a result. An OK result reloads the record by
 * its id from the server and redraws the screen. With no record, from the intent or from the
 * reload, the activity finishes.
 */
package com.jh.foodorigin.activity;

import android.app.Activity;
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
import com.jh.foodorigin.model.FoodsVegetables;
import com.jh.foodorigin.model.dto.FoodsVegetableDto;
import com.jh.foodorigin.model.param.IdRequest;
import com.jh.foodorigin.net.FoodsManagerContants;
import com.jh.foodorigin.net.FootsBaseTask;
import com.jh.foodorigin.utils.FoodsDialogUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;

public class FoodsVegetableInfoActivity extends FoodsBaseFragmentActivity implements View.OnClickListener {
	private TextView foods_jh_name, foods_jh_name_des, foods_jh_gonghuo,
			foods_jh_shengchan;
	private GridView foods_pingzheng_grid;
	private FoodsInfoPhotoAdapter photoAdapter = null;
	/**
	 * Request code for the edit screen. Only this code with RESULT_OK triggers a reload.
	 */
	public static final int FROM_MODIFYBACK = 1001;
	
	/**
	 * The photo adapter holds this same list. The list is cleared and refilled in place, never
	 * reassigned, so notifyDataSetChanged shows the new pictures.
	 */
	ArrayList<String> imageList = new ArrayList<String>();
	/**
	 * Set from the intent, then replaced by each successful reload. The reload request reads its
	 * id.
	 */
	private FoodsVegetables vegetable = null;
	
	private TextView topTitle;
	private ImageView backImage;//返回按钮
	private ImageView foods_title_rightimg;//编辑按钮
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_foods_vegetable_info);
		vegetable = (FoodsVegetables)this.getIntent().getParcelableExtra("vegetable");
		initView();
	}

	private void initView() {
		topTitle = (TextView)findViewById(R.id.foods_title);
		topTitle.setTextColor(this.getResources().getColor(R.color.foods_grey_color));
		topTitle.setText(getResources().getString(R.string.foods_vegetable_info));
		backImage = (ImageView)findViewById(R.id.foods_title_cancel);
		backImage.setOnClickListener(this);
		foods_title_rightimg = (ImageView)findViewById(R.id.foods_title_rightimg);
		foods_title_rightimg.setImageResource(R.drawable.food_jh_bianji);
		foods_title_rightimg.setOnClickListener(this);
		// Kept hidden until updateUi has a record, so editing cannot start without one.
		foods_title_rightimg.setVisibility(View.GONE);
		
		foods_jh_name = (TextView) findViewById(R.id.foods_jh_name);
		foods_jh_name_des = (TextView) findViewById(R.id.foods_jh_name_des);
		foods_jh_gonghuo = (TextView) findViewById(R.id.foods_jh_gonghuo);
		foods_jh_shengchan = (TextView) findViewById(R.id.foods_jh_shengchan);
		foods_jh_gonghuo.setOnClickListener(this);
		foods_jh_shengchan.setOnClickListener(this);

		foods_pingzheng_grid = (GridView) findViewById(R.id.foods_pingzheng_grid);
		
		updateUi();
	}

	private void updateUi() {
		// finish() does not stop this method, but the else keeps the null record away from the
		// setters.
		if(vegetable == null){
			finish();
		}else{
			foods_title_rightimg.setVisibility(View.VISIBLE);
			foods_jh_name.setText(vegetable.getName());
			foods_jh_gonghuo.setText(vegetable.getSupplierName());
			foods_jh_shengchan.setText(vegetable.getProducerName());
			imageList.clear();
			String images = vegetable.getPics();
			if(!TextUtils.isEmpty(images)){
				// For example, "a.jpg;;b.jpg" splits into three parts. The empty middle part is
				// skipped, leaving two images.
				String arr [] = images.split(";");
				for (int i = 0; i < arr.length; i++) {
					if(!TextUtils.isEmpty(arr[i])){
						imageList.add(arr[i]);
					}
				}
			}
			// The adapter is created and attached only once. Later redraws only notify it.
			if(photoAdapter == null){
				photoAdapter = new FoodsInfoPhotoAdapter(this, imageList);
				foods_pingzheng_grid.setAdapter(photoAdapter);
			}
			photoAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.foods_title_cancel){
			finish();
		}else if(v.getId() == R.id.foods_title_rightimg){
			Intent tent = new Intent(this,FoodsVegetableAddActivity.class);
			tent.putExtra("vegetable",(Parcelable) vegetable);
			startActivityForResult(tent, FROM_MODIFYBACK);
		}
		
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only a confirmed edit refetches. A cancelled edit keeps the record shown now.
		if (resultCode == Activity.RESULT_OK && requestCode == FROM_MODIFYBACK) {
			loadData();
		}
	}
	
	public void loadData() {
		FoodsDialogUtils.showDialogProgress(this,"加载中,请稍后...");
		//根据ID查询蔬菜
		FootsBaseTask<FoodsVegetableDto,IdRequest> task = new FootsBaseTask<FoodsVegetableDto,IdRequest>(getApplicationContext(),new FoodsCallBack<FoodsVegetableDto>() {
			@Override
			public void success(FoodsVegetableDto obj) {
				FoodsDialogUtils.hiddenDialogProgress();
				if ("true".equals(obj.getIsSuccess())) {
					// A successful response with null content makes updateUi finish the activity.
					vegetable = obj.getContent();
					updateUi();
				}else{
					showMessage(FoodsVegetableInfoActivity.this,""+obj.getMessage());
				}
			}

			@Override
			public void fail(String errMsg) {
				FoodsDialogUtils.hiddenDialogProgress();
				showMessage(FoodsVegetableInfoActivity.this,""+errMsg);
			}
			
		},FoodsVegetableDto.class,"") {
			
			@Override
			public IdRequest initRequest() {
				// Uses the id of the record on screen. The edit icon that leads here only appears
				// once vegetable is non-null.
				return new IdRequest(vegetable.getId());
			}

			@Override
			public String getHttpUrl() {
				return FoodsManagerContants.getFoodsVegetableInfoUrl();
			}
			
		};
		JHTaskExecutor.getInstance().addTask(task);
	}

}
