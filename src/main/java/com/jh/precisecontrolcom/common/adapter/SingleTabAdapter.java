/*
 * Lays out a row of action buttons for one store, each showing a label and an optional icon.
 * Tapping a button acts on its button code, compared without regard to case. Depending on the code
 * it opens an activity, posts a GoToTabEvent tagged with the store id, opens a web page built from
 * a configured address, or opens a letter list through a supervise implementation looked up at
 * runtime. A code that matches none of the branches does nothing. Each action uses the store id
 * and name given to the constructor. An empty store name is replaced at click time from
 * LiveStoreDetailView's static store name.
 */
package com.jh.precisecontrolcom.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.app.util.BaseToast;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.precisecontrolcom.common.model.res.ResSingleTabData;
import com.jh.precisecontrolcom.common.utils.SharedPPreciseUtils;
import com.jh.precisecontrolcom.common.views.LiveStoreDetailView;
import com.jh.precisecontrolcom.patrol.activitys.ArrangementTaskActivity;
import com.jh.precisecontrolcom.patrol.interfaces.PatrolInspectInterfaceImpl;
import com.jh.precisecontrolcom.patrol.utils.OnMultiClickListener;
import com.jh.precisecontrolinterface.event.GoToTabEvent;
import com.jh.publicintelligentsupersion.adapter.BaseRecycleAdapter;
import com.jh.publicintelligentsupersion.adapter.BaseRecycleHolder;
import com.jh.publicintelligentsupersion.utils.FrescoUtils;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.superviseinterface.contants.SuperviseContants;
import com.jh.superviseinterface.interfaces.ISuperviseInterfacce;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.webviewinterface.dto.JHWebViewData;

import java.util.List;

public class SingleTabAdapter extends BaseRecycleAdapter<ResSingleTabData.Content> {

    /**
     * Passed to every action as the store the button refers to.
     */
    private String storeid;
    private int roleTypeSingle;
    /**
     * May be filled in later by a click, when it is empty and LiveStoreDetailView has a name.
     */
    private String storeName;

    public SingleTabAdapter(Context context, List<ResSingleTabData.Content> datas, int layoutId,String storeid,String storeName) {
        super(context, datas, layoutId);
        this.storeName = storeName;
        this.storeid = storeid;
        roleTypeSingle = SharedPPreciseUtils.getInstance().getInt("RoleCode_SingleView",0);
        int itemWidth = 0;
        if (datas != null && !datas.isEmpty()) {
            // Splits the screen width less 24dp among at most four items. For example, at 1080px
            // wide and density 3, 1080 - 72 = 1008, which gives 336px each for three items, while
            // six items are divided by 4 to give 252px each. The width is worked out once here, so
            // later changes to the list do not resize the items, and a null or empty list leaves
            // the width at 0.
            itemWidth = (context.getResources().getDisplayMetrics().widthPixels - TextUtil.dp2px(context,24)) / (datas.size() <= 4 ? datas.size() : 4);
        }
        setItemWidthAndHeight(itemWidth, -1);
    }

    @Override
    protected void onBindData(BaseRecycleHolder baseHolder, final ResSingleTabData.Content content, int postion) {
        baseHolder.getItemView().setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Runs only when this adapter has no name of its own. Because the field is
                // assigned, the borrowed name is reused on later clicks.
                if (!TextUtils.isEmpty(LiveStoreDetailView.storeName) && TextUtils.isEmpty(storeName)) {
                    storeName = LiveStoreDetailView.storeName;
                }
                // Each item's button code must be non-null, since equalsIgnoreCase is called on it
                // directly.
                if(content.getButtonCode().equalsIgnoreCase("jianchajilu")){
                    PatrolInspectInterfaceImpl.gotoTaskQueryManagerActivity(context);
                }else if(content.getButtonCode().equalsIgnoreCase("buzhirenwu")){
                    ArrangementTaskActivity.toStartActivity(context,storeid,storeName);
                }else if(content.getButtonCode().equalsIgnoreCase("tiaozhengrenwu")){
                    // These three codes post the same event and differ only in its type (0, 1 or
                    // 2), so the subscriber picks its target from the type. The tag carries the
                    // store id.
                    GoToTabEvent event = new GoToTabEvent();
                    event.setTag(storeid);
                    event.setType(0);
                    EventControler.getDefault().post(event);
                }else if(content.getButtonCode().equalsIgnoreCase("xianchangxuncha")){
                    GoToTabEvent event = new GoToTabEvent();
                    event.setTag(storeid);
                    event.setType(1);
                    EventControler.getDefault().post(event);
                }else if(content.getButtonCode().equalsIgnoreCase("dianzixuncha")){
                    GoToTabEvent event = new GoToTabEvent();
                    event.setTag(storeid);
                    event.setType(2);
                    EventControler.getDefault().post(event);
                }else if(content.getButtonCode().equalsIgnoreCase("chulijubao")){
                    // The app id is passed twice, as both the app id and the belong id.
                    gotoJuBao(AppSystem.getInstance().getAppId(), storeid, AppSystem.getInstance().getAppId());
                }else if (content.getButtonCode().equalsIgnoreCase("xunchajilu")){
                    // The URL is made of the configured base address, a fixed page path, and a
                    // query holding the last logged-in user id, the store id, ClientType=1 and the
                    // app id.
                    String url = AddressConfig.getInstance().getAddress("PatrolCheckRipxAddress") +
                            "ui/changeSetting/historyPatrol.html?UserId=" + ILoginService.getIntance().getLastUserId() + "&StoreId=" +
                            storeid + "&ClientType=1&AppId=" + AppSystem.getInstance().getAppId();
                    Log.e("devlog", "url:" + url);
                    JHWebViewData viewData = new JHWebViewData();
                    viewData.setUrl(url);
                    JHWebReflection.startJHWebview(context, viewData);
                }else if(content.getButtonCode().equalsIgnoreCase("zichajilu")){
                    // Unlike the record query above, which uses a static call, this action needs
                    // an instance.
                    PatrolInspectInterfaceImpl patrolInspectInterface = new PatrolInspectInterfaceImpl();
                    patrolInspectInterface.gotoStoreCalendarActivity(context,storeid,storeName);
                }
            }
        });


        TextView textTab = baseHolder.getView(R.id.text_tab, TextView.class);
        TextUtil.setTextViewValue(textTab,content.getButtonName(),"");
        // The icon is loaded only when a URL is present; otherwise this bind leaves the image view
        // untouched.
        if (!TextUtils.isEmpty(content.getButtonUrl())) {
            SimpleDraweeView imgTab = baseHolder.getView(R.id.img_tab, SimpleDraweeView.class);
            // The requested image size comes from a dimension resource instead of a fixed dp
            // value.
            FrescoUtils.setSimpleUrl(imgTab,content.getButtonUrl(),context.getResources().getDimensionPixelSize(R.dimen.bottom_single_tab_width));
        }
    }

    private void gotoJuBao(String appId,String storeId,String belongId){
        // Returns null when no supervise implementation is registered; in that case a toast is
        // shown and no screen opens.
        ISuperviseInterfacce suserviseInterface = (ISuperviseInterfacce) ImplerControl.getInstance().getImpl(SuperviseContants.SUPERVISECONTANTS, "ISuperviseInterfacce", null);
        if (suserviseInterface != null) {
            suserviseInterface.startUserLetterListActivity(context, appId, storeId, belongId);
        }else{
            BaseToast.getInstance(context,"未开通功能").show();
        }
    }
}
