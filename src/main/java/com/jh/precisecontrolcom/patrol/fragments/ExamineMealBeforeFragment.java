/*
 * Loads an inspection's detail into a RecyclerView and sends the adapter's clicks to image
 * viewers, the presenter or other screens. onCreateView binds the views, then init reads the
 * arguments and builds the presenter, and initAdapter wraps the shared mExamineResults list.
 * requestNetwork then asks the presenter for the detail, and the presenter answers through the
 * IExamineMealView callbacks, which refill that list in place. In reorganize mode, checked
 * pictures gather in mStorePics, and the commit button turns them into DTOs for
 * ReorganizeControlActivity. The fragment registers on the event bus in init, and onDestroyView
 * unregisters it after posting OptionClassFrush if any state was changed.
 */
package com.jh.precisecontrolcom.patrol.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jh.common.dialog.ProgressDialog;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.eventControler.EventControler;
import com.jh.precisecontrolcom.patrol.adapter.ExamineGroupAdapter;
import com.jh.precisecontrolcom.patrol.adapter.ExamineMealAdapter;
import com.jh.precisecontrolcom.patrol.adapter.StaffImgAdapter;
import com.jh.precisecontrolcom.patrol.interfaces.IExamineMealView;
import com.jh.precisecontrolcom.patrol.interfaces.PatrolInspectInterfaceImpl;
import com.jh.precisecontrolcom.patrol.model.ExamineBeforeBean;
import com.jh.precisecontrolcom.patrol.model.res.ResExamineInspect;
import com.jh.precisecontrolcom.patrol.model.res.ResExamineState;
import com.jh.precisecontrolcom.patrol.model.res.ResInspectDetail;
import com.jh.precisecontrolcom.patrol.presenter.ExamineMealPresenter;
import com.jh.precisecontrolcom.randomexamine.activities.ExamineHintActivity;
import com.jh.precisecontrolcom.selfexamination.activitys.ReorganizeControlActivity;
import com.jh.precisecontrolcom.selfexamination.model.OptionClassFrush;
import com.jh.precisecontrolcom.selfexamination.net.dto.PeformPicListDto;
import com.jh.precisecontrolcom.selfexamination.utils.OptionUtils;
import com.jh.precisecontrolinterface.model.RefreshExamineImg;
import com.jh.publicintelligentsupersion.activity.BrowseImgActivity;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;
import com.jh.publicintelligentsupersion.views.PbStateView;

import java.util.ArrayList;
import java.util.List;

