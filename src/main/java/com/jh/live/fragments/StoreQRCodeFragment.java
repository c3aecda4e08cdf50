/*
 * Shows a store's QR code image, fetched through StoreEditListPresenter, and lets the user save it
 * with ImageSaveUtils into the DCIM Camera directory or share it through a share dialog looked up
 * at runtime. The store id and name come from initIntentDatas or from saved state. initView sends
 * the request when the network is up, and the presenter answers through successful or faileds.
 * Those either fill mData or switch to the no-network panel, which retries on tap. initShareView
 * builds and caches shareDialog and shareView; gotoShare toggles that dialog and fills the share
 * content from mData when the share view asks for it. successful, faileds and the share setup
 * first check checkThisIsDestory, so results that arrive after the activity is gone are dropped.
 */
package com.jh.live.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.collect.BaseCollectFragment;
import com.jh.common.dialog.ProgressDialog;
import com.jh.common.utils.ElementJudgeUtil;
import com.jh.component.getImpl.ImplerControl;
import com.jh.live.fragments.callbacks.ICallStoreQRcode;
import com.jh.live.fragments.callbacks.IGetStoreRelatViewCallback;
import com.jh.live.personals.StoreEditListPresenter;
import com.jh.live.tasks.dtos.results.ResBusStoreRelatDto;
import com.jh.live.tasks.dtos.results.ResulLivePraiseDto;
import com.jh.live.tasks.dtos.results.StoreQRCodeDto;
import com.jh.live.utils.HttpUtils;
import com.jh.live.utils.ImageSaveUtils;
import com.jh.live.utils.ShareReflectionUtil;
import com.jh.net.NetStatus;
import com.jh.publicshareinterface.callback.ShareContentEvent;
import com.jh.publicshareinterface.callback.cancleButton;
import com.jh.publicshareinterface.interfaces.IGetView;
import com.jh.publicshareinterface.interfaces.IShareDialog;
import com.jh.publicshareinterface.interfaces.IshareView;
import com.pelmedor.commonlib.R;

import java.util.HashMap;

/**
 * Registered with the presenter as both view callback and QR code callback; only the two
 * ICallStoreQRcode methods act, and the IGetStoreRelatViewCallback methods are empty.
 */
public class StoreQRCodeFragment extends BaseCollectFragment implements View.OnClickListener, IGetStoreRelatViewCallback, ICallStoreQRcode {
    ImageView qrcode_image;
    TextView down_local;
    ImageView down_local_img;
    TextView qrcode_share;
    ImageView qrcode_share_iamge;
    private LinearLayout unNetwork;
    private RelativeLayout hasNet;
    private StoreEditListPresenter mPresenter;
    private String mStoreId;
    private ProgressDialog mDialog;
    /**
     * Last QR code result from successful; null until then, and reset to null if a null result
     * arrives.
     */
    private StoreQRCodeDto mData;
    private Context context;
    /**
     * Created in initView; used both to save the image on tap and to load it into qrcode_image in
     * successful.
     */
    private ImageSaveUtils saveUtils;
    /**
     * Set by mkFile only when external storage is mounted; otherwise it stays null and onClick
     * refuses to save because sdcardStatus is false.
     */
    private String imageDir;
    private LinearLayout ll_share_root;
    /**
     * Both constructors build the presenter at once and register this fragment through
     * setCallBack, so the presenter exists before initView issues a request; this one also keeps
     * the given context, which onCreate otherwise fills from the activity.
     */
    public StoreQRCodeFragment(Context context){
        this.context = context;
        mPresenter = new StoreEditListPresenter(getActivity(), this);
        mPresenter.setCallBack(this);
    }

