/*
 * A single study-content row: a title, an icon, a text body and a divider line inflated from one
 * layout. Callers fill it through the setters, and the icon can come from a drawable resource or
 * from a URL loaded by PatrolImageLoadUtils.
 */
package com.jh.precisecontrolcom.selfexamination.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.patrolupload.utils.PatrolImageLoadUtils;

public class StudyConChildView extends LinearLayout{
    private TextView tv_sdu_title;

    private SimpleDraweeView iv_sdu_icon;

    private TextView iv_sdu_content;

    private View iv_sdu_lines;

    private LinearLayout ll_ins_content;

    private TextView tvAnchor;

    private TextView tvContent;

    private Context mContext;
    /**
     * Chains to the three-argument constructor, which already sets mContext and inflates the
     * layout.
     */
    public StudyConChildView(Context context) {
        this(context,null);
        mContext = context;
    }

    public StudyConChildView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);

        mContext = context;
    }

    public StudyConChildView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context);
    }

    private void init(Context context){
        // Attaching to this view makes the layout's root children the row's content. Only the
        // title, icon, content and line views are looked up.
        View view = LayoutInflater.from(context).inflate(R.layout.sdutychildview_layout, this, true);
        tv_sdu_title = (TextView) view.findViewById(R.id.tv_sdu_title);
        iv_sdu_icon = (SimpleDraweeView) view.findViewById(R.id.iv_sdu_icon);
        iv_sdu_content = (TextView) view.findViewById(R.id.iv_sdu_content);
        iv_sdu_lines = view.findViewById(R.id.iv_sdu_lines);
    }

    public void setContentTitle(String txt){
        tv_sdu_title.setText(txt);
    }

    public void setContentIcon(int res){
        // The resource is set as the icon's background rather than as an image loaded through the
        // drawee.
        iv_sdu_icon.setBackground(getResources().getDrawable(res));
    }

    public void setContentIcons(String url){
        // Loads the URL into the drawee through the shared patrol image loader. It is kept
        // separate from setContentIcon, which sets a resource background.
        PatrolImageLoadUtils.loadImage(iv_sdu_icon,url);
    }

    public void setContent(String txt){
        iv_sdu_content.setText(txt);
    }

    /**
     * Takes a View visibility constant directly, such as VISIBLE, INVISIBLE or GONE.
     */
    public void setLineViewShow(int show){
        iv_sdu_lines.setVisibility(show);
    }
}
