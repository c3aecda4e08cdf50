package com.jh.foodorigin.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.pelmedor.commonlib.R;

/**
 * 添加(或修改)生产商: the supplier form, sent as a producer (企业类型 "0").
 */
public class FoodsProductionAddActivity extends FoodsSupplyBusAddActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((TextView) findViewById(R.id.foods_title)).setText(getIntent().hasExtra("business")
				? R.string.foods_shengchan_add_mod : R.string.foods_shengchan_add);
		((TextView) findViewById(R.id.foods_jh_name_text)).setText("生产商名称");
	}

	@Override
	protected String getEnterPreiseType() {
		return "0";
	}
}
