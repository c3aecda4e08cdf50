/*
 * Shows the details of one purchase record passed in the launching Intent's "purchase" extra: text
 * fields plus two photo grids, one for voucher images and one for invoice images. onCreate reads
 * the extras, initView binds the views, and updateUi fills them, or closes the screen when no
 * record was passed. The edit icon opens FoodsPurchaseAddActivity for a result. When that screen
 * returns RESULT_OK, this screen sets its own result to OK, reloads the record from the server by
 * id through loadData, and redraws it with updateUi. The supplier and producer rows open their
 * detail screens, passing the matching code.
 */
package com.jh.foodorigin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.foodorigin.adapter.FoodsInfoPhotoAdapter;
import com.jh.foodorigin.interfaces.callback.FoodsCallBack;
import com.jh.foodorigin.model.FoodsPurchase;
import com.jh.foodorigin.model.dto.FoodsPurchaseDto;
import com.jh.foodorigin.model.param.IdRequest;
import com.jh.foodorigin.net.FoodsManagerContants;
import com.jh.foodorigin.net.FootsBaseTask;
import com.jh.foodorigin.utils.FoodsDialogUtils;
import com.jh.foodorigin.utils.FoodsJavaUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;

public class FoodsPurchaseInfoActivity  extends FoodsBaseFragmentActivity implements View.OnClickListener{
	
	private TextView topTitle;
	private ImageView backImage;
	private ImageView foods_title_rightimg;
	
	/****进货**/
	private TextView foods_jh_name;
	private TextView foods_jh_gonghuo;
	private TextView foods_jh_shengchan;
	private TextView foods_jh_danwei;
	private TextView foods_jh_zongjia;
	private TextView foods_submit;
	private LinearLayout foods_jh_gonghuo_layout;
	private LinearLayout foods_jh_shengchan_layout;
	private TextView foods_jh_danjia;
	private TextView foods_jh_shuliang;
	private TextView foods_jh_beizhu;
	
	private GridView foods_pingzheng_grid;
	private FoodsInfoPhotoAdapter caigouGridAdapter = null;
	
	private GridView foods_fapiao_grid;
	private FoodsInfoPhotoAdapter fapiaoGridAdapter = null;
	//进货
	private FoodsPurchase purchase = null;
	/**
	 * Defaults to true when the extra is absent; updateUi uses it only to show or hide the edit
	 * icon.
	 */
	private boolean isCanEdit = true;
	/**
	 * Invoice image entries for fapiaoGridAdapter; updateUi clears and refills this list in place
	 * on every call.
	 */
	ArrayList<String> imageList1 = new ArrayList<String>();
	/**
	 * Voucher image entries for caigouGridAdapter, cleared and refilled in place like imageList1.
	 */
	ArrayList<String> imageList = new ArrayList<String>();
	
