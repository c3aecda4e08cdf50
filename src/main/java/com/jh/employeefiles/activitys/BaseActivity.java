/*
 * Base activity whose finish also runs ActivityUtils' exit animation, after the superclass finish.
 */
package com.jh.employeefiles.activitys;

import com.jh.fragment.JHFragmentActivity;
import com.jh.publicintelligentsupersion.utils.ActivityUtils;

public class BaseActivity extends JHFragmentActivity{
	
	@Override
	public void finish() {
		super.finish();
		ActivityUtils.finishAnim(BaseActivity.this);
	}
}
