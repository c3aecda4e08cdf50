/*
 * Collects a problem report to send directly to the boss: a category, one label, and up to three
 * watermarked, uploaded photos, submitted through DirectBossP. onCreate builds the views, the
 * image strip and the presenter, then initData uploads the photo passed as "locaUrl" and asks the
 * presenter for the problem data. The presenter answers through the IDirectBoss callbacks, which
 * fill specialSuggest for the FlowLayout and enable or disable the commit button. Every photo,
 * whether from the intent or from the album, goes through initImg and then uploadImg, which
 * appends the returned network URL to mImgs. The commit click reads index, dimenId and mImgs to
 * build the request.
 */
package com.jh.supervisecom.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jh.albumsinterface.dto.AlbumsAttrs;
import com.jh.albumsinterface.dto.PhotoModel;
import com.jh.albumsinterface.interfaces.IOnChoosePhotoFinishedListener;
import com.jh.albumsinterface.interfaces.IStartAlbumsInterface;
import com.jh.app.util.BaseToastV;
import com.jh.common.dialog.ProgressDialog;
import com.jh.common.image.imageswitch.ImageShowActivity;
import com.jh.common.login.ILoginService;
import com.jh.component.getImpl.ImplerControl;
import com.jh.comuploadinterface.constants.UploadConstants;
import com.jh.comuploadinterface.dto.UploadFileInfo;
import com.jh.comuploadinterface.dto.UploadFileType;
import com.jh.comuploadinterface.interfaces.IUpLoadDialogManager;
import com.jh.comuploadinterface.interfaces.IUploadResultListener;
import com.jh.fragment.JHFragmentActivity;
import com.jh.publicintelligentsupersion.utils.DialogUtils;
import com.jh.supervisecom.R;
import com.jh.supervisecom.adapter.DirectBossAdapter;
import com.jh.supervisecom.adapter.DirectBossImgsAdapter;
import com.jh.supervisecom.entity.dto.DataModel;
import com.jh.supervisecom.entity.req.DirectBossCommitReq;
import com.jh.supervisecom.entity.resp.DirectBossDtoRes;
import com.jh.supervisecom.entity.resp.IntegralBaseResp;
import com.jh.supervisecom.iv.IDirectBoss;
import com.jh.supervisecom.presenter.DirectBossP;
import com.jh.supervisecom.util.BitmapWaterMark;
import com.jh.supervisecom.util.SpaceItemDecoration;
import com.jh.supervisecom.view.FlowLayout;
import com.jh.supervisecom.view.SelectorDialog;
import com.jh.superviseinterface.contants.SuperviseContants;
import com.jh.util.GUID;
import com.pelmedor.umeng.UmengConstant;
import com.pelmedor.umeng.UmengUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;


/**
 * Acts as the view for DirectBossP, as the click target for the photo strip adapter and as the
 * album callback, so presenter results, upload results and user taps all update the same fields.
 */
public class DirectBossActivity extends JHFragmentActivity implements View.OnClickListener, IDirectBoss, DirectBossImgsAdapter.OnImgClickListener, IOnChoosePhotoFinishedListener {
    private DirectBossP mPresenter;
    private ProgressDialog mProgressDialog;
    private RelativeLayout problem_rl;
    private ImageView boss_back;
    private TextView problem_title;
    private TextView boss_commit;
    private EditText other_suggest_ed;
    private SelectorDialog titleDialog;
    private FlowLayout boss_label_list;
    private String dimenId;
    private DirectBossAdapter adapter;
    /**
     * Position in specialSuggest of the selected label; -1 means none is selected, and commit
     * refuses to submit in that case.
     */
    private int index = -1;
    private List<String> mImgs;
    private RecyclerView rvImgs;
    private DirectBossImgsAdapter imgsAdapter;
    /**
     * Cap on attached photos; addImg subtracts the current count from it to limit each album pick.
     */
    private int maxImgNum = 3;
    private IUpLoadDialogManager iUpLoadDialogManager;
    private IStartAlbumsInterface iStartAlbumsInterface;
    /**
     * Created on the activity's thread, so the watermark success callback posts the finished path
     * here and uploadImg then runs on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String path = (String) msg.obj;
            uploadImg(path);
        }
    };
    private String account;
    Dialog dialog;
    /**
     * Shared with the label adapter by reference, so it is always cleared and refilled in place
     * rather than replaced.
     */
    private List<DirectBossDtoRes.InitModel.LabelListRes> specialSuggest = new ArrayList<DirectBossDtoRes.InitModel.LabelListRes>();

