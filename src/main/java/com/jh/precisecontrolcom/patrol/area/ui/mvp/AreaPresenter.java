/*
 * Drives the area-selection screen: it loads the area tree through a background task, filters it
 * by level and parent, and keeps each area's select flag in step with the selected-area store in
 * AreaDataManage. Every lookup is a linear scan over the loaded message's content, with entries
 * linked by code and parentCode. An area counts as selected when AreaDataManage finds its code at
 * a position of zero or more. Results reach the view only through the AreaContract.View callbacks,
 * and only while mView is non-null. The presenter keeps no copy of the loaded message, so callers
 * pass it back into each query.
 */
package com.jh.precisecontrolcom.patrol.area.ui.mvp;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.util.ConcurrenceExcutor;
import com.jh.precisecontrolcom.patrol.area.api.GetAreaInfoCallBack;
import com.jh.precisecontrolcom.patrol.area.api.GetAreaTask;
import com.jh.precisecontrolcom.patrol.area.data.AreaDataManage;
import com.jh.precisecontrolcom.patrol.area.data.AreaInfoData;
import com.jh.precisecontrolcom.patrol.area.data.AreaInfoMessage;
import com.jh.precisecontrolcom.patrol.area.utlis.AreaConstant;

import java.util.ArrayList;
import java.util.List;

public class AreaPresenter implements AreaContract.Presenter {

    /**
     * Callback target; every view call below is skipped when it is null.
     */
    private AreaContract.View mView;

    /**
     * Builds a new presenter on each call; no instance is shared.
     */
    public static AreaPresenter getInstance(AreaContract.View view){
        return new AreaPresenter(view);
    }

    public AreaPresenter(AreaContract.View view){
        mView = view;
    }

    @Override
    public void getLoadArea(Context context) {
        // Only success reaches the view; a failed load leaves the view without any callback.
        GetAreaTask getAreaTask = new GetAreaTask(new GetAreaInfoCallBack() {
            @Override
            public void success(AreaInfoMessage message) {

                if(mView != null){
                    mView.showLoadArea(message);
                }
            }

            @Override
            public void fail(String message) {

            }
        }, 3,context);
        ConcurrenceExcutor.getInstance().executeTaskIfNotExist(getAreaTask);
    }

    @Override
    public void getLevelArea(String level, AreaInfoMessage message) {
        // An empty parent code turns off the parent filter in the overload below, so every area of
        // the level is returned.
        getLevelArea(level, "",message);
    }

    @Override
    public void getLevelArea(String level, String parentCode, AreaInfoMessage message) {
        // Keeps entries whose level equals the given one and, when parentCode is non-empty, whose
        // parentCode also matches. For example, level "4" with parent "A" keeps only the level-4
        // children of A. Each kept entry has its select flag rewritten from checkAreaIsSelect,
        // which changes the objects inside the message itself. A null message still sends an empty
        // list to the view.
        List<AreaInfoData> data = new ArrayList<>();
        if(message != null) {
            for (AreaInfoData areaInfoData : message.getContent()) {

                // level is the receiver of equals, so it must not be null.
                if (level.equals(areaInfoData.getLevel())) {

                    if(TextUtils.isEmpty(parentCode)){
                        if(checkAreaIsSelect(areaInfoData, message)){
                            areaInfoData.setSelect(true);
                        }else{
                            areaInfoData.setSelect(false);
                        }
                        data.add(areaInfoData);
                    }else {

                        if (parentCode.equals(areaInfoData.getParentCode())) {

                            if(checkAreaIsSelect(areaInfoData, message)){
                                areaInfoData.setSelect(true);
                            }else{
                                areaInfoData.setSelect(false);
                            }
                            data.add(areaInfoData);
                        }
                    }
                }

            }
        }


        if(mView != null){
            mView.showGetLevelArea(data,level);
        }
    }

    @Override
    public void addOrUpdateArea(AreaInfoData data, AreaInfoMessage infoMessage) {
        // getReposition returns -2 when the area's code is already stored; then nothing is written
        // and the view is not told. Otherwise the area goes into the store at the position
        // returned for its parent.
        if (getReposition(data, infoMessage) != -2) {
            AreaDataManage.addOrUpdate(data, getReposition(data, infoMessage));

            if(mView != null){
                mView.showAddOrUpdate(data);
            }
        }
    }

