/*
 * Loads store-filter data for a choose view through two network requests: one fetches the filter
 * conditions, and the other sends the chosen condition blocks and gets back the matching stores.
 * Both requests carry the app id, the last logged-in user id, and an area code built from two
 * values read from storeConfigure.xml. Replies go to the view. The store list is also handed to
 * ChooseStoreGroups, and the view is given getCopyLists rather than the raw list.
 */
package com.jh.intelligentcommunicate.presenter;

import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.intelligentcommunicate.dto.request.ChooseConditonReq;
import com.jh.intelligentcommunicate.dto.request.ChooseStoreReq;
import com.jh.intelligentcommunicate.dto.result.ChooseConditionRes;
import com.jh.intelligentcommunicate.dto.result.ChoseStoreRes;
import com.jh.intelligentcommunicate.interfaces.ICommunicateChooseView;
import com.jh.intelligentcommunicate.model.ChooseStoreGroups;
import com.jh.intelligentcommunicate.model.ChooseStoreModel;
import com.jh.intelligentcommunicate.task.callback.ICallBack;
import com.jh.intelligentcommunicate.utils.HttpUtil;
import com.jh.intelligentcommunicate.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

public class CommunicateChoosePresenter {

    /**
     * Set once by the constructor; both request callbacks report to it, so it must be non-null
     * before either method runs.
     */
    private ICommunicateChooseView view;

    public CommunicateChoosePresenter(ICommunicateChooseView view) {
        this.view = view;
    }
    /**
     * 获取筛选联动选项数据
     * */
    public void getChooseData(List<ChooseConditionRes.BookBlockList> bookList) {
        List<ChooseConditionRes.BookBlockList> bookBlockLists = new ArrayList<>();
        String regionCode = AppSystem.getInstance().readXMLFromAssets("storeConfigure.xml","storeArea");
        String levelType =  AppSystem.getInstance().readXMLFromAssets("storeConfigure.xml","StoreAreaLevel");

        ChooseStoreReq.requestDto dto = new ChooseStoreReq.requestDto();
        // A null bookList becomes an empty list, so the request always carries a list and simply
        // sends no conditions.
        if (bookList == null) {
            dto.setList(new ArrayList<ChooseConditionRes.BookBlockList>());
        } else {
            dto.setList(bookList);
        }
        dto.setAppId(AppSystem.getInstance().getAppId());
        // The area code is the level value, a dash, then the region value; for example, level "2"
        // and region "110000" give "2-110000".
        dto.setAreaCode(levelType + "-" + regionCode);
        dto.setUserId(ILoginService.getIntance().getLastUserId());
        ChooseStoreReq request = new ChooseStoreReq(dto);

        HttpUtil.getHttpData(request, HttpUtils.getChooseNotice(), new ICallBack<ChoseStoreRes>() {
            @Override
            public void success(ChoseStoreRes obj) {
                // The view is reset on every success reply before any branch, but not in fail,
                // which leaves earlier results shown.
                view.resetView();
                if (obj.getIsSuccess()) {
                    List<ChooseStoreModel> lists =obj.getRelaList();
                    // The list is passed on even when it is null or empty, before the size check.
                    ChooseStoreGroups.setLists( lists);
                    if (lists != null && lists.size() > 0) {
                        // A non-empty list gives setState(false, true). An empty list or an
                        // unsuccessful reply gives setState(true, false).
                        view.setState(false, true);
                        view.setChooseData(ChooseStoreGroups.getCopyLists(), false);
                    } else {
                        view.setState(true, false);
                    }
                } else {
                    view.setState(true, false);
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                // Only the failure path passes the network flag as the second argument.
                view.setState(true, isNoNetWork);
            }
        }, ChoseStoreRes.class);
    }

    /**
     * 获取筛选条件的数据
     */
    public void getChooseConditionData() {
        String regionCode = AppSystem.getInstance().readXMLFromAssets("storeConfigure.xml", "storeArea");
        String levelType = AppSystem.getInstance().readXMLFromAssets("storeConfigure.xml", "StoreAreaLevel");
        // orgId comes from appId.xml and is sent only with this request, not with getChooseData.
        String orgId = AppSystem.getInstance().readXMLFromAssets("appId.xml", "orgId");
        ChooseConditonReq request = new ChooseConditonReq(AppSystem.getInstance().getAppId(), ILoginService
                .getIntance().getLastUserId(), orgId,levelType + "-" + regionCode);
        HttpUtil.getHttpData(request, HttpUtils.getChooseConditonUrl(), new ICallBack<ChooseConditionRes>() {
            @Override
            public void success(ChooseConditionRes obj) {
                // Only a successful reply reaches the view. Unsuccessful replies and failures
                // change nothing and show no message.
                if (obj.getIsSuccess()) {
                    view.setChooseConditionData(obj.getBookBlockList());
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {

            }
        }, ChooseConditionRes.class);

    }
}
