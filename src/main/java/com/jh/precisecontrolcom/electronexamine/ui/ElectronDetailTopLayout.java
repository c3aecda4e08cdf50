/*
 * Builds the upper section of an inspection detail. It stacks one ElectronDetailTopItemLayout row
 * for each ResultLstBean in the record's result list inside the top_content container. Each row
 * receives the handle type before its data, and every call rebuilds all the rows from scratch.
 */
package com.jh.precisecontrolcom.electronexamine.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.electronexamine.data.ElectronDetailDataInfo;
import com.jh.precisecontrolcom.electronexamine.ui.adapter.ElectronDetailTopItemLayout;

import java.util.List;

public class ElectronDetailTopLayout extends LinearLayout {
    private ElectronDetailDataInfo resultLstBean;
    private LinearLayout top_content;
    /**
     * Starts as "1" and is replaced by the type passed with each non-null record.
     */
    private String HandleType = "1";
    public ElectronDetailTopLayout(Context context) {
        this(context,null);
    }

    public ElectronDetailTopLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init(){
        inflate(getContext(), R.layout.electron_detail_top_layout, this);
        top_content = findViewById(R.id.top_content);
        if(resultLstBean!=null){
            setElectronDetailDataMassage(resultLstBean,HandleType);
        }
    }

    /**
     * Old rows are removed before the null check, so passing null clears the section. A null
     * result list also leaves it empty. With three beans, three item views are added in list
     * order.
     */
    public void setElectronDetailDataMassage(ElectronDetailDataInfo dataMassage,String handleType){
        if(top_content!=null) {
            top_content.removeAllViews();
            if(dataMassage!=null) {

                this.HandleType = handleType;
                resultLstBean = dataMassage;
                List<ElectronDetailDataInfo.ResultLstBean> beans = resultLstBean.getResultLst();
                if(beans!=null){
                    for (ElectronDetailDataInfo.ResultLstBean bean :beans) {
                        ElectronDetailTopItemLayout topItemLayout = new ElectronDetailTopItemLayout(getContext());
                        topItemLayout.setHandleType(HandleType);
                        topItemLayout.setElectronDetailDataMassage(bean);
                        top_content.addView(topItemLayout);
                    }
                }
            }
        }
    }
}
