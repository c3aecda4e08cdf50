package com.jh.qgp.goods.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The goods search page (goods search component): the typed text opens the search result of the
 * shop whose id comes in the intent ("shopId"), as one coming from search.
 */
public class QGPShopGoodsSearchActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		final EditText searchText = new EditText(this);
		searchText.setHint("搜索商品");
		root.addView(searchText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		Button search = new Button(this);
		search.setText("搜索");
		root.addView(search);
		setContentView(root);
		search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(QGPShopGoodsSearchActivity.this, QGPShopGoodsSearchResultActivity.class);
				intent.putExtra("shopId", getIntent().getStringExtra("shopId"));
				intent.putExtra("searchText", searchText.getText().toString());
				intent.putExtra("lastlastPagerType", QGPShopGoodsSearchResultActivity.search_type1);
				startActivity(intent);
			}
		});
	}
}