    /**
     * 获取区域应该放在所有区域里面的那个位置
     * @param data
     * @param infoMessage
     * @return -2 表示已经存在，目前不做任何修改操作
     */
    private int getReposition(AreaInfoData data, AreaInfoMessage infoMessage) {

        // Falls back to the area itself when no entry has its parentCode; since the area is then
        // not stored, the position below comes back negative.
        AreaInfoData parentAreaInfoData;
        parentAreaInfoData = getParentAreaInfoData(data, infoMessage);

        // 已经存在，目前不做任何修改操作
        if (AreaDataManage.checkAreaIsExit(data.getCode()) >= 0) {

            return -2;
        }
        // The parent's place in the store is handed to AreaDataManage.addOrUpdate as where to put
        // the child; it is negative when the parent is not stored.
        return AreaDataManage.checkAreaIsExit(parentAreaInfoData.getCode());
    }


    private List<AreaInfoData> getSelectAreaChild(AreaInfoData data, AreaInfoMessage message) {
        List<AreaInfoData> resData = new ArrayList<>();
        if (data.getLevel().equals(AreaConstant.AREA_LEVEL_3)) {
            getCurSelectAreaChild(data, message);
        }
        return resData;
    }

    /**
     * @param data
     * @return true 表示下级至少有一个选中
     */
    public boolean checkAreaIsSelect(AreaInfoData data, AreaInfoMessage message) {
        // Three levels are tried in turn: the area itself in the store, then any stored direct
        // child, then any stored grandchild, found by asking each child for its stored children.
        // Example: if A is not stored, its child B is not stored and B's child C is stored, the
        // result is true. With no stored descendant at either level it is false.
        boolean isSelect;
        isSelect = true;
        int position = AreaDataManage.checkAreaIsExit(data.getCode());

        // 先检测当前等级是否选中
        if (position < 0) {
            // 当前等级没选中，再检测下一等级是否选中
            if (getCurSelectAreaChild(data, message).size() > 0) {
                isSelect = true;
            }
            else {
                // 当前等级没选中下一等级也没选中
                // data.getCode()为父级，对该父级下的子级再进行遍历，
                List<AreaInfoData> areaInfoDataList = getCurAreaChild(data.getCode(), message);
                if (areaInfoDataList != null) {
                    isSelect = false;
                    for (AreaInfoData data2 : areaInfoDataList) {

                        if (getCurSelectAreaChild(data2, message).size() > 0) {
                            isSelect = true;
                            break;
                        }
                        else {
                            isSelect = false;
                        }
                    }
                }
                else {
                    isSelect = false;
                }

            }
        }

        return isSelect;
    }

    /**
     * 获取下级及再下一级选中的区域对象
     * @param data
     * @param message
     * @return
     */
    public List<AreaInfoData> getCurSelectAreaChildNext(AreaInfoData data, AreaInfoMessage message) {
        // Collects stored direct children first, then each direct child's stored children, so the
        // list spans two levels below data; it may be empty but is never null.
        List<AreaInfoData> resData = new ArrayList<>();
        resData.addAll(getCurSelectAreaChild(data, message));
        if(message != null){

            if(message != null) {
                for (AreaInfoData areaInfoData : message.getContent()) {
                    if (data.getCode().equals(areaInfoData.getParentCode())) {

                        resData.addAll(getCurSelectAreaChild(areaInfoData, message));
                    }
                }
            }
        }
        return resData;
    }

    /**
     * 获取下级被选中的区域对象
     */
    public List<AreaInfoData> getCurSelectAreaChild(AreaInfoData data, AreaInfoMessage message) {
        List<AreaInfoData> selectDataList = new ArrayList<>();
        if(message != null) {
            // A child counts as selected when AreaDataManage finds its code at position zero or
            // above.
            List<AreaInfoData> list = getCurAreaChild(data.getCode(), message);
            for (AreaInfoData areaInfoData : list) {
                int position = AreaDataManage.checkAreaIsExit(areaInfoData.getCode());
                if (position >= 0) {
                    selectDataList.add(areaInfoData);
                }
            }
        }
        return selectDataList;
    }

