/*
 * Collects the fields of a new notice through setters and submits them through NewlyNoticeModel,
 * reporting progress and outcome to an INewlyNotice view. The list setters (attachments, entities,
 * addresses, link urls, cycle content) write through to the model at once. Title, content, the
 * repeat and cycle values, isBack, appelName and orgId are passed only when submitNotice runs, so
 * all setters must be called before it. Whether the submit succeeds or fails, files in the map_cut
 * cache directory are then deleted. Photo upload is delegated to the model.
 */
package com.jh.intelligentcommunicate.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import com.jh.comuploadinterface.interfaces.IUpLoadDialogManager;
import com.jh.intelligentcommunicate.dto.request.SubmitNewlyNoticeReq;
import com.jh.intelligentcommunicate.dto.result.SubmitNewlyNoticeRes;
import com.jh.intelligentcommunicate.entity.AttachList;
import com.jh.intelligentcommunicate.interfaces.INewlyNotice;
import com.jh.intelligentcommunicate.model.NewlyNoticeModel;
import com.jh.intelligentcommunicate.task.callback.ICallBack;

import java.io.File;
import java.util.List;

public class NewlyNoticePresenter {
    private String title;
    private String storeId;
    private String content;
    private String isAgain;
    private String cycleTime;
    private String cycleNum;
    private String isBack;
    private String appelName;
    private String orgId;
    private List<AttachList> attachList;
    private List<SubmitNewlyNoticeReq.Entity> entity;
    private List<SubmitNewlyNoticeReq.AddressInfo> addressInfos;
    private List<String> linkUrlInfo;

    private Context mContext;
    /**
     * Created in the constructor. Every list setter calls into it, so replacing it through
     * setmModel must happen before those setters if their values are to reach the new model.
     */
    private NewlyNoticeModel mModel;
    private INewlyNotice mView;

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }



    public void setLinkUrlInfo(List<String> linkUrlInfo) {
        this.linkUrlInfo = linkUrlInfo;
        // The list is kept here and also forwarded immediately; the same write-through applies to
        // addresses, entities and attachments below.
        mModel.setLinkUrlInfo(linkUrlInfo);
    }

    public void setAddressInfos(List<SubmitNewlyNoticeReq.AddressInfo> addressInfos) {
        this.addressInfos = addressInfos;
        mModel.setAddressInfos(addressInfos);
    }



    public NewlyNoticePresenter(Context context, INewlyNotice view){
        this.mContext = context;
        this.mView = view;

        this.mModel = new NewlyNoticeModel();
    }

    public Context getmContext() {
        return mContext;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    public INewlyNotice getmView() {
        return mView;
    }

    public void setmView(INewlyNotice mView) {
        this.mView = mView;
    }

    public NewlyNoticeModel getmModel() {
        return mModel;
    }

    public void setmModel(NewlyNoticeModel mModel) {
        this.mModel = mModel;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIsAgain() {
        return isAgain;
    }

    public void setIsAgain(String isAgain) {
        this.isAgain = isAgain;
    }

    public String getCycleTime() {
        return cycleTime;
    }

    public void setCycleTime(String cycleTime) {
        this.cycleTime = cycleTime;
    }

    public String getCycleNum() {
        return cycleNum;
    }

    public void setCycleNum(String cycleNum) {
        this.cycleNum = cycleNum;
    }

    public String getIsBack() {
        return isBack;
    }

    public void setIsBack(String isBack) {
        this.isBack = isBack;
    }

    public String getAppelName() {
        return appelName;
    }

    public void setAppelName(String appelName) {
        this.appelName = appelName;
    }

    public List<SubmitNewlyNoticeReq.Entity> getEntity() {
        return entity;
    }

    public void setEntity(List<SubmitNewlyNoticeReq.Entity> entity) {
        this.entity = entity;
        mModel.setEntityList(entity);
    }

    public List<AttachList> getAttachList() {
        return attachList;
    }

    public void setAttachList(List<AttachList> attachList) {
        this.attachList = attachList;
        mModel.setAttachList(attachList);
    }

    public void setCycleContent(List<String> content){
        // Cycle content is forwarded to the model only and not kept in this presenter.
        mModel.setCycleContent(content);
    }

    public void submitNotice(){
        // Shown before the request starts; both callbacks hide it again before reporting.
        mView.showLoadDataMes("发布通知中...");
        mModel.submitNoticeData(mContext, title, content, isAgain, cycleTime, cycleNum, isBack, appelName, orgId, new ICallBack<SubmitNewlyNoticeRes>() {
            @Override
            public void success(SubmitNewlyNoticeRes obj) {
                // Cached images are removed before the view is updated, on success and on failure
                // alike.
                deleteFile(getImgsFile());
                mView.hidenLoadDataMes();
                // A null reply hides the loading message and shows an error.
                if(obj != null){
                    // An unsuccessful reply shows the server's own message, with false for the
                    // network flag.
                    if(obj.isIsSuccess()){
                        mView.submitResult(obj);
                    }else{
                        mView.showLoadDataFailView(obj.getMessage(),false);
                    }
                }else{
                    mView.showLoadDataFailView("发布通知失败",false);
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                deleteFile(getImgsFile());
                mView.hidenLoadDataMes();
                // The error text and network flag from the request layer are passed through
                // unchanged.
                mView.showLoadDataFailView(errMsg,isNoNetWork);
            }
        });
    }


    /**
     * 图片上传
     */
    public void uploadPhoto(IUpLoadDialogManager manager, List<String> photo,String uploadUrl,SubmitNewlyNoticeReq.AddressInfo codeInfo,final ICallBack<List<String>> callBack){
        // The context is cast to Activity, so this presenter must be built with an Activity or the
        // cast throws ClassCastException.
        mModel.uploadPhoto((Activity) mContext, manager, photo, uploadUrl, codeInfo, callBack);
    }

    /**
     * 获取图片缓存目录
     */
    private File getImgsFile(){
        String cachePath;
        // External cache is used when storage is mounted or not removable; otherwise the app's
        // internal cache is used.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                || !Environment.isExternalStorageRemovable()) {
            cachePath = mContext.getExternalCacheDir().getPath();
        } else {
            cachePath = mContext.getCacheDir().getPath();
        }

        // For example, a cache path ending in "/cache" becomes "/cache/map_cut".
        cachePath = cachePath + "/map_cut";

        File imgsFile = new File(cachePath);
        // The directory is created if absent, so even a call made only to clean up leaves the
        // directory in place.
        if(!imgsFile.exists()){
            imgsFile.mkdirs();
        }
        return imgsFile;
    }

    /**
     * 删除目录下的文件
     */
    private void deleteFile(File file) {
        // Only plain files directly inside are deleted. Subdirectories, their contents and the
        // directory itself are kept.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    deleteFile(files[i].getAbsolutePath());
                }
            }
        }
    }
    /**
     * 删除单个文件
     */
    public boolean deleteFile(String filePath) {
        File file = new File(filePath);
        // Returns false when the path is missing or is a directory; otherwise returns the result
        // of delete.
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }
}
