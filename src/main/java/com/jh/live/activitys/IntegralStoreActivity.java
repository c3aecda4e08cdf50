/*
 * Hosts a single IntegralStoreFragment in the layout's container, and startActivity opens this
 * screen from any context. initFragment adds the fragment only when the container is empty, so a
 * fragment restored by the system after recreation is not stacked with a second copy.
 */
package com.jh.live.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.jh.fragment.JHFragmentActivity;
import com.jh.live.fragments.IntegralStoreFragment;
import com.pelmedor.commonlib.R;

public class IntegralStoreActivity extends JHFragmentActivity {
    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inte_istore);
        initFragment();
    }

    private void initFragment() {
        // A new fragment is added only when the container does not already hold a restored one.
        if (getSupportFragmentManager().findFragmentById(R.id.inte_istore_fragment) != null) {
            return;
        }
        IntegralStoreFragment storeFragment = new IntegralStoreFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        fragmentTransaction.add(R.id.inte_istore_fragment, storeFragment);
        // commitAllowingStateLoss does not throw if the state was already saved, but the add can
        // then be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * A static helper so callers need no intent setup; no extras are passed.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, IntegralStoreActivity.class);
        context.startActivity(intent);
    }
}
