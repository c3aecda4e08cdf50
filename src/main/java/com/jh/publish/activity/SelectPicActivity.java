package com.jh.publish.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.common.collect.BaseCollectFragmentActivity;
import com.jh.common.image.ImageLoader;
import com.jh.publish.domain.SelectPicImageBean;
import com.pelmedor.commonlib.R;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The picture folders of the device; a folder opens its pictures in SelectPicShowImageActivity,
 * whose pick comes back to the caller as RESULT_OK with the same extras.
 */
public class SelectPicActivity extends BaseCollectFragmentActivity implements AdapterView.OnItemClickListener {
	private static final int REQUEST_PICK = 1;
	private final List<SelectPicImageBean> folders = new ArrayList<SelectPicImageBean>();
	private final Map<String, ArrayList<String>> paths = new LinkedHashMap<String, ArrayList<String>>();
	private final List<String> folderKeys = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView listView = new ListView(this);
		setContentView(listView);
		scanImages();
		listView.setAdapter(new FolderAdapter());
		listView.setOnItemClickListener(this);
	}

	private void scanImages() {
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		if (cursor == null) {
			return;
		}
		while (cursor.moveToNext()) {
			String path = cursor.getString(0);
			File parent = path == null ? null : new File(path).getParentFile();
			if (parent == null) {
				continue;
			}
			ArrayList<String> list = paths.get(parent.getAbsolutePath());
			if (list == null) {
				list = new ArrayList<String>();
				paths.put(parent.getAbsolutePath(), list);
				folderKeys.add(parent.getAbsolutePath());
				SelectPicImageBean bean = new SelectPicImageBean();
				bean.setFolderName(parent.getName());
				bean.setTopImagePath(path);
				folders.add(bean);
			}
			list.add(path);
		}
		cursor.close();
		for (int i = 0; i < folders.size(); i++) {
			folders.get(i).setImageCounts(paths.get(folderKeys.get(i)).size());
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(getIntent());
		intent.setClass(this, SelectPicShowImageActivity.class);
		intent.putExtra("folderName", folders.get(position).getFolderName());
		intent.putStringArrayListExtra("data", paths.get(folderKeys.get(position)));
		startActivityForResult(intent, REQUEST_PICK);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_PICK && data != null && resultCode != RESULT_CANCELED) {
			setResult(RESULT_OK, data);
			finish();
		}
	}

	private class FolderAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return folders.size();
		}

		@Override
		public SelectPicImageBean getItem(int position) {
			return folders.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int size = (int) (72 * getResources().getDisplayMetrics().density);
			LinearLayout row = (LinearLayout) convertView;
			if (row == null) {
				row = new LinearLayout(SelectPicActivity.this);
				row.setPadding(size / 8, size / 8, size / 8, size / 8);
				ImageView image = new ImageView(SelectPicActivity.this);
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				row.addView(image, new LinearLayout.LayoutParams(size, size));
				TextView name = new TextView(SelectPicActivity.this);
				name.setPadding(size / 4, 0, 0, 0);
				name.setGravity(android.view.Gravity.CENTER_VERTICAL);
				row.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
			}
			SelectPicImageBean bean = getItem(position);
			ImageLoader.getInstance(SelectPicActivity.this).load1((ImageView) row.getChildAt(0), bean.getTopImagePath(),
					R.drawable.friends_sends_pictures_no, 100, 100);
			((TextView) row.getChildAt(1)).setText(bean.getFolderName() + "(" + bean.getImageCounts() + ")");
			return row;
		}
	}
}
