package com.jh.publicintelligentsupersion.views;

import android.content.Context;
import android.util.AttributeSet;

import com.jh.publicintelligentsupersion.views.dto.DataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel whose chosen entry stands in the centre, giving its code as well as its text.
 */
public class PbCenterWheelView extends PbWheelView {

    private List<? extends DataModel> data = new ArrayList<DataModel>();

    public PbCenterWheelView(Context context) {
        super(context);
    }

    public PbCenterWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setData(List<? extends DataModel> data) {
        this.data = data == null ? new ArrayList<DataModel>() : data;
        super.setData(data);
    }

    public String getSelectedCode() {
        return getSelected() < data.size() ? data.get(getSelected()).getCode() : "";
    }
}
