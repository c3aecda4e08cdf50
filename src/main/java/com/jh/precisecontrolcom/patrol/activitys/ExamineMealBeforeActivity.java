/*
 * Hosts ExamineMealBeforeFragment under a title bar. toStartActivity packs the title and
 * ExamineBeforeBean into the intent. onCreate sets the layout, then init shows the title, adds the
 * fragment with the bean and wires the back button. After that,
 * FiveLocationDataUpUtils.checkToStartUpLoad runs.
 */
package com.jh.precisecontrolcom.patrol.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.fragment.JHFragmentActivity;
import com.jh.precisecontrolcom.patrol.fragments.ExamineMealBeforeFragment;
import com.jh.precisecontrolcom.patrol.model.ExamineBeforeBean;
import com.jh.precisecontrolcom.selfexamination.utils.FiveLocationDataUpUtils;
import com.jh.publicintelligentsupersion.views.TitleBar;

public class ExamineMealBeforeActivity extends JHFragmentActivity {
    private final static String TITLE = "title" ;
    private  TitleBar titleBar;
    private String title;
    private ExamineBeforeBean mExamineBeforeBean;

    /**
     * The bean travels as a Parcelable extra and is read back in init with getParcelableExtra.
     */
    public static void toStartActivity(Context context, String title, ExamineBeforeBean examineBeforeBean) {
        Intent in = new Intent(context, ExamineMealBeforeActivity.class);
        in.putExtra(TITLE, title);
        in.putExtra("examineBeforeBean", examineBeforeBean);
        context.startActivity(in);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_before_meal_examine);
        titleBar = findViewById(R.id.title_bar_view);
        init();
        // Runs on every create, after the fragment has been added and the title bar wired.
        FiveLocationDataUpUtils.checkToStartUpLoad(this);
    }

    private void init(){
        title = getIntent().getStringExtra(TITLE);
        mExamineBeforeBean = getIntent().getParcelableExtra("examineBeforeBean");
        // A null title keeps whatever title the layout already shows.
        if(title!=null){
            titleBar.setTitle(title);
        }

        // The bean may be null if the extra was not supplied, and it is passed to the fragment
        // unchanged.
        // The fragment is added only when fl_examine holds none, so a restored one is kept as is.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_examine) == null) {
            ExamineMealBeforeFragment examineFragment = ExamineMealBeforeFragment.getInstence(mExamineBeforeBean,false);
            FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction();
            transaction.add(R.id.fl_examine, examineFragment);
            transaction.commit();
        }

        // Only the left button acts; it closes the screen, while the right and center buttons do
        // nothing.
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
    }

}
