/*
 * Shows one category's story list: the activity owns the title bar and sort trigger, and hosts a
 * single tagged story-list fragment in its content container. onCreate reads the category extras
 * and the saved sort index, then configures the fragment through setStoryListInfo and
 * setComeFromPaySpecial before committing. The two static starters build the intents that feed
 * those extras.
 */
package com.ixririo.mystorys.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.common.collect.BaseCollectFragmentActivity;
import com.ixririo.mystorys.fragment.StoryBaseFragment;
import com.ixririo.mystorys.fragment.StoryStyleTwoFragment;
import com.ixririo.publiccomponent.util.PlayListUtil;
import com.ixririo.publiccomponent.util.StoryUtil;
import com.pelmedor.commonlib.R;

/**
 * 分类故事活动，标题栏在活动中，内容部分用fragment的方式
 */
public class CategoryStoryActivity extends BaseCollectFragmentActivity implements View.OnClickListener{
	/** 当前内容fragment */
	private Fragment mContent;
	private Context mContext;
	
	/**
	 * Dialog id passed to showDialog when the title area is tapped.
	 */
	private final int DIALOG_SORT = 0;
	/** 排序按钮 */
	private ImageView mSortView;
	/** 当前排序状态 */
	private int mCurrentIndex;
	/** 排序方法SharedPreferences */
	private SharedPreferences mSp;
	/**
	 * Preference key holding the sort index chosen earlier; it lives in the app's default
	 * SharedPreferences.
	 */
	private final String SORT_METHOD = "sortMethod";
	/** 排序内容 */
	private String[] mListSort;
	/** 分类的ID */
	private String categoryId = null;
	/** 分类的名称 */
	private String categoryName = null;
	/** 父分类的ID */
	private String parentCategoryId = null;
	/** 是否是从专题来的,默认是0,1表示是从专题来的 */
	private int comeFromPaySpecial = 0;
	
	/****** 头部 */
	private LinearLayout topBack;
	/** 搜索按钮 */
	private LinearLayout mStoreSearch;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.categorystorylayout);
		mContext = this;
		mSp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// Defaults to 0 when nothing is stored; the value is used directly as an index into
		// StoryUtil.SORT_BYS, so it must stay within that array's bounds.
		mCurrentIndex = mSp.getInt(SORT_METHOD, 0);
		
		// Missing extras leave the fields null and comeFromPaySpecial at 0, which selects the
		// ordinary category playlist below.
		if(getIntent()!=null){
			this.categoryId = getIntent().getStringExtra("categoryId");
			this.categoryName = getIntent().getStringExtra("categoryName");
			this.parentCategoryId = getIntent().getStringExtra("parentCategoryId");
			this.comeFromPaySpecial = getIntent().getIntExtra("comeFromPaySpecial", 0);
		}
		
		mStoreSearch = (LinearLayout) findViewById(R.id.categorystory_search);
		mSortView = (ImageView) findViewById(R.id.topnav_center_area_img);
		topBack = (LinearLayout) findViewById(R.id.topnav_left_area);
		topBack.setOnClickListener(this);
		findViewById(R.id.topnav_right_area).setOnClickListener(this);
		findViewById(R.id.topnav_center_area).setOnClickListener(this);
		mStoreSearch.setOnClickListener(this);
		// With an empty or null name the title view keeps its layout text.
		if (!TextUtils.isEmpty(categoryName)) {
			TextView tv = (TextView) findViewById(R.id.topnav_center_area_txt);
			tv.setText(categoryName);
		}
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		if (mContent != null) {
			ft.detach(mContent);
		}
		// After recreation the fragment manager has already restored the fragment under this tag,
		// so it is attached again rather than added a second time.
		fragment = (StoryBaseFragment) getSupportFragmentManager().findFragmentByTag("StoryStyleTwoFragment");
		if (fragment == null) {
			fragment = (StoryBaseFragment) Fragment.instantiate(mContext,
					StoryStyleTwoFragment.class.getName());
			ft.add(R.id.categorystory_content, fragment,"StoryStyleTwoFragment"); // 新加入到Activity中
		} else {
			ft.attach(fragment); // 再次启用fragment
		}
		// Only the value 1 selects the paid-special media list; 0 or any other value, e.g. 2,
		// falls to the category playlist.
		if(comeFromPaySpecial == 1){
			fragment.setStoryListInfo(categoryId, categoryName,
					StoryUtil.SORT_BYS[mCurrentIndex],
					PlayListUtil.PlayListType.myPaySpecialMedials, parentCategoryId);
		}else{
			fragment.setStoryListInfo(categoryId, categoryName,
					StoryUtil.SORT_BYS[mCurrentIndex],
					PlayListUtil.PlayListType.categoryPlaylist, parentCategoryId);
		}
		fragment.setComeFromPaySpecial(comeFromPaySpecial);
		mContent = fragment;
		// commitAllowingStateLoss lets the commit go through even if state was already saved;
		// executePendingTransactions then runs it at once so the fragment is in place before
		// onCreate returns.
		ft.commitAllowingStateLoss();
		getSupportFragmentManager().executePendingTransactions();
		
		// Loaded only after the fragment is set up, so it is not yet available while onCreate
		// configures the fragment.
		mListSort = getResources().getStringArray(R.array.sort_list);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	private StoryBaseFragment fragment;
	
	/**
	 * No comeFromPaySpecial extra is sent, so the activity reads 0 and shows the category
	 * playlist.
	 */
	public static void startActivity(Context context, String categoryId,String categoryName, String parentCategoryId) {
		Intent intent = new Intent(context, CategoryStoryActivity.class);
		intent.putExtra("categoryId", categoryId);
		intent.putExtra("categoryName", categoryName);
		intent.putExtra("parentCategoryId", parentCategoryId);
		// FLAG_ACTIVITY_CLEAR_TOP makes an existing instance in the task come to the front, with
		// the activities above it cleared.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	/**
	 * No parentCategoryId extra is sent, so that field stays null in the started activity.
	 */
	public static void startActivity(Context context, String categoryId,
			String categoryName, int comeFromPaySpecial) {
		Intent intent = new Intent(context, CategoryStoryActivity.class);
		intent.putExtra("categoryId", categoryId);
		intent.putExtra("categoryName", categoryName);
		intent.putExtra("comeFromPaySpecial", comeFromPaySpecial);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	@Override
	public void onClick(View v)
	{
		// The left area goes back, the centre title area opens the sort dialog, and the search and
		// right areas have empty branches.
		if (v.getId() == R.id.topnav_left_area) {
			onBackPressed();
		} else if(v.getId() == R.id.topnav_center_area || v.getId() == R.id.topnav_center_area_img){
			showDialog(DIALOG_SORT);
		} else if(v.getId() == R.id.categorystory_search){
		} else if(v.getId() == R.id.topnav_right_area){
		}
	}

	/**
	 * The base implementation handles the back stack first; finish() then closes the activity
	 * explicitly.
	 */
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		finish();
	}
	
}
