package com.jh.precisecontrolcom.patrol.activitys;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.patrol.fragments.PatrolCheckResultFragment;

/**
 * 执法处理: holds PatrolCheckResultFragment, which reads storeId, checkId and statusList from this
 * activity's intent.
 */
public class PatrolCheckResultActivity extends PatrolBaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(R.id.patrol_check_result_content);
        setContentView(content);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.patrol_check_result_content, new PatrolCheckResultFragment()).commit();
        }
    }
}
