/*
 * Shows one supplier's details: its name, licence code, food-safety permit code and three photo
 * grids. The intent supplies a parcelled BusinessModel and an optional "code" extra. With no code,
 * the passed model is drawn at once and then refreshed by id through loadData1; with a code, the
 * supplier is fetched by that code through loadData. Both fetches replace the shared business
 * field and call updateUi, which refills the three image lists in place. The edit icon, shown only
 * when there is no code, opens the add screen, and its result triggers a fetch by licence code;
 * the submit button returns the current model to the caller as "choice".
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

/**
 * 食安溯源 供应商管理 供应商信息
 * 
 */
public class FoodsSupplyBusInfoActivity extends FoodsBaseFragmentActivity implements View.OnClickListener {
	
	/**
	 * Request code for the edit screen; onActivityResult refetches only for this code with
	 * RESULT_OK.
	 */
	public static final int FROM_MODIFYBACK = 1001;
	private TextView topTitle; // 标题

	private TextView foods_jh_name, foods_jh_name_des, foods_jh_yyzz_des, foods_jh_zheng_name, foods_jh_name_text, //
			foods_jh_num_yyzz, foods_jh_xkz_des, //
			foods_jh_num_xkz;// 食品许可证号//
	private View foods_jh_name_line, foods_jh_yyzz_line, foods_jh_xkz_line;// 对应分割线
	private ImageView foods_jh_name_icon; // 企业图片显示
	private ImageView backImage, foods_title_rightimg; // 退回按钮,修改信息
	private TextView foods_submit;// 提交按钮

	private GridView foods_1_grid, foods_2_grid, foods_3_grid;// 图片组
	private FoodsInfoPhotoAdapter foodsPicAdapter1 = null; // 图片部分
	private FoodsInfoPhotoAdapter foodsPicAdapter2 = null; // 图片部分
	private FoodsInfoPhotoAdapter foodsPicAdapter3 = null; // 图片部分
	/**
	 * Set from the intent, then replaced by the content of each successful fetch; updateUi closes
	 * the screen if it becomes null.
	 */
	private BusinessModel business = null;// 供应商信息
	/**
	 * An empty or null value selects by-id mode, which shows the edit icon and keeps the submit
	 * button.
	 */
	private String code = "";

