/*
 * Builds the filter options for the self-rectification list from three string-array resources:
 * state, source and examine. Each method makes one BaseConditionBean per array entry, tags it with
 * a group type string and assigns an id by index. The first entry is marked selected, so the id
 * order is set here and not by the resource.
 */
package com.jh.precisecontrolcom.selfexamination.utils;

import android.content.Context;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.selfexamination.model.BaseConditionBean;

import java.util.ArrayList;
import java.util.List;

public class SelfRectificationUtil {

    /**
     * 检改的状态标识  state
     * @return
     */
    public static List<BaseConditionBean> getConditionState(Context context){
        // A new list is built on each call, so selections changed by callers are not kept between
        // calls.
        List<BaseConditionBean> conditionBeanList = new ArrayList<>();
        //获取
        String[] titles = context.getResources().getStringArray(R.array.self_rectification_state);
        //使用数据
        for(int i=0;i < titles.length;i++){
            BaseConditionBean conditionBean = new BaseConditionBean();
            conditionBean.setTitle(titles[i]);
            conditionBean.setType("state_condition");
            // Ids follow the index for the first four entries; an entry from index 4 on is still
            // added but gets no id or selection from this switch.
            switch (i){
                case 0:
                    conditionBean.setId("0");
                    conditionBean.setSelecte(true);
                    break;
                case 1:
                    conditionBean.setId("1");
                    break;
                case 2:
                    conditionBean.setId("2");
                    break;
                case 3:
                    conditionBean.setId("3");
                    break;
            }
            conditionBeanList.add(conditionBean);
        }
        return conditionBeanList;
    }

    /**
     * 检改的 来源标识  source
     * @return
     */
    public static List<BaseConditionBean> getConditionSource(Context context){
        List<BaseConditionBean> conditionSource = new ArrayList<>();
        //获取
        String[] titles = context.getResources().getStringArray(R.array.self_rectification_source);
        //使用数据
        for(int i=0;i < titles.length;i++){
            BaseConditionBean conditionBean = new BaseConditionBean();
            conditionBean.setTitle(titles[i]);
            conditionBean.setType("source_condition");
            // Ids here do not follow array order: index 0 gets an empty id, index 2 maps to "2",
            // index 3 to "1" and index 4 to "3". Reordering the resource array changes which id
            // each title sends.
            switch (i){
                case 0:
                    conditionBean.setId("");
                    conditionBean.setSelecte(true);
                    break;
                case 1:
                    conditionBean.setId("0");
                    break;
                case 2:
                    conditionBean.setId("2");
                    break;
                case 3:
                    conditionBean.setId("1");
                    break;
                case 4:
                    conditionBean.setId("3");
                    break;
            }
            conditionSource.add(conditionBean);
        }
        return conditionSource;
    }

    /**
     * 检改的 检查标识  examine
     * @return
     */
    public static List<BaseConditionBean> getConditionExamine(Context context){
        List<BaseConditionBean> conditionSource = new ArrayList<>();
        //获取
        String[] titles = context.getResources().getStringArray(R.array.self_rectification_examine);
        //使用数据
        for(int i=0;i < titles.length;i++){
            BaseConditionBean conditionBean = new BaseConditionBean();
            conditionBean.setTitle(titles[i]);
            conditionBean.setType("examine_condition");
            // Only indices 0 and 1 receive ids; any further titles are added without one.
            switch (i){
                case 0:
                    conditionBean.setId("0");
                    conditionBean.setSelecte(true);
                    break;
                case 1:
                    conditionBean.setId("1");
                    break;
            }
            conditionSource.add(conditionBean);
        }
        return conditionSource;
    }

}
