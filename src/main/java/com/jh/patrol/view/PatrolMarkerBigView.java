/*
 * Builds a map marker view by inflating a big-marker layout into itself, then lets callers tint
 * its icon and set and colour a number label from colour strings. All three constructors go
 * through initView, so both child views are looked up before any setter can run. Colour strings
 * without '#' get one prepended before Color.parseColor, so "FF0000" becomes "#FF0000". An empty
 * icon colour falls back to a grey default, while an empty number colour leaves the text colour
 * unchanged.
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

public class PatrolMarkerBigView extends FrameLayout{ 
    private Context mContext;  
    private ImageView markerImage;
    private TextView markerNum;
   
    public PatrolMarkerBigView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);  
        mContext = context;  
        initView(context);
    }  
   
    public PatrolMarkerBigView(Context context, AttributeSet attrs) {
        super(context, attrs);  
        mContext = context;  
        initView(context);
    }  

    public PatrolMarkerBigView(Context context) {
        super(context);  
        mContext = context;  
        initView(context);
    }  
      
    private void initView(Context context){           
        // Inflating with this as root attaches the layout's views directly under this FrameLayout,
        // which is why findViewById on this finds them.
        LayoutInflater.from(context).inflate(R.layout.patrol_map_marker_big, this);
        View view = PatrolMarkerBigView.this;
        markerImage = (ImageView)view.findViewById(R.id.patrol_big_marker_icon);
        markerNum = (TextView)view.findViewById(R.id.patrol_big_marker_num);
          
    }   
      
    public void setMarkerIconColor(String colorStr){
        if (TextUtils.isEmpty(colorStr)){
            colorStr = "#999999";
        } else if (!colorStr.contains("#")){
            colorStr = "#" + colorStr;
        }
        if (markerImage != null){
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // callers must pass valid hex colours.
            int color = Color.parseColor(colorStr);
            markerImage.setColorFilter(color);
        }
    }
    
    public void setMarkerNum(String num){
        if (markerNum != null){
          // Null or empty input clears the label instead of leaving the previous number.
          markerNum.setText(TextUtils.isEmpty(num) ? "" : num);
        }
    }
    
    public void setMarkerNumColor(String colorStr){
        if (!TextUtils.isEmpty(colorStr)){
            if (!colorStr.contains("#")){
                colorStr = "#" + colorStr;
            }
            if (markerNum != null){
                int color = Color.parseColor(colorStr);
                markerNum.setTextColor(color);
            }
        }
        
    }
    
}