	/**
	 * Each list is passed once to its adapter and afterwards only cleared and refilled, so
	 * notifyDataSetChanged on the same adapter is enough to show new pictures.
	 */
	ArrayList<String> imageList = new ArrayList<String>();
	ArrayList<String> imageList2 = new ArrayList<String>();
	ArrayList<String> imageList3 = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_foods_production_info);
		this.business = this.getIntent().getParcelableExtra("business");
		this.code = this.getIntent().getStringExtra("code");
		initView();
	}

	/**
	 * 初始化参数
	 */
	private void initView() {
		this.topTitle = (TextView) findViewById(R.id.foods_title);
		topTitle.setTextColor(this.getResources().getColor(R.color.foods_grey_color));
		topTitle.setText(this.getResources().getString(R.string.foods_gonghuoshang_info));
		this.backImage = (ImageView) findViewById(R.id.foods_title_cancel);
		backImage.setOnClickListener(this);
		this.foods_jh_name_icon = (ImageView) findViewById(R.id.foods_jh_name_icon);
		foods_jh_name_icon.setImageResource(R.drawable.food_jh_shangjialaiyuan1);
		this.foods_title_rightimg = (ImageView) findViewById(R.id.foods_title_rightimg);
		foods_title_rightimg.setImageResource(R.drawable.food_jh_bianji);
		foods_title_rightimg.setOnClickListener(this);
		// Starts hidden; updateUi makes it visible only when no code was passed.
		this.foods_title_rightimg.setVisibility(View.GONE);

		this.foods_jh_name = (TextView) findViewById(R.id.foods_jh_name);
		foods_jh_name.setOnClickListener(this);
		this.foods_jh_name_des = (TextView) findViewById(R.id.foods_jh_name_des);
		this.foods_jh_yyzz_des = (TextView) findViewById(R.id.foods_jh_yyzz_des);
		this.foods_jh_xkz_des = (TextView) findViewById(R.id.foods_jh_xkz_des);
		this.foods_jh_zheng_name = (TextView) findViewById(R.id.foods_jh_zheng_name);
		this.foods_jh_name_text = (TextView) findViewById(R.id.foods_jh_name_text);
		foods_jh_name_text.setText(this.getResources().getString(R.string.foods_jh_gonghuo_name));
		foods_jh_zheng_name.setText(this.getResources().getString(R.string.foods_jh_spaq));
		this.foods_jh_num_yyzz = (TextView) findViewById(R.id.foods_jh_num_yyzz);
		this.foods_jh_num_xkz = (TextView) findViewById(R.id.foods_jh_num_xkz);
		this.foods_submit = (TextView) findViewById(R.id.foods_submit);
		foods_submit.setOnClickListener(this);

		this.foods_jh_name_line = findViewById(R.id.foods_jh_name_line);
		this.foods_jh_yyzz_line = findViewById(R.id.foods_jh_yyzz_line);
		this.foods_jh_xkz_line = findViewById(R.id.foods_jh_xkz_line);
		this.foods_1_grid = (GridView) findViewById(R.id.foods_1_grid);
		this.foods_2_grid = (GridView) findViewById(R.id.foods_2_grid);
		this.foods_3_grid = (GridView) findViewById(R.id.foods_3_grid);

		FoodsViewUtils.getFocus(this.topTitle);

		// With no code and no business, nothing is drawn or fetched. With a code, any passed
		// business is not drawn until the by-code fetch returns.
		if (TextUtils.isEmpty(code)) {
			if (business != null) {
				updateUi();
				loadData1();
			}
		} else {
			loadData();
		}

	}

	/**
	 * 更新界面
	 */
	private void updateUi() {
		// A fetch whose content is null reaches this branch and closes the screen.
		if (business == null) {
			this.finish();
		} else {
			// In code mode the screen is read-only for selection: the submit button is hidden and
			// the edit icon stays hidden.
			if (TextUtils.isEmpty(code)) {

				foods_title_rightimg.setVisibility(View.VISIBLE);
			}else{
				foods_submit.setVisibility(View.GONE);
			}
			this.foods_jh_name.setText(this.business.getName());
			this.foods_jh_num_yyzz.setText(this.business.getLicenceCode());
			this.foods_jh_num_xkz.setText(this.business.getSecurityPermitCode());

			imageList.clear();
			String images = this.business.getLicencePics();
			if (!TextUtils.isEmpty(images)) {
				// Example: "a.jpg;;b.jpg" splits into three parts; the empty middle part is
				// skipped, so the grid gets [a.jpg, b.jpg].
				String[] arr = images.split(";");
				for (int i = 0; i < arr.length; i++) {
					if (!TextUtils.isEmpty(arr[i])) {
						imageList.add(arr[i]);
					}
				}
			}
			// The adapter is created on the first call only; later calls reuse it with the
			// refilled list.
			if (foodsPicAdapter1 == null) {
				foodsPicAdapter1 = new FoodsInfoPhotoAdapter(this, imageList);
				foods_1_grid.setAdapter(this.foodsPicAdapter1);
			}
			foodsPicAdapter1.notifyDataSetChanged();

			imageList2.clear();
			String images2 = this.business.getPermitPics();
			if (!TextUtils.isEmpty(images2)) {
				String[] arr = images2.split(";");
				for (int i = 0; i < arr.length; i++) {
					if (!TextUtils.isEmpty(arr[i])) {
						imageList2.add(arr[i]);
					}
				}
			}
			if (foodsPicAdapter2 == null) {
				foodsPicAdapter2 = new FoodsInfoPhotoAdapter(this, imageList2);
				foods_2_grid.setAdapter(this.foodsPicAdapter2);
			}
			foodsPicAdapter2.notifyDataSetChanged();

			imageList3.clear();
			String images3 = this.business.getOtherLicensePics();
			if (!TextUtils.isEmpty(images3)) {
				String[] arr = images3.split(";");
				for (int i = 0; i < arr.length; i++) {
					if (!TextUtils.isEmpty(arr[i])) {
						imageList3.add(arr[i]);
					}
				}
			}
			if (foodsPicAdapter3 == null) {
				foodsPicAdapter3 = new FoodsInfoPhotoAdapter(this, imageList3);
				foods_3_grid.setAdapter(this.foodsPicAdapter3);
			}
			foodsPicAdapter3.notifyDataSetChanged();

		}

	}

	/**
	 * 点击按钮
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.foods_title_cancel) {
			// 退回
			finish();
		} else if (v.getId() == R.id.foods_title_rightimg) {
			// 修改
			Intent tent = new Intent(this, FoodsSupplyBusAddActivity.class);
			// The cast selects the Parcelable overload of putExtra so the add screen receives the
			// whole model.
			tent.putExtra("business", (Parcelable) business);
			this.startActivityForResult(tent, FROM_MODIFYBACK);
		} else if (v.getId() == R.id.foods_submit) {
			// 提交信息
			Intent tent = new Intent();
			// The list screen reads this "choice" extra and passes it on to its own caller.
			tent.putExtra("choice", (Parcelable) business);
			this.setResult(Activity.RESULT_OK, tent);
			finish();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// A returned "code" overwrites the licence code so that
		// loadData, with no code extra, looks the business up by the edited licence code.
		if (resultCode == Activity.RESULT_OK && requestCode == FROM_MODIFYBACK) {
			// A null result intent or null business throws inside this block and is only printed;
			// loadData still runs afterwards.
			try {
				String code = intent.getStringExtra("code");
				if (!TextUtils.isEmpty(code)) {
					business.setLicenceCode(code);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			loadData();
		}
	}

	/**
	 * 供应商获取详情 by code
	 */

	public void loadData() {
		// Shown before the task is queued; both callbacks hide it as their first step.
		FoodsDialogUtils.showDialogProgress(this, "加载中,请稍后...");
		JHTaskExecutor.getInstance()
				.addTask(
						new FootsBaseTask<FoodsBusinessModelDto, IdRequest1>(getApplicationContext(), new FoodsCallBack<FoodsBusinessModelDto>() {
							// The dialog is hidden before the result is checked. A failure
							// response shows the server message, and a network failure shows
							// its error.
							@Override
							public void success(FoodsBusinessModelDto obj) {
								FoodsDialogUtils.hiddenDialogProgress();
								if ("true".equals(obj.getIsSuccess())) {
									business = obj.getContent();
									updateUi();
								} else {
									showMessage(FoodsSupplyBusInfoActivity.this, "" + obj.getMessage());
								}
							}

							@Override
							public void fail(String errMsg) {
								FoodsDialogUtils.hiddenDialogProgress();
								showMessage(FoodsSupplyBusInfoActivity.this, "" + errMsg);
							}

						}, FoodsBusinessModelDto.class, "") {

							@Override
							public String getHttpUrl() {
								return FoodsManagerContants.getFoodsBusinessInfoByCodeUrl();
							}

							@Override
							public IdRequest1 initRequest() {
								// The code extra wins when present; otherwise the current
								// business's licence code, possibly just updated by the edit
								// screen, is sent. The second argument is always "1".
								return TextUtils.isEmpty(code) ? new IdRequest1(business.getLicenceCode(), "1") : new IdRequest1(code, "1");
							}

						});
	}

	/**
	 * 供应商获取详情 by id
	 */
	public void loadData1() {
		// Same success handling as loadData, but a network failure only hides the dialog and shows
		// no message, so the screen keeps the model from the intent.
		FoodsDialogUtils.showDialogProgress(this, "加载中,请稍后...");
		JHTaskExecutor.getInstance()
				.addTask(
						new FootsBaseTask<FoodsBusinessModelDto, IdRequest>(getApplicationContext(), new FoodsCallBack<FoodsBusinessModelDto>() {
							@Override
							public void success(FoodsBusinessModelDto obj) {
								FoodsDialogUtils.hiddenDialogProgress();
								if ("true".equals(obj.getIsSuccess())) {
									business = obj.getContent();
									updateUi();
								} else {
									showMessage(FoodsSupplyBusInfoActivity.this, "" + obj.getMessage());
								}
							}

							@Override
							public void fail(String errMsg) {
								FoodsDialogUtils.hiddenDialogProgress();
							}

						}, FoodsBusinessModelDto.class, "") {

							@Override
							public String getHttpUrl() {
								return FoodsManagerContants.getFoodsBusinessInfoUrl();
							}

							@Override
							public IdRequest initRequest() {
								// Requests by the id of the current model, which in this mode is
								// the one passed in the intent.
								return new IdRequest(business.getId(), "1");
							}

						});
	}

}
