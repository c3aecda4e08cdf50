/*
 * Shows the image strings passed in the intent as a two-column grid under a title bar with a back
 * button that closes the screen. The strings go to TaskDetailListImageAdapter unchanged, and
 * MarginDecoration spaces the cells by their layout position.
 */
package com.jh.precisecontrolcom.patrolnew.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.editshare.utils.DisplayUtil;
import com.jh.jhtool.baseapi.JHBaseActivity;
import com.jh.precisecontrolcom.selfexamination.adapter.TaskDetailListImageAdapter;

import java.util.ArrayList;

/**
 * 巡查图片查看
 */
public class PatrolTaskPicListActivity extends JHBaseActivity
        implements View.OnClickListener {

    private RecyclerView rv_task_list_icon;
    private LinearLayout patrol_self_records_title;
    private TextView patrol_title;
    private ImageView patrol_title_cancel;
    /**
     * Read from the intent extra; null if the caller passed none, and handed straight to the
     * adapter.
     */
    private ArrayList<String> pic;

    /**
     * 巡查图片查看
     * @param context
     * @param pic  图片
     */
    public static void startActivity(Context context, ArrayList<String> pic) {
        Intent intent = new Intent(context, PatrolTaskPicListActivity.class);
        intent.putStringArrayListExtra("pic", pic);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_task_pic_list);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        patrol_self_records_title = findViewById(R.id.patrol_self_records_title);
        patrol_title = findViewById(R.id.patrol_title);
        patrol_title_cancel = findViewById(R.id.patrol_title_cancel);
        rv_task_list_icon = (RecyclerView) findViewById(R.id.rv_task_list_icon);
    }

    private void initData() {
        pic = getIntent().getStringArrayListExtra("pic");
        patrol_self_records_title.setBackgroundColor(Color.parseColor("#FCFCFC"));
        patrol_title.setText("巡查图片查看");

        // Two columns, so even positions are in the left column and odd positions in the right;
        // MarginDecoration depends on this.
        GridLayoutManager llm = new GridLayoutManager(this,2);
        rv_task_list_icon.setLayoutManager(llm);
        rv_task_list_icon.addItemDecoration(new MarginDecoration(this));

        TaskDetailListImageAdapter taskDetailListImageAdapter = new TaskDetailListImageAdapter(this,pic);
        rv_task_list_icon.setAdapter(taskDetailListImageAdapter);
    }

    private void initEvent() {
        patrol_title_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.patrol_title_cancel) {
            finish();

        }
    }



    /**
     * Sets only left and top offsets, so the right column has no gap on its right side and there
     * is none below the last row.
     */
    public class MarginDecoration extends RecyclerView.ItemDecoration {
        private int margin;
        private int marginTop;

        public MarginDecoration(Context context) {
            // Converted to pixels once here: 10dp for normal gaps and 15dp above the first row.
            margin = DisplayUtil.dip2px(context, 10);
            marginTop = DisplayUtil.dip2px(context, 15);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // 首行顶部间距较大；左列左边距为整间距，右列为一半
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.set(margin, marginTop, 0, 0);
            } else if(parent.getChildLayoutPosition(view) == 1){
                // Position 1 is the right cell of the first row, so it gets the larger top gap and
                // half the left gap.
                outRect.set(margin/2, marginTop, 0, 0);
            } else if (parent.getChildLayoutPosition(view) % 2 == 0) {
                outRect.set(margin, margin, 0, 0);
            } else {
                outRect.set(margin/2, margin, 0, 0);
            }
        }
    }


}
