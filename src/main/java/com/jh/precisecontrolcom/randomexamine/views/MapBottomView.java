/*
 * Fills a bottom info panel on a map screen from one patrol detail: address, task name, assigned
 * people and task time. The panel layout is inflated once at construction, and setDate copies the
 * detail's fields into its text views.
 */
package com.jh.precisecontrolcom.randomexamine.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.randomexamine.dto.resp.RespPatrolDetail;

public class MapBottomView extends FrameLayout {
    private Context mContext;

    private TextView tvAddress;

    private TextView tvWorkNick;

    private TextView tvWorkPerson;

    private TextView tvWorkDate;

    public MapBottomView(@NonNull Context context) {
        this(context, null);
    }

    public MapBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Inflated without a parent and added with no layout parameters, so the frame's default
        // full-size parameters apply.
        View v = LayoutInflater.from(mContext).inflate(R.layout.view_store_info, null);
        tvAddress = v.findViewById(R.id.tv_address);
        tvWorkNick = v.findViewById(R.id.tv_work_nick);
        tvWorkPerson = v.findViewById(R.id.tv_person);
        tvWorkDate = v.findViewById(R.id.tv_date);
        addView(v);
    }

    public void setDate(RespPatrolDetail result) {

        StringBuffer sbAddress = new StringBuffer();
        // Null or empty fields are skipped and leave whatever text the view already showed, so
        // reusing the panel for another detail can keep earlier values.
        if (result.getSiteEncry() != null && result.getSiteEncry().length() > 0) {
            sbAddress.append(result.getSiteEncry());
        }
        if (sbAddress != null && sbAddress.length() > 0)
            tvAddress.setText(sbAddress.toString());

        if (result.getTaskTime() != null && result.getTaskTime().length() > 0) {
            tvWorkDate.setText(result.getTaskTime());
        }

        StringBuffer sbPerson = new StringBuffer();
        // Each name is followed by a comma and the last comma is cut off: names A and B give
        // "A,B," and then "A,B". An empty list leaves the person text unchanged.
        for (int j = 0; j < result.getPeopleList().size(); j++) {
            sbPerson.append(result.getPeopleList().get(j).getName() + ",");
        }
        if (sbPerson != null && sbPerson.length() > 0)
            tvWorkPerson.setText(sbPerson.substring(0, sbPerson.length() - 1));

        if (result.getTaskName() != null && result.getTaskName().length() > 0) {
            tvWorkNick.setText(result.getTaskName());
        }
    }
}
