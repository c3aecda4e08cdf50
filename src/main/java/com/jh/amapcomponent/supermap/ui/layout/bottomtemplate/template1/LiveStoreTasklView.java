/*
 * Builds the store's task-progress section: getView returns a hidden view, requests the store's
 * tasks, and on a successful non-empty reply shows the view and fills up to two rows of four text
 * fields. Each field gets its text and a text color built from a hex string without a leading '#';
 * the status field also gets a rounded border in that color. The request is built from values
 * saved in SharedPMapUtils plus the app id, the last logged-in user and the store id. The context
 * field is set by getView and read by setData, so setData relies on getView having run first.
 */
package com.jh.amapcomponent.supermap.ui.layout.bottomtemplate.template1;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.amapcomponent.supermap.api.HttpUrls;
import com.jh.amapcomponent.supermap.mode.requset.ReqSingleTask;
import com.jh.amapcomponent.supermap.mode.requset.ResSingleTask;
import com.jh.amapcomponent.supermap.utils.SharedPMapUtils;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.HttpUtil;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

import java.util.List;

public class LiveStoreTasklView {

    /**
     * Kept so setData can pass it on to setTextData and setShape for the dp conversion.
     */
    private Context context ;
    /**
     * 获取单店 中间 View
     */
    public View getView(final Context context, final String storeId) {
        this.context = context ;
        View v = LayoutInflater.from(context)
                .inflate(R.layout.map_view_store_task_layout, null);
        // The view stays hidden until a reply with at least one task arrives.
        v.setVisibility(View.GONE);
        getHttpData(
                new ICallBack<ResSingleTask>() {
                    @Override
                    public void success(ResSingleTask obj) {
                        if(obj.getIsSuccess()){
                            List<ResSingleTask.Content> list = obj.getContent();
                            if(list != null && list.size() > 0){
                                v.setVisibility(View.VISIBLE);
                                setData(v, list);
                            }
                        }
                    }

                    @Override
                    public void fail(String errMsg, boolean isNoNetWork) {
                        // On failure the section stays hidden, so it takes no space in the panel.
                        v.setVisibility(View.GONE);
                    }
                }, storeId);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    /**
     * Only the first two items are shown: item 0 fills text_01 to text_04, item 1 reveals
     * llayout_two and fills text_11 to text_14, and the return that follows skips any further
     * items. With a single item, llayout_two keeps whatever visibility the layout gives it.
     */
    public void  setData(View v, List<ResSingleTask.Content> list){

        TextView tv01 = v.findViewById(R.id.text_01);
        TextView tv02 = v.findViewById(R.id.text_02);
        TextView tv03 = v.findViewById(R.id.text_03);
        TextView tv04 = v.findViewById(R.id.text_04);

        TextView tv11 = v.findViewById(R.id.text_11);
        TextView tv12 = v.findViewById(R.id.text_12);
        TextView tv13 = v.findViewById(R.id.text_13);
        TextView tv14 = v.findViewById(R.id.text_14);

        SharedPMapUtils.getInstance().getInt("ProcessType", 0);
        ResSingleTask.Content model ;
        for(int i = 0 ; i < list.size(); i++){
            model = list.get(i);
            if(i == 0){
                // In each row the fields are task name, user name, status text (the only field
                // with a border) and time text, each with its own color value.
                setTextData(context, tv01, model.getName(), model.getTaskColor(), false);
                setTextData(context, tv02, model.getUserName(), model.getUserColor(), false);
                setTextData(context, tv03, model.getStatusTxt(), model.getTypeColor(), true);
                setTextData(context, tv04, model.getTimeTxt(), model.getTimeColor(), false);
            }else if(i == 1){
                v.findViewById(R.id.llayout_two).setVisibility(View.VISIBLE);
                setTextData(context, tv11, model.getName(), model.getTaskColor(), false);
                setTextData(context, tv12, model.getUserName() ,
                        model.getUserColor(), false);
                setTextData(context, tv13, model.getStatusTxt(), model.getTypeColor(), true);
                setTextData(context, tv14, model.getTimeTxt(), model.getTimeColor(), false);
                return;
            }
        }
    }

    /**
     * 设置时间等文字数据
     * @param context
     * @param tab
     * @param text
     * @param color  字体颜色
     */
    public void setTextData(Context context, TextView tab, String text, String color, boolean isShope){
        // Null or empty text hides the field instead of leaving a blank label.
        if(TextUtils.isEmpty(text)){
            tab.setVisibility(View.GONE);
        }else{
            TextUtil.setTextViewValue(tab, text , "");
            try {
                // The color is stored without '#', so for example FF0000 becomes #FF0000; a
                // malformed or null value makes parseColor throw, which is caught here and leaves
                // the default text color.
                tab.setTextColor(Color.parseColor("#"+color));
            }catch (Exception ex){
            }

            if(isShope){
                try {
                    // Same as above: a bad color means the field simply gets no border.
                    setShape(context, tab, "#"+color);
                }catch (Exception ex){
                }
            }
        }

    }

    /**
     * 设置边框颜色
     * @param context
     * @param textview
     * @param colorStrok
     */
    public void setShape(Context context, TextView textview, String colorStrok){
        //创建一个 shape
        GradientDrawable gd = new GradientDrawable();
        // 2dp is converted to pixels, so the corner radius scales with the screen density.
        gd.setCornerRadius(TextUtil.dp2px(context, 2)); //设置背景矩形的圆角半径

        // The stroke width of 2 is in raw pixels, not converted from dp like the radius.
        gd.setStroke(2, Color.parseColor(colorStrok));//设置边框线，参数1：表示线的宽度；参数2：表示颜色
        // This replaces any background the layout gave the field.
        textview.setBackground(gd);
    }

    /**
     * 获取单店 任务进展
     *
     * @param storeId
     * @param callBack
     */
    public void getHttpData(
            ICallBack<ResSingleTask> callBack, String storeId) {
        ReqSingleTask request = new ReqSingleTask();
        request.setAppId(AppSystem.getInstance().getAppId());
        // Each numeric parameter is read from the saved values with a default of 0; orgId is read
        // as a string.
        request.setClientType(SharedPMapUtils.getInstance().getInt("ClientType", 0));
        request.setMapType(SharedPMapUtils.getInstance().getInt("MapType", 0));
        request.setOrgId(SharedPMapUtils.getInstance().getString("orgId"));
        request.setProcessType(SharedPMapUtils.getInstance().getInt("ProcessType", 0));
        request.setRoleType(SharedPMapUtils.getInstance().getInt("RoleType", 0));
        request.setUserId(ILoginService.getIntance().getLastUserId());
        request.setStoreId(storeId);
        HttpUtil.getHttpData(request, HttpUrls.getSingleStoreTask(),
                callBack, ResSingleTask.class);
    }
}
