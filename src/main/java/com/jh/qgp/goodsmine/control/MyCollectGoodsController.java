/*
 * Loads the user's collected goods page by page and deletes collected goods, reporting every
 * outcome through one reused MyCollectGoodsEvent posted on mEventHandler. The model builds load
 * requests from the action mode and a page number kept in SharedPreferences. Results either
 * replace the model's list (initial load or reload) or are merged into it (DOWN_LOAD). The
 * eventFlag tells subscribers what happened: 1 list replaced, 3 page merged, 5 load failed, 6
 * delete succeeded, 7 delete failed. The model's deleting flag stays set while a delete request is
 * running.
 */
package com.jh.qgp.goodsmine.control;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.base.BaseQGPFragmentController;
import com.jh.qgp.callback.IExtraCommonAction;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.goodsmine.dto.MyCollectDelGoodsDTO;
import com.jh.qgp.goodsmine.dto.MyCollectDelGoodsResDTO;
import com.jh.qgp.goodsmine.dto.MyCollectGoodsResDTO;
import com.jh.qgp.goodsmine.dto.MyCollectionGoodsReqDTO;
import com.jh.qgp.goodsmine.event.MyCollectGoodsEvent;
import com.jh.qgp.goodsmine.model.MyCollectGoodsModel;
import com.jh.qgp.goodsmine.task.MyCollectGoodsDelTask;
import com.jh.qgp.goodsmine.task.MyCollectGoodsTask;
import com.jh.qgp.utils.DataUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Description:我的收藏商品任务
 */
