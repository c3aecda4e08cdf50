/*
 * Shows the area_select_activity layout as its content, with no setup beyond the parent activity's
 * onCreate.
 */
package com.jh.precisecontrolcom.patrol.area.ui;

import android.os.Bundle;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.fragment.JHFragmentActivity;

public class AreaTestActivity extends JHFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.area_select_activity);
    }

}
