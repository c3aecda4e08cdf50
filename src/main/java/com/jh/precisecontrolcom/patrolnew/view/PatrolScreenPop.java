/*
 * Shows a drop-down list of task states and lets the user pick exactly one. The constructor hands
 * the layout to BasePopuWindow, finds the list and a shade view in it, and wires a tap on the
 * shade to close the popup. A tap on a row marks that row alone as selected, refreshes the list,
 * reports the choice to the listener and closes. show records the height and opens the popup under
 * an anchor view, retrying once after a delay when the Activity window is not yet active.
 */
package com.jh.precisecontrolcom.patrolnew.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.patrolnew.adapter.PatrolTaskStateListAdapter;
import com.jh.precisecontrolcom.patrolnew.net.dto.PatrolTaskStateDto;
import com.jh.precisecontrolcom.selfexamination.view.BasePopuWindow;

import java.util.List;

/**
 * 巡店任务状态筛选Pop
 */
public class PatrolScreenPop extends BasePopuWindow {

    private List<PatrolTaskStateDto> data;
    private IListener listener;
    private RecyclerView recycleview;
    private View view_shade;
    private final PatrolTaskStateListAdapter patrolTaskStateListAdapter;

    public PatrolScreenPop(final Context context, final List<PatrolTaskStateDto> data, IListener listener) {
        super(context, R.layout.patrol_layout_task_state);
        this.listener = listener;
        this.data = data;
        recycleview = (RecyclerView) view.findViewById(R.id.recycleview);
        view_shade = view.findViewById(R.id.view_shade);
        view_shade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PatrolScreenPop.this.dismiss();
            }
        });
        RecyclerView.LayoutManager lineManager = new LinearLayoutManager(context);
        recycleview.setLayoutManager(lineManager);
        patrolTaskStateListAdapter = new PatrolTaskStateListAdapter(context, data, new PatrolTaskStateListAdapter.OnMenuClickListener() {
            @Override
            public void onDelMenu(int pos) {
                // Tapping the row already selected skips the update and the callback and only
                // closes the popup. Example: with three states and the first selected, tapping
                // position 2 leaves the flags false, false, true and reports (data.get(2), 2).
                if (!data.get(pos).isSelect()) {
                    for (int i = 0; i < data.size(); i++) {
                        if (pos == i) {
                            data.get(i).setSelect(true);
                        } else {
                            data.get(i).setSelect(false);
                        }
                    }
                    PatrolScreenPop.this.patrolTaskStateListAdapter.notifyDataSetChanged();
                    if (PatrolScreenPop.this.listener != null) {
                        PatrolScreenPop.this.listener.onItemClicked(data.get(pos), pos);
                    }

                }
                dismiss();
            }
        });
        recycleview.setAdapter(patrolTaskStateListAdapter);
    }

    /**
     * 显示popwindow
     */

    public void show(final View view, int height) {
        // Stored first because showAsDropDown reads it; mContext must be an Activity or the cast
        // fails.
        this.popHeight = height;
        if (((Activity) mContext).getWindow().isActive()) {
            showAsDropDown(view);
        } else {
            // Uses the calling thread's Looper, so show must run on a thread that has one; if the
            // window is still inactive when the delay ends, nothing is shown and there is no
            // further retry.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (((Activity) mContext).getWindow().isActive()) {
                        showAsDropDown(view);
                    }
                }
            }, DELAYMIKKIS);
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        this.setHeight(popHeight);
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
    }

    public interface IListener<T> {
        void onItemClicked(PatrolTaskStateDto item, int position);
    }


}
