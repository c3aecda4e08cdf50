package com.jh.precisecontrolcom.selfexamination.view;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Header of the task lists that stays on top while they scroll: the chosen task (name, number
 * of stores, an arrow that opens the task picker), its publisher, and the tabs of the lists.
 */
public class TaskSuspensionHeaderView extends LinearLayout {
    private final LinearLayout taskLine;
    private final TextView tvTaskName;
    private final TextView tvTaskNum;
    private final TextView tvPublisher;
    private final TabLayout tabLayout;
    private int type;
    private IOnClickListener arrowListener;
    private IOnTabViewClickListener tabListener;

    public interface IOnClickListener {
        void onClick(View v);
    }

    public interface IOnTabViewClickListener {
        void onTabSelected(TabLayout.Tab tab);

        void onTabUnselected(TabLayout.Tab tab);

        void onTabReselected(TabLayout.Tab tab);
    }

    public TaskSuspensionHeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);

        taskLine = new LinearLayout(context);
        taskLine.setOrientation(HORIZONTAL);
        taskLine.setGravity(Gravity.CENTER_VERTICAL);
        taskLine.setPadding(padding, padding, padding, padding);
        tvTaskName = new TextView(context);
        tvTaskNum = new TextView(context);
        tvTaskNum.setPadding(padding, 0, padding, 0);
        ImageView arrow = new ImageView(context);
        arrow.setImageResource(android.R.drawable.arrow_down_float);
        taskLine.addView(tvTaskName, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        taskLine.addView(tvTaskNum);
        taskLine.addView(arrow);
        taskLine.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (arrowListener != null) {
                    arrowListener.onClick(v);
                }
            }
        });
        addView(taskLine, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        tvPublisher = new TextView(context);
        tvPublisher.setPadding(padding, 0, padding, 0);
        addView(tvPublisher, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        tabLayout = new TabLayout(context);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tabListener != null) {
                    tabListener.onTabSelected(tab);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tabListener != null) {
                    tabListener.onTabUnselected(tab);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tabListener != null) {
                    tabListener.onTabReselected(tab);
                }
            }
        });
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Type 1 is a header for one given task: it has no publisher line. */
    public void setType(int type) {
        this.type = type;
        if (type == 1) {
            tvPublisher.setVisibility(GONE);
        }
    }

    /** Shows or hides the task line and its publisher; the tabs stay. */
    public void setVisitible(int visibility) {
        taskLine.setVisibility(visibility);
        tvPublisher.setVisibility(type == 1 ? GONE : visibility);
    }

    public void setTaskNameText(String text) {
        tvTaskName.setText(text);
    }

    public void setTaskNumText(String text) {
        tvTaskNum.setText(text);
    }

    public void setPublisherText(String text) {
        tvPublisher.setText(text);
    }

    /** The titles of the tabs, in order; tabs are added where there are fewer. */
    public void setTabData(List<String> titles) {
        if (titles == null) {
            return;
        }
        for (int i = 0; i < titles.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) {
                tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)));
            } else {
                tab.setText(titles.get(i));
            }
        }
    }

    public TabLayout getTabView() {
        return tabLayout;
    }

    public void setArrowOnClick(IOnClickListener listener) {
        arrowListener = listener;
    }

    public void setTabListener(IOnTabViewClickListener listener) {
        tabListener = listener;
    }
}
