/*
 * Drives a screen where a store picks one of five live-broadcast options and saves its choice.
 * getLiveListData fills the view with a title and an equipment list, and setOldVaule keeps rows
 * saved earlier, keyed by cooperation code, so a later submit reuses their id, area id and sort.
 * uploadImage and deleteImage keep the image URLs for the closed-circuit, head-worn and other
 * options. getPelmedorEqus and deltePelmeDorEqus keep the own-device list. submitLiveListData
 * checks the current option and sends one row per option, with only the chosen one enabled; each
 * network call shows a loading message through the view and hides it on success and on failure.
 */
package com.jh.live.storeenter.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.jh.albumsinterface.contants.AlbumsContants;
import com.jh.albumsinterface.dto.AlbumsAttrs;
import com.jh.albumsinterface.dto.PhotoModel;
import com.jh.albumsinterface.interfaces.IOnChoosePhotoFinishedListener;
import com.jh.albumsinterface.interfaces.IStartAlbumsInterface;
import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.component.getImpl.ImplerControl;
import com.jh.live.storeenter.dto.entity.LiveAreaValueGetDto;
import com.jh.live.storeenter.dto.entity.LiveAreaValueSubmitDto;
import com.jh.live.storeenter.dto.resp.AddLiveListRes;
import com.jh.live.storeenter.dto.resp.SubmitAddLiveListResp;
import com.jh.live.storeenter.interfaces.IAddLiveListCallback;
import com.jh.live.storeenter.model.AddLiveListModel;
import com.jh.live.storeenter.utils.StoreEnterCodeManager;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.results.ResBusniessLiveInfo;
import com.jh.live.tasks.dtos.results.ResBusniessLiveListInfo;
import com.jh.live.tasks.dtos.results.ResulLivePraiseDto;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 直播列表页面的业务
 */
public class AddLiveListPresenter {
    private Context mContext;
    private String storeId;
    private String moduleId;
    /**
     * Copied into the isFormal field of every submitted row.
     */
    private int storeStatus;// 0非正式 1正式

    private IAddLiveListCallback mIV;
    private AddLiveListModel mModel;
    /**
     * Filled only by setOldVaule and read by the five row builders; a code with no entry gets the
     * default id and sort 0, and its cooperAreaId is left unset.
     */
    private HashMap<String, LiveAreaValueGetDto> oldValues;

    // 当前选择的直播类型: 1自有设备 2闭路电视 3头戴显示设备 4其他设备或APP直播 5暂不提供直播
    private int curLiveType = 1;

    /**
     * Stays null until the first successful getPelmedorEqus, which replaces it with the server
     * list; deltePelmeDorEqus removes entries in place, and both submit and checkJHEquExist treat
     * null as empty.
     */
    private List<ResBusniessLiveInfo> jhEquDatas;

    /**
     * These three URLs are set by uploadImage and cleared to null by deleteImage; submit checks
     * them with TextUtils.isEmpty, so null and "" both block the matching option.
     */
    public String imgUrl_TV;// 闭路电视--图片地址
    public String imgUrl_Glass;// 头戴--图片地址
    public String imgUrl_Other;// 其他直播--图片地址
    /**
     * uploadImage does nothing while this is null.
     */
    private IStartAlbumsInterface albums;

    // 默认GUID
    private final String defGUID = "00000000-0000-0000-0000-000000000000";

    /**
     * moduleCode, coolId, levelId and isOneLevel go only to the model; mId is kept as moduleId and
     * written into every submitted row.
     */
    public AddLiveListPresenter(Context context, String storeId, String moduleCode, String mId, String coolId, int storeStatus, String levelId, int isOneLevel, IAddLiveListCallback mIV) {
        this.mContext = context;
        this.mModel = new AddLiveListModel(context, storeId, moduleCode, storeStatus, mId, coolId, levelId, isOneLevel);
        this.storeId = storeId;
        this.moduleId = mId;
        this.storeStatus = storeStatus;
        this.mIV = mIV;
        albums = (IStartAlbumsInterface) ImplerControl.getInstance().getImpl("jhalbums", "IStartAlbumsInterface", null);
        oldValues = new HashMap<>();
    }

