/*
 * Loads data for a task-manager self-correction screen and reports it to one listener.
 * initTaskList sends a single request, filtered by location, store type and finish rate, and
 * passes the task DTO to onGetTask. getStoreDesc and getStoreNumber form a chain. The first
 * fetches category menu entries and, only when that list is non-empty, calls the second.
 * dealRetpatrolTaskTypeStoreSum then merges the returned store counts with those entries into
 * BaseConditionBean rows for onGetNumber. The listener must be set before responses arrive, or
 * results are discarded.
 */
package com.jh.precisecontrolcom.selfexamination.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.BaseToastV;
import com.jh.precisecontrolcom.selfexamination.interfaces.IInspectPatrolCallBack;
import com.jh.precisecontrolcom.selfexamination.model.BaseConditionBean;
import com.jh.precisecontrolcom.selfexamination.model.TaskStaticMenuBean;
import com.jh.precisecontrolcom.selfexamination.model.TaskStaticMenuContentBean;
import com.jh.precisecontrolcom.selfexamination.net.dto.TMSelfTaskSelectDto;
import com.jh.precisecontrolcom.selfexamination.net.dto.TMSelfTypeStoreSumDto;
import com.jh.precisecontrolcom.selfexamination.net.params.BaseOutParam;
import com.jh.precisecontrolcom.selfexamination.net.params.ParamUtils;
import com.jh.precisecontrolcom.selfexamination.net.params.TMStoreListBySekfParam;
import com.jh.precisecontrolcom.selfexamination.net.params.TMStoresOverviewParam;
import com.jh.precisecontrolcom.selfexamination.net.params.TMTaskTypeStoreSumParam;
import com.jh.precisecontrolcom.selfexamination.service.task.GetSelfTaskSelectDataTask;
import com.jh.precisecontrolcom.selfexamination.service.task.GetSelfTypeStoreDescTask;
import com.jh.precisecontrolcom.selfexamination.service.task.GetSelfTypeStoreSumTask;
import com.jh.precisecontrolcom.selfexamination.utils.InspectSelfDialogUtils;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class TaskManagerSelfCorrectionPresenter {

    /**
     * Used both to build the tasks and to show failure toasts.
     */
    private Context mContext;
    /**
     * Null until setOnTaskManagerSelfCorrectionListener is called; every delivery checks it first.
     */
    private OnTaskManagerSelfCorrectionListener listener;

    public TaskManagerSelfCorrectionPresenter(Context context) {
        mContext = context;
    }

    /**
     * param may be null, in which case only the app, user and org ids are sent.
     */
    public void initTaskList(final TMStoreListBySekfParam param) {
        GetSelfTaskSelectDataTask selfTaskSelectDataTask = new GetSelfTaskSelectDataTask(mContext, new IInspectPatrolCallBack<TMSelfTaskSelectDto>() {
            @Override
            public void success(TMSelfTaskSelectDto obj) {
                // Responses with null content, or arriving while no listener is set, are discarded
                // without any signal.
                if (obj != null && obj.getContent() != null && listener != null) {
                    listener.onGetTask(obj);
                }
            }

            // A failure shows no toast and calls no listener method, so the caller gets no result
            // at all.
            @Override
            public void fail(String errMsg) {

            }
        }, "") {
            @Override
            public String initRequest() {
                TMStoresOverviewParam overviewParam = new TMStoresOverviewParam();
                overviewParam.setAppId(ParamUtils.getAppId());
                overviewParam.setUserId(ParamUtils.getUserId());
                overviewParam.setOrgId(ParamUtils.getOrgId());
                if (param != null) {
                    overviewParam.setCityCode(param.getCityCode());
                    overviewParam.setCommunityId(param.getCommunityId());
                    overviewParam.setDistrictCode(param.getDistrictCode());
                    overviewParam.setLocationId(param.getLocationId());
                    overviewParam.setProvinceCode(param.getProvinceCode());
                    overviewParam.setStoreSecTypeId(param.getStoreSecTypeId());
                    overviewParam.setStoreTypeId(param.getStoreTypeId());
                    overviewParam.setMinFinishRate(param.getMinFinishRate());
                    overviewParam.setMaxFinishRate(param.getMaxFinishRate());
                }
                // The filter object is wrapped in BaseOutParam before serialization, as in
                // getStoreNumber; getStoreDesc sends its parameter unwrapped.
                BaseOutParam baseOutParam = new BaseOutParam(overviewParam);
                String data = GsonUtil.format(baseOutParam);
                return data;
            }
        };
        JHTaskExecutor.getInstance().addTask(selfTaskSelectDataTask);

    }

    /**
     * The search text and param are not used in this request; they are only carried through to
     * getStoreNumber.
     */
    public void getStoreDesc(final String sercherContent, final TMStoreListBySekfParam param) {
        GetSelfTypeStoreDescTask getSelfTypeStoreDescTask = new GetSelfTypeStoreDescTask(mContext, new IInspectPatrolCallBack<TaskStaticMenuBean>() {
            @Override
            public void success(TaskStaticMenuBean obj) {
                if (obj != null && obj.getContent() != null) {
                    // An empty menu list ends the chain: getStoreNumber is not called, no listener
                    // method runs and the progress dialog is not hidden here.
                    if (obj.getContent().size() > 0) {
                        getStoreNumber(sercherContent, param, obj.getContent());
                    }
                }
            }

            @Override
            public void fail(String errMsg) {
                // Hides the shared progress dialog from InspectSelfDialogUtils before toasting, on
                // both failing steps of the chain.
                InspectSelfDialogUtils.hiddenDialogProgress();
                BaseToastV.getInstance(mContext).showToastShort(errMsg + "");
            }
        }, "") {
            @Override
            public String initRequest() {
                TMTaskTypeStoreSumParam tmumParam = new TMTaskTypeStoreSumParam();
                tmumParam.setUserId(ParamUtils.getUserId());
                tmumParam.setAppId(ParamUtils.getAppId());
                tmumParam.setOrgId(ParamUtils.getOrgId());
                String data = GsonUtil.format(tmumParam);
                return data;
            }
        };
        JHTaskExecutor.getInstance().addTask(getSelfTypeStoreDescTask);
    }

    /**
     * list holds the menu entries from getStoreDesc; the counts returned here are mapped onto them
     * in that order.
     */
    public void getStoreNumber(final String sercherContent, final TMStoreListBySekfParam param, final List<TaskStaticMenuContentBean> list) {
        GetSelfTypeStoreSumTask typeTask = new GetSelfTypeStoreSumTask(mContext, new IInspectPatrolCallBack<TMSelfTypeStoreSumDto>() {
            @Override
            public void success(TMSelfTypeStoreSumDto obj) {
                if (obj != null && obj.getContent() != null) {
                    dealRetpatrolTaskTypeStoreSum(obj.getContent(), list);
                }
            }

            @Override
            public void fail(String errMsg) {
                InspectSelfDialogUtils.hiddenDialogProgress();
                BaseToastV.getInstance(mContext).showToastShort(errMsg + "");
            }
        }, "") {
            @Override
            public String initRequest() {
                TMTaskTypeStoreSumParam tmumParam = new TMTaskTypeStoreSumParam();
                tmumParam.setUserId(ParamUtils.getUserId());
                tmumParam.setAppId(ParamUtils.getAppId());
                // Null or empty search text is sent as an empty store name. When param is
                // non-null, the setStoreName call below replaces this value with
                // param.getStoreName().
                if (!TextUtils.isEmpty(sercherContent)) {
                    tmumParam.setStoreName(sercherContent);
                } else {
                    tmumParam.setStoreName("");
                }
                if (param != null) {
                    tmumParam.setTaskId(param.getTaskId());
                    tmumParam.setStoreName(param.getStoreName());
                    tmumParam.setCommunityId(param.getCommunityId());
                    tmumParam.setLocationId(param.getLocationId());
                    tmumParam.setStoreSecTypeId(param.getStoreSecTypeId());
                    tmumParam.setDistrictCode(param.getDistrictCode());
                    tmumParam.setProvinceCode(param.getProvinceCode());
                    tmumParam.setCityCode(param.getCityCode());
                    tmumParam.setMinFinishRate(param.getMinFinishRate());
                    tmumParam.setMaxFinishRate(param.getMaxFinishRate());
                }
                BaseOutParam baseOutParam = new BaseOutParam(tmumParam);
                String data = GsonUtil.format(baseOutParam);
                return data;
            }
        };
        JHTaskExecutor.getInstance().addTask(typeTask);
    }


    /**
     * Builds one row per menu entry, in the same order, with the entry type as id and its title
     * kept as is.
     */
    private void dealRetpatrolTaskTypeStoreSum(TMSelfTypeStoreSumDto.ContentDto dto, List<TaskStaticMenuContentBean> list) {
        List<BaseConditionBean> baseConditionBeans = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            BaseConditionBean baseConditionBean = new BaseConditionBean();
            baseConditionBean.setId(list.get(i).getType());
            baseConditionBean.setTitle(list.get(i).getTitle());
            StringBuffer desc = new StringBuffer();
            // The subtitle is wrapped in parentheses, so "x" becomes "(x)"; a null subtitle
            // appends as "(null)".
            desc.append("(").append(list.get(i).getSubTitle()).append(")");
            baseConditionBean.setDescContent(desc.toString());
            // Type "2" takes the normal count and is preselected; "3", "1", "0" and "4" take the
            // over-task, suggest-supervise, suggest-patrol and no-task counts. Each count gets the
            // 家 suffix, so 5 becomes "5家". Any other type gets no right-hand text.
            if ("2".equals(list.get(i).getType())) {
                baseConditionBean.setSelecte(true);
                baseConditionBean.setRightDesc(dto.getNormalCount() + "家");
            } else if ("3".equals(list.get(i).getType())) {
                baseConditionBean.setRightDesc(dto.getOverTaskCount() + "家");
            } else if ("1".equals(list.get(i).getType())) {
                baseConditionBean.setRightDesc(dto.getSuggestSupervise() + "家");
            } else if ("0".equals(list.get(i).getType())) {
                baseConditionBean.setRightDesc(dto.getSuggestPatrol() + "家");
            } else if ("4".equals(list.get(i).getType())) {
                baseConditionBean.setRightDesc(dto.getNoTask() + "家");
            }
            baseConditionBeans.add(baseConditionBean);
        }
        // getStoreNumber is public, so an empty list given to it is delivered here as an empty row
        // list.
        if (listener != null) {
            listener.onGetNumber(baseConditionBeans);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops all deliveries.
     */
    public void setOnTaskManagerSelfCorrectionListener(OnTaskManagerSelfCorrectionListener listener) {
        this.listener = listener;
    }

    /**
     * onGetNumber is fed by the getStoreDesc and getStoreNumber chain, and onGetTask by
     * initTaskList.
     */
    public interface OnTaskManagerSelfCorrectionListener {

        void onGetNumber(List<BaseConditionBean> baseConditionBeans);

        void onGetTask(TMSelfTaskSelectDto taskSelectDto);
    }
}
