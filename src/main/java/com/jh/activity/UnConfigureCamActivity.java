/*
 * Shows the cameras that the search screen put in the shared HiDataValue.unConfigureCams list. It
 * copies that list into its own list behind the adapter and shows a count label. It then makes the
 * ListView tall enough to show every row. initData runs in both onCreate and onResume, so the view
 * is rebuilt from the shared list each time the screen returns to front. An empty list shows a
 * toast and closes the screen.
 */
package com.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.adapter.UnConfigureCamAdapter;
import com.jh.app.util.BaseActivity;
import com.pelmedor.commonlib.R;
import com.elnodor.bean.HiDataValue;
import com.elnodor.bean.MyCamera;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示扫描到的未配置的摄像机列表
 * 
 */
public class UnConfigureCamActivity extends BaseActivity {

	private ImageView returnView;
	private TextView titleView;
	private ListView listView;
	private UnConfigureCamAdapter adapter;
	private List<MyCamera> cameras;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.unconfigurecamactivitylayout);
		// The adapter is built on this list, so initData refills it in place rather than replacing
		// it.
		cameras = new ArrayList<MyCamera>();
		initUI();
		adapter = new UnConfigureCamAdapter(this, cameras);
		listView.setAdapter(adapter);
		initData();
	}

	private void initUI() {

		returnView = (ImageView) findViewById(R.id.uccac_return);
		titleView = (TextView) findViewById(R.id.uccac_title_txt);
		listView = (ListView) findViewById(R.id.uccac_listview);

		returnView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	private void initData() {
		if (HiDataValue.unConfigureCams.size() == 0) {
			Toast.makeText(this, "没有要配置的摄像机", Toast.LENGTH_SHORT).show();
			finish();
		} else {
			// The count label is hidden until there is at least one camera.
			findViewById(R.id.uccac_totlecam).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.uccac_totlecam_txt)).setText(String.format(getString(R.string.selcet_totleCame), HiDataValue.unConfigureCams.size()));
			cameras.clear();
			cameras.addAll(HiDataValue.unConfigureCams);
			adapter.notifyDataSetChanged();
			setListViewHeight(listView);
		}
	}

	/**
	 * Sums each row's natural height plus dividers, e.g. 3 rows of 100 px with a 2 px divider give
	 * 300 + 2*2 = 304. Any exception is printed and the height is left as it was.
	 */
	private void setListViewHeight(ListView listView) {
		try {
			ListAdapter listAdapter = listView.getAdapter();
			int totalHeight = 0;
			for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
				// listAdapter.getCount()返回数据项的数目
				View listItem = listAdapter.getView(i, null, listView);
				listItem.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				// A spec of 0 is UNSPECIFIED with size 0, so each row reports its natural height.
				listItem.measure(0, 0); // 计算子项View 的宽高
				totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
			}
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			params.height = totalHeight + (listView.getDividerHeight() * (listView.getCount() - 1));
			// listView.getDividerHeight()获取子项间分隔符占用的高度
			// params.height最后得到整个ListView完整显示需要的高度
			listView.setLayoutParams(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public static void startActivity(Context context) {
		Intent intent = new Intent(context, UnConfigureCamActivity.class);
		// CLEAR_TOP removes any activities above an existing instance of this screen in the task.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}
}
