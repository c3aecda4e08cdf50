/*
 * Starts the self-check flow for one store, either given directly or picked through the runtime
 * store picker. It then fetches that store's check classifications on a background task and, from
 * the reply, opens photo capture, a single-class preview, the classification list or the
 * statistics web page. State shared with those screens lives in the OptionUtils singleton: store
 * id, address, class list, examination URL and business code are reset or filled here before the
 * next screen starts. The context and storeId fields must be set before loadCheckOptionData, which
 * reads both.
 */
package com.pelmedor.self.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.dto.StoreBaseInfo;
import com.jh.liveinterface.interfaces.IGetStoreList;
import com.jh.liveinterface.interfaces.ISelectStoreCallback;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;
import com.pelmedor.self.interfaces.IPatrolCallBack;
import com.pelmedor.self.model.OptionCheck;
import com.pelmedor.self.model.OptionClass;
import com.pelmedor.self.model.OptionUtils;
import com.pelmedor.self.net.parem.PatrolBaseOutParam;
import com.pelmedor.self.net.parem.PatrolCheckBaseParam;
import com.pelmedor.self.net.returndto.PatrolCheckOptionDto;
import com.pelmedor.self.service.GetCheckOptionDataTask;
import com.pelmedor.self.utils.PatrolDialogUtils;

import java.util.ArrayList;
import java.util.List;

public class PatrolStartCheckOptionActivity {
    private Context context;
    private String storeId="";


    /**
     * 自检业务
     */
    public void startCheckStudy(Context context, String storeId) {
        this.context = context;

        // A null or empty storeId falls back to the store picker; otherwise the singleton's old
        // class list and address are cleared and the new store recorded before loading.
        if (TextUtils.isEmpty(storeId)) {
            viewActivity(context);
        } else {
            this.storeId = storeId;
            OptionUtils.getInstance().setOptionClassList(null);
            OptionUtils.getInstance().setAddress("");
            OptionUtils.getInstance().setStoreId(storeId);
            loadCheckOptionData();
        }
    }