    public StoreQRCodeFragment(){
        mPresenter = new StoreEditListPresenter(getActivity(), this);
        mPresenter.setCallBack(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (context == null) {
            context = getActivity();
        }
        // Restores only when initIntentDatas has not already set an id, so values supplied by the
        // host win over saved state; the keys match those written in onSaveInstanceState.
        if (savedInstanceState != null && mStoreId == null) {
            mStoreId = savedInstanceState.getString("storeId");
            mStoreName = savedInstanceState.getString("storeName");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("storeId", mStoreId);
        outState.putString("storeName", mStoreName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store_qrcode,null);
        // The dialog must exist before initView, which shows it when the request is sent.
        mDialog = new ProgressDialog(getActivity(),getResources().getString(R.string.progress_is_loading),false);
        initView(view);
        return view;
    }

    private void initView(View view){
        qrcode_image = (ImageView)view.findViewById(R.id.store_qrcode_image);
        down_local = (TextView)view.findViewById(R.id.qrcode_down_local);
        down_local_img = (ImageView)view.findViewById(R.id.qrcode_down_local_img);
        qrcode_share = (TextView)view.findViewById(R.id.qrcode_share);
        qrcode_share_iamge = (ImageView)view.findViewById(R.id.qrcode_share_img);
        ll_share_root  = (LinearLayout)view.findViewById(R.id.lsd_ll_share_root);
        unNetwork = (LinearLayout)view.findViewById(R.id.ll_no_network);
        hasNet = (RelativeLayout)view.findViewById(R.id.hasNet_relative);
        // For a dead activity nothing is requested, but the listeners below are still wired.
        if(!checkThisIsDestory()){
            if(!NetStatus.hasNet(getActivity())){
                hasNet.setVisibility(View.GONE);
                unNetwork.setVisibility(View.VISIBLE);
            }else{
                mDialog.show();
                hasNet.setVisibility(View.VISIBLE);
                mPresenter.setReqUrl(HttpUtils.getStoreQRcodeUrl());
                // Precondition: mStoreId must already be set by initIntentDatas or restored state,
                // since it is passed to the presenter here.
                mPresenter.setStoreId(mStoreId);
                mPresenter.getStoreQRcode();
                // Prepares the share dialog without opening it; the retry path in onClick does not
                // repeat this step.
                initShareView(false);
            }
        }

        // mkFile runs on each view creation, so sdcardStatus and imageDir reflect storage state at
        // that moment, not at the save tap.
        mkFile();
        saveUtils = new ImageSaveUtils(getActivity());
        unNetwork.setOnClickListener(this);
        down_local.setOnClickListener(this);
        qrcode_share.setOnClickListener(this);
        down_local_img.setOnClickListener(this);
        qrcode_share_iamge.setOnClickListener(this);
    }

    /**
     * Must run before the view is created for the request to carry the store id; the name is used
     * only when building share content.
     */
    public void initIntentDatas(String storeId, String storeName){
        this.mStoreId = storeId;
        mStoreName = storeName;
    }
    private String mStoreName;
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.qrcode_down_local||v.getId() == R.id.qrcode_down_local_img){
            // sdcardStatus was fixed by mkFile at view creation; if storage was not mounted then,
            // only a toast is shown.
            if (sdcardStatus) {
                // mData is null until successful() runs, so tapping save before the QR code
                // arrives does nothing.
                if (mData != null) {
                    saveUtils.saveImageNew(mData.getStoreQRCode(), imageDir);
                }
            } else {
                Toast.makeText(context, "SD卡不可用", Toast.LENGTH_SHORT).show();
            }
        }else if (v.getId() == R.id.qrcode_share||v.getId() == R.id.qrcode_share_img){
            gotoShare();
        }else if(v.getId() == R.id.ll_no_network){
            if(NetStatus.hasNet(getActivity())){
                mDialog.show();
                hasNet.setVisibility(View.VISIBLE);
                unNetwork.setVisibility(View.GONE);
                mPresenter.setReqUrl(HttpUtils.getStoreQRcodeUrl());
                mPresenter.setStoreId(mStoreId);
                mPresenter.getStoreQRcode();
            }else{
                hasNet.setVisibility(View.GONE);
                unNetwork.setVisibility(View.VISIBLE);
            }

        }
    }
    private boolean sdcardStatus = false;
    private void mkFile() {
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            imageDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM).toString();
            // A DCIM path such as /sdcard/DCIM becomes /sdcard/DCIM/Camera/.
            imageDir = imageDir + "/Camera/";
            sdcardStatus = true;
        }else{
            Toast.makeText(context, "SD卡不可用", Toast.LENGTH_SHORT).show();
            sdcardStatus = false;
        }
    }
    /**
     * Created once by initShareView and reused; both stay null if the element check fails or no
     * IGetView implementation is found, and gotoShare then does nothing.
     */
    private IShareDialog shareDialog;
    private IshareView shareView;
    private void gotoShare() {
        if(shareView != null){
            // When the share implementation reports no support, only a toast is shown.
            if(ShareReflectionUtil.executeCheckSupportShare(shareView)){
                // Opens the dialog, or closes it if it is already showing, before the content
                // hooks are set.
                showShareLayout();
                shareView.setGetShortUrlContent(new IshareView.IShareShortUrlContent() {
                    @Override
                    public String getShareShortUrlContent(String longUrl,
                                                          String imageUrl, String shareTitle, String content,
                                                          String shareContentPrefix, String appName, int contentType) {
                        return ShareReflectionUtil.getShareShortUrlContent(shareTitle, longUrl, shareTitle,
                                content, shareContentPrefix, appName, contentType);
                    }
                });
                ShareReflectionUtil.setShareSquareUrl(shareView, "");
                // Content is built only when the share view asks for it, so it reads mData at that
                // moment; with no QR code yet it returns without filling anything.
                shareView.setShareContentEvent(new ShareContentEvent() {
                    @Override
                    public void getShareContent() {
                        if (mData == null) {
                            return;
                        }
                        String sharePrefix = "手机看后厨，吃在放心店";
                        String appName = AppSystem.getInstance().getAPPName();
                        HashMap<Integer, String> shareContents = ShareReflectionUtil.executeGetShareContent(
                                mData.getQRCodeShare(), mStoreName, sharePrefix, appName);
                        ShareReflectionUtil.executeSetShareContentMap(shareView,
                                mData.getQRCodeShare(), mStoreName, shareContents, mData.getStoreQRCode(), sharePrefix, appName, 19, 12);
                        shareView.shareContentToOthers(true);
                        // Reruns the element check; on success it calls gotoShare again, which
                        // toggles the dialog through showShareLayout.
                        initShareView(true);
                    }
                });
            }else{
                BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(AppSystem.getInstance().getContext().getString(R.string.err_not_support_share));
            }
        }

    }

    private void initShareView(final boolean isShowAuto) {
        // The dialog is built only after ElementJudgeUtil reports success; on failure
        // ll_share_root is hidden and the message is toasted.
        ElementJudgeUtil.shareElement(new ElementJudgeUtil.IElementJudgeBack() {
            @Override
            public void success() {
                if(!checkThisIsDestory()){
                    // The implementation is looked up by name at runtime and may be absent, in
                    // which case nothing is built.
                    IGetView getView = (IGetView) ImplerControl.getInstance().getImpl(
                            "share", "IGetView", null);
                    if (getView != null){
                        // Cached: later calls reuse the same dialog and view, and only the
                        // auto-open step repeats.
                        if(shareDialog == null){
                            shareDialog = getView.getShareDialog(getActivity());
                            shareView = shareDialog.getShareView();
                            if(shareView != null){
                                shareView.setShareTopTitle("分享到");
                            }
                        }
                        if(shareView != null && isShowAuto){
                            gotoShare();
                        }
                    }
                }
            }

            @Override
            public void faild(int elementType, String msg) {
                ll_share_root.setVisibility(View.GONE);
                BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(msg);
            }
        });
    }

    @SuppressLint("NewApi") private boolean checkThisIsDestory(){
        boolean isDestory = false;
        // A detached fragment (no activity) is also reported as dead.
        if(context == null || getActivity() == null || getActivity().isFinishing()){
            isDestory = true;
        }
        // isDestroyed exists only from API 17, hence the version guard and the NewApi suppression;
        // older versions check only for finishing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if(!isDestory && getActivity().isDestroyed()){
                isDestory = true;
            }  
        }
        return isDestory;
    }
    private  void showShareLayout(){
        if(shareView != null){
            // The cancel button hides the share view with an animation instead of toggling the
            // dialog.
            cancleButton cancle = new cancleButton() {
                @Override
                public void click() {
                    hideShareLayout();
                }
            };

            ShareReflectionUtil.executeSetGridViewAndSetCancleButton(shareView, cancle);
            if(shareDialog!=null){
                if(shareDialog.isShowing()){
                    shareDialog.dismiss();
                }else{
                    shareDialog.show();
                }
            }
        }
    }
    private void hideShareLayout(){
        if(shareView != null){
            // Requires the share view implementation to be a RelativeLayout; any other type throws
            // ClassCastException on these casts.
            if(((RelativeLayout) shareView).getVisibility() == View.VISIBLE){
                ((RelativeLayout) shareView).setVisibility(View.GONE);
                // After hiding, the view slides down by its own height over 500 ms.
                TranslateAnimation mHiddenAction = new TranslateAnimation(0, 0, 0, ((RelativeLayout) shareView).getHeight());
                mHiddenAction.setDuration(500);
                ((RelativeLayout) shareView).startAnimation(mHiddenAction);
            }
        }
    }

    /**
     * Relation and purchase results are ignored on this screen.
     */
    @Override
    public void failed(String msg, boolean isNoNetWork) {

    }

    @Override
    public void successed(ResBusStoreRelatDto data) {

    }

    @Override
    public void purchaseSuccessed(ResulLivePraiseDto dto) {

    }

    @Override
    public void purchaseFailed(String msg, boolean isNoNetWork) {

    }

    @Override
    public void successful(StoreQRCodeDto data) {
        // mData is replaced even when data is null, which disables saving; the image loads only
        // for a non-empty URL, otherwise qrcode_image keeps what it showed.
        if(!checkThisIsDestory()){
            mData = data;
            if (mDialog!=null&&mDialog.isShowing()){
                mDialog.dismiss();
            }
            if (data != null && !TextUtils.isEmpty(data.getStoreQRCode())){
                saveUtils.showImage(data.getStoreQRCode(),qrcode_image);
            }
        }
    }

    @Override
    public void faileds(String msg, boolean isNoNetWork) {
        // Any failure, network or not, switches to the no-network panel so a tap on it retries,
        // and the message is toasted as given.
        if(!checkThisIsDestory()){
            if (mDialog!=null&&mDialog.isShowing()){
                mDialog.dismiss();
            }
            hasNet.setVisibility(View.GONE);
            unNetwork.setVisibility(View.VISIBLE);
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
