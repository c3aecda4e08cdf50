package com.ixririo.category.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ixririo.category.fragment.CategoryStyleOneFragment;
import com.ixririo.publiccomponent.activity.MVPBaseFragmentActivity;
import com.jh.jhstyle.view.JHTitleBar;

/**
 * The categories under one category, under a title bar with back and its name.
 */
public class SecondCategoryActivity extends MVPBaseFragmentActivity {

	public static void startActivity(Context context, String categoryId, String categoryName) {
		Intent intent = new Intent(context, SecondCategoryActivity.class);
		intent.putExtra("categoryId", categoryId);
		intent.putExtra("categoryName", categoryName);
		if (!(context instanceof android.app.Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout content = new FrameLayout(this);
		content.setId(android.R.id.list);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		JHTitleBar titleBar = JHTitleBar.closing(this, getIntent().getStringExtra("categoryName"));
		root.addView(titleBar);
		root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);
		setTitle(getIntent().getStringExtra("categoryName"));
		if (savedInstanceState == null) {
			Bundle args = new Bundle();
			args.putString(CategoryStyleOneFragment.PARENT_ID, getIntent().getStringExtra("categoryId"));
			Fragment fragment = Fragment.instantiate(this, CategoryStyleOneFragment.class.getName(), args);
			getSupportFragmentManager().beginTransaction().add(content.getId(), fragment).commit();
		}
	}
}