	public static final int FROM_SEARCHTBACK = 101;			//搜索货品返回
	public static final int FROM_SEARCHTFORMATBACK = 102;	//货品规格返回
	/**
	 * Request code for the edit screen; it is the only code onActivityResult reacts to.
	 */
	public static final int FROM_MODIFYBACK = 1002;	//修改返回
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_foods_purchase_info);
		// Null when the extra is missing, in which case updateUi finishes the activity without
		// filling anything.
		purchase = getIntent().getParcelableExtra("purchase");
		isCanEdit = getIntent().getBooleanExtra("isCanEdit",true);
		initView();
	}

	private void initView() {
		topTitle = (TextView)findViewById(R.id.foods_title);
		topTitle.setTextColor(this.getResources().getColor(R.color.foods_grey_color));
		topTitle.setText(getResources().getString(R.string.foods_purchase_info));
		backImage = (ImageView)findViewById(R.id.foods_title_cancel);
		backImage.setOnClickListener(this);
		foods_title_rightimg = (ImageView)findViewById(R.id.foods_title_rightimg);
		foods_title_rightimg.setImageResource(R.drawable.food_jh_bianji);
		foods_title_rightimg.setOnClickListener(this);
		// Hidden at first; updateUi makes it visible only when editing is allowed.
		foods_title_rightimg.setVisibility(View.GONE);
		
		foods_jh_name = (TextView)findViewById(R.id.foods_jh_name);
		foods_jh_name.setOnClickListener(this);
		foods_jh_gonghuo = (TextView)findViewById(R.id.foods_jh_gonghuo);
		foods_jh_shengchan = (TextView)findViewById(R.id.foods_jh_shengchan);
		foods_jh_danwei = (TextView)findViewById(R.id.foods_jh_danwei);
		foods_jh_danwei.setOnClickListener(this);
		foods_jh_zongjia = (TextView)findViewById(R.id.foods_jh_zongjia);
		foods_submit = (TextView)findViewById(R.id.foods_submit);
		foods_submit.setOnClickListener(this);
		
		foods_jh_gonghuo_layout = (LinearLayout)findViewById(R.id.foods_jh_gonghuo_layout);
		foods_jh_gonghuo_layout.setOnClickListener(this);
		foods_jh_shengchan_layout = (LinearLayout)findViewById(R.id.foods_jh_shengchan_layout);
		foods_jh_shengchan_layout.setOnClickListener(this);
		foods_jh_danjia = (TextView)findViewById(R.id.foods_jh_danjia);
		foods_jh_shuliang = (TextView)findViewById(R.id.foods_jh_shuliang);
		foods_jh_beizhu = (TextView)findViewById(R.id.foods_jh_beizhu);
		
		foods_pingzheng_grid = (GridView)findViewById(R.id.foods_pingzheng_grid);
		foods_fapiao_grid = (GridView)findViewById(R.id.foods_fapiao_grid);
		
		updateUi();
	}
	/**
	 * Runs once from initView and again after each successful reload, so the adapters are created
	 * only on the first call and later calls just refresh them.
	 */
	private void updateUi(){
		if(purchase == null){
			// With no record there is nothing to show, so the screen closes and the else branch is
			// skipped.
			finish();
		}else{
			if(isCanEdit){
				foods_title_rightimg.setVisibility(View.VISIBLE);
			}else{
				foods_title_rightimg.setVisibility(View.GONE);
			}
			foods_jh_name.setText(purchase.getFoodName());
			foods_jh_gonghuo.setText(purchase.getSupplierName());
			foods_jh_shengchan.setText(purchase.getProducerName());
			// The price is turned into a string by concatenation before it is passed to
			// indexOfTwoUp; the total price below goes through the same path.
			foods_jh_danjia.setText(FoodsJavaUtils.indexOfTwoUp(""+purchase.getUnitPrice()));
			foods_jh_danwei.setText(purchase.getUnit());
			foods_jh_shuliang.setText(purchase.getQuantity());
			foods_jh_zongjia.setText(FoodsJavaUtils.indexOfTwoUp(""+purchase.getTotalPrice()));
			foods_jh_beizhu.setText(purchase.getRemark());
			
			String images = purchase.getVoucherPics();
			imageList.clear();
			if(!TextUtils.isEmpty(images)){
				// The field holds entries separated by ";". Empty pieces are skipped:
				// "a.jpg;;b.jpg;" gives [a.jpg, b.jpg], because split drops the trailing empty
				// piece and the loop skips the middle one.
				String[] arr = images.split(";");
				for(int i = 0;i<arr.length;i++){
					if(!TextUtils.isEmpty(arr[i])){
						imageList.add(arr[i]);
					}
				}
			}
			// Created on the first call only; on reloads the refilled list is picked up through
			// notifyDataSetChanged.
			if(caigouGridAdapter == null){
				caigouGridAdapter =  new FoodsInfoPhotoAdapter(FoodsPurchaseInfoActivity.this, imageList);
				foods_pingzheng_grid.setAdapter(caigouGridAdapter);
			}
			caigouGridAdapter.notifyDataSetChanged();
			
			///票据
			imageList1.clear();
			// Same splitting rule as the voucher images, applied to the invoice field.
			String images1 = purchase.getInvoicePics();
			if(!TextUtils.isEmpty(images1)){
				String[] arr1 = images1.split(";");
				for(int i = 0;i<arr1.length;i++){
					if(!TextUtils.isEmpty(arr1[i])){
						imageList1.add(arr1[i]);
					}
				}
			}
		
			if(fapiaoGridAdapter == null){
				fapiaoGridAdapter =  new FoodsInfoPhotoAdapter(FoodsPurchaseInfoActivity.this, imageList1);
				foods_fapiao_grid.setAdapter(fapiaoGridAdapter);
			}
			fapiaoGridAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		Intent tent = null;
		if(v.getId() == R.id.foods_title_cancel){//返回
			finish();
		}else if(v.getId() == R.id.foods_title_rightimg){//编辑
			tent = new Intent(this,FoodsPurchaseAddActivity.class);
			// The cast selects the Parcelable overload of putExtra, matching getParcelableExtra,
			// which the edit screen and onCreate use for the same key.
			tent.putExtra("purchase",(Parcelable) purchase);
			startActivityForResult(tent, FROM_MODIFYBACK);
		} else if(v.getId() == R.id.foods_jh_gonghuo_layout){
			//供货商详情
			tent = new Intent(this,FoodsSupplyBusInfoActivity.class);
			// The supplier detail screen is keyed by the supplier code, not the name shown in the
			// row.
			tent.putExtra("code",purchase.getSupplierCode());
			startActivity(tent);
		} else if(v.getId() == R.id.foods_jh_shengchan_layout){
			//生产
			tent = new Intent(this,FoodsProductionInfoActivity.class);
			tent.putExtra("code",purchase.getProducerCode());
			startActivity(tent);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only an OK result from the edit screen counts; setResult passes the change on to whoever
		// opened this screen, and loadData fetches the edited record.
		if (resultCode == RESULT_OK && requestCode == FROM_MODIFYBACK) {
			setResult(RESULT_OK);
			loadData();
		}
	}
	/**
	 * Shows a progress dialog and queues a request on JHTaskExecutor for the current record's id;
	 * both callbacks hide the dialog before acting on the outcome.
	 */
	public void loadData(){
		FoodsDialogUtils.showDialogProgress(this,"加载中,请稍后...");
		FootsBaseTask<FoodsPurchaseDto,IdRequest> task = new FootsBaseTask<FoodsPurchaseDto,IdRequest>(
				this.getApplicationContext(), new FoodsCallBack<FoodsPurchaseDto>() {
					@Override
					public void success(FoodsPurchaseDto obj) {
						FoodsDialogUtils.hiddenDialogProgress();
						// The success flag is compared as the string "true"; any other value,
						// including null, counts as failure.
						if ("true".equals(obj.getIsSuccess())) {
							// Replaces the record, so a later edit or reload uses the server's
							// copy.
							purchase = obj.getContent();
							updateUi();
						} else {
							// Concatenating with "" turns a null message into the text "null"
							// instead of passing null.
							showMessage(FoodsPurchaseInfoActivity.this,""+ obj.getMessage());
						}
					}

					@Override
					public void fail(String errMsg) {
						FoodsDialogUtils.hiddenDialogProgress();
						showMessage(FoodsPurchaseInfoActivity.this,""+ errMsg);
					}
				}, FoodsPurchaseDto.class, "") {

			@Override
			public IdRequest initRequest() {
				// Uses the id of whichever record is current when the request is built.
				return new IdRequest(purchase.getId());
			}

			@Override
			public String getHttpUrl() {
				return FoodsManagerContants.getFoodsPurchaseInfoUrl();
			}
		};
		JHTaskExecutor.getInstance().addTask(task);
	}
}
