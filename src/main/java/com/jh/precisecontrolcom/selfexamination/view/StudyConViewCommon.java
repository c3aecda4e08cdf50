/*
 * A titled container that stacks caller-supplied child views, such as StudyConChildView rows, in
 * an inner LinearLayout under a title with a divider line. The visibility setters take a plain int
 * flag, where 0 hides the element and any other value shows it.
 */
package com.jh.precisecontrolcom.selfexamination.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;

public class StudyConViewCommon extends LinearLayout{
    private TextView tv_ins_title;

    private LinearLayout ll_ins_content;

    private View v_ins_line;

    private TextView tvAnchor;

    private TextView tvContent;

    public StudyConViewCommon(Context context) {
        this(context,null);
    }

    public StudyConViewCommon(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public StudyConViewCommon(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context){
        // The layout is attached to this view, and the title, content holder and line are looked
        // up once here.
        View view = LayoutInflater.from(context).inflate(R.layout.sdutyview_container, this, true);
        tv_ins_title = (TextView) view.findViewById(R.id.tv_ins_title);
        ll_ins_content = (LinearLayout) view.findViewById(R.id.ll_ins_content);
        v_ins_line = view.findViewById(R.id.v_ins_line);
    }

    public void setCommonText(String txt){
        tv_ins_title.setText(txt);
    }

    public void setView(View view){
        // Appends the view after the existing rows. A view that already has a parent is rejected
        // by addView.
        ll_ins_content.addView(view);
    }

    public void setViewIndex(View view,int index){
        // Inserts at the given position in the content list. An index of -1 appends, and any other
        // index outside 0 to the child count makes addView throw.
        ll_ins_content.addView(view,index);
    }

    public void setViewGone(int gone){
        // Here 0 hides the line. This is the reverse of the View constants, where 0 means VISIBLE,
        // so do not pass View.VISIBLE to this method.
        if (gone == 0){
            v_ins_line.setVisibility(GONE);
        }else {
            v_ins_line.setVisibility(VISIBLE);
        }
    }

    @Override
    public void postInvalidate() {
        super.postInvalidate();
    }

    public void setTitleVisibility(int gone){
        // Uses the same flag rule as setViewGone: 0 hides the title and any other value shows it.
        if (gone == 0){
            tv_ins_title.setVisibility(GONE);
        }else {
            tv_ins_title.setVisibility(VISIBLE);
        }
    }
}
