package com.jh.qgp.goods.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.framework.base.IBaseActivityController;
import com.jh.framework.base.IBaseModel;
import com.jh.qgp.base.BaseQGPActivity;
import com.jh.qgp.goods.control.GoodsDetailsController;
import com.jh.qgp.goods.dto.GoodsCommentResDTO;
import com.jh.qgp.goods.event.CommetEvent;
import com.jh.qgp.goods.model.GoodsDetailsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments of one goods, whose id comes in the intent (GoodsShowInterfaceImpl.COMMODITY_ID).
 */
public class GoodsCommentActivity extends BaseQGPActivity {
	private GoodsDetailsModel mModel;
	private GoodsDetailsController mController;
	private TextView emptyView;
	private ArrayAdapter<String> adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(this);
		title.setText("商品评价");
		root.addView(title);
		emptyView = new TextView(this);
		root.addView(emptyView);
		ListView listView = new ListView(this);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
		listView.setAdapter(adapter);
		root.addView(listView);
		setContentView(root);
		mController.getIntentData(this);
		mController.getInitInfo();
	}

	public void onEventMainThread(CommetEvent event) {
		if (event.getErrorMsg() != null) {
			emptyView.setText(event.getErrorMsg());
			return;
		}
		adapter.clear();
		List<GoodsCommentResDTO> comments = mModel.getGoodsCommentsInfo();
		if (comments != null) {
			for (GoodsCommentResDTO dto : comments) {
				adapter.add(dto.getSubTime());
			}
		}
		emptyView.setText(adapter.getCount() == 0 ? "暂无评价" : "");
	}

	@Override
	public void getViews() {
	}

	@Override
	public void setViews() {
	}

	@Override
	public void setListeners() {
	}

	@Override
	public IBaseModel getIBaseModel() {
		mModel = new GoodsDetailsModel();
		return mModel;
	}

	@Override
	public IBaseActivityController getIBaseController() {
		mController = new GoodsDetailsController(this);
		return mController;
	}
}
