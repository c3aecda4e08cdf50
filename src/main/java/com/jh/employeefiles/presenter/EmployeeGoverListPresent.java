package com.jh.employeefiles.presenter;

import android.content.Context;

import com.jh.app.util.BaseToastV;
import com.jh.employeefiles.inter.IEmployeeGoverListView;
import com.jh.employeefiles.model.FileListModel;
import com.jh.employeefiles.tasks.req.EmployeeGoverReq;
import com.jh.employeefiles.tasks.res.EmployeeBaseRes;
import com.jh.employeefiles.tasks.res.EmployeeGoverFilterRes;
import com.jh.employeefiles.tasks.res.FileListRes;
import com.jh.employeefiles.utils.HttpUtils;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.HttpUtil;
import com.jh.publicintelligentsupersion.views.dto.FilterItemModel;
import com.jh.publicintelligentsupersion.views.dto.FilterTabModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the managers' employee list of an organisation: first its filter tabs, then the list for
 * the searched text and the conditions chosen in the tabs; also sends the notice to the stores.
 */
public class EmployeeGoverListPresent {
    private IEmployeeGoverListView view;
    private Context context;
    private String orgId;
    private List<FilterTabModel> filters;
    /** The conditions of the last list request, which the notice is sent for. */
    private Map<String, String> conditions;
    private String searchText;

    public EmployeeGoverListPresent(IEmployeeGoverListView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    /**
     * The list is loaded once the tabs have come, or failed to come.
     */
    public void getFilterViewData() {
        HttpUtil.getHttpData(new EmployeeGoverReq(orgId, null, null), HttpUtils.getEmployeeGoverFilterView(),
                new ICallBack<EmployeeGoverFilterRes>() {
                    @Override
                    public void success(EmployeeGoverFilterRes obj) {
                        if (obj != null && obj.getIsSuccess()) {
                            filters = obj.getList();
                            view.setFilterSuccessData(filters);
                        } else {
                            view.setFilterFail();
                        }
                        view.getGoverListData(true, false);
                    }

                    @Override
                    public void fail(String errMsg, boolean isNoNetWork) {
                        view.setFilterFail();
                        view.getGoverListData(true, false);
                    }
                }, EmployeeGoverFilterRes.class);
    }

    /**
     * isFiltre sends the conditions chosen in the tabs; without it the whole list is asked for.
     */
    public void getFileListData(String searchText, boolean isFiltre) {
        this.searchText = searchText;
        conditions = isFiltre ? getConditions() : null;
        HttpUtil.getHttpData(new EmployeeGoverReq(orgId, searchText, conditions), HttpUtils.getGoverFileListUrl(),
                new ICallBack<FileListRes>() {
                    @Override
                    public void success(FileListRes obj) {
                        List<FileListModel> list = obj == null ? null : obj.getList();
                        if (list != null && list.size() > 0 && obj.getIsSuccess()) {
                            view.setState(false, false);
                            view.refrushData(list, obj.getTitle(), obj.getEffePeople());
                        } else {
                            view.setState(true, false);
                        }
                    }

                    @Override
                    public void fail(String errMsg, boolean isNoNetWork) {
                        view.setState(true, isNoNetWork);
                    }
                }, FileListRes.class);
    }

    /**
     * Sends the notice to the managers of the stores in the list now shown.
     */
    public void gotoTalk() {
        HttpUtil.getHttpData(new EmployeeGoverReq(orgId, searchText, conditions), HttpUtils.goTotalkUrl(),
                new ICallBack<EmployeeBaseRes>() {
                    @Override
                    public void success(EmployeeBaseRes obj) {
                        boolean ok = obj != null && obj.getIsSuccess();
                        BaseToastV.getInstance(context).showToastShort(ok ? "通知已发送" : "通知发送失败，稍后重试");
                    }

                    @Override
                    public void fail(String errMsg, boolean isNoNetWork) {
                        BaseToastV.getInstance(context).showToastShort("网络错误，稍后重试");
                    }
                }, EmployeeBaseRes.class);
    }

    /**
     * Each tab's chosen item, first or second level, by the tab's code.
     */
    private Map<String, String> getConditions() {
        Map<String, String> map = new HashMap<String, String>();
        if (filters != null) {
            for (FilterTabModel tab : filters) {
                putSelected(map, tab.getShowCode(), tab.getSubItems());
            }
        }
        return map;
    }

    private static void putSelected(Map<String, String> map, String code, List<FilterItemModel> items) {
        if (items == null) {
            return;
        }
        for (FilterItemModel item : items) {
            if (item.getIsSelect() && !item.isItem()) {
                map.put(code, item.getConditionKey());
            }
            putSelected(map, code, item.getSubItems());
        }
    }
}