public class ExamineMealBeforeFragment extends Fragment implements IExamineMealView, ExamineMealAdapter.OnItemClickListener,
        StaffImgAdapter.OnImgClickListener ,View.OnClickListener{

    private RecyclerView rvExamineItems;
    private PbStateView placeHoder;
    private List<ResInspectDetail.ContentBean> mExamineResults;
    private List<ResInspectDetail.ContentBean.OptionListBean.ExecutorListBean.PictureListBean> mSelectPic;
    private ExamineGroupAdapter mExamineGroupAdapter;
    private ExamineMealPresenter mExamineMealPresenter;
    private ProgressDialog progressDialog;
    private Button bnCommit;

    private ArrayList<ResInspectDetail.ContentBean.OptionListBean.ExecutorListBean.PictureListBean> mStorePics;
    private ExamineBeforeBean mExamineBeforeBean;
    private Boolean isMananer,isUpdate;
    private Boolean isShowNick;

    /**
     * Packs the bean and the flag into the fragment arguments; init reads them back, so the keys
     * used here must match the ones used there.
     */
    public static ExamineMealBeforeFragment getInstence(ExamineBeforeBean mExamineBeforeBean, Boolean isShowNick){
        ExamineMealBeforeFragment fragment = new ExamineMealBeforeFragment();
        Bundle b =new Bundle();
        b.putParcelable("examineBeforeBean",mExamineBeforeBean);
        b.putBoolean("isShowNick",isShowNick);
        fragment.setArguments(b);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = LayoutInflater.from(getContext())
                .inflate(R.layout.fragment_examine_meal_before,container,false);
        rvExamineItems = (RecyclerView) v.findViewById(R.id.rv_examine);
        placeHoder = (PbStateView)v.findViewById(R.id.stateview);
        bnCommit = (Button) v.findViewById(R.id.bn_commit);
        bnCommit.setOnClickListener(this);
        // The order matters. init must run before initAdapter, because the adapter is built from
        // isShowNick, isMananer, isUpdate and the bean that init reads. It must also run before
        // requestNetwork, which needs the dialog and the presenter that init creates.
        init();
        initAdapter();
        requestNetwork();
        return v;

    }

    /**
     * Shows the loading dialog before the request. It is hidden again by
     * requestInspectDetailSuccess, requestInspectDetailFail or requestNetworklFail.
     */
    private void requestNetwork() {
        progressDialog.show();
        mExamineMealPresenter.requestComInspectDetailInfo(mExamineBeforeBean);
    }

    private void init(){
        EventControler.getDefault().register(this);
        progressDialog= ProgressDialogUtils.getInstance(getContext(),getString(R.string.wm_loading));
        Bundle b =getArguments();
        isShowNick = b.getBoolean("isShowNick");
        mExamineBeforeBean = b.getParcelable("examineBeforeBean");
        // Only in reorganize mode is the commit button shown and mStorePics created; onCheck and
        // onClick work on that list.
        if(mExamineBeforeBean.isReorganize()){
            bnCommit.setVisibility(View.VISIBLE);
            mStorePics=new ArrayList<>();
        }else{
            bnCommit.setVisibility(View.GONE);
        }
        isMananer = mExamineBeforeBean.isManager();
        isUpdate = mExamineBeforeBean.isUpdate();
        mExamineMealPresenter = new ExamineMealPresenter(this,getContext());
    }

    /**
     * Event bus handler. A full refresh reloads everything from the network. Otherwise, when the
     * event reports success, the picture at getImgIndex in the list last passed to onImgClick gets
     * the new URL and the list redraws.
     */
    public void onEventMainThread(RefreshExamineImg refreshExamineImg){
        if(refreshExamineImg.isRefreshAllView()){
            requestNetwork();
        }else {
            if(refreshExamineImg.isSuccess()){
                mSelectPic.get(refreshExamineImg.getImgIndex()).setPicture(refreshExamineImg.getImgUrl());
                mExamineGroupAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initAdapter(){
        // The adapter keeps this same list object, so the later clear and addAll calls change what
        // it shows once notifyDataSetChanged runs.
        mExamineResults = new ArrayList<>();
        rvExamineItems.setLayoutManager(new LinearLayoutManager(getContext()));
        mExamineGroupAdapter = new ExamineGroupAdapter(getContext(),this,this,mExamineResults,isShowNick,isMananer,isUpdate,mExamineBeforeBean.isReorganize());
        rvExamineItems.setAdapter(mExamineGroupAdapter);
    }

    @Override
    public void requestInspectDetailSuccess(ResInspectDetail resInspectDetail) {
        progressDialog.hide();
        // Shows the no-data state when the call failed or returned no content. The next block
        // replaces the rows only in the opposite case, so an empty result leaves the earlier rows
        // in the list.
        if(!resInspectDetail.isIsSuccess()||resInspectDetail.getContent()==null||resInspectDetail.getContent().size()<=0){
            placeHoder.setNoDataShow(false);
        }
        if(resInspectDetail.isIsSuccess()&&resInspectDetail.getContent()!=null&&resInspectDetail.getContent().size()>0){
            if(mExamineResults.size()>0){
                mExamineResults.clear();
            }
            mExamineResults.addAll(resInspectDetail.getContent());
            mExamineGroupAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void requestInspectOptionEditSuccess(ResExamineState result) {

    }

    @Override
    public void requestInspectOptionDetailInfSuccess(ResExamineInspect result) {
        if(result.isIsSuccess()){
            // On success, opens the option photo screen for the store id held by OptionUtils,
            // passing the returned content.
            new PatrolInspectInterfaceImpl().gotoPatrolSelfOptionPhotoActivity(getContext(), OptionUtils.getInstance().getStoreId(),result.getContent(),0);
        }
    }

    @Override
    public void requestNetworklFail(String errMsg) {
        progressDialog.hide();
    }

    @Override
    public void requestInspectDetailFail(String errMsg) {
        progressDialog.hide();
        placeHoder.setNoDataShow(false);
    }

    @Override
    public void onImgClick(int index,List<ResInspectDetail.ContentBean.OptionListBean.ExecutorListBean.PictureListBean> mPicResults) {
        // Kept so that onEventMainThread can later update a picture in this list by its index.
        mSelectPic = mPicResults;
        // In update mode the viewer gets only this executor's pictures, with their ids and texts,
        // and opens at the tapped index.
        if(isUpdate){
            ArrayList<String> imgs = new ArrayList<>();
            ArrayList<String> ids = new ArrayList<>();
            ArrayList<String> names = new ArrayList<>();
            for(int i =0; i<mPicResults.size(); i++){
                imgs.add(mPicResults.get(i).getPicture());
                ids.add(mPicResults.get(i).getId());
                names.add(mPicResults.get(i).getText());
            }
            BrowseImgActivity.toStartAcitivity(getContext(),index,imgs,ids,names);
        }else {
            // Otherwise it flattens every picture of every content item, option and executor into
            // one list, in that order. The start position is found by reference equality with the
            // tapped picture. For example, if the first executor has 3 pictures and the second
            // picture of the next executor is tapped, imageIndex becomes 4.
            ArrayList<String> imgs = new ArrayList<>();
            int imageNum = 0;
            int imageIndex = 0;
            for(ResInspectDetail.ContentBean examineResult: mExamineResults){
                for(ResInspectDetail.ContentBean.OptionListBean content : examineResult.getOptionList()){
                    for(ResInspectDetail.ContentBean.OptionListBean.ExecutorListBean executorListBean : content.getExecutorList()){
                        for(int i = 0; i<executorListBean.getPictureList().size(); i++){
                            imgs.add(executorListBean.getPictureList().get(i).getPicture());
                            if(mPicResults.get(index)==executorListBean.getPictureList().get(i)){
                                imageIndex=imageNum;
                            }
                            imageNum ++;
                        }
                    }
                }
            }
            BrowseImgActivity.toStartAcitivity(getContext(),imageIndex,imgs);
        }
    }

    @Override
    public void onCheck(ResInspectDetail.ContentBean.OptionListBean.ExecutorListBean.PictureListBean result,boolean isCheck) {
        // Checked pictures are appended. Unchecked ones are removed through List.remove, which
        // drops the first element that equals result.
        if(isCheck){
            mStorePics.add(result);
        }else {
            mStorePics.remove(result);
        }
        // The commit button is enabled and shown in the active colour only while at least one
        // picture is checked; otherwise it is disabled and grey.
        if(mStorePics.size()>0){
            bnCommit.setEnabled(true);
            bnCommit.setBackgroundColor(getResources().getColor(R.color.gover_selfexamine_reorganize_bn_color));
        }else {
            bnCommit.setEnabled(false);
            bnCommit.setBackgroundColor(getResources().getColor(R.color.supervise_btn_back_D8D8D8));
        }
    }

    @Override
    public void onPhotoClick(String taskId) {
        mExamineMealPresenter.requestInspectOptionDetailInfo( taskId);
    }

    @Override
    public void onStateClick(String optionTaskId, String status,int statusValue) {
        // Sends the new state to the presenter, whose reply requestInspectOptionEditSuccess
        // ignores. Only while the host activity is alive and not finishing does it redraw
        // immediately for status value 2 and flag that a state changed.
        mExamineMealPresenter.requestInspectOptionEditResult(optionTaskId,status,statusValue);
        if(getActivity()!=null&&!getActivity().isFinishing()){
            if(statusValue==2){
                mExamineGroupAdapter.notifyDataSetChanged();
            }
            isUpdateState = true;
        }
    }

    @Override
    public void onHintImgClick(ResInspectDetail.ContentBean.OptionListBean examine) {
        // The title is the option text followed by "说明"; the subtitle is the classification name,
        // a hyphen, then the option text.
        ExamineHintActivity.toStartAcitvity(getContext(),
                examine.getText()+"说明",examine.getClassificationName()+"-"+examine.getText(),
                examine.getPicture(),examine.getRemark());
    }

    /**
     * Set by onStateClick. When true, onDestroyView posts an OptionClassFrush event before
     * unregistering.
     */
    private boolean isUpdateState = false;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(isUpdateState){
            EventControler.getDefault().post(new OptionClassFrush());
        }
        // Matches the register call in init, which runs from onCreateView, so each created view
        // registers once and unregisters once.
        EventControler.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Copies each checked picture into a StorePicListBean, setting only the fields that are
        // not null. It then opens ReorganizeControlActivity with that list and the fixed arguments
        // 1, "0" and "".
        if(v.getId() == R.id.bn_commit){
            ArrayList<PeformPicListDto.ContentBean.StorePicListBean> imgs = new ArrayList<>();
            for(int i = 0 ; i < mStorePics.size(); i++){
                PeformPicListDto.ContentBean.StorePicListBean storePicListBean = new PeformPicListDto.ContentBean.StorePicListBean();
                ResInspectDetail.ContentBean.OptionListBean.ExecutorListBean.PictureListBean result = mStorePics.get(i);
                if(result.getId()!=null){
                    storePicListBean.setId(result.getId());
                }
                if(result.getInspectOptinId()!=null){
                    storePicListBean.setInspectOptinId(result.getInspectOptinId());
                }
                if(result.getInspectOptinName()!=null){
                    storePicListBean.setInspectOptinName(result.getInspectOptinName());
                }
                if(result.getStoreId()!=null){
                    storePicListBean.setStoreId(result.getStoreId());
                }
                if(result.getStoreName()!=null){
                    storePicListBean.setStoreName(result.getStoreName());
                }
                if(result.getPictureSrc()!=null){
                    storePicListBean.setPictureSrc(result.getPictureSrc());
                }
                if(result.getInspectOptionReusltId()!=null){
                    storePicListBean.setInspectOptionReusltId(result.getInspectOptionReusltId());
                }
                imgs.add(storePicListBean);
            }
            ReorganizeControlActivity.toStartAcitivty(getContext(), 1,imgs,"0","");
        }
    }
}