    /**
     * 获取下级对象集合
     */
    public List<AreaInfoData> getCurAreaChild(String code, AreaInfoMessage message) {
        // Scans the whole message by parentCode and returns an empty list, never null, so callers
        // iterate without a null check; code must not be null when message is non-null.
        List<AreaInfoData> resData = new ArrayList<>();
        if(message != null) {
            for (AreaInfoData areaInfoData : message.getContent()) {
                if (code.equals(areaInfoData.getParentCode())) {

                    resData.add(areaInfoData);
                }
            }
        }
        return resData;
    }


    /**
     * 获取相同级别别被选中的区域对象
     */
    public List<AreaInfoData> getCurSelectAreaSameLevel(AreaInfoData data, AreaInfoMessage message) {
        List<AreaInfoData> selectDataList = new ArrayList<>();
        if(message != null) {
            // Siblings are found through the shared parentCode, so the list includes data itself
            // when it is stored.
            List<AreaInfoData> list = getCurAreaSameLevel(data.getParentCode(), message);
            for (AreaInfoData areaInfoData : list) {
                int position = AreaDataManage.checkAreaIsExit(areaInfoData.getCode());
                if (position >= 0) {
                    selectDataList.add(areaInfoData);
                }
            }
        }
        return selectDataList;
    }

    /**
     * 获取相同级别的对象集合
     */
    public List<AreaInfoData> getCurAreaSameLevel(String parentCode, AreaInfoMessage message) {
        List<AreaInfoData> resData = new ArrayList<>();
        if(message != null) {
            for (AreaInfoData areaInfoData : message.getContent()) {
                if (parentCode.equals(areaInfoData.getParentCode())) {

                    resData.add(areaInfoData);
                }
            }
        }
        return resData;
    }

    /**
     * 获取父级对象
     */
    public AreaInfoData getParentAreaInfoData(AreaInfoData data, AreaInfoMessage message) {
        // Starts from data so that an area with no matching parent, or a null message, yields the
        // area itself instead of null; getReposition and getCurSelectAreaInfoData read a code from
        // this result.
        AreaInfoData resData;
        resData = data;
        if(message != null) {
            for (AreaInfoData areaInfoData : message.getContent()) {
                if (data.getParentCode().equals(areaInfoData.getCode())) {
                    resData = areaInfoData;
                    break;
                }
            }
        }
        return resData;
    }

    @Override
    public void delArea(AreaInfoData data) {
        // Deletion reuses the add-or-update callback, so the view refreshes the same way after
        // either change.
        AreaDataManage.delCheckArea(data);
        if(mView != null){
            mView.showAddOrUpdate(data);
        }
    }

    @Override
    public void getAllArea() {
        List<AreaInfoData> areaInfoDatas = AreaDataManage.getAllCheckArea();
        if(mView != null){
            mView.showGetAllArea(areaInfoDatas);
        }
    }

    /**
     * 当前选中的对象对象,优先选当前
     * @param data
     * @param message
     * @return
     */
    public AreaInfoData getCurSelectAreaInfoData(AreaInfoData data, AreaInfoMessage message) {

        // Returns data when it is stored. Otherwise it scans the children of data's parent, or
        // data's own children when no parent is found. It returns the first child that is stored
        // or has a stored child or grandchild; failing that, the first child; and data only when
        // there are no children. Example: if A has children B and C, B is unstored with no stored
        // descendants and C's child D is stored, asking for B returns C.
        int position = AreaDataManage.checkAreaIsExit(data.getCode());
        if (position < 0) {

            // 取父级，对该父级下的子级再进行遍历，
            AreaInfoData pareantAreaInfoData = getParentAreaInfoData(data, message);

            List<AreaInfoData> areaInfoDataList = getCurAreaChild(pareantAreaInfoData.getCode(), message);
            for (AreaInfoData data2 : areaInfoDataList) {
                int position2 = AreaDataManage.checkAreaIsExit(data2.getCode());
                if(position2 >= 0){
                    return data2;
                }else if(getCurSelectAreaChildNext(data2, message).size() > 0){
                    return data2;
                }
            }
            if(areaInfoDataList.size() > 0){
                data = areaInfoDataList.get(0);
            }
        }
        return data;
    }
}