public class MyCollectGoodsController extends
        BaseQGPFragmentController<MyCollectGoodsModel> implements IExtraCommonAction {

    /**
     * Single event instance mutated and reposted by every callback, so any field a path does not
     * set keeps its value from the previous post.
     */
    private MyCollectGoodsEvent myCollectGoodsEvent;

    public MyCollectGoodsController(Context context) {
        super(context);
        myCollectGoodsEvent = new MyCollectGoodsEvent();
    }

    @Override
    public void getInitInfo() {
        getMyCollectGoodsInfo(ActionModeEnum.INIT_LOAD);
    }

    @Override
    public void getInfoUp(Object obj) {
    }

    @Override
    public void getInfoDown(Object obj) {
        getMyCollectGoodsInfo(ActionModeEnum.DOWN_LOAD);
    }

    @Override
    public void reLoadData() {
        // RE_LOAD is handled like an initial load in handleSuccessData: the list is replaced
        // and the event is posted with flag 1.
        getMyCollectGoodsInfo(ActionModeEnum.RE_LOAD);
    }

    public void getMyCollectGoodsInfo(final ActionModeEnum actionMode) {
        addTask(new MyCollectGoodsTask<MyCollectionGoodsReqDTO>(AppSystem.getInstance()
                .getContext(), new IGetDataCallBack<List<MyCollectGoodsResDTO>>() {

            @Override
            public void getDataSuccess(List<MyCollectGoodsResDTO> result, String flag) {
                handleSuccessData(result, flag, actionMode);

            }

            @Override
            public void getDataFailed(String errMsg, String flag) {
                handleFailedData(errMsg, flag, actionMode);
            }
        }) {

            // Initialised when the task is created. The "page" value in the "page" preferences
            // file is read each time initReqDto runs, defaulting to 1 when never stored, and is
            // passed to the model with the action mode.
            SharedPreferences sp = DataUtils.getAppSystemContext().getSharedPreferences("page", Context.MODE_PRIVATE);

            @Override
            public MyCollectionGoodsReqDTO initReqDto() {
                return mModel.getReqDTO(actionMode, sp.getInt("page", 1));
            }
        });
    }

    private void handleSuccessData(List<MyCollectGoodsResDTO> result, String flag,
                                   ActionModeEnum actionMode) {
        // Merge for DOWN_LOAD, e.g. old list [A, B, C] and new page [B', D]: B is removed, leaving
        // [A, C], then the page is appended, giving [A, C, B', D]. downList receives only [B', D].
        if (actionMode.equals(ActionModeEnum.DOWN_LOAD)) {
            // An empty page leaves the model untouched but is still posted as a successful flag-3
            // event.
            if (result.size() > 0) {
                List<MyCollectGoodsResDTO> oldContentDTOs = mModel.getList();
                Iterator<MyCollectGoodsResDTO> iterator = result.iterator();
                while (iterator.hasNext()) {
                    MyCollectGoodsResDTO dto = iterator.next();
                    // drop the old entry with the same id so the new one replaces it
                    Iterator<MyCollectGoodsResDTO> iteratoOld = oldContentDTOs.iterator();
                    while (iteratoOld.hasNext()) {
                        MyCollectGoodsResDTO dtoOld = iteratoOld.next();
                        // Each new item removes at most one old item with the same id.
                        if (dto.getId().equals(dtoOld.getId())) {
                            iteratoOld.remove();
                            break;
                        }
                    }
                }
                oldContentDTOs.addAll(result);
                mModel.setDownList(result);
                mModel.setList(oldContentDTOs);
            }
            myCollectGoodsEvent.setEventFlag(3);
        } else if (actionMode.equals(ActionModeEnum.INIT_LOAD)
                || actionMode.equals(ActionModeEnum.RE_LOAD)) {
            mModel.setList(result);
            myCollectGoodsEvent.setEventFlag(1);
        }
        myCollectGoodsEvent.setDownIssuccess(true);
        // Clears any error text left on the shared event by an earlier failure.
        myCollectGoodsEvent.setErrorMSG(null);
        myCollectGoodsEvent.setActionMode(actionMode);
        mEventHandler.post(myCollectGoodsEvent);
    }

    private void handleFailedData(String errMsg, String flag, ActionModeEnum actionMode) {
        myCollectGoodsEvent.setDownIssuccess(false);
        myCollectGoodsEvent.setErrorMSG(errMsg);
        myCollectGoodsEvent.setActionMode(actionMode);
        myCollectGoodsEvent.setEventFlag(5);
        mEventHandler.post(myCollectGoodsEvent);
    }

    private void deleteServerGoodsInfo(final List<String> selectidList) {
        // Set before the task is queued and cleared in both callbacks after posting, so the model
        // reports a delete in progress until the outcome event has been sent.
        mModel.setDeleteGoodsIng(true);//正在删除...
        addTask(new MyCollectGoodsDelTask<MyCollectDelGoodsResDTO>(AppSystem.getInstance().getContext(),
                new IGetDataCallBack<MyCollectDelGoodsDTO>() {
                    @Override
                    public void getDataSuccess(MyCollectDelGoodsDTO result, String flag) {
                        // The model drops its own record of the deleted goods; the id list is used
                        // here only to build the request.
                        mModel.removeDeletedGoods();
                        myCollectGoodsEvent.setEventFlag(6);
                        mEventHandler.post(myCollectGoodsEvent);
                        mModel.setDeleteGoodsIng(false);//删除结束
                    }

                    @Override
                    public void getDataFailed(String errMsg, String flag) {
                        myCollectGoodsEvent.setEventFlag(7);
                        myCollectGoodsEvent.setErrorMSG(errMsg);
                        mEventHandler.post(myCollectGoodsEvent);
                        mModel.setDeleteGoodsIng(false);//删除结束
                    }
                }) {
            @Override
            public MyCollectDelGoodsResDTO initReqDto() {
                return mModel.getReqDelDTO(selectidList);
            }
        });
    }

    public void deleteServerGoodsInfoById(String id) {
        // A null or empty id sends no request and posts nothing.
        if (!TextUtils.isEmpty(id)) {
            List<String> list = new ArrayList<>();
            list.add(id);
            deleteServerGoodsInfo(list);
        }
    }

    /**
     * Batch overload: the whole list goes in one request, and an empty list is ignored.
     */
    public void deleteServerGoodsInfoById(List<String> idLists) {
        if (!DataUtils.isListEmpty(idLists)) {
            deleteServerGoodsInfo(idLists);
        }
    }


}
