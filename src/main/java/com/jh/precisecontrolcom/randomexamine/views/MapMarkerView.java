/*
 * Builds the view drawn as a map marker: a colored pin image, a count badge, a time label and a
 * selection indicator. Callers set each part through its own setter after construction. Every
 * constructor runs initView, which inflates the layout and adds it as a child of this frame.
 */
package com.jh.precisecontrolcom.randomexamine.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.publicintelligentsupersion.utils.ViewUtils;

public class MapMarkerView extends FrameLayout {

    private Context mContext;
    private ImageView ivMarkerBg;
    private TextView tvNum;
    private TextView tvTime;
    private View view;
    private ImageView imgMapSelect;

    public MapMarkerView(Context context, AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView(context);
    }

    public MapMarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView(context);
    }

    public MapMarkerView(Context context) {
        super(context);
        this.mContext = context;
        initView(context);
    }

    public void initView(Context context) {
        mContext = context;
        view = LayoutInflater.from(mContext).inflate(R.layout.view_map_marker, null);
        tvTime = view.findViewById(R.id.tv_map_date);
        // Turns off horizontal scrolling so the label text wraps instead of running on one
        // scrolled line.
        tvTime.setHorizontallyScrolling(false);
        ivMarkerBg = view.findViewById(R.id.img_icom_btn);
        tvNum = view.findViewById(R.id.tv_map_count);
        tvNum.setHorizontallyScrolling(false);
        imgMapSelect = view.findViewById(R.id.img_map_select);
        this.addView(view);
    }

    /**
     * 设置数量
     */
    public void setCount(int count) {

        tvNum.setVisibility(VISIBLE);

        // Badge text: 0 shows empty, 1 to 9 show the digit, and anything above 9 shows "9+", so 12
        // becomes "9+".
        if (count == 0) {
            tvNum.setText("");
        } else {
            String st = count + "";
            if (count > 9)
                st = "9+";
            tvNum.setText(st);
        }
    }

    /**
     * 设置时间
     */
    public void setTime(String time, int mapState) {
        // State 3 shows a fixed label instead of the given time and gets no shadow background;
        // every other state shows the time on the shadowed background from setViewShape.
        if (mapState == 3) {
            tvTime.setVisibility(VISIBLE);
            tvTime.setText("正在直播中");
        } else {
            tvTime.setVisibility(VISIBLE);
            tvTime.setText(time);
            setViewShape(tvTime);
        }

    }

    /**
     * @param type ：marker 背景类型
     */
    public void setMarkerBg(int type) {
        // Types 0, 1 and 2 pick the blue, orange and red pin; any other value keeps the current
        // image.
        if (type == 0) {
            ivMarkerBg.setImageResource(R.drawable.icon_gover_blue_map);
        } else if (type == 1) {
            ivMarkerBg.setImageResource(R.drawable.icon_gover_orange_map);
        } else if (type == 2) {
            ivMarkerBg.setImageResource(R.drawable.icon_gover_red_map);
        }
    }


    public void setViewShape(View v) {

        // Passes white, 10dp and 5dp converted to pixels for this context's density, a translucent
        // black, and two zeros.
        ViewUtils.setShadowDrawable(v, Color.parseColor("#FFFFFF"),
                TextUtil.dp2px(mContext, 10), Color.parseColor("#4f000000"),
                TextUtil.dp2px(mContext, 5), 0, 0);

    }

    public void selectMarker(boolean isSelect) {
        if (isSelect) {
            imgMapSelect.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the indicator's space, so the marker's size stays the same whether
            // selected or not.
            imgMapSelect.setVisibility(View.INVISIBLE);
        }
    }

}
