/*
 * Hosts a PatrolFragment for one shop in a window with no title or action bar. The shop arrives as
 * the "patrolShop" parcelable extra and goes into the fragment's arguments along with
 * isShowInBottom set to false.
 */
package com.jh.business.activity;

import android.app.ActionBar;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;

import com.jh.business.fragment.PatrolFragment;
import com.jh.patrol.activity.PatrolBaseFragmentActivity;
import com.jh.patrol.model.PatrolShop;
import com.pelmedor.commonlib.R;

public class PatrolInputActivity extends PatrolBaseFragmentActivity {
    private PatrolShop patrolShop = null;
    private PatrolFragment patrol_input_main = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before the content view is set, so it comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The action bar API exists only above SDK 10, and getActionBar can still return null.
        if (Build.VERSION.SDK_INT>10){
            ActionBar actionBar = getActionBar();
            if (actionBar != null){
                actionBar.hide();
            }
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrolnew_input);
        patrolShop = (PatrolShop) getIntent().getParcelableExtra("patrolShop");
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        PatrolFragment fragment = new PatrolFragment();
        Bundle args = new Bundle();
        args.putBoolean("isShowInBottom",false);
        args.putParcelable("patrolShop",patrolShop);
        fragment.setArguments(args);
        ft.add(R.id.patrol_input_main, fragment);
        // commitAllowingStateLoss lets the transaction commit even after state has been saved,
        // accepting that it may be lost on restore.
        ft.commitAllowingStateLoss();
    }

    private void initView() {

    }
}
