/*
 * Drives a health-record edit screen in three ways: it fetches the user's health list, submits a
 * filled-in record, and picks one photo through the albums component, which uploads the photo and
 * reports its web path. Only the user id is fixed at construction. The view gets results back
 * through setState, refrushListData, setSaveSuccessView, healthUploadSuccess and healthUploadFail.
 * submitHealthDetail closes the view's dialog on every outcome before it reports the result, and
 * failures are shown as short toasts.
 */
package com.jh.employeefiles.presenter;

import android.content.Context;
import android.os.Environment;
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
import com.jh.employeefiles.R;
import com.jh.employeefiles.inter.IEmployeeHealthEditView;
import com.jh.employeefiles.tasks.req.EmployeeHealthSubmitReq;
import com.jh.employeefiles.tasks.req.EmployeeHeathListReq;
import com.jh.employeefiles.tasks.res.EmployeeHealthSubmitRes;
import com.jh.employeefiles.tasks.res.EmployeeHeathListRes;
import com.jh.employeefiles.utils.HttpUtils;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.FrescoUtils;
import com.jh.publicintelligentsupersion.utils.HttpUtil;

import java.util.List;

public class EmployeeFileHeathEditPresent {
    private IEmployeeHealthEditView view;
    private String userId;
    private Context context;

    public EmployeeFileHeathEditPresent(IEmployeeHealthEditView view, Context context, String userId) {
        this.view = view;
        this.userId = userId;
        this.context = context;
    }

    /**
     * Failures set the first state flag. The second flag is true only when the HTTP layer reports
     * no network, so a server-side failure passes false.
     */
    public void getHeathData() {
        EmployeeHeathListReq requst = new EmployeeHeathListReq(userId);
        HttpUtil.getHttpData(requst, HttpUtils.getEmployeeHealthListUrl(), new ICallBack<EmployeeHeathListRes>() {
            @Override
            public void success(EmployeeHeathListRes obj) {
                if (obj.getIsSuccess()) {
                    view.setState(false, false);
                    view.refrushListData(obj.getList());
                } else {
                    view.setState(true, false);
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                view.setState(true, isNoNetWork);
            }
        }, EmployeeHeathListRes.class);
    }

    /**
     * Form values are copied into the request as given, with no trimming or empty checks, and
     * imgPath becomes the record's health URL.
     */
    public void submitHealthDetail(String editCodeSt, String editStartDateSt, String editEndDateSt,
                                   String editResSt, String editWorkSt, String imgPath, String workCompany) {
        final EmployeeHealthSubmitReq requst = new EmployeeHealthSubmitReq();
        final EmployeeHealthSubmitReq.RequestDto requestCotnent = new EmployeeHealthSubmitReq.RequestDto();
        requestCotnent.setEndTime(editEndDateSt);
        requestCotnent.setStartTime(editStartDateSt);
        requestCotnent.setHealthNumber(editCodeSt);
        requestCotnent.setHealthResult(editResSt);
        requestCotnent.setHealthCompany(editWorkSt);
        requestCotnent.setUserId(userId);
        requestCotnent.setWorkCompany(workCompany);
        requestCotnent.setHealthUrl(imgPath);
        requst.setRequestDto(requestCotnent);
        HttpUtil.getHttpData(requst, HttpUtils.getEmployeeHealthSubmitUrl(), new ICallBack<EmployeeHealthSubmitRes>() {
            @Override
            public void success(EmployeeHealthSubmitRes obj) {
                view.disMissDialog();
                if (obj.getIsSuccess()) {
                    view.setSaveSuccessView();
                } else {
                    // A server-reported failure and a transport failure show different fixed
                    // messages: the first is about saving and the second is about the network.
                    Toast.makeText(context, "保存失败，稍后重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                view.disMissDialog();
                Toast.makeText(context, "网络错误，稍后重试", Toast.LENGTH_SHORT).show();
            }
        }, EmployeeHealthSubmitRes.class);
    }

    /**
     * Looks up the albums component by name at run time. If getImpl returns null, nothing happens
     * and the user gets no feedback.
     */
    public void uploadHealth() {
        IStartAlbumsInterface mAlbums =
                (IStartAlbumsInterface) ImplerControl.getInstance().getImpl(
                        "jhalbums", "IStartAlbumsInterface", null);
        if (mAlbums != null) {
            AlbumsAttrs attrs = new AlbumsAttrs();
            attrs.isSingleChoose = true;   //是否单选
            attrs.max_choose_count = 1;     //最大图片数
            // Because auto-upload is on, the callback below deals with upload state: it checks
            // isUploadSuccessed and reads a web path rather than only a local file.
            attrs.isAutoUpload = true;     // 是否自动上传到服务器
            attrs.dialogType = AlbumsContants.AlbumsDialogType.Scan;

            //设置扫描模式 扫描时必填路径和模糊度
            attrs.scanAttrs.picPath = Environment.getExternalStorageDirectory().getPath();
            attrs.scanAttrs.fuzziness = 8;                 //识别图片的模糊度

            // The crop box takes the full screen width and a 16:9 height computed by integer
            // division. For example, a 1080-pixel-wide screen gives 1080 * 9 / 16 = 607, with the
            // .5 dropped.
            int width = context.getResources().getDisplayMetrics().widthPixels;
            int height = width * 9 / 16;
            attrs.isPhotoZoom = true;      //使用内部截取功能时，设置为true
            attrs.takePhotoHeight = height; //设置截图高度
            attrs.takePhotoWidth = width;  //设置截图宽度

            mAlbums.showAlbumsDialog(context, attrs, new IOnChoosePhotoFinishedListener() {
                public void choosePhotoFinished(AlbumsAttrs attrs) {
                    List<PhotoModel> photos = attrs.selectedPhoto;
                    // Only the first selected photo is used, which matches the single-choice limit
                    // of one. A null or empty selection does nothing.
                    if (photos != null && photos.size() > 0) {
                        PhotoModel model = photos.get(0);
                        if (model.isUploadSuccessed()) {
                            String path = model.getWebPath();
                            String pathLocal = model.getLocalPath();
                            // An upload can succeed yet return an empty web path, and that case
                            // goes to healthUploadFail. A failed upload only shows a toast and
                            // never calls the view.
                            if (!TextUtils.isEmpty(path)) {
                                // The view receives a thumbnail URL sized to the same width and
                                // height as the crop, plus the local path of the file.
                                String image = FrescoUtils.getImageThumbnail(path, width, height);
                                view.healthUploadSuccess(image, pathLocal);
                            } else {
                                view.healthUploadFail();
                            }
                        } else {
                            BaseToastV.getInstance(context).showToastShort(context.getString(R.string.emoloy_toast_upload_license_pic_failed));
                        }
                    }
                }

                public void choosePhotoCanceled() {
                }

                public void cantTakePhoto(String msg) {
                    // This toast uses the application context from AppSystem rather than the
                    // context given to the constructor.
                    BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(msg);
                }
            });
        }
    }
}
