/*
 * Groups the interfaces that connect the opinion screen, its data model and the listeners between
 * them. The model reports load and submit results through InteractionListener, and the screen is
 * refreshed through View. The two click-listener interfaces carry button events from UI widgets
 * back to their owner.
 */
package com.jh.precisecontrolcom.controlopinion.contract;

import android.app.Activity;

import com.jh.precisecontrolcom.controlopinion.base.IView;

public interface OpinionContract {

    interface View<T> extends IView {
        /**
         * 刷新界面
         */
        void frushViewUi(T data);

        void onlyNotifyUi();

        /**
         * 意见提交成功
         */
        void submitOpinionSuccess();

        /**
         * Gives the model side an Activity to work with when it needs a context.
         */
        Activity getActivity();

    }

    interface Model{
         /**
         * 加载数据
         */
        void loadOpinionData(String SubTaskId, String InspectRecordId);
         /**
         * 执行提交数据动作
         */
        void submitOpinionData();


    }

    /**
     * Submit results come in two failure kinds: submitOpinionFail is used while the opinion itself
     * is not yet saved, and submitFailedToFinish is used for a later step after the save has gone
     * through.
     */
    interface InteractionListener<T> {

        void onInteractionSuccess(T data);
        void onInteractionFail(int errCode, String msg);
        void submitOpinionSuccess();
        void submitOpinionFail(int errCode, String msg);
        void submitFailedToFinish(int errCode, String msg);

    }
    interface ControlOpinionClickListener{

        void  modifyInfoClick();
        void modifyDesClick();
        void modifyDesDone();
        void timeModifyClick();

        void listLoadMore(boolean hasMore);
    }
    interface  IOpinionClickBackListener{
        void powSubmitClickBack();
        void powCancleClickCancle();
    }


}
