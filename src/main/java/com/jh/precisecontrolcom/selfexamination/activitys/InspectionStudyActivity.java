package com.jh.precisecontrolcom.selfexamination.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jh.fragment.JHFragmentActivity;
import com.jh.precisecontrolcom.patrol.activitys.PatrolCheckOptionPhotoActivity;
import com.jh.precisecontrolcom.patrol.utils.PatrolCheckOptionUtils;
import com.jh.precisecontrolinterface.model.OptionCheck;

import java.util.List;

/**
 * 巡店学习: the checks of the store's current patrol (extras "StoreId", "TaskId"); tapping a check
 * opens the study of its guides from the first one.
 */
public class InspectionStudyActivity extends JHFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("巡店学习");
        final String storeId = getIntent().getStringExtra("StoreId");
        ScrollView scrollView = new ScrollView(this);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(content);
        setContentView(scrollView);

        List<OptionCheck> checks = PatrolCheckOptionUtils.getCheckList();
        for (int i = 0; checks != null && i < checks.size(); i++) {
            TextView check = new TextView(this);
            check.setText(checks.get(i).getText());
            check.setPadding(24, 16, 24, 16);
            final int checkPosition = i;
            check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent tent = new Intent(InspectionStudyActivity.this, PatrolCheckOptionPhotoActivity.class);
                    tent.putExtra("storeId", storeId);
                    tent.putExtra("nowOptionCheckPosition", checkPosition);
                    tent.putExtra("nowOptionGuidePosition", 0);
                    startActivity(tent);
                }
            });
            content.addView(check);
        }
    }
}
