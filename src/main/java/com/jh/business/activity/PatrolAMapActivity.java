/*
 * Full-screen activity that hosts a single map fragment and passes activity results to it.
 * onCreate removes the title and hides the action bar, then inflates the container and adds the
 * fragment under its simple class name as tag. onActivityResult finds the fragment by that tag and
 * hands it the result.
 */
package com.jh.business.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;

import com.jh.business.fragment.PatrolMainMapFragment;
import com.jh.patrol.activity.PatrolBaseFragmentActivity;
import com.pelmedor.commonlib.R;

import java.util.List;

public class PatrolAMapActivity extends PatrolBaseFragmentActivity {


    @Override
	public void onCreate(Bundle savedInstanceState) {
    	// Window features must be requested before any content is set, so this comes before
    	// super.onCreate and setContentView.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题
    	 // getActionBar exists only from API 11, so older devices skip hiding it.
    	 if (Build.VERSION.SDK_INT > 10) {
	    	 ActionBar actionbar = getActionBar();
	         if (actionbar != null) {
	        	 actionbar.hide();
	         }
    	 }
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patrolnew_input);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		PatrolMainMapFragment mainMapFragment = new PatrolMainMapFragment();
		 Bundle data = new Bundle();
		 // Tells the fragment it is not shown in the bottom area.
		 data.putBoolean("isShowInBottom", false);
		 mainMapFragment.setArguments(data);
		 ft.add(R.id.patrol_input_main, mainMapFragment, PatrolMainMapFragment.class.getSimpleName());
		 // Allows the commit to go through even if state has already been saved, instead of
		 // throwing.
		 ft.commitAllowingStateLoss();	
	}
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		getSupportFragmentManager();
		int resultCodes=requestCode>>16;
		// The lookup uses the same tag given in onCreate; if no fragment holds that tag the call
		// is skipped. The request code is passed on unchanged.
		if(getSupportFragmentManager().findFragmentByTag(PatrolMainMapFragment.class.getSimpleName())!=null){
			getSupportFragmentManager().findFragmentByTag(PatrolMainMapFragment.class.getSimpleName()).onActivityResult(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
    private void handleResult(Fragment fragment,int requestCode, int resultCode, Intent data){
        fragment.onActivityResult(requestCode&0xffff, resultCode, data);
        List<Fragment> fragments= fragment.getChildFragmentManager().getFragments();
        if(fragments!=null){
            for(Fragment f:fragments){
                if(f!=null)
                    handleResult(f, requestCode,resultCode,data);
            }
        }
    }

}
