/*
 * Shows a drop-down list of query filter options, built from TMTaskSelectDto.ContentDto items, and
 * lets the user pick one. It uses the same layout as the task-state popup: a tap on the shade view
 * closes it, and a tap on a row selects that row alone, refreshes the list, tells the listener and
 * closes. show saves the requested height in this class's own popHeight field and opens the popup
 * under the anchor, or retries once after a delay if the Activity window is not active.
 */
package com.jh.precisecontrolcom.patrolnew.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.patrolnew.adapter.PatrolTaskQueryListAdapter;
import com.jh.precisecontrolcom.selfexamination.net.dto.TMTaskSelectDto;
import com.jh.precisecontrolcom.selfexamination.view.BasePopuWindow;

import java.util.List;

/**
 * 巡店查询筛选条件Pop
 */
public class PatrolTaskQueryScreenPop extends BasePopuWindow {

    private List<TMTaskSelectDto.ContentDto> data;
    private IListener listener;
    private RecyclerView recycleview;
    private View view_shade;
    private final PatrolTaskQueryListAdapter patrolTaskStateListAdapter;

    public PatrolTaskQueryScreenPop(final Context context, final List<TMTaskSelectDto.ContentDto> data, IListener listener) {
        super(context, R.layout.patrol_layout_task_state);
        this.listener = listener;
        this.data = data;
        recycleview = (RecyclerView) view.findViewById(R.id.recycleview);
        view_shade = view.findViewById(R.id.view_shade);
        view_shade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PatrolTaskQueryScreenPop.this.dismiss();
            }
        });
        RecyclerView.LayoutManager lineManager = new LinearLayoutManager(context);
        recycleview.setLayoutManager(lineManager);
        // The callback sets the select flag on the same item objects the caller passed in, so the
        // caller's list also reflects the new choice; pos must be a valid index into data.
        patrolTaskStateListAdapter = new PatrolTaskQueryListAdapter(context, data, new PatrolTaskQueryListAdapter.OnMenuClickListener() {
            @Override
            public void onDelMenu(int pos) {
                if (!data.get(pos).isSelect()) {
                    for (int i = 0; i < data.size(); i++) {
                        if (pos == i) {
                            data.get(i).setSelect(true);
                        } else {
                            data.get(i).setSelect(false);
                        }
                    }
                    PatrolTaskQueryScreenPop.this.patrolTaskStateListAdapter.notifyDataSetChanged();
                    if (PatrolTaskQueryScreenPop.this.listener != null) {
                        PatrolTaskQueryScreenPop.this.listener.onItemClicked(data.get(pos), pos);
                    }

                }
                // Runs for every tap, including a tap on the option already selected, which closes
                // without notifying the listener.
                dismiss();
            }
        });
        recycleview.setAdapter(patrolTaskStateListAdapter);
    }

    private int popHeight;

    /**
     * 显示popwindow
     */

    public void show(final View view, int height) {
        this.popHeight = height;
        if (((Activity) mContext).getWindow().isActive()) {
            showAsDropDown(view);
        } else {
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
        // The popup is made 10 pixels shorter than the value given to show; for example
        // show(anchor, 600) yields a height of 590.
        this.setHeight(popHeight - 10);
        super.showAsDropDown(anchor);
    }

    /**
     * This overload passes straight through without applying popHeight, so only the
     * single-argument form uses the stored height.
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
    }


    public interface IListener<T> {
        void onItemClicked(TMTaskSelectDto.ContentDto item, int position);
    }


}
