package com.jh.precisecontrolcom.patrol.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.fragment.JHFragmentActivity;
import com.jh.precisecontrolcom.patrol.fragments.ExamineMealBeforeFragment;
import com.jh.precisecontrolcom.patrol.model.ExamineBeforeBean;
import com.jh.publicintelligentsupersion.views.TitleBar;

/**
 * The examine items of a store's task (on a day, or for the whole task), opened from the
 * inspection calendars. The pages of other people's tasks show who examined each item; the
 * self calendar's own page does not.
 */
public class ExamineTaskActivity extends JHFragmentActivity {
    private static final String TITLE = "title";
    private static final String BEAN = "examineBeforeBean";
    private static final String SHOW_NICK = "isShowNick";

    public static void toStartActivity(Context context, String title, ExamineBeforeBean examineBeforeBean) {
        start(context, title, examineBeforeBean, true);
    }

    public static void toStartActivityTabsDate(Context context, String title, ExamineBeforeBean examineBeforeBean) {
        start(context, title, examineBeforeBean, true);
    }

    public static void toStartActivityNonTabs(Context context, String title, ExamineBeforeBean examineBeforeBean) {
        start(context, title, examineBeforeBean, false);
    }

    private static void start(Context context, String title, ExamineBeforeBean bean, boolean showNick) {
        Intent in = new Intent(context, ExamineTaskActivity.class);
        in.putExtra(TITLE, title);
        in.putExtra(BEAN, bean);
        in.putExtra(SHOW_NICK, showNick);
        context.startActivity(in);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_before_meal_examine);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar_view);
        String title = getIntent().getStringExtra(TITLE);
        if (title != null) {
            titleBar.setTitle(title);
        }
        titleBar.setOnViewClick(new TitleBar.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }

            @Override
            public void onCenterClick() {
            }
        });
        if (savedInstanceState == null) {
            ExamineBeforeBean bean = getIntent().getParcelableExtra(BEAN);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_examine, ExamineMealBeforeFragment.getInstence(bean,
                            getIntent().getBooleanExtra(SHOW_NICK, true)))
                    .commit();
        }
    }
}
