/*
 * Runs a supplier detail form: the caller sets the store, module, layout, supplier, image and
 * licence fields through setters, then loads supplier types or submits. getSupplierTypeList turns
 * the response into code/name DataModel entries that are read back through getTitleDatas.
 * submitSupplierData passes every stored field to the model and gives the raw result to the view.
 * Both calls show an empty loading message and hide it on either outcome.
 */
package com.jh.live.storeenter.presenter;

import android.content.Context;

import com.jh.live.storeenter.dto.entity.ReqResultBase;
import com.jh.live.storeenter.dto.entity.SupplierTypeList;
import com.jh.live.storeenter.dto.resp.AddSupplierDetailRes;
import com.jh.live.storeenter.interfaces.IAddSupplierDetail;
import com.jh.live.storeenter.model.AddSupplierDetailModel;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.views.dtos.DataModel;

import java.util.ArrayList;

public class AddSupplierDetailPresenter{

    private Context mContext;
    private IAddSupplierDetail mView;
    private AddSupplierDetailModel mModel;

    private String storeId;
    private int storeStatus;
    private String busSupId;
    private String supId;
    private String supImage;
    private String licName;
    private String moduleId;
    private String cooperlayOutId;

    /**
     * The same list object is returned by getTitleDatas and refilled in place by reGroupData, so a
     * caller holding it sees every reload.
     */
    private ArrayList<DataModel> titleDatas = new ArrayList<>();

    public AddSupplierDetailPresenter(Context context, IAddSupplierDetail view) {
        this.mContext = context;
        this.mView = view;
        this.mModel = new AddSupplierDetailModel();
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public int getStoreStatus() {
        return storeStatus;
    }

    public void setStoreStatus(int storeStatus) {
        this.storeStatus = storeStatus;
    }

    public String getBusSupId() {
        return busSupId;
    }

    public void setBusSupId(String busSupId) {
        this.busSupId = busSupId;
    }

    public String getSupId() {
        return supId;
    }

    public void setSupId(String supId) {
        this.supId = supId;
    }

    public String getSupImage() {
        return supImage;
    }

    public void setSupImage(String supImage) {
        this.supImage = supImage;
    }

    public String getLicName() {
        return licName;
    }

    public void setLicName(String licName) {
        this.licName = licName;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getCooperlayOutId() {
        return cooperlayOutId;
    }

    public void setCooperlayOutId(String cooperlayOutId) {
        this.cooperlayOutId = cooperlayOutId;
    }

    public void getSupplierTypeList(){
        mView.showLoadDataMes("");

        mModel.getSupplierTypeList(mContext, new ICallBack<AddSupplierDetailRes>() {
            @Override
            public void success(AddSupplierDetailRes obj) {
                mView.hidenLoadDataMes();
                // Success only refills titleDatas; it calls nothing else on the view.
                reGroupData(obj);
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                mView.hidenLoadDataMes();
                mView.showLoadDataFailView(errMsg, isNoNetWork);
            }
        });
    }

    public void submitSupplierData(){
        mView.showLoadDataMes("");

        // Sends whatever the setters last stored; a field never set goes as null, and storeStatus
        // goes as 0.
        mModel.submitSupplierData(mContext, moduleId, cooperlayOutId, storeId, storeStatus, busSupId, supId, supImage, licName, new ICallBack<ReqResultBase>() {
            @Override
            public void success(ReqResultBase obj) {
                mView.hidenLoadDataMes();
                // The result is handed over unchecked, including a null one, so the view must
                // judge success itself.
                mView.submitResult(obj);
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                mView.hidenLoadDataMes();
                mView.showLoadDataFailView(errMsg, isNoNetWork);
            }
        });
    }

    private void reGroupData(AddSupplierDetailRes obj){
        // Clearing first means a null or empty response leaves an empty list. Two types in the
        // response give two entries in the same order, with code taken from supId and name from
        // supName.
        titleDatas.clear();

        if(obj != null && obj.getSupplierTypeList() != null && obj.getSupplierTypeList().size() > 0){
            for(SupplierTypeList info : obj.getSupplierTypeList()){
                DataModel dataModel = new DataModel();
                dataModel.setCode(info.getSupId());
                dataModel.setName(info.getSupName());
                titleDatas.add(dataModel);
            }
        }
    }

    public ArrayList<DataModel> getTitleDatas() {
        return titleDatas;
    }
}
