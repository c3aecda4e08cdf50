/*
 * Presenter for the store-entry step list: it fetches the steps, caches them in mDatas, and opens
 * the activity for the tapped step's code with a request code for that step. Results return
 * through onActivityResult, which takes the store id from the returned intent and either marks the
 * matching step done locally or reloads the list. Each successful load overwrites the store id,
 * licence state and protocol URL, so later navigation uses the server's values. comFrom, set from
 * outside, decides whether unfinished earlier steps block a tap.
 */
package com.jh.live.storeenter.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.jh.live.storeenter.activity.AddLiveListActivity;
import com.jh.live.storeenter.activity.AddSupplierListActivity;
import com.jh.live.storeenter.activity.StoreBaseInfoActivity;
import com.jh.live.storeenter.activity.StoreEnterLicenceActivity;
import com.jh.live.storeenter.activity.StoreExInfoActivity;
import com.jh.live.storeenter.activity.SubmitAuditActivity;
import com.jh.live.storeenter.activity.SubmitQualificationsActivity;
import com.jh.live.storeenter.dto.entity.StoreEnterStepDto;
import com.jh.live.storeenter.dto.resp.GetStoreEnterStepResp;
import com.jh.live.storeenter.interfaces.IStoreEnterStep;
import com.jh.live.storeenter.model.StoreEnterStepM;
import com.jh.live.storeenter.utils.StoreAuditType;
import com.jh.live.storeenter.utils.StoreType;
import com.jh.live.tasks.callbacks.ICallBack;

import java.util.ArrayList;
import java.util.List;

public class StoreEnterStepP {

    private Activity mContext;
    private IStoreEnterStep mIV ;
    private StoreEnterStepM model ;
    private int isOneLevel ;
    private String levelId ;
    private List<StoreEnterStepDto> mDatas ;
    /**
     * Starts as the constructor argument. A successful load or a returned result replaces it, and
     * it is passed to every step activity.
     */
    private String mStoreId = "" ;
    private StoreType mStoreType ;
    private String licenceState = "" ;
    private String licenceStateText = "" ;//状态值
    private String name ;
    private String protocolUrl ;  // 协议链接

    /**
     * Request codes let onActivityResult tell which step returned.
     */
    public static final int REQUEST_CODE_STORETYPE = 1432;
    public static final int REQUEST_CODE_LICENCE = 408 ;
    public static final int REQUEST_CODE_BASEINFO = 664;
    public static final int REQUEST_CODE_LIVEEQU = 920 ;
    public static final int REQUEST_CODE_CERTIFICATION = 1176 ;
    public static final int REQUEST_CODE_SUPPLIER = 1688 ;
    public static final int REQUEST_CODE_AUDIT = 1944 ;
	/**
	 * Stays 0 unless setComFrom is called; the value 3 turns off the earlier-steps check in
	 * itemClick.
	 */
	private int comFrom;
	
	public String getLicenceState() {
		return licenceState;
	}

	public String getLicenceStateText() {
		return licenceStateText;
	}

    public StoreEnterStepP(Activity mContext , String storeId,
                           int isOneLevel , String levelId, StoreType storeType, String name, IStoreEnterStep mIV){
        this.mContext = mContext ;
        this.mIV = mIV ;
        model = new StoreEnterStepM();
        this.isOneLevel = isOneLevel ;
        this.levelId = levelId ;
        mDatas = new ArrayList<>() ;
        this.mStoreId = storeId ;
        this.mStoreType = storeType ;
        this.name = name;
    }

