/*
 * Drop-down popup that lists task states in a vertical RecyclerView and reports the state the user
 * picks. The constructor inflates patrol_layout_task_state through BasePopuWindow, wires a shade
 * view that closes the popup on tap, and builds the adapter over the caller's list, which it
 * changes in place. Call show first: it stores the height, and the overridden showAsDropDown(View)
 * applies it. If the activity window is not yet active, one retry is made after DELAYMIKKIS
 * milliseconds.
 */
package com.jh.business.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jh.business.adapter.PatrolTaskStateListAdapter;
import com.jh.business.net.returnDto.PatrolTaskStateDto;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * 查询任务状态
 *
 */
public class PatrolScreenPop extends BasePopuWindow {
    private List<PatrolTaskStateDto> data;
    private RecyclerView recycleview;
    private IListener listener;
    private final PatrolTaskStateListAdapter patrolTaskStateListAdapter;
    private View view_shade;

    /**
     * Called with the newly selected entry and its index, and only when that entry was not already
     * selected.
     */
    public interface IListener<T> {
        void onItemClicked(PatrolTaskStateDto data, int position);
    }

    public PatrolScreenPop(Context context, List<PatrolTaskStateDto> data, IListener listener) {
        super(context, R.layout.patrol_layout_task_state);
        this.listener = listener;
        this.data = data;
        recycleview = (RecyclerView) view.findViewById(R.id.recycleview);
        view_shade = view.findViewById(R.id.view_shade);
        view_shade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        RecyclerView.LayoutManager lineManager = new LinearLayoutManager(context);
        recycleview.setLayoutManager(lineManager);
        patrolTaskStateListAdapter = new PatrolTaskStateListAdapter(context, data, new PatrolTaskStateListAdapter.OnMenuClickListener() {
            @Override
            public void onDelMenu(int pos) {
                // Tapping the already selected entry only dismisses. Otherwise, for example,
                // tapping position 2 in a four-item list sets item 2 selected and items 0, 1 and 3
                // unselected, redraws the list and notifies the listener.
                if (!data.get(pos).isSelect()) {
                    for (int i = 0; i < data.size(); i++) {
                        if (pos == i) {
                            data.get(i).setSelect(true);
                        } else {
                            data.get(i).setSelect(false);
                        }
                    }
                    patrolTaskStateListAdapter.notifyDataSetChanged();
                    if (PatrolScreenPop.this.listener != null) {
                        PatrolScreenPop.this.listener.onItemClicked(data.get(pos), pos);
                    }
                }
                // Every tap closes the popup, whether or not the selection changed.
                dismiss();
            }
        });
        recycleview.setAdapter(patrolTaskStateListAdapter);
    }

    public void show(View view, int height) {
        this.popHeight = height;
        // mContext must be an Activity, or this cast throws ClassCastException.
        if (((Activity) mContext).getWindow().isActive()) {
            showAsDropDown(view);
        } else {
            // Handler() binds to the calling thread's looper, so show must run on such a thread.
            // If the window is still inactive after the delay, nothing is shown.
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
        // Replaces the MATCH_PARENT height from BasePopuWindow with the value that show stored.
        setHeight(popHeight);
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
    }
}
