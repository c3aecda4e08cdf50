/*
 * Hosts the personal page: it sets the activity_personal layout and, on first creation only, adds
 * a PersonalFragment into frame_personal.
 */
package com.jh.jhpersonal.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.jh.fragment.JHFragmentActivity;
import com.jh.jhpersonal.fragment.PersonalFragment;
import com.pelmedor.commonlib.R;

public class JHPersionalActivity extends JHFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        // On a restore the fragment manager recreates the fragment already added, so adding here
        // again would stack a second copy.
        if (savedInstanceState == null) {
            initFragment();
        }
    }

    private void initFragment() {
        PersonalFragment fragment = new PersonalFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.frame_personal,fragment);
        // Commits even after state has been saved instead of throwing, at the cost that this add
        // can be lost on restore.
        transaction.commitAllowingStateLoss();
    }
}