    /**
     * Order matters: initView creates the presenter and progress dialog that initData uses, and
     * initAdapter creates mImgs before initData starts an upload that adds to it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inte_direct_boss);
        initView();
        initAdapter();
        initData();
        UmengUtils.onEvent(this, UmengConstant.hdygcy_task, UmengConstant.hdygcy_direct_boss);
    }

    /**
     * Extras come from startActivity or startActivityForsult; the progress dialog shown here is
     * dismissed by the data success or failure callback.
     */
    private void initData() {
        String mStoreAppId = getIntent().getStringExtra("storeAppId");
        String mStoreId = getIntent().getStringExtra("storeId");
        String mShopAppId = getIntent().getStringExtra("shopAppId");
        String lat = getIntent().getStringExtra("lat");
        String lng = getIntent().getStringExtra("lng");
        String path = getIntent().getStringExtra("locaUrl");
        account = ILoginService.getIntance().getAccount();
        initImg(account, path);
        mPresenter.setLat(lat);
        mPresenter.setLng(lng);

        mProgressDialog.show();
        mPresenter.setStoreAppId(mStoreAppId);
        mPresenter.setStoreId(mStoreId);
        mPresenter.setShopAppId(mShopAppId);
        mPresenter.getProblemData();
        adapter = new DirectBossAdapter(this, specialSuggest);
        boss_label_list.setAdapter(adapter);
        boss_label_list.setItemClickListener(new TagCloudLayoutItemOnClick());
    }

    /**
     * Watermarks the photo with the masked account at 800x600, passing path as both the source and
     * the output path, then uploads that path; if the file is missing or watermarking fails, a
     * default image is saved and uploaded instead, and nothing is uploaded when that save returns
     * an empty path.
     */
    private void initImg(String account, final String path) {
        File file = new File(path);
        if (file.exists()) {
            BitmapWaterMark.getMarkTextBitmapDrawable(this, path, setPhoneState(account),
                    800, 600, true, path, new BitmapWaterMark.ISaveCallback() {
                        @Override
                        public void onSuccess() {
                            Message message = Message.obtain();
                            message.obj = path;
                            mHandler.sendMessage(message);
                        }

                        @Override
                        public void onErrow() {
                            final String imgPath = BitmapWaterMark.saveDefaultImg(DirectBossActivity.this);
                            if (!TextUtils.isEmpty(imgPath)) {
                                uploadImg(imgPath);
                            }
                        }
                    });
        } else {
            final String imgPath = BitmapWaterMark.saveDefaultImg(this);
            if (!TextUtils.isEmpty(imgPath)) {
                uploadImg(imgPath);
            }
        }
    }

