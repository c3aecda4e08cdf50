/*
 * Shows one tappable store image on the store detail page, or hides itself when there is nothing
 * to show. The four-argument constructor requests the image and its link for the store id. A
 * failed request, a false success flag or an empty image hides the view through
 * setThisVisibility(GONE). Otherwise the layout is inflated, the image is loaded at screen width,
 * and a non-empty link opens in the web view on click. A link whose jhParams bracket names
 * licence_number, storeName or companyName first needs the store base info, which arrives through
 * the model's getStoreBaseInfo callback.
 */
package com.jh.live.livegroup.singleview;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jh.app.util.BaseToastV;
import com.jh.jhpicture.imageload.loader.JHImageLoader;
import com.jh.live.fragments.callbacks.ICustomStoreBaseInfo;
import com.jh.live.livegroup.impl.ALiveStoreView;
import com.jh.live.models.LiveStoreDetailModel;
import com.jh.live.tasks.dtos.requests.ReqStoreDetailSmallImage;
import com.jh.live.tasks.dtos.results.GetCustomStoreRes;
import com.jh.live.tasks.dtos.results.ResStoreDetailSmallImage;
import com.jh.live.utils.HttpUtils;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.HttpUtil;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.pelmedor.commonlib.R;

public class LiveStoreSmallImageModeView extends ALiveStoreView implements ICustomStoreBaseInfo {

    /**
     * Image address taken from the small-image response; an empty value means the view stays
     * hidden.
     */
    private String url;
    /**
     * Click target from the response; it may carry a jhParams bracket that needs store values
     * filled in.
     */
    private String web;
    private LiveStoreDetailModel mDetailModel;
    private ImageView image;
    private Context context;
    private GetCustomStoreRes baseInfo;
    /**
     * Gates every click. It is true at once when the link needs no replacement values, and
     * otherwise only after getStoreBaseInfoSuccessed. If the base-info request fails it stays
     * false, so the image never responds to taps.
     */
    private boolean isGetSuccess;

    public LiveStoreSmallImageModeView(Context context) {
        super(context);
        this.context = context;
    }

    public LiveStoreSmallImageModeView(Context context, int type, int h, LiveStoreDetailModel mDetailModel) {
        this(context);
        this.type = type;
        this.hight = h;
        this.mDetailModel = mDetailModel;
        // The request starts from the constructor, so type, hight and mDetailModel must already be
        // assigned; mDetailModel must be non-null because its store id builds the request.
        getSmallImageData();
    }

