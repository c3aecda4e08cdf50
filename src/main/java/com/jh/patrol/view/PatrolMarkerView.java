/*
 * Builds the standard-size map marker view: it inflates its layout into itself, then lets callers
 * tint the icon and set and colour a number label. Each constructor calls initView, so the cached
 * child views exist before any setter runs. Icon colours default to grey when empty and get a '#'
 * prepended when missing; number colours are only applied when non-empty.
 */
package com.jh.patrol.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmedor.commonlib.R;

public class PatrolMarkerView extends FrameLayout {
    private Context mContext;
    private ImageView markerImage;
    private TextView markerNum;

    public PatrolMarkerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context);
    }

    public PatrolMarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context);
    }

    public PatrolMarkerView(Context context) {
        super(context);
        mContext = context;
        initView(context);
    }

    /**
     * Inflates the standard marker layout into this view and caches the icon and number views that
     * the setters null-check.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.patrol_map_marker, this);
        View view = PatrolMarkerView.this;
        markerImage = (ImageView) view.findViewById(R.id.patrol_marker_icon);
        markerNum = (TextView) view.findViewById(R.id.patrol_marker_num);
    }

    public void setMarkerIconColor(String colorStr) {
        // Empty or null input falls back to grey, e.g. "" becomes "#999999", while "3366CC"
        // becomes "#3366CC".
        if (TextUtils.isEmpty(colorStr)) {
            colorStr = "#999999";
        } else if (!colorStr.contains("#")) {
            colorStr = "#" + colorStr;
        }

        if (markerImage != null) {
            int color = Color.parseColor(colorStr);
            markerImage.setColorFilter(color);
        }
    }

    public void setMarkerNum(String num) {
        if (markerNum != null) {
            // Null or empty input clears the label instead of keeping old text.
            markerNum.setText(TextUtils.isEmpty(num) ? "" : num);
        }
    }

    public void setMarkerNumColor(String colorStr) {
        // An empty colour is ignored, so the text keeps whatever colour it had.
        if (!TextUtils.isEmpty(colorStr)) {
            if (!colorStr.contains("#")) {
                colorStr = "#" + colorStr;
            }
            if (markerNum != null) {
                int color = Color.parseColor(colorStr);
                markerNum.setTextColor(color);
            }
        }

    }

}