    private void initAdapter() {
        mImgs = new ArrayList<>();
        rvImgs = (RecyclerView) findViewById(R.id.rv_imgs);
        rvImgs.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvImgs.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.dp_10), LinearLayoutManager.HORIZONTAL));
        imgsAdapter = new DirectBossImgsAdapter(this, mImgs, this);
        rvImgs.setAdapter(imgsAdapter);
    }

    /**
     * Keeps the first three characters and the last one and masks the rest, e.g. "13812345678"
     * becomes "138*******8"; strings of four or fewer characters come back unchanged, and null
     * becomes "".
     */
    public String setPhoneState(String pNumber) {
        if (TextUtils.isEmpty(pNumber) || pNumber.length() <= 0) {
            if (pNumber == null) {
                pNumber = "";
            }
        } else {
            StringBuilder sb = new StringBuilder();
            int length = pNumber.length();
            for (int i = 0; i <= length - 1; i++) {
                char c = pNumber.charAt(i);
                if (i < 3 || i >= length - 1) {
                    sb.append(c);
                } else {
                    sb.append('*');
                }
            }
            pNumber = sb.toString();
        }
        return pNumber;
    }


    /**
     * The upload and album implementations are looked up by name and may be null; uploadImg and
     * addImg check for that before use.
     */
    private void initView() {
        mPresenter = new DirectBossP(this);
        mProgressDialog = new ProgressDialog(this, getString(R.string.progress_is_loading), true);
        problem_rl = (RelativeLayout) findViewById(R.id.rl_problem);
        boss_back = (ImageView) findViewById(R.id.iv_return);
        problem_title = (TextView) findViewById(R.id.boss_suggest_class);
        other_suggest_ed = (EditText) findViewById(R.id.boss_suggest_other);
        boss_commit = (TextView) findViewById(R.id.boss_commit);
        boss_label_list = (FlowLayout) findViewById(R.id.boss_label_list);
        TextView title = (TextView) findViewById(R.id.tv_title);
        TextPaint paint = title.getPaint();
        paint.setFakeBoldText(true);
        title.setText(getResources().getString(R.string.integral_direct));
        problem_rl.setOnClickListener(this);
        boss_back.setOnClickListener(this);
        boss_commit.setOnClickListener(this);
        iUpLoadDialogManager = (IUpLoadDialogManager) ImplerControl.getInstance().getImpl("upload", "IUpLoadDialogManager", null);
        iStartAlbumsInterface = (IStartAlbumsInterface) ImplerControl.getInstance().getImpl("jhalbums", "IStartAlbumsInterface", null);

    }


    /**
     * Treats a visible frame more than 100 px shorter than the root view as an open keyboard; e.g.
     * root 1920 px, frame bottom 1200, focused view bottom at 1400 gives a 200 px scroll so that
     * view sits just above the keyboard. When the keyboard closes it scrolls back to the top.
     */
    private void controlKeyboardLayout(final ScrollView root, final Activity context) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        root.getWindowVisibleDisplayFrame(r);
                        int screenHeight = root.getRootView().getHeight();
                        int heightDifference = screenHeight - (r.bottom);
                        if (heightDifference > 100) {
                            int[] location = new int[2];
                            View focusedView = context.getCurrentFocus();
                            if (focusedView != null) {
                                focusedView.getLocationInWindow(location);
                                int y = location[1]
                                        + focusedView.getHeight();
                                int hh = y - r.bottom;
                                if (r.bottom < y) {
                                    root.scrollTo(0, hh);
                                }
                            }
                        } else {
                            root.scrollTo(0, 0);
                        }
                    }
                });
    }


    /**
     * Commit reads the typed text, the selected label and the uploaded URLs, and only calls
     * submitBossMsg when a label is chosen and at least one image is attached.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_return) {
            this.finish();
        } else if (id == R.id.rl_problem) {
            showTitleDialog();
        } else if (id == R.id.boss_commit) {
            String other_suggest = other_suggest_ed.getText().toString().trim();
            mPresenter.setSuggestContent(other_suggest);
            // The label list holds at most one entry, built only when a label is selected, and
            // pairs that label's id with the category id in dimenId.
            List<DirectBossCommitReq.LabelList> list = new ArrayList<>();
            DirectBossCommitReq.LabelList label = new DirectBossCommitReq.LabelList();
            if (index != -1) {
                label.setLabelId(specialSuggest.get(index).getLabelId());
                label.setDimenId(dimenId);
                list.add(label);
            }
            if (mImgs != null && mImgs.size() > 0) {
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < mImgs.size(); i++) {
                    String img = mImgs.get(i);
                    sb.append(img + ",");
                }
                // Drops the trailing comma added by the loop, so ["a", "b"] becomes "a,b".
                String imgPath = sb.substring(0, sb.length() - 1);
                mPresenter.setImagePath(imgPath);
            }
            // The presenter's suggestion text, image path and integral type are set before
            // validation, so a refused commit still leaves them updated.
            mPresenter.setIntegralType();
            // Both branches show the same toast: one when no label was added, the other when the
            // added label has an empty id.
            if (list != null && list.size() > 0) {
                if (TextUtils.isEmpty(list.get(0).getLabelId()) || list.get(0).getLabelId() == null) {
                    BaseToastV.getInstance(this).showToastShort("请选择直通项目");
                    return;
                }
            } else {
                if (list == null || list.size() == 0) {
                    BaseToastV.getInstance(this).showToastShort("请选择直通项目");
                    return;
                }
            }
            // Submission needs at least one uploaded image; the progress dialog is dismissed by
            // the submit success or failure callback.
            if (mImgs != null && mImgs.size() > 0) {
                mProgressDialog.setMessage("数据提交中...");
                mProgressDialog.show();
                mPresenter.setLabelList(list);
                mPresenter.submitBossMsg();
            } else {
                BaseToastV.getInstance(this).showToastShort("请添加直通老板图片");
            }
        }
    }

    /**
     * Each call reconfigures the shared upload manager with its own listener and one file. Without
     * an upload implementation only a toast is shown, so the image is never attached.
     */
    private void uploadImg(final String path) {
        if (iUpLoadDialogManager == null) {
            BaseToastV.getInstance(this).showToastShort(getResources().getString(R.string.integral_direct_unupload));
        } else {
            mProgressDialog.setMessage("上传图片中...");
            mProgressDialog.show();
            iUpLoadDialogManager.initUploadDialog(this);
            iUpLoadDialogManager.setUploadType(UploadConstants.UploadType.Old);
            final PhotoModel model = new PhotoModel();
            model.setLocalPath(path);
            iUpLoadDialogManager.setUploadResultListener(new IUploadResultListener() {
                @Override
                public void onSuccess(List<UploadFileInfo> fileInfos) {
                    mProgressDialog.dismiss();
                    // Only the result whose local path matches this call's path is used; a null
                    // entry stops the scan, so later results are ignored.
                    for (UploadFileInfo file : fileInfos) {
                        if (file == null)
                            break;
                        if (path.equals(file.getFileLocalPath())) {
                            model.setWebPath(file.getFileNetUrl());
                            // A returned URL containing this marker is treated as a failed upload,
                            // so it is neither added to mImgs nor is the local file deleted.
                            if (file.getFileNetUrl().contains("=%3C%21DOCTYPE+HTML")) {
                                model.setUploadSuccessed(false);
                            } else {
                                // On success the local file is deleted and the network URL is
                                // appended, which is what commit later sends.
                                model.setUploadSuccessed(true);
                                File f = new File(path);
                                f.delete();
                                mImgs.add(file.getFileNetUrl());
                                imgsAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }

                @Override
                public void onFail(String s) {
                    mProgressDialog.dismiss();
                }

                // Cancelling leaves the progress dialog as it is, since only onSuccess and onFail
                // dismiss it.
                @Override
                public void onCancle() {
                }
            });

            List<UploadFileInfo> infos = new ArrayList<>();
            // Queues one picture entry named Img_<GUID>.jpg for the local path when the model has
            // no web path yet.
            if (TextUtils.isEmpty(model.getWebPath())) {
                UploadFileInfo info = new UploadFileInfo();
                info.setFileLocalPath(model.getLocalPath());
                info.setUploadFileType(UploadFileType.picture);
                info.setFileName("Img_" + GUID.getGUID() + ".jpg");
                infos.add(info);
            }
            iUpLoadDialogManager.addUploadFiles(infos);
            iUpLoadDialogManager.setCanceledOnTouchOutside(false);
        }
    }


    /**
     * Builds the category picker once the presenter has title data and reuses it after that.
     * Confirming a category stores its code in dimenId, reloads the labels for that name, clears
     * every selection and resets index, so a label from the old category cannot be submitted.
     */
    @SuppressLint("NewApi")
    private void showTitleDialog() {
        if (titleDialog == null && mPresenter.getTitleDatas() != null && mPresenter.getTitleDatas().size() > 0) {
            titleDialog = new SelectorDialog(this);
            titleDialog.setTitle("");
            Point p = new Point();
            getWindowManager().getDefaultDisplay().getSize(p);
            int width = p.x;
            titleDialog.setDisplayWidth(width);
            titleDialog.setCls(1);
            titleDialog.setOnAddressChangedListener(new SelectorDialog.OnAddressChangedListener() {
                @Override
                public void onCanceled() {
                    titleDialog.dismiss();
                }

                @Override
                public void onConfirmed(DataModel currentFrist,
                                        DataModel currentSecond, DataModel currentThreet) {
                    titleDialog.dismiss();
                    if (currentFrist != null) {
                        problem_title.setText(currentFrist.getName());
                        dimenId = currentFrist.getCode();
                        specialSuggest.clear();
                        index = -1;
                        specialSuggest.addAll(mPresenter.getSpecialSuggest(currentFrist.getName()));
                        for (int i = 0; i < specialSuggest.size(); i++) {
                            specialSuggest.get(i).setSelect(false);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
        if (titleDialog != null) {
            String name = "";
            if (mPresenter.getTitleDatas() != null && mPresenter.getTitleDatas().size() > 0) {
                name = mPresenter.getTitleDatas().get(0).getName();
            }
            // The wheel is refilled on every show, with the first title as the default.
            titleDialog.setFristWheelData(mPresenter.getTitleDatas(), name);
            titleDialog.show();
        } else {
            titleDialog = new SelectorDialog(this);
            titleDialog.setTitle("");
            titleDialog.setOnAddressChangedListener(new SelectorDialog.OnAddressChangedListener() {
                @Override
                public void onCanceled() {
                    titleDialog.dismiss();
                }

                @Override
                public void onConfirmed(DataModel currentFrist,
                                        DataModel currentSecond, DataModel currentThreet) {
                    titleDialog.dismiss();
                }
            });
            titleDialog.show();
        }
    }

    /**
     * Ignored once the activity is finishing or destroyed. dimenId and the initial labels come
     * from the entry whose name matches the integral_direct_live string; isHav decides whether
     * commit stays enabled or is greyed out with a toast.
     */
    @Override
    public void getDirectBossDataSuccess(DirectBossDtoRes dto) {
        if (!checkThisIsDestory()) {
            mProgressDialog.dismiss();
            if (dto != null) {
                for (int i = 0; i < dto.getInitModel().size(); i++) {
                    if (dto.getInitModel().get(i).getName().equals(getResources().getString(R.string.integral_direct_live))) {
                        dimenId = dto.getInitModel().get(i).getDimenId();
                    }
                }
                specialSuggest.clear();
                specialSuggest.addAll(mPresenter.getSpecialSuggest(getResources().getString(R.string.integral_direct_live)));
                adapter.notifyDataSetChanged();
                if (dto.isHav()) {
                    boss_commit.setEnabled(true);
                    boss_commit.setBackgroundColor(getResources().getColor(R.color.integral_direct_commit));
                } else {
                    BaseToastV.getInstance(this).showToastShort(getResources().getString(R.string.integral_direct_commited));
                    boss_commit.setEnabled(false);
                    boss_commit.setBackgroundColor(getResources().getColor(R.color.integral_direct_edit_hint));
                }
            }
        }
    }

    /**
     * Shows the presenter's message and clears the loading dialog unless the activity is already
     * going away.
     */
    @Override
    public void getDirectBossDataFail(String msg, boolean isNoNetWork) {
        if (!checkThisIsDestory()) {
            mProgressDialog.dismiss();
            BaseToastV.getInstance(this).showToastShort(msg);
        }
    }

    /**
     * On success the caller receives result code 0 with the response code under RESULT_MSG and the
     * activity closes; an unsuccessful response only dismisses the dialog.
     */
    @Override
    public void submitBossProblemSuccess(IntegralBaseResp dto) {
        mProgressDialog.dismiss();
        if (dto != null && dto.isIsSuccess()) {
            Intent intent = new Intent();
            intent.putExtra(SuperviseContants.RESULT_MSG, dto.getCode());
            setResult(0, intent);
            finish();
        }
    }

    /**
     * Shows the failure message and keeps the form, so the user can submit again.
     */
    @Override
    public void submitBossProblemFail(String msg, boolean isNoNetWork) {
        mProgressDialog.dismiss();
        BaseToastV.getInstance(this).showToastShort(msg);
    }


    /**
     * isDestroyed exists only from API 17, so older devices rely on isFinishing alone.
     */
    @SuppressLint("NewApi")
    private boolean checkThisIsDestory() {
        boolean checkResult = false;
        if (this == null || isFinishing()) {
            checkResult = true;
        }
        if (Build.VERSION.SDK_INT >= 17) {
            checkResult = checkResult || isDestroyed();
        }
        return checkResult;
    }

    /**
     * Single selection: every label is cleared, then the tapped one is marked and its position is
     * stored in index for commit.
     */
    class TagCloudLayoutItemOnClick implements FlowLayout.TagItemClickListener {

        @Override
        public void itemClick(int position) {
            index = position;
            for (int i = 0; i < specialSuggest.size(); i++) {
                specialSuggest.get(i).setSelect(false);
            }
            specialSuggest.get(position).setSelect(true);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Puts the six extras that initData reads; locaUrl is the local photo that is watermarked and
     * uploaded on start.
     */
    public static void startActivity(Context context, String storeAppId, String storeId, String shopAppId, String lat, String lng, String locaUrl) {
        Intent intent = new Intent(context, DirectBossActivity.class);
        intent.putExtra("storeAppId", storeAppId);
        intent.putExtra("storeId", storeId);
        intent.putExtra("shopAppId", shopAppId);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        intent.putExtra("locaUrl", locaUrl);
        context.startActivity(intent);
    }

    /**
     * Same extras as startActivity, but casts context to Activity for startActivityForResult, so
     * it needs an Activity context; the result comes from submitBossProblemSuccess.
     */
    public static void startActivityForsult(Context context, int requestCode, String storeAppId, String storeId, String shopAppId, String lat, String lng, String locaUrl) {
        Intent intent = new Intent(context, DirectBossActivity.class);
        intent.putExtra("storeAppId", storeAppId);
        intent.putExtra("storeId", storeId);
        intent.putExtra("shopAppId", shopAppId);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        intent.putExtra("locaUrl", locaUrl);
        ((Activity) context).startActivityForResult(intent, requestCode);

    }

    /**
     * Deleting asks for confirmation first; the image is removed only on the right-hand button.
     */
    @Override
    public void onDelImg(final int position) {
        alertDialog(position);
    }

    private void alertDialog(final int position) {
        dialog = DialogUtils.createAlertDialog(this, "", "您确定要删除图片么?", "取消", " 确认",
                new DialogUtils.OnDiaLogClick() {
                    @Override
                    public void onLeft() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRight() {
                        dialog.dismiss();
                        // Removes only the URL from mImgs; the uploaded file itself is left as it
                        // is.
                        if (mImgs.get(position) != null) {
                            mImgs.remove(position);
                            imgsAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Passes a copy of mImgs, so later additions or deletions do not change the list the viewer
     * holds.
     */
    @Override
    public void onMagnifyImg(int position) {
        List<String> maginfyImags = new ArrayList<>();
        maginfyImags.addAll(mImgs);
        ImageShowActivity.startViewPic(this, maginfyImags, position, true);
    }

    /**
     * Auto-upload is off because each chosen photo must be watermarked in initImg first; the pick
     * limit is the remaining capacity, e.g. one image attached gives 3 - 1 = 2.
     */
    @Override
    public void addImg() {
        if (iStartAlbumsInterface != null) {
            AlbumsAttrs attrs = new AlbumsAttrs();
            attrs.isAutoUpload = false;
            attrs.isSingleChoose = false;
            attrs.isPhotoZoom = false;
            attrs.max_choose_count = maxImgNum - mImgs.size();
            iStartAlbumsInterface.showAlbumsDialog(DirectBossActivity.this, attrs, this);
        }
    }

    /**
     * Each selected photo is watermarked and uploaded on its own, so each is added to mImgs
     * whenever its own upload succeeds.
     */
    @Override
    public void choosePhotoFinished(AlbumsAttrs record) {
        List<PhotoModel> photos = record.selectedPhoto;
        if (photos != null && photos.size() > 0) {
            List<String> strPaths = new ArrayList<>();
            for (PhotoModel model : photos) {
                initImg(account, model.getLocalPath());
            }
        }
    }

    /**
     * Cancelling the album leaves mImgs and the strip unchanged.
     */
    @Override
    public void choosePhotoCanceled() {
    }

    /**
     * A camera failure is ignored, so no message is shown and no image is added.
     */
    @Override
    public void cantTakePhoto(String s) {

    }
}
