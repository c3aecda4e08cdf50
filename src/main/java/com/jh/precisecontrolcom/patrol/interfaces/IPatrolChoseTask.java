/*
 * Groups the view and presenter contracts for choosing a patrol task. The presenter loads data,
 * records a selected OptionCheck, takes a store id and submits. The view shows the title list,
 * enables or disables submit, shows or dismisses progress, reports an error or empty state, and
 * closes.
 */
package com.jh.precisecontrolcom.patrol.interfaces;

import com.jh.precisecontrolcom.patrol.model.res.ResPatrolChooseTaskTitle;
import com.jh.precisecontrolinterface.model.OptionCheck;

import java.util.List;

public class IPatrolChoseTask {
    public interface IPatrolChoseTaskView {
        void setPatorlTilteList(List<ResPatrolChooseTaskTitle.ContentBean> list);
        void setBtnSubmitClick(boolean isClick);
        void finishAct();
        void showProgressDialg(String str);
        void dismissProgress();
        void setViewState(boolean isError,boolean isNoData);
    }

    public interface IPatrolChoseTaskPresenter {
        void getHttpData();
        void setSelectData(OptionCheck model);
        void goToSubmite();
        void setParameData(String storeID);
    }
}
