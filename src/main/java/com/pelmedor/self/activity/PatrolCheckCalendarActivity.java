/*
 * Hosts the check calendar as a single fragment in a window with no title bar. On API 19 and later
 * it also requests a translucent status bar. The fragment is added only once, under its class's
 * simple name as the tag, and onActivityResult uses that tag to pass results on to it.
 */
package com.pelmedor.self.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;
import android.view.WindowManager;

import com.pelmedor.commonlib.R;
import com.pelmedor.self.fragment.PatrolCheckCalendarFragment;

public class PatrolCheckCalendarActivity extends PatrolBasetTitleFragmentActivity {

	@SuppressLint("InlinedApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before super.onCreate and setContentView create the
		// content, which is why this comes first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow()
					.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patrol_self_calendar);
		initView();
	}
	
	private void initView() {
		// After the activity is recreated, the fragment manager has already restored the fragment,
		// so adding it again would stack a second copy.
		if (getSupportFragmentManager().findFragmentById(R.id.store_self_fragment) != null) {
			return;
		}
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		PatrolCheckCalendarFragment fragment = new PatrolCheckCalendarFragment();
		Bundle args = new Bundle();

		fragment.setArguments(args);
		// The tag is the class's simple name, and onActivityResult looks the fragment up by that
		// same string.
		ft.add(R.id.store_self_fragment, fragment,
				PatrolCheckCalendarFragment.class.getSimpleName());
		ft.commitAllowingStateLoss();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Passes the result to the hosted fragment first, when there is one, and then to the
		// superclass.
		if (getSupportFragmentManager().findFragmentByTag(
				PatrolCheckCalendarFragment.class.getSimpleName()) != null) {
			getSupportFragmentManager()
					.findFragmentByTag(
							PatrolCheckCalendarFragment.class.getSimpleName())
					.onActivityResult(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
