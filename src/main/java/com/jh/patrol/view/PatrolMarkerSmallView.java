/*
 * Inflates a small-marker layout into this FrameLayout and exposes one setter that tints the
 * marker's centre image. Each constructor runs initView, which caches the icon and centre image
 * views before any setter is called.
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

import com.pelmedor.commonlib.R;

public class PatrolMarkerSmallView extends FrameLayout {
    private Context mContext;
    private ImageView markerImage;
    private ImageView patrol_marker_center;

    public PatrolMarkerSmallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context);
    }

    public PatrolMarkerSmallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context);
    }

    public PatrolMarkerSmallView(Context context) {
        super(context);
        mContext = context;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.patrol_map_marker_small, this);
        View view = PatrolMarkerSmallView.this;
        markerImage = (ImageView) view.findViewById(R.id.patrol_marker_icon);
        patrol_marker_center = (ImageView) view.findViewById(R.id.patrol_marker_center);
    }

    /**
     * Normalises the colour like the other marker views: empty gives the grey default and a
     * missing '#' is prepended, e.g. "00AAFF" becomes "#00AAFF".
     */
    public void setMarkerIconColor(String colorStr) {
        if (TextUtils.isEmpty(colorStr)) {
            colorStr = "#999999";
        } else if (!colorStr.contains("#")) {
            colorStr = "#" + colorStr;
        }

        // The filter goes on the centre image, not the outer icon, which keeps the colours from
        // the layout.
        if (patrol_marker_center != null) {
            int color = Color.parseColor(colorStr);
            patrol_marker_center.setColorFilter(color);
        }
    }

}