    /**
     * isfist only decides whether a loading message is shown; the request is the same either way.
     */
    public void initData(boolean isfist){

        if(isfist){
            mIV.showLoadDataMes("数据获取中...");
        }

        model.GetStoreEnterSteps(mContext,isOneLevel,levelId,mStoreId,new ICallBack<GetStoreEnterStepResp>() {
            @Override
            public void success(GetStoreEnterStepResp obj) {
                mIV.hidenLoadDataMes();
                // The list is replaced only when the response carries a step list.
                if(obj!=null){
                	// These fields are overwritten whenever a response object arrives, even when
                	// it carries no step list, and even when the returned store id is null.
                	protocolUrl=obj.getProtocolUrl();
                	mStoreId = obj.getStoreId();
                	licenceState = obj.getLicenceState();
                	licenceStateText=obj.getLicenceStateText();
                }
                if(obj!=null && obj.getSteps()!=null){
                    mDatas.clear();
                    mDatas.addAll(obj.getSteps()) ;
                    mIV.setData(obj.getSteps());
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                mIV.hidenLoadDataMes();
                // Clearing the cache makes itemClick ignore taps and checkbooleanSubmitData return
                // false until a later load succeeds.
                mDatas.clear();
                mIV.showLoadDataFailView(errMsg,isNoNetWork);
            }
        });
    }

    public void itemClick(int pos){
        // Taps past the end of the cached list are ignored.
        if(mDatas.size()>pos){
            StoreEnterStepDto stepDto = mDatas.get(pos) ;
            // The first step is never blocked by other steps.
            if(pos ==0){
            	int status = -1;
            	// The loop keeps the status of the last step whose code contains se_review, or -1
            	// if none does. Each activity receives this value as its state.
            	for (int i = 0; i < mDatas.size(); i++) {
					if(mDatas.get(i).getCode().contains("se_review")){
						status = mDatas.get(i).getStatus();
					}
				}
                gotoStepActivity(stepDto.getCode() , stepDto.getId() , stepDto.getCooperlayOutId() ,stepDto.getStatus() ,stepDto.getName() ,status);

            }else{
            	int status = -1;
            	for (int i = 0; i < mDatas.size(); i++) {
					if(mDatas.get(i).getCode().contains("se_review")){
						status = mDatas.get(i).getStatus();
					}
				}
            	boolean ishashowtips = false;
            	// Unless comFrom is 3, the first earlier step with status 0 is named in a toast
            	// and navigation stops. For example, tapping position 2 while step 1 has status 0
            	// shows a toast for step 1 and opens nothing.
            	if(comFrom!=3){
            	for (int i = 0; i < pos; i++) {
            		if(mDatas.get(i).getStatus()==0){
                		ishashowtips = true;
                		Toast.makeText(mContext, "请先填写"+mDatas.get(i).getName(), Toast.LENGTH_SHORT).show();
                		break;
                	}
				}
            	}
            	if(!ishashowtips)
                gotoStepActivity(stepDto.getCode() , stepDto.getId() , stepDto.getCooperlayOutId() ,stepDto.getStatus(), stepDto.getName() ,status);
            }
        }
    }

    /**
     * Dispatches on an exact step code, and unknown codes do nothing. status is the tapped step's
     * own status, and state is the review status from itemClick.
     */
    private void gotoStepActivity(String stepCode , String id , String layoutId ,int status ,String name ,int state){
        //营业执照
        if(stepCode.equals("se_licence")){
        	StoreEnterLicenceActivity.startActivityForResult(mContext,REQUEST_CODE_LICENCE,stepCode,mStoreId,layoutId,id,name,levelId,isOneLevel,state ,mStoreType);
            //基础信息
        }else if(stepCode.equals("se_baseinfo")){
        	StoreBaseInfoActivity.startActiviy(mContext,mStoreId, mStoreType, isOneLevel, this.name, levelId, id, layoutId,name,state);
            //直播设备
        }else if (stepCode.equals("se_equipment")){
            AddLiveListActivity.startActivityForResult(mContext,REQUEST_CODE_LIVEEQU,stepCode,id , mStoreType , mStoreId,layoutId,status,name,levelId,isOneLevel,state);
            //经营资格证
        }else if(stepCode.equals("se_aptitude")){
            SubmitQualificationsActivity.StartActivity(mContext, mStoreId, mStoreType, id,layoutId,REQUEST_CODE_CERTIFICATION,name,state);
            //填写店铺类型
        }else if(stepCode.equals("se_storetype")){
            // The store-type and review screens get the review status converted through
            // StoreAuditType instead of the raw int.
            StoreExInfoActivity.startActiviy(mContext, mStoreId, mStoreType, StoreAuditType.getStoreAuditTypte(state), id, layoutId, REQUEST_CODE_STORETYPE,name);
            //上传供应商
        }else if(stepCode.equals("se_supplier")){
        	AddSupplierListActivity.startActivity(mContext, mStoreId,mStoreType, id, layoutId, REQUEST_CODE_SUPPLIER, name, status,state);
            //提交审核
        }else if(stepCode.equals("se_review")){
            SubmitAuditActivity.startActivity(mContext, mStoreId,StoreAuditType.getStoreAuditTypte(state),REQUEST_CODE_AUDIT,name,protocolUrl);
        }
    }

    public void onActivityResult(int requestCode , Intent data){

        // A result without a store_id extra is ignored entirely, so no step is marked and nothing
        // reloads.
        if(data!=null && !TextUtils.isEmpty(data.getStringExtra("store_id"))) {
            mStoreId = data.getStringExtra("store_id");
            // The licence step is marked done locally and then reloaded. Equipment and supplier
            // steps are only reloaded, and the other steps are only marked.
            if(requestCode == REQUEST_CODE_LICENCE){
                updateStepStatus("se_licence");
                initData(false);
            }else if(requestCode == REQUEST_CODE_BASEINFO){
                updateStepStatus("se_baseinfo");
            }else if(requestCode == REQUEST_CODE_LIVEEQU){
                initData(false);
            }else if(requestCode == REQUEST_CODE_CERTIFICATION){
                updateStepStatus("se_aptitude");
            }else if(requestCode == REQUEST_CODE_STORETYPE){
                updateStepStatus("se_storetype");
            }else if(requestCode == REQUEST_CODE_SUPPLIER){
            	initData(false);
            }else if(requestCode == REQUEST_CODE_AUDIT){
                updateStepStatus("se_review");
            }
        }
    }

    public void updateStepStatus(String code){
        // Sets status 1 on the first step with this code and pushes the cached list back to the
        // view without a server call.
        for(StoreEnterStepDto stepDto :mDatas){
            if(stepDto.getCode().equals(code)){
                stepDto.setStatus(1);
                break;
            }
        }
        mIV.setData(mDatas);
    }

    /**
     * 检测是否可以点击提交
     * @return
     */
    public boolean checkbooleanSubmitData(){
        // Only the first step's status decides; the later steps are not checked.
        if(mDatas != null && mDatas.size()>0){
            if(mDatas.get(0).getStatus() ==1){
                return true ;
            }else {
                return false ;
            }
        }else {
            return false ;
        }
    }

    public String getStoreId(){
        return mStoreId ;
    }

	/**
	 * Call this before itemClick for the value to take effect.
	 */
	public void setComFrom(int comFrom) {
		this.comFrom = comFrom;
	}
}