    /**
     * 选择门店后加载自检项
     */
    public void viewActivity(Context mContext) {
        // The address is cleared even when mContext is null, since this runs before the null
        // check.
        OptionUtils.getInstance().setAddress("");
        context = mContext;
        if (context != null) {
            // The class list is dropped before picking so no list from an earlier store remains in
            // the singleton while the picker is open.
            OptionUtils.getInstance().setOptionClassList(null);
            if (NetStatus.hasNet(context)) {
                if (ILoginService.getIntance().isUserLogin()) {
                    ISelectStoreCallback inter = (ISelectStoreCallback) ImplerControl.getInstance().getImpl(LiveContants.LIVECOMCONTANTS, "ISelectStoreCallback", null);
                    if (inter != null) {
                        inter.startNetStoreListActivity(mContext, "选择门店", false, false,16,new IGetStoreList() {
                            @Override
                            public void getStoreListSuccess(StoreBaseInfo infos) {
                                if(infos!=null){
                                    // The id goes both to the field, which initRequest and the
                                    // intents read, and to the singleton, which later screens
                                    // read.
                                    storeId = infos.getStoreId();
                                    OptionUtils.getInstance().setStoreId(storeId);
                                    // After a pick the singleton holds an empty list, whereas
                                    // startCheckStudy leaves it null until data arrives.
                                    OptionUtils.getInstance().setOptionClassList(new ArrayList<OptionClass>());
                                    loadCheckOptionData();
                                }else {
                                    BaseToastV.getInstance(context).showToastShort("没有权限进入");
                                }
                            }

                            @Override
                            public void getStoreListFail(String errMsg, boolean isNoNetWork) {
                                BaseToastV.getInstance(context).showToastShort(isNoNetWork ? "无网络连接，请检查网络！" : errMsg);
                            }

                        });
                    } else {
                        BaseToastV.getInstance(context).showToastShort("未开通此业务");
                    }
                } else {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            } else {
                BaseToastV.getInstance(context).showToastShort("无网络连接，请检查网络！");
            }
        }
    }

    /**
     * 加载自检分类
     */
    private void loadCheckOptionData() {
        if (context != null) {
            // Without network it returns before the progress dialog is shown, so no dialog is left
            // open.
            if (!NetStatus.hasNet(context)) {
                BaseToastV.getInstance(context).showToastShort("无网络连接，请检查网络！");
                return;
            }
            PatrolDialogUtils.showDialogProgress(context, "加载中,请稍后...");
            // The task is given the application context, while the callbacks use the context field
            // for the dialog, toasts and navigation.
            GetCheckOptionDataTask typeTask = new GetCheckOptionDataTask(context.getApplicationContext(), new IPatrolCallBack<PatrolCheckOptionDto>() {
                @Override
                public void success(PatrolCheckOptionDto obj) {
                    if (context != null) {
                        PatrolDialogUtils.hiddenDialogProgress();
                        // Data and business code overwrite the singleton only when non-empty, so
                        // values from an earlier reply stay otherwise.
                        if (obj.isIsSuccess()) {
                            if (!TextUtils.isEmpty(obj.getData())) {
                                OptionUtils.getInstance().setExaminationUrl(obj.getData());
                            }
                            if (!TextUtils.isEmpty(obj.getBusinessCode())) {
                                OptionUtils.getInstance().setBusinessCode(obj.getBusinessCode());
                            }
                            if (obj.getContent() != null && obj.getContent().size() > 0) {
                                checkToCheckActivity(obj.getContent());
                            } else {
                                // With no classifications, business code "1" (possibly kept from
                                // an earlier reply) opens the statistics page; any other code
                                // shows a no-task toast.
                                if ("1".equals(OptionUtils.getInstance().getBusinessCode())) {
                                    goToStatics(storeId);
                                } else {
                                    BaseToastV.getInstance(context).showToastShort("您暂无需要自查的任务");
                                }

                            }

                        } else {
                            // A failed reply shows a toast only when it carries a message.
                            if (!TextUtils.isEmpty(obj.getMessage())) {
                                BaseToastV.getInstance(context).showToastShort(obj.getMessage());
                            }
                        }

                    }

                }

                @Override
                public void fail(String errMsg) {
                    PatrolDialogUtils.hiddenDialogProgress();
                    // Appending an empty string turns a null errMsg into the text "null" before it
                    // is shown.
                    BaseToastV.getInstance(context).showToastShort(errMsg + "");
                }
            }) {
                @Override
                public String initRequest() {
                    // Built when the task asks for it, so the storeId in use is the field's value
                    // at that moment, wrapped with the app id and current user id.
                    String jsonParam = GsonUtil.format(new PatrolBaseOutParam(new PatrolCheckBaseParam(AppSystem.getInstance().getAppId(), storeId, ContextDTO.getCurrentUserId())));
                    return jsonParam;
                }
            };

            JHTaskExecutor.getInstance().addTask(typeTask);
        }

    }

    /**
     * 跳转到自检项页面
     */
    private void checkToCheckActivity(List<OptionClass> optionClassList) {
        for (OptionClass optionClass : optionClassList) {
            // Validation runs over every class before anything is saved: an incomplete class with
            // no options, or any option with no guides, aborts with the incomplete-configuration
            // toast. A completed class with no options passes. Example: class A completed with 0
            // options, class B incomplete with one option holding 1 guide, passes; give that
            // option 0 guides and it aborts.
            if (!optionClass.isIsCompleted() && optionClass.getComInspectOptionList().size() == 0) {
                BaseToastV.getInstance(context).showToastShort("自检项配置数据不完整");
                return;
            }
            List<OptionCheck> checkList = optionClass.getComInspectOptionList();
            for (OptionCheck optionCheck : checkList) {
                if (optionCheck.getComInspectOptionGuideList().size() == 0) {
                    BaseToastV.getInstance(context).showToastShort("自检项配置数据不完整");
                    return;
                }
            }
        }
        // Only a list that passed validation is saved for the following screens to read.
        OptionUtils.getInstance().setOptionClassList(optionClassList);

        // Routing looks only at the first class: incomplete starts photo capture; complete and
        // alone opens its preview; otherwise the list page. Example: two classes with the first
        // complete go to the list page.
        if (!optionClassList.get(0).isIsCompleted()) {
            turnToCheckStudy();
        } else {
            if (optionClassList.get(0).isIsCompleted() && optionClassList.size() == 1) {
                Intent tent = new Intent(context, PatrolCheckOptionPhotoListShowActivity.class);
                tent.putExtra("storeId", OptionUtils.getInstance().getStoreId());
                tent.putExtra("ClassificationId", optionClassList.get(0).getClassificationId());
                tent.putExtra("title", optionClassList.get(0).getClassificationName() + "预览");
                context.startActivity(tent);
            } else {
                turnToCheckOptionList();
            }
        }
    }

    /**
     * 跳转到自检项拍照
     */
    private void turnToCheckStudy() {
        Intent tent = new Intent(context, PatrolCheckOptionPhotoActivity.class);
        tent.putExtra("storeId", storeId);
        // The three zero positions start capture at the first guide of the first option of the
        // first class.
        tent.putExtra("nowOptionClassPosition", 0);
        tent.putExtra("nowOptionCheckPosition", 0);
        tent.putExtra("nowOptionGuidePosition", 0);
        context.startActivity(tent);
    }

    /**
     * 跳转到自检项列表页
     */
    private void turnToCheckOptionList() {
        Intent tent = new Intent(context, PatrolCheckOptionListActivity.class);
        tent.putExtra("storeId", storeId);
        context.startActivity(tent);
    }

    /**
     * 跳转到自检汇总页
     */
    private void goToStatics(String storeId) {
        // Nothing happens if context is null or storeId empty; the check uses the parameter but
        // the call passes the singleton's id, and both entry paths set these from the same value.
        if (context != null && !TextUtils.isEmpty(storeId)) {
            new PatrolStartOptionStatisticsActivity().turnToWebFirst(context, OptionUtils.getInstance().getStoreId());
        }

    }
}
