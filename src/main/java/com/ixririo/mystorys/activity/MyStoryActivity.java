/*
 * Single container screen for the user's own story lists (published, favourites, downloads,
 * playlists, audits, purchases and others), picked by an integer type id. onCreate reads typeId
 * and typeName from the intent and calls switchContent, which swaps the fragment in the
 * mystory_content container. A fragment already hosted here can call the static switchContent to
 * change list type in place. The static starters turn a MediaConfigs.MyStoryListType into the int
 * extra that onCreate reads.
 */
package com.ixririo.mystorys.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixririo.mystorys.fragment.MyAuditFragment;
import com.ixririo.mystorys.fragment.MyBuyApecialFragment;
import com.ixririo.mystorys.fragment.MyBuyFileFragment;
import com.ixririo.mystorys.fragment.MyCustomPlayListFragment;
import com.ixririo.mystorys.fragment.MyFavoriteFragment;
import com.ixririo.mystorys.fragment.MyPlayListFragment;
import com.ixririo.mystorys.fragment.MyStoryFragment;
import com.ixririo.mystorys.fragment.MyStorySimpleFragment;
import com.ixririo.mystorys.mydownload.ui.fragment.DownloadFragment;
import com.ixririo.publiccomponent.activity.MVPBaseFragmentActivity;
import com.pelmedor.commonlib.R;
import com.pelmedor.mystorysinterface.configs.MediaConfigs;

/***************************************
 * 类描述： 我的故事
 ***************************************
 */
public class MyStoryActivity extends MVPBaseFragmentActivity implements View.OnClickListener {

	private TextView topnav_center_area_txt;
	private LinearLayout topnav_left_area;
	private LinearLayout topnav_right_area;
	/**
	 * Int value of a MediaConfigs.MyStoryListType; the ids 1 to 9 handled in switchContent each
	 * map to one fragment.
	 */
	private int typeId;
    private String typeName; //名称
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mystorylayout);
		if(getIntent()!=null){
		    // Without the extra, the type falls back to the myPublish list type's value.
		    typeId = getIntent().getIntExtra("typeId",	MediaConfigs.MyStoryListType.myPublish.value());
		    typeName = getIntent().getStringExtra("typeName");
		}
		topnav_left_area = (LinearLayout) findViewById(R.id.topnav_left_area);
		topnav_right_area = (LinearLayout) findViewById(R.id.topnav_right_area);
		topnav_center_area_txt = (TextView) findViewById(R.id.topnav_center_area_txt);
		topnav_left_area.setOnClickListener(this);
		topnav_right_area.setOnClickListener(this);
		// The fragment is switched in before the title bar is adjusted; the title text only
		// changes when typeName is non-empty.
		switchContent(typeId);
		// Type 9 (the simple story fragment) hides the right title button and removes its
		// separator.
		if(typeId == 9){
			topnav_right_area.setVisibility(View.INVISIBLE);
			findViewById(R.id.topnav_right_separator).setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(typeName)) {
			topnav_center_area_txt.setText(typeName);
		}
	}

	/**
	 * Maps a type id to a fragment class and tag, adding it or reattaching the one found under
	 * that tag; the fragment currently shown in the container is detached.
	 */
	private void switchContent(int typeId) {
		// These defaults cover any unmatched id, so a typeId of 0 or 42 shows MyStoryFragment,
		// just as 1 does.
		String fragmentTag = "MyStoryFragment";
		String name = MyStoryFragment.class.getName();
		if (typeId == 1) {
			fragmentTag = "MyStoryFragment";
			name = MyStoryFragment.class.getName();
		} else if (typeId == 2) {
			fragmentTag = "MyFavoriteFragment";
			name = MyFavoriteFragment.class.getName();
		} else if (typeId == 3) {
			fragmentTag = "DownloadFragment";
			name = DownloadFragment.class.getName();
		} else if (typeId == 4) {
			fragmentTag = "MyPlayListFragment";
			name = MyPlayListFragment.class.getName();
		} else if (typeId == 5) {
			fragmentTag = "MyCustomPlayListFragment";
			name = MyCustomPlayListFragment.class.getName();
		} else if (typeId == 6) {
			fragmentTag = "MyAuditFragment";
			name = MyAuditFragment.class.getName();
		} else if (typeId == 7) {
			fragmentTag = "MyBuyFileFragment";
			name = MyBuyFileFragment.class.getName();
		} else if (typeId == 8) {
			fragmentTag = "MyBuyApecialFragment";
			name = MyBuyApecialFragment.class.getName();
		} else if (typeId == 9) {
			fragmentTag = "MyStorySimpleFragment";
			name = MyStorySimpleFragment.class.getName();
		}

		Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		// The fragment now in the container is detached only when it differs from the target, so
		// selecting the type already shown just reattaches that fragment.
		Fragment current = getSupportFragmentManager().findFragmentById(R.id.mystory_content);
		if (current != null && current != fragment) {
			ft.detach(current);
		}
		if (fragment == null) {
			fragment = Fragment.instantiate(this, name);
			ft.add(R.id.mystory_content, fragment, fragmentTag); // 新加入到Activity中
		} else {
			ft.attach(fragment); // 再次启用fragment
		}
		// Executing pending transactions right after the commit makes the switch take effect
		// before the method returns, so a later lookup by tag or container id already sees the new
		// fragment.
		ft.commitAllowingStateLoss();
		getSupportFragmentManager().executePendingTransactions();
	}
    
    /**
     * Does nothing when the calling fragment has no activity, its activity is finishing, or it is
     * hosted by a different activity; otherwise it switches to the given type's int value.
     */
    public static void switchContent(Fragment cuFragment,MediaConfigs.MyStoryListType myStoryListType) {
        Activity context = cuFragment.getActivity();
        if (null == context || context.isFinishing() || !(context instanceof MyStoryActivity))
            return;
        MyStoryActivity selfActivity = (MyStoryActivity) context;
        selfActivity.switchContent(myStoryListType.value());
    }

	/**
	 * Only the left area reacts; the right area's branch is empty.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.topnav_left_area) {
			backDeal();
		} else if (v.getId() == R.id.topnav_right_area) {
			
		}
	}

	/**
	 * Goes straight to finish() instead of calling the base implementation.
	 */
	@Override
	public void onBackPressed() {
		backDeal();
	}

	private void backDeal() {
		finish();
	}
	/**
	 * Sends the list type as its int value plus the server id under "playlistId" and the title;
	 * FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance in the task.
	 */
	public static void startActivity(Activity context, MediaConfigs.MyStoryListType typeId,
			String serverId, String typeName) {
		Intent intent = new Intent();
		intent.setClass(context, MyStoryActivity.class);
		intent.putExtra("typeId", typeId.value());
		intent.putExtra("playlistId", serverId);
		intent.putExtra("typeName", typeName);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	/**
	 * Same intent as the other starter, plus a boolean "isPlayTag" extra.
	 */
	public static void startActivity(Activity context, MediaConfigs.MyStoryListType typeId,
			String serverId, String typeName, boolean isPlayTag) {
		Intent intent = new Intent();
		intent.setClass(context, MyStoryActivity.class);
		intent.putExtra("typeId", typeId.value());
		intent.putExtra("playlistId", serverId);
		intent.putExtra("typeName", typeName);
		intent.putExtra("isPlayTag", isPlayTag);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

}
