/*
 * Shows one area's name with an optional delete icon and reports taps through ItemCallBack. With
 * the delete icon shown, a name tap calls onSelectAreaItem. Otherwise a name tap first flips the
 * bound area's select flag and background and then calls onAreaItem. A tap on the icon calls
 * onDelAreaItem. The bound AreaInfoData is changed in place, so the flag is visible to anyone
 * holding the same object.
 */
package com.jh.precisecontrolcom.patrol.area.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.patrol.area.data.AreaInfoData;

public class AreaSelectItemLayout extends FrameLayout {
    private AreaInfoData mAreaInfoData;
    private TextView mName;
    private ImageView mDel;
    /**
     * Besides the icon's visibility, this flag picks the name-tap behavior and suppresses the
     * selected background.
     */
    private boolean mIsShowDel = false;

    public void setItemCallBack(ItemCallBack itemCallBack) {
        mItemCallBack = itemCallBack;
    }

    private ItemCallBack mItemCallBack;

    public AreaSelectItemLayout(@NonNull Context context) {
        this(context, null);
    }

    public AreaSelectItemLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        // Inflating with this as the parent attaches the layout and returns this view, so the
        // lookups search the item itself.
        View root = inflate(getContext(), R.layout.area_select_item_layout, this);
        mName = root.findViewById(R.id.tv_name);
        mDel = root.findViewById(R.id.iv_del);
        setShowDel(mIsShowDel);
        // During construction no data is bound yet, so this only applies when init is called again
        // after setAreaInfoData.
        if (mAreaInfoData != null) {
            setAreaInfoData(mAreaInfoData);
        }
        mName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemCallBack != null) {
                    if (mIsShowDel) {
                        mItemCallBack.onSelectAreaItem(mAreaInfoData, AreaSelectItemLayout.this);
                    } else {
                        // Passing the current flag toggles it: a selected area becomes unselected.
                        // Data must be bound before the name is tapped.
                        setAreaStatus(mAreaInfoData.isSelect());
                        mItemCallBack.onAreaItem(mAreaInfoData, AreaSelectItemLayout.this);
                    }
                }
            }
        });
        mDel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemCallBack != null) {
                    mItemCallBack.onDelAreaItem(mAreaInfoData);
                }
            }
        });
    }

    /**
     * The argument is the current state, not the target: true shows the plain background and
     * clears the flag, false shows the selected background and sets it.
     */
    public void setAreaStatus(boolean isSelect) {
        if (isSelect) {
            mName.setBackgroundResource(R.drawable.area_item_bg);
            mAreaInfoData.setSelect(false);
        } else {
            mName.setBackgroundResource(R.drawable.area_item_select_bg);
            mAreaInfoData.setSelect(true);
        }
    }

    public void setAreaInfoData(AreaInfoData areaInfoData) {
        // A null argument keeps the previous data and only redraws it.
        if (areaInfoData != null) {
            mAreaInfoData = areaInfoData;
        }
        if (mName != null && mAreaInfoData != null) {
            mName.setText(mAreaInfoData.getName());
            // In delete mode the plain background is always used, even for a selected area.
            if (mAreaInfoData.isSelect() && !mIsShowDel) {
                mName.setBackgroundResource(R.drawable.area_item_select_bg);
            }else{
                mName.setBackgroundResource(R.drawable.area_item_bg);
            }
        }
    }

    /**
     * Only the icon is updated; call setAreaInfoData afterwards to redraw the name background for
     * the new mode.
     */
    public void setShowDel(boolean isShowDel) {
        mIsShowDel = isShowDel;
        if (isShowDel && mDel != null) {
            mDel.setVisibility(VISIBLE);
        } else {
            mDel.setVisibility(GONE);
        }
    }

    /**
     * The item view passes itself back, so the receiver can restyle or remove that exact row.
     */
    public interface ItemCallBack {
        void onDelAreaItem(AreaInfoData areaInfoData);

        void onAreaItem(AreaInfoData areaInfoData, AreaSelectItemLayout itemLayout);

        void onSelectAreaItem(AreaInfoData areaInfoData, AreaSelectItemLayout itemLayout);
    }

}
