/*
 * Tracks the currently chosen area and wraps area lookups and history writes on the local area
 * database. setmCurrentAreaCode updates the code and at once reloads the matching AreaDto and full
 * name, keeping the three current-area fields in step. The other query methods keep no state and
 * each opens its own DBHelper. No presenter callback is kept.
 */
package com.jh.live.models;

import com.jh.common.app.application.AppSystem;
import com.jh.live.bases.BaseModel;
import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.db.DBHelper;
import com.jh.live.impl.StartChangeAreaImpl;
import com.jh.liveinterface.dto.AreaDto;

import java.util.List;

/**
 * 描述  更换区域model
 */

public class ChangeAreaModel extends BaseModel {
    private AreaDto mCurrentArea;//当前区域
    private String mCurrentAreaAllName;//当前区域全称
    private String mCurrentAreaCode;//当前区域编码
    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private boolean mIsShowAllArea = false;// 是否显示全部地区

    /**
     * 构造函数
     */
    public ChangeAreaModel(IBasePresenterCallback pCallback) {
        super(pCallback);
    }

    @Override
    public void getPresenterCallback() {

    }

    public AreaDto getmCurrentArea() {
        return mCurrentArea;
    }

    public String getmCurrentAreaAllName() {
        return mCurrentAreaAllName;
    }

    public boolean ismIsShowAllArea() {
        return mIsShowAllArea;
    }

    public void setmIsShowAllArea(boolean mIsShowAllArea) {
        this.mIsShowAllArea = mIsShowAllArea;
    }

    public String getmCurrentAreaCode() {
        return mCurrentAreaCode;
    }

    public void setmCurrentAreaCode(String pCurrentAreaCode) {
        // pCurrentAreaCode must not be null. The code "000000" is replaced by the code of the area
        // cached by StartChangeAreaImpl, so the stored code is that literal only if the cache
        // itself holds it.
        if (pCurrentAreaCode.equals("000000")) {// 默认
            this.mCurrentAreaCode = new StartChangeAreaImpl().
                    getCacheAreaLocation().getmCacheArea().getCode();
        } else {
            this.mCurrentAreaCode = pCurrentAreaCode;
        }
        // Runs after every code change, so mCurrentArea and mCurrentAreaAllName match
        // mCurrentAreaCode once this setter returns.
        getAreaByCode();
    }

    /**
     * 描述：根据code获取最新的地区和信息
     */
    private void getAreaByCode() {
        // Uses two separate DBHelper instances, one for the AreaDto and one for the full name of
        // the same code.
        DBHelper db = new DBHelper(AppSystem.getInstance().getContext());
        mCurrentArea = db.getAreaByCode(mCurrentAreaCode);
        DBHelper allNameDb = new DBHelper(AppSystem.getInstance().getContext());
        mCurrentAreaAllName = allNameDb.getAreaAllName(mCurrentAreaCode);
    }

    /**
     * 描述：获取所有的省数据
     */
    public List<AreaDto> getAllArea() {
        DBHelper db = new DBHelper(AppSystem.getInstance().getContext());
        // Returns DBHelper.selectAreaLevel12 directly; each call reads the database again.
        return db.selectAreaLevel12();
    }

    /**
     * 描述：搜索
     */
    public List<AreaDto> searchArea(String pSearch) {
        DBHelper db = new DBHelper(AppSystem.getInstance().getContext());
        return db.selectAreaBySearch(pSearch);
    }

    /**
     * 描述：获取子地址
     */
    public List<AreaDto> selectSubArea(String pCode, int pLevel) {
        DBHelper db = new DBHelper(AppSystem.getInstance().getContext());
        return db.selectSubArea(pCode, pLevel);
    }


    /**
     * 描述：通过code获取区域数据
     */
    public AreaDto selectAreaByCode(String pCode) {
        DBHelper db = new DBHelper(AppSystem.getInstance().getContext());
        return db.getAreaByCode(pCode);
    }

    /**
     * 描述：选择父地址
     */
    public AreaDto selectParentArea(String pCode) {
        DBHelper db = new DBHelper(AppSystem.getInstance().getContext());
        return db.selectParentArea(pCode);
    }

    /**
     * 描述：获取历史区域的列表数据
     */
    public List<AreaDto> getHistoryArea() {
        DBHelper db = new DBHelper(AppSystem.getInstance().getContext());
        return db.selectAllHistoryArea();
    }

    /**
     * 描述：插表
     */
    public void insertHistoryArea(String pCode, String pCpCityName,
                                  String pPinYin, int pLevel, String pGroupIndex,
                                  double pPointX, double pPointY, double pPointNEX,
                                  double pPointNEY, double pPointSWX, double pPointSWY) {
        // Forwards all eleven values to DBHelper in the same order, without checks.
        DBHelper db = new DBHelper(AppSystem.getInstance().getContext());
        db.insertHistoryArea(pCode, pCpCityName, pPinYin, pLevel,
                pGroupIndex, pPointX, pPointY, pPointNEX, pPointNEY, pPointSWX, pPointSWY);
    }

}
