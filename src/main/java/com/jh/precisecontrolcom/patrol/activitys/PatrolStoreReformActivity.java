package com.jh.precisecontrolcom.patrol.activitys;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.patrol.fragments.PatrolStoreReformFragment;

/**
 * 门店整改: hosts the reform input of a store; the fragment reads "storeId" and "InspectTaskId"
 * from this activity's intent.
 */
public class PatrolStoreReformActivity extends PatrolBaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(R.id.patrol_store_reform_content);
        setContentView(content);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.patrol_store_reform_content, new PatrolStoreReformFragment()).commit();
        }
    }
}