    // 获取直播列表数据
    public void getLiveListData() {
        mIV.showLoadDataMes("数据获取中...");
        mModel.getLiveListData(new ICallBack<AddLiveListRes>() {
                    @Override
                    public void success(AddLiveListRes obj) {
                        mIV.hidenLoadDataMes();
                        // A null response and an unsuccessful one are both reported as a failure
                        // with isNoNetWork false; a successful one with a null title falls back to
                        // the string resource.
                        if (obj != null && obj.isIsSuccess()) {
                            mIV.setData(obj.getTitle() != null ? obj.getTitle() : AppSystem.getInstance().getContext().getString(R.string.lbl_add_list_hint), obj.getLiveEquipments());
                        } else {
                            mIV.getDataFail("获取数据失败", false);
                        }
                    }

                    @Override
                    public void fail(String errMsg, boolean isNoNetWork) {
                        mIV.hidenLoadDataMes();
                        mIV.getDataFail(errMsg, isNoNetWork);
                    }
                }
        );
    }

    // 设置当前选择的直播类型
    public void setLiveType(int liveType) {
        this.curLiveType = liveType;
    }

    // 获取当前选择的直播类型
    public int getLiveType(int liveType) {
        // Returns the value last given to setLiveType, or 1 if it was never called.
        return this.curLiveType;
    }