    private void getSmallImageData() {
        ReqStoreDetailSmallImage requst = new ReqStoreDetailSmallImage();
        requst.setStoreId(mDetailModel.getStoreId());

        HttpUtil.getHttpData(requst, HttpUtils.getStoreDetailSmallImage(), new ICallBack<ResStoreDetailSmallImage>() {
            @Override
            public void success(ResStoreDetailSmallImage obj) {
                if (obj.getIsSuccess()) {
                    url = obj.getImg();
                    // An empty image means nothing visible to tap, so the whole view is hidden
                    // even when a link exists.
                    if (TextUtils.isEmpty(url)) {
                        setThisVisibility(GONE);
                    } else {
                        web = obj.getUrl();
                        initView();
                        if (isHasReplaceParamters(web)) {
                            // The link needs store values, so clicks stay blocked until the
                            // base-info callback stores baseInfo and sets the flag.
                            mDetailModel.getStoreBaseInfo(LiveStoreSmallImageModeView.this);
                            isGetSuccess = false;
                        } else {
                            isGetSuccess = true;
                        }
                    }
                } else {
                    setThisVisibility(GONE);
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                setThisVisibility(GONE);
            }
        }, ResStoreDetailSmallImage.class);
    }

    private void initView() {
        // Inflated with no parent, so the inflated view has no layout params until they are set
        // below: full width, height wrapping the image.
        View v = LayoutInflater.from(context).inflate(R.layout.livestore_simpleimageview, null);
        image = (ImageView) v.findViewById(R.id.store_img);
        v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(v);

        // 页面已销毁时不再加载图片
        if (TextUtils.isEmpty(url)
                || (context == null
                || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && ((Activity) context).isDestroyed())) {
            // The && binds tighter than ||, so the destroyed check runs only on API 17 and above,
            // and it casts the context to Activity. Returning here also skips the click listener
            // below.
            return;
        }

        // The loader scales the image to the full screen width, so on a 1080-pixel-wide screen the
        // image is fitted to 1080 px.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        JHImageLoader.with(context).url(url).toAdaptWidth(width).into(image);

        if (!TextUtils.isEmpty(web)) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is read at tap time, so a base-info reply that arrives after the
                    // listener is set still unlocks the click.
                    if (isGetSuccess) {
                        JHWebViewData data = new JHWebViewData();
                        if (isHasReplaceParamters(web)) {
                            if (isGetSuccess) {
                                data.setUrl(replaceParamters(web));
                                JHWebReflection.startJHWebview(context, data);
                            }
                        } else {
                            data.setUrl(web);
                            JHWebReflection.startJHWebview(context, data);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onViewCreate() {
    }

    @Override
    public void onViewResume() {
    }

    @Override
    public void onViewStop() {
    }

    @Override
    public void onViewDestory() {
    }

    /**
     * 判断是否含有动态参数
     */
    public boolean isHasReplaceParamters(String url) {
        // Returns true only when the url contains "jhParams=" and the text from the first "[" up
        // to, but not including, the first "]" names one of the three keys. For
        // "...?jhParams=[a|storeName]" the checked text is "[a|storeName", so the result is true.
        // The url is expected to hold a "[" before a "]".
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("jhParams=")) {
                int startP = url.indexOf("[");
                int endP = url.indexOf("]");
                String paramters = url.substring(startP, endP);
                if (paramters.contains("licence_number") || paramters.contains("storeName") || paramters.contains("companyName")) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 替换动态参数（使用前先调用{@link LiveStoreSmallImageModeView#isHasReplaceParamters}进行判断）
     */
    public String replaceParamters(String url) {
        // For each key found in the bracket, removes every "|key" from the url and then appends
        // "&key=value" from baseInfo. For example, "p?jhParams=[x|storeName]" with store name S
        // becomes "p?jhParams=[x]&storeName=S". If baseInfo is null, the names are still stripped
        // but nothing is appended.
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("jhParams=")) {
                boolean hasLicence = false;
                boolean hasStoreName = false;
                boolean hasCompanyName = false;
                int startP = url.indexOf("[");
                int endP = url.indexOf("]");
                String paramters = url.substring(startP, endP);
                if (paramters.contains("licence_number")) {
                    url = url.replace("|licence_number", "");
                    hasLicence = true;
                }
                if (paramters.contains("storeName")) {
                    url = url.replace("|storeName", "");
                    hasStoreName = true;
                }
                if (paramters.contains("companyName")) {
                    url = url.replace("|companyName", "");
                    hasCompanyName = true;
                }
                StringBuffer buffer = new StringBuffer(url);
                if (baseInfo != null) {
                    if (hasLicence) {
                        // The licence_number value comes from the licence code field of the base
                        // info.
                        buffer.append("&licence_number=" + baseInfo.getLicenceCode());
                    }
                    if (hasStoreName) {
                        buffer.append("&storeName=" + baseInfo.getStoreName());
                    }
                    if (hasCompanyName) {
                        buffer.append("&companyName=" + baseInfo.getCompanyName());
                    }
                    return buffer.toString();
                }
            }
        }
        return url;
    }

    @Override
    public void getStoreBaseInfoSuccessed(GetCustomStoreRes res) {
        // Runs after the link was found to need replacement values. Storing the info before the
        // flag is raised means a tap always finds baseInfo filled.
        baseInfo = res;
        isGetSuccess = true;
    }

    @Override
    public void getStoreBaseInfoFailed(String errMsg, boolean isNoNetWork) {
        // Only a toast is shown; isGetSuccess stays false, so the image keeps ignoring taps.
        BaseToastV.getInstance(getContext()).showToastShort(errMsg);
    }
}
