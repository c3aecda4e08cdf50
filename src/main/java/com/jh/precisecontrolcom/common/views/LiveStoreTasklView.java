/*
 * Builds a store task panel that shows at most two task rows and stays hidden until a network
 * request returns tasks. getView saves the context, which setData and setShape later use for dp
 * conversion, and then starts the request through getHttpData. On success with a non-empty list,
 * the panel becomes visible and the list goes to setData. setData fills the first row from item 0
 * and reveals and fills the second row from item 1. setTextData hides any field whose text is
 * empty; otherwise it sets the text and colour, and it adds a rounded border to the status field.
 */
package com.jh.precisecontrolcom.common.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.common.contants.HttpUrls;
import com.jh.precisecontrolcom.common.model.req.ReqSingleTask;
import com.jh.precisecontrolcom.common.model.res.ResSingleTask;
import com.jh.precisecontrolcom.common.utils.SharedPPreciseUtils;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.HttpUtil;
import com.jh.publicintelligentsupersion.utils.TextUtil;

import java.util.List;

public class LiveStoreTasklView {

    /**
     * Set in getView and read by setData. Calling setData before any getView call passes a null
     * context down to setTextData.
     */
    private Context context;

    public View getView(Context context, String storeId) {
        this.context = context;
        final View v = LayoutInflater.from(context).inflate(R.layout.view_store_task_layout, null);
        // Starts hidden, so the panel appears only once tasks have arrived.
        v.setVisibility(View.GONE);
        getHttpData(new ICallBack<ResSingleTask>() {
            @Override
            public void success(ResSingleTask resBasisStatisticsData) {
                if (resBasisStatisticsData.getIsSuccess()) {
                    // Content is read only when isSuccess is true. A successful call with a null
                    // or empty list keeps the panel hidden.
                    List<ResSingleTask.Content> list = resBasisStatisticsData.getContent();
                    if(list!=null&&list.size()>0) {
                        v.setVisibility(View.VISIBLE);
                        setData(v,list);
                    }
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                // A failed request keeps the panel hidden.
                v.setVisibility(View.GONE);
            }
        }, storeId);
        // Full width, with height following the one or two rows that are shown.
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    public void setData(View v, List<ResSingleTask.Content> list) {
        TextView text01 = (TextView) v.findViewById(R.id.text_01);
        TextView text02 = (TextView) v.findViewById(R.id.text_02);
        TextView text03 = (TextView) v.findViewById(R.id.text_03);
        TextView text04 = (TextView) v.findViewById(R.id.text_04);
        TextView text11 = (TextView) v.findViewById(R.id.text_11);
        TextView text12 = (TextView) v.findViewById(R.id.text_12);
        TextView text13 = (TextView) v.findViewById(R.id.text_13);
        TextView text14 = (TextView) v.findViewById(R.id.text_14);
        SharedPPreciseUtils.getInstance().getInt("ProcessType",0);
        // Only indexes 0 and 1 are used. With five tasks, two rows are filled and the method
        // returns at i == 1. With one task, llayout_two keeps the visibility it has in the layout.
        for (int i = 0; i < list.size(); i++) {
            ResSingleTask.Content model = list.get(i);
            if(i==0){
                setTextData(context,text01, model.getName(), model.getTaskColor(),false);
                setTextData(context,text02, model.getUserName(), model.getUserColor(),false);
                // Only the status text gets the bordered background, drawn in the same colour as
                // its text.
                setTextData(context,text03, model.getStatusTxt(), model.getTypeColor(),true);
                setTextData(context,text04, model.getTimeTxt(), model.getTimeColor(),false);
            }else if(i==1){
                // The second row is revealed only when a second task exists.
                v.findViewById(R.id.llayout_two).setVisibility(View.VISIBLE);
                setTextData(context,text11, model.getName(), model.getTaskColor(),false);
                setTextData(context,text12, model.getUserName(), model.getUserColor(),false);
                setTextData(context,text13, model.getStatusTxt(), model.getTypeColor(),true);
                setTextData(context,text14, model.getTimeTxt(), model.getTimeColor(),false);
                return;
            }
        }
    }

    public void setTextData(Context context, TextView textView, String data, String color, boolean isShope) {
        // Null or empty text hides the field, and its colour and border are left untouched.
        if (TextUtils.isEmpty(data)) {
            textView.setVisibility(View.GONE);
        } else {
            TextUtil.setTextViewValue(textView, data, "");
            // The colour arrives as hex digits without a leading '#'; for example "FF8800" becomes
            // "#FF8800". If parseColor throws, the exception is swallowed and the text keeps the
            // colour it already had.
            try {
                textView.setTextColor(Color.parseColor("#" + color));
            } catch (Exception e) {

            }
            if (isShope) {
                setShape(context,textView, "#" + color);
            }
        }
    }

    public void setShape(Context context,TextView textview, String colorStrok) {
        GradientDrawable myGrad = new GradientDrawable();
        // The corner radius is 2 dp. The stroke width on the next line is a raw 2 pixels.
        myGrad.setCornerRadius( TextUtil.dp2px(context,2));// 设置矩形的圆角的半径
        myGrad.setStroke(2, Color.parseColor(colorStrok)); // 设置边框宽和颜色
        textview.setBackground(myGrad);
    }

    /**
     * 请求单店任务数据
     *
     * @param callBack
     */
    public void getHttpData(ICallBack<ResSingleTask> callBack, String storeId) {
        // Most fields come from preferences: ClientType, MapType, ProcessType and RoleType each
        // default to 0, and orgId is a stored string. These are joined by the logged-in user id
        // and the given store id.
        ReqSingleTask request = new ReqSingleTask();
        request.setAppId(AppSystem.getInstance().getAppId());
        request.setClientType(SharedPPreciseUtils.getInstance().getInt("ClientType", 0));
        request.setMapType(SharedPPreciseUtils.getInstance().getInt("MapType", 0));
        request.setOrgId(SharedPPreciseUtils.getInstance().getString("orgId"));
        request.setProcessType(SharedPPreciseUtils.getInstance().getInt("ProcessType", 0));
        request.setRoleType(SharedPPreciseUtils.getInstance().getInt("RoleType", 0));
        request.setUserId(ILoginService.getIntance().getLastUserId());
        request.setStoreId(storeId);
        HttpUtil.getHttpData(request, HttpUrls.getSingleStoreTask(), callBack, ResSingleTask.class);
    }
}