    // 提交直播列表数据
    public void submitLiveListData() {
        // Always builds five rows in the fixed order own device, closed-circuit, head-worn, other,
        // none, and only the selected one gets check true. For example, with curLiveType 3 the
        // isEnable values are 0,0,1,0,0 and only the head-worn row carries imgUrl_Glass.
        List<LiveAreaValueSubmitDto> datas = new ArrayList<>();

        if (curLiveType == 1) {
            // Own-device mode needs at least one device fetched by getPelmedorEqus; a null list
            // counts as empty.
            if (jhEquDatas == null || jhEquDatas.size() <= 0) {
                Toast.makeText(mContext, "请添加直播设备", Toast.LENGTH_SHORT).show();
                return;
            }
            datas.add(getJHData(true));
            datas.add(getTVData(false));
            datas.add(getGlassData(false));
            datas.add(getOtherData(false));
            datas.add(getNoData(false));
        } else if (curLiveType == 2) {
            // The closed-circuit option needs both an uploaded image and a vendor name from the
            // view.
            if (TextUtils.isEmpty(imgUrl_TV) || TextUtils.isEmpty(mIV.getEuqTypeName())) {
                Toast.makeText(mContext, "请填写直播信息", Toast.LENGTH_SHORT).show();
                return;
            }
            datas.add(getJHData(false));
            datas.add(getTVData(true));
            datas.add(getGlassData(false));
            datas.add(getOtherData(false));
            datas.add(getNoData(false));
        } else if (curLiveType == 3) {
            if (TextUtils.isEmpty(imgUrl_Glass)) {
                Toast.makeText(mContext, "请填写直播信息", Toast.LENGTH_SHORT).show();
                return;
            }
            datas.add(getJHData(false));
            datas.add(getTVData(false));
            datas.add(getGlassData(true));
            datas.add(getOtherData(false));
            datas.add(getNoData(false));
        } else if (curLiveType == 4) {
            // The other option needs both an uploaded image and an app name from the view.
            if (TextUtils.isEmpty(imgUrl_Other) || TextUtils.isEmpty(mIV.getAppName())) {
                Toast.makeText(mContext, "请填写直播信息", Toast.LENGTH_SHORT).show();
                return;
            }
            datas.add(getJHData(false));
            datas.add(getTVData(false));
            datas.add(getGlassData(false));
            datas.add(getOtherData(true));
            datas.add(getNoData(false));
        } else if (curLiveType == 5) {
            // Choosing no live broadcast needs no input, so it goes straight to the five rows.
            datas.add(getJHData(false));
            datas.add(getTVData(false));
            datas.add(getGlassData(false));
            datas.add(getOtherData(false));
            datas.add(getNoData(true));
        } else if (curLiveType == 0) {
            // Type 0 returns before any loading message is shown, so there is nothing to hide.
            Toast.makeText(mContext, "请选择一种直播方式", Toast.LENGTH_SHORT).show();
            return;
        }

        // The loading message is shown only once the checks pass, so the early returns above never
        // leave it on screen.
        mIV.showLoadDataMes("数据保存中...");
        mModel.submitLiveListData(datas, new ICallBack<SubmitAddLiveListResp>() {
            @Override
            public void success(SubmitAddLiveListResp obj) {
                mIV.hidenLoadDataMes();
                if (obj != null && obj.isIsSuccess()) {
                    mIV.submitDataSuccess(storeId);
                } else {
                    // Uses the server's message when a response came back, and the default text
                    // only when it is null.
                    mIV.submitDataFail(obj != null ? obj.getMessage() : "数据保存失败", false);
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                mIV.hidenLoadDataMes();
                mIV.submitDataFail(errMsg, isNoNetWork);
            }
        });
    }

    // 自有设备
    private LiveAreaValueSubmitDto getJHData(boolean check) {
        LiveAreaValueGetDto oldValue = oldValues.get(StoreEnterCodeManager.ViewCode_Se_LiveEqu_Pelmedor);

        LiveAreaValueSubmitDto jh = new LiveAreaValueSubmitDto();
        jh.setCooperCode(StoreEnterCodeManager.ViewCode_Se_LiveEqu_Pelmedor);
        jh.setModuleId(moduleId);
        jh.setIsEnable(check ? 1 : 0);

        // Own-device rows carry no image, vendor or app fields; the devices themselves are managed
        // through getPelmedorEqus and deltePelmeDorEqus.
        jh.setAppName("");
        jh.setImg("");
        jh.setIsApp(0);
        jh.setIsFormal(storeStatus);
        jh.setVendor("");
        // With a saved row, its id, cooperAreaId and sort are sent back. Without one, the id is
        // defGUID, sort is 0 and cooperAreaId stays unset; the other builders follow the same
        // rule.
        if (oldValue != null) {
            jh.setId(oldValue.getId());
            jh.setCooperAreaId(oldValue.getCooperAreaId());
            jh.setSort(oldValue.getSort());
        } else {
            jh.setId(defGUID);
            jh.setSort(0);
        }
        return jh;
    }

    // 闭路电视
    private LiveAreaValueSubmitDto getTVData(boolean check) {
        LiveAreaValueGetDto oldValue = oldValues.get(StoreEnterCodeManager.ViewCode_Se_LiveEqu_TV);

        LiveAreaValueSubmitDto jh = new LiveAreaValueSubmitDto();
        jh.setCooperCode(StoreEnterCodeManager.ViewCode_Se_LiveEqu_TV);
        jh.setModuleId(moduleId);
        jh.setIsEnable(check ? 1 : 0);

        jh.setAppName("");
        // Vendor and image are filled only for the selected row; an unselected row sends empty
        // strings even if an image was uploaded.
        if (check) {
            jh.setVendor(mIV.getEuqTypeName());
            jh.setImg(imgUrl_TV);
        } else {
            jh.setVendor("");
            jh.setImg("");
        }

        jh.setIsApp(0);
        jh.setIsFormal(storeStatus);
        if (oldValue != null) {
            jh.setId(oldValue.getId());
            jh.setCooperAreaId(oldValue.getCooperAreaId());
            jh.setSort(oldValue.getSort());
        } else {
            jh.setId(defGUID);
            jh.setSort(0);
        }
        return jh;
    }

    // 头戴显示设备
    private LiveAreaValueSubmitDto getGlassData(boolean check) {
        LiveAreaValueGetDto oldValue = oldValues.get(StoreEnterCodeManager.ViewCode_Se_LiveEqu_Glass);

        LiveAreaValueSubmitDto jh = new LiveAreaValueSubmitDto();
        jh.setCooperCode(StoreEnterCodeManager.ViewCode_Se_LiveEqu_Glass);
        jh.setModuleId(moduleId);
        jh.setIsEnable(check ? 1 : 0);

        jh.setAppName("");
        if (check) {
            jh.setImg(imgUrl_Glass);
        } else {
            jh.setImg("");
        }
        jh.setIsApp(0);
        jh.setIsFormal(storeStatus);
        jh.setVendor("");
        if (oldValue != null) {
            jh.setId(oldValue.getId());
            jh.setCooperAreaId(oldValue.getCooperAreaId());
            jh.setSort(oldValue.getSort());
        } else {
            jh.setId(defGUID);
            jh.setSort(0);
        }
        return jh;
    }

    // 其他直播
    private LiveAreaValueSubmitDto getOtherData(boolean check) {
        LiveAreaValueGetDto oldValue = oldValues.get(StoreEnterCodeManager.ViewCode_Se_LiveEqu_Other);

        LiveAreaValueSubmitDto jh = new LiveAreaValueSubmitDto();
        jh.setCooperCode(StoreEnterCodeManager.ViewCode_Se_LiveEqu_Other);
        jh.setModuleId(moduleId);
        jh.setIsEnable(check ? 1 : 0);

        // When selected, isApp is 1 if the view reports isGovApp and 0 otherwise; unselected rows
        // always send 0 and empty strings.
        if (check) {
            jh.setImg(imgUrl_Other);
            jh.setIsApp(mIV.isGovApp() ? 1/*true*/ : 0/*false*/);
            jh.setAppName(mIV.getAppName());
        } else {
            jh.setImg("");
            jh.setIsApp(0);
            jh.setAppName("");
        }
        jh.setIsFormal(storeStatus);
        jh.setVendor("");
        if (oldValue != null) {
            jh.setId(oldValue.getId());
            jh.setCooperAreaId(oldValue.getCooperAreaId());
            jh.setSort(oldValue.getSort());
        } else {
            jh.setId(defGUID);
            jh.setSort(0);
        }
        return jh;
    }

    // 暂不提供
    private LiveAreaValueSubmitDto getNoData(boolean check) {
        // Like the own-device row, this row sends only its enable flag and identity fields.
        LiveAreaValueGetDto oldValue = oldValues.get(StoreEnterCodeManager.ViewCode_Se_LiveEqu_No);

        LiveAreaValueSubmitDto jh = new LiveAreaValueSubmitDto();
        jh.setCooperCode(StoreEnterCodeManager.ViewCode_Se_LiveEqu_No);
        jh.setModuleId(moduleId);
        jh.setIsEnable(check ? 1 : 0);

        jh.setAppName("");
        jh.setImg("");
        jh.setIsApp(0);
        jh.setIsFormal(storeStatus);
        jh.setVendor("");
        if (oldValue != null) {
            jh.setId(oldValue.getId());
            jh.setCooperAreaId(oldValue.getCooperAreaId());
            jh.setSort(oldValue.getSort());
        } else {
            jh.setId(defGUID);
            jh.setSort(0);
        }
        return jh;
    }

    /**
     * 上传图片
     *
     * @param type 上传图片类型
     */
    public void uploadImage(final int type) {
        // The album picker is set for one photo with automatic upload. The type passed here is an
        // image slot, not a live type: 1 is closed-circuit (live type 2), 2 is head-worn (3) and 3
        // is other (4).
        if (albums != null) {
            AlbumsAttrs attrs = new AlbumsAttrs();
            attrs.isSingleChoose = true;
            attrs.max_choose_count = 1;
            attrs.isAutoUpload = true;
            attrs.isPhotoZoom = true;
            attrs.dialogType = AlbumsContants.AlbumsDialogType.ScanLand;
            albums.showAlbumsDialog(mContext, attrs, new IOnChoosePhotoFinishedListener() {
                @Override
                public void choosePhotoFinished(AlbumsAttrs attrs) {
                    List<PhotoModel> photoDatas = attrs.selectedPhoto;
                    // Ignores a selection with no photos.
                    if (photoDatas != null && photoDatas.size() > 0) {
                        PhotoModel model = photoDatas.get(0);

                        // Only a finished upload stores its web path; a type other than 1 to 3
                        // stores nothing but still passes the path to the view.
                        if (model.isUploadSuccessed()) {
                            String path = model.getWebPath();
                            if (type == 1) {// 闭路电视
                                imgUrl_TV = path;
                            } else if (type == 2) {// 头戴显示设备
                                imgUrl_Glass = path;
                            } else if (type == 3) {// 其他直播
                                imgUrl_Other = path;
                            }
                            mIV.setImageUrl(type, path);
                        } else {
                            BaseToastV.getInstance(mContext).showToastShort("上传照片失败");
                        }
                    }
                }

                @Override
                public void choosePhotoCanceled() {
                }

                @Override
                public void cantTakePhoto(String msg) {
                }
            });
        }
    }

    /**
     * 删除图片
     */
    public void deleteImage(int type) {
        // Setting null makes submit treat that option's image as missing.
        if (type == 1) {// 闭路电视
            imgUrl_TV = null;
        } else if (type == 2) {// 头戴显示设备
            imgUrl_Glass = null;
        } else if (type == 3) {// 其他直播
            imgUrl_Other = null;
        }
    }

    // 获取自有设备列表
    public void getPelmedorEqus() {
        mIV.showLoadDataMes("示例设备获取中...");

        mModel.getPelmedorEqus(new ICallBack<ResBusniessLiveListInfo>() {
            @Override
            public void success(ResBusniessLiveListInfo obj) {
                mIV.hidenLoadDataMes();
                // Only a successful reply replaces the list; on failure the old list and the view
                // stay as they were.
                if (obj.isIsSuccess()) {
                    jhEquDatas = obj.getInfos();
                    mIV.setAdapterData(jhEquDatas);
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                mIV.hidenLoadDataMes();
            }
        });
    }

    /**
     * 删除设备
     */
    public void deltePelmeDorEqus(final String liveId) {
        mIV.showLoadDataMes("示例设备删除中...");

        mModel.deltePelmeDorEqus(liveId, new ICallBack<ResulLivePraiseDto>() {
            @Override
            public void success(ResulLivePraiseDto obj) {
                mIV.hidenLoadDataMes();
                if (obj.isIsSuccess()) {
                    // Removes the first device with that liveId and stops at once, since going on
                    // through a list after removing from it would throw
                    // ConcurrentModificationException.
                    for (ResBusniessLiveInfo data : jhEquDatas) {
                        if (data.getLiveId().equals(liveId)) {
                            jhEquDatas.remove(data);
                            break;
                        }
                    }
                    // The view is given the same list object again, now without the deleted
                    // device.
                    mIV.setAdapterData(jhEquDatas);
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                mIV.hidenLoadDataMes();
                Toast.makeText(mContext, "设备删除失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 保存原有数据
     */
    public void setOldVaule(String cooperCode, LiveAreaValueGetDto vaule) {
        if (oldValues.containsKey(cooperCode)) {
        }
        // Replaces any earlier entry for the code; a null value stores nothing useful, because the
        // builders test the lookup for null and fall back to the defaults.
        oldValues.remove(cooperCode);
        oldValues.put(cooperCode, vaule);
    }

    /**
     * 检查是否已添加自有设备
     */
    public boolean checkJHEquExist() {
        // Tells whether at least one own device has been loaded; null counts as none.
        if (jhEquDatas != null && jhEquDatas.size() > 0) {
            return true;
        }
        return false;
    }
}
