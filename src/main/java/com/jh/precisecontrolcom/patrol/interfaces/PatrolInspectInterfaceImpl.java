/*
 * Implements IPatrolInspectInterface mostly as navigation: many methods build an Intent with fixed
 * extra keys and start it from the caller's context, while others defer to a static starter or a
 * getIntent builder on the target screen. The self-inspection photo paths first initialize
 * DataBaseManager with the application context and put the option data and store id into the
 * OptionUtils singleton, so those setters must run before startActivity. goToTabEventView reads
 * the event type and opens a task list, an online patrol component looked up at runtime, or a
 * store-status screen.
 */
package com.jh.precisecontrolcom.patrol.interfaces;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.jh.app.util.BaseToast;
import com.jh.app.util.BaseToastV;
import com.jh.component.getImpl.ImplerControl;
import com.jh.patrolbusinessinterface.constants.PatrolBusinessContants;
import com.jh.patrolbusinessinterface.interfaces.IPatrolBusinessManageInterface;
import com.jh.precisecontrolcom.aiexamine.activity.AIExamineRecordListActivity;
import com.jh.precisecontrolcom.common.activitys.GoverUpdateStoreStateActivity;
import com.jh.precisecontrolcom.common.activitys.PatrolCurrentTaskActivity;
import com.jh.precisecontrolcom.common.model.res.ResPatrolTaskList;
import com.jh.precisecontrolcom.electronexamine.ui.ElectronExamineDetailActivity;
import com.jh.precisecontrolcom.patrol.activitys.ChangeStoreActivity;
import com.jh.precisecontrolcom.patrol.activitys.GetChangeStoreBusinessResult;
import com.jh.precisecontrolcom.patrol.activitys.PatrolCheckOptionListInfoActivity;
import com.jh.precisecontrolcom.patrol.activitys.PatrolCheckOptionPhotoActivity;
import com.jh.precisecontrolcom.patrol.activitys.PatrolCheckStartOptionActivity;
import com.jh.precisecontrolcom.patrol.activitys.PatrolChoiceTaskListActivity;
import com.jh.precisecontrolcom.patrolnew.activity.PatrolTaskManagerActivity;
import com.jh.precisecontrolcom.selfexamination.activitys.InspectStartCheckOptionActivity;
import com.jh.precisecontrolcom.selfexamination.activitys.InspectionStudyActivity;
import com.jh.precisecontrolcom.selfexamination.activitys.ReorganizeControlActivity;
import com.jh.precisecontrolcom.selfexamination.activitys.SelfExamineTaskDetailActivity;
import com.jh.precisecontrolcom.selfexamination.activitys.SelfInspectCalendarActivity;
import com.jh.precisecontrolcom.selfexamination.activitys.SelfInspectOptionPhotoActivity;
import com.jh.precisecontrolcom.selfexamination.activitys.TaskQueryManagerActivity;
import com.jh.precisecontrolcom.selfexamination.db.DataBaseManager;
import com.jh.precisecontrolcom.selfexamination.db.OptionCheckDao;
import com.jh.precisecontrolcom.selfexamination.db.OptionCheckJson;
import com.jh.precisecontrolcom.selfexamination.utils.FiveLocationDataUpUtils;
import com.jh.precisecontrolcom.selfexamination.utils.OptionUtils;
import com.jh.precisecontrolinterface.event.GoToTabEvent;
import com.jh.precisecontrolinterface.interfaces.ChangeStoreInterface;
import com.jh.precisecontrolinterface.interfaces.IPatrolInspectInterface;
import com.jh.precisecontrolinterface.model.OptionCheck;
import com.jh.precisecontrolinterface.model.RefreshCheckImg;
import com.jh.precisecontrolinterface.model.RefreshExamineImg;

import java.util.List;

public class PatrolInspectInterfaceImpl implements IPatrolInspectInterface {

    @Override
    public void gotoPatrolInputActivity(Context context, String storeId, String taskStoreId) {
        // The Activity is constructed with new only to call startCheckStudy with the caller's
        // context and ids; the system never runs this object's lifecycle itself.
        PatrolCheckStartOptionActivity patrolCheckStartOptionActivity = new PatrolCheckStartOptionActivity();
        patrolCheckStartOptionActivity.startCheckStudy(context,storeId,taskStoreId);
    }

    @Override
    public void gotoPatrolCheckPhotoActivity(Context context, RefreshCheckImg refreshImg) {
        Intent intent = new Intent(context, PatrolCheckOptionPhotoActivity.class);
        // Modify mode carries no store id and starts every position at 0; the image to redo
        // travels only in the refreshImg extra, so RefreshCheckImg must be Serializable or
        // Parcelable for this putExtra to compile.
        intent.putExtra("storeId", "");
        intent.putExtra("nowOptionClassPosition", 0);
        intent.putExtra("nowOptionCheckPosition", 0);
        intent.putExtra("nowOptionGuidePosition", 0);
        intent.putExtra("isModify", true);
        intent.putExtra("refreshImg", refreshImg);
        // setFlags replaces any earlier flags; SINGLE_TOP reuses the target if it already sits on
        // top of the task, handing the Intent to its onNewIntent instead of stacking a copy. The
        // same flag recurs in the builders below.
        intent.setFlags(intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }



    @Override
    public void gotoPatrolInputInfoActivity(Context context, String storeId, String SubTaskId, String RecordsId) {
        Intent intent = new Intent();
        intent.setClass(context, PatrolCheckOptionListInfoActivity.class);
        intent.putExtra("storeId", storeId);
        intent.putExtra("SubTaskId", SubTaskId);
        // Key case differs from the parameters: SubTaskId keeps its capital while RecordsId is
        // sent as recordsId, and the receiver has to use these exact spellings.
        intent.putExtra("recordsId", RecordsId);
        intent.setFlags(intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public void gotoPatrolSelfInputActivity(Context context, String storeId,String storeName) {
        // Database setup comes first, with the application context; each
        // SelfInspectOptionPhotoActivity path below repeats it before touching OptionCheckDao or
        // OptionUtils.
        DataBaseManager.initializeInstance(context.getApplicationContext());
        InspectStartCheckOptionActivity inspectStartCheckOptionActivity = new InspectStartCheckOptionActivity();
        inspectStartCheckOptionActivity.startCheckStudy(context,storeId,storeName);

    }

    /**
     * Outside the interface contract, so callers need this concrete class; opens the photo screen
     * for a whole list of options and passes the caller's comeFrom through.
     */
    public void gotoPatrolSelfClassPhotoActivity(Context context, String storeId, List<OptionCheck> checkList,int comeFrom) {
        DataBaseManager.initializeInstance(context.getApplicationContext());
        // Every option needs at least one guide: the first with a null or empty guide list aborts
        // the whole navigation with the abnormal-data toast, before anything is stored.
        for(OptionCheck optionCheck : checkList){
            if (optionCheck.getComInspectOptionGuideList() == null || optionCheck.getComInspectOptionGuideList().size() == 0) {
                BaseToastV.getInstance(context).showToastShort("检查项存在异常数据");
                return;
            }
        }
        // An empty list passes the loop without a toast and is rejected here instead.
        if (checkList==null || checkList.size() ==0){
            BaseToastV.getInstance(context).showToastShort("检查项存在异常数据");
            return;
        }
        // The options and store id travel through the OptionUtils singleton rather than the
        // Intent, so they must be set before startActivity below.
        OptionUtils.getInstance().setCheckList(checkList);
        OptionUtils.getInstance().setStoreId(storeId);
        Intent intent = new Intent(context, SelfInspectOptionPhotoActivity.class);
        intent.putExtra("storeId", storeId);
        intent.putExtra("nowOptionCheckPosition", 0);
        intent.putExtra("nowOptionGuidePosition", 0);
        // Tag values separate the entry paths into the same screen: 1 for a list of options, 2 for
        // one option, 3 for refreshing an existing image.
        intent.putExtra("tag", "1");
        intent.putExtra("comeFrom",comeFrom);
        intent.setFlags(intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Opens the photo screen for one option unless OptionCheckDao already holds a record for its
     * inspection option id.
     */
    public void gotoPatrolSelfOptionPhotoActivity(Context context, String storeId, OptionCheck optionCheck,int comeFrom) {
        DataBaseManager.initializeInstance(context.getApplicationContext());
        if (optionCheck.getComInspectOptionGuideList() == null || optionCheck.getComInspectOptionGuideList().size() == 0) {
            BaseToastV.getInstance(context).showToastShort("检查项存在异常数据");
            return;
        }
        //首选判断该检查项
        OptionCheckJson cache = OptionCheckDao.getInstantion(context).getByOptionid(optionCheck.getInspectOptionId());
        if(cache != null){
            BaseToastV.getInstance(context).showToastShort("该检查项已经拍过照，数据提交中...");
            FiveLocationDataUpUtils.checkToStartUpLoad(context);
            return;
        }else{
            // Only this one option goes into OptionUtils, paired with tag 2 below.
            OptionUtils.getInstance().setOptionCheck(optionCheck);
            OptionUtils.getInstance().setStoreId(storeId);
            Intent intent = new Intent(context, SelfInspectOptionPhotoActivity.class);
            intent.putExtra("storeId", storeId);
            intent.putExtra("nowOptionCheckPosition", 0);
            intent.putExtra("nowOptionGuidePosition", 0);
            intent.putExtra("tag", "2");
            intent.putExtra("comeFrom", 0);
            intent.setFlags(intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        }
    }

    /**
     * Identical to the four-argument overload except that photoType is added as an extra; keep the
     * two in step when changing either.
     */
    public void gotoPatrolSelfOptionPhotoActivity(Context context, String storeId, OptionCheck optionCheck,int comeFrom,int photoType) {
        DataBaseManager.initializeInstance(context.getApplicationContext());
        if (optionCheck.getComInspectOptionGuideList() == null || optionCheck.getComInspectOptionGuideList().size() == 0) {
            BaseToastV.getInstance(context).showToastShort("检查项存在异常数据");
            return;
        }
        //首选判断该检查项
        OptionCheckJson cache = OptionCheckDao.getInstantion(context).getByOptionid(optionCheck.getInspectOptionId());
        if(cache != null){
            BaseToastV.getInstance(context).showToastShort("该检查项已经拍过照，数据提交中...");
            FiveLocationDataUpUtils.checkToStartUpLoad(context);
            return;
        }else{
            OptionUtils.getInstance().setOptionCheck(optionCheck);
            OptionUtils.getInstance().setStoreId(storeId);
            Intent intent = new Intent(context, SelfInspectOptionPhotoActivity.class);
            intent.putExtra("storeId", storeId);
            intent.putExtra("nowOptionCheckPosition", 0);
            intent.putExtra("nowOptionGuidePosition", 0);
            intent.putExtra("tag", "2");
            intent.putExtra("comeFrom", 0);
            intent.putExtra("photoType",photoType);
            intent.setFlags(intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        }
    }

    /**
     * Refresh path: no guide check or cache lookup; the image to redo goes into OptionUtils, and
     * the screen opens with tag 3, a blank store id and isModify true.
     */
    @Override
    public void gotoPatrolSelfGuidePhotoActivity(Context context, RefreshExamineImg refreshImg) {
        DataBaseManager.initializeInstance(context.getApplicationContext());
        OptionUtils.getInstance().setRefreshExamineImg(refreshImg);
        Intent intent = new Intent(context, SelfInspectOptionPhotoActivity.class);
        intent.putExtra("storeId", "");
        intent.putExtra("nowOptionCheckPosition", 0);
        intent.putExtra("nowOptionGuidePosition", 0);
        intent.putExtra("tag", "3");
        intent.putExtra("comeFrom", 0);
        intent.putExtra("isModify", true);
        intent.setFlags(intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public void gotoSelfCalendarActivity(Context context, String StoreId) {
        Intent intent = new Intent();
        intent.setClass(context, SelfInspectCalendarActivity.class);
        intent.putExtra("storeId", StoreId);
        intent.putExtra("isSelfCalendar", true);
        intent.setFlags(intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public void gotoStoreCalendarActivity(Context context, String StoreId,String storeName) {
        Intent intent = new Intent();
        intent.setClass(context, SelfInspectCalendarActivity.class);
        intent.putExtra("storeId", StoreId);
        intent.putExtra("storeName", storeName);
        intent.putExtra("isSelfCalendar", false);
        intent.setFlags(intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public void gotoStoreTaskCalendarActivity(Context context, String StoreId,String taskId,String taskName) {
        //taskId为空时跟随之前的逻辑
        if (TextUtils.isEmpty(taskId)){
            // taskName is passed as the store name: taskId "" and taskName "Daily" open the
            // calendar with storeName "Daily" and no taskId extra.
            gotoStoreCalendarActivity(context,StoreId,taskName);
        }else{
            // With a task, the screen gets storeId, taskId and taskName but no storeName extra.
            Intent intent = new Intent();
            intent.setClass(context, SelfInspectCalendarActivity.class);
            intent.putExtra("storeId", StoreId);
            intent.putExtra("taskId", taskId);
            intent.putExtra("taskName", taskName);
            intent.putExtra("isSelfCalendar", false);
            intent.setFlags(intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        }

    }

    @Override
    public void gotoInspectStudyActivity(Context context, String StoreId,String TaskId) {
        Intent intent = new Intent();
        intent.setClass(context, InspectionStudyActivity.class);
        // This Intent uses capitalized keys, StoreId and TaskId, unlike the storeId key used
        // elsewhere in this class.
        intent.putExtra("StoreId", StoreId);
        intent.putExtra("TaskId", TaskId);
        intent.setFlags(intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public void toSelfExamineTaskDetailActivity(Context context, String title, String storeId, String subTaskId,
        String subTaskName){
        SelfExamineTaskDetailActivity.toStartActivity(context,title,storeId,subTaskId,subTaskName);
    }

    @Override
    public void gotoElectronExamineDetailActivity(Context context, String EleId) {
        // The third argument is always the literal "1" from this entry point.
        ElectronExamineDetailActivity.toStartActivity(context,EleId,"1");
    }

    /**
     * 跳转到变更营业状态页面
     */
    @Override
    public void toChangeStoreActivity(Context context, String storeId, String url, String title, int type) {
        // No flags are set here; whatever getIntent builds is started unchanged.
        context.startActivity(ChangeStoreActivity.getIntent(context, storeId, url, title, type));
    }

    @Override
    public void toChangeStoreActivity(Context context, String storeId, String url, String title, int type,
        String businessType, boolean isScholl) {
        // Overload forwarding businessType and isScholl to the longer getIntent builder.
        context.startActivity(ChangeStoreActivity.getIntent(context, storeId, url, title, type, businessType, isScholl));
    }

    @Override
    public void gotoChoseTaskListActivityResult(Fragment fragment, String storeId, int requestCode) {
        // The only entry point here that takes a Fragment and request code instead of a Context,
        // for a start that returns a result.
        PatrolChoiceTaskListActivity.toStartActivityResult(fragment,storeId,requestCode);
    }

    @Override
    public void sumStoreNumByBusinessType(Context context, String businessType, ChangeStoreInterface changeStoreInterface) {
        // A fresh helper per call; this method returns nothing, so any store count reaches the
        // caller only through changeStoreInterface.
        GetChangeStoreBusinessResult changeStoreBusinessResult = new GetChangeStoreBusinessResult();
        changeStoreBusinessResult.getStoreNum(context, businessType, changeStoreInterface);
    }

    /**
     * Static and outside the interface, so it can be called without an instance of this class.
     */
    public static void gotoTaskQueryManagerActivity(Context context){
        Intent intent = new Intent();
        intent.setClass(context,TaskQueryManagerActivity.class);
        intent.setFlags(intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public void toIAExamineRecordListActivity(Context context) {
        context.startActivity(AIExamineRecordListActivity.getIntent(context));
    }

    @Override
    public void toPatrolManagerTaskActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PatrolTaskManagerActivity.class);
        intent.setFlags(intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public void toReorganizeControlActivity(Context context, int reorganizeType, String title, String enforcingId,String reformId,String handleType) {
        // Some extras are renamed: reorganizeType is sent as reorganize_key and reformId as id,
        // while enforcingId goes out as EnforcingId and handleType keeps its name.
        Intent in = new Intent(context,ReorganizeControlActivity.class);
        in.putExtra("title",title);
        in.putExtra("reorganize_key",reorganizeType);
        // Unlike the SINGLE_TOP starters, this one sets FLAG_ACTIVITY_NEW_TASK, which lets it
        // start from a non-Activity context such as the application.
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        in.putExtra("id",reformId);
        in.putExtra("EnforcingId",enforcingId);
        in.putExtra("handleType",handleType);
        context.startActivity(in);
    }

    /**
     * Types 0 and 1 open the current-task list in modes 1 and 0, 2 opens the online patrol through
     * another component, and 3 opens the store-state update; any other type does nothing. context
     * and storeId are final because the anonymous click handlers capture them.
     */
    @Override
    public void goToTabEventView(final Context context, GoToTabEvent event, final String storeId, int storeStatus, String Latitude, String Longitude,String Address) {
        if (event.getType() == 0) {
            // Type 0 lists tasks for the store named by the event tag, yet the click handler
            // forwards the captured storeId argument, not its own stroeId parameter.
            PatrolCurrentTaskActivity.startPatrolTaskListAct(context, event.getTag(), 1, new PatrolCurrentTaskActivity.OnCurrentTask() {
                @Override
                public void onClick(final String stroeId, final ResPatrolTaskList.Content model) {
                    // A null model shows a no-task toast instead of navigating.
                    if (model != null) {
                        PatrolCurrentTaskActivity.gotoNextActivity(context, storeId, 1, model);
                    } else {
                        BaseToast.getInstance(context, "暂无任务").show();
                    }

                }
            });
        } else if (event.getType() == 1) {
            // Type 1 uses the storeId argument for both the list and the follow-up, in mode 0, and
            // forwards the model as received.
            PatrolCurrentTaskActivity.startPatrolTaskListAct(context, storeId, 0, new PatrolCurrentTaskActivity.OnCurrentTask() {
                @Override
                public void onClick(final String stroeId, final ResPatrolTaskList.Content model) {
                    PatrolCurrentTaskActivity.gotoNextActivity(context, storeId, 0, model);
                }
            });
        } else if (event.getType() == 2) {
            // The implementation is looked up at runtime by component name and interface name with
            // a null argument; a null result gets the feature-not-open toast below.
            IPatrolBusinessManageInterface patrolBusinessManageInterface = (IPatrolBusinessManageInterface) ImplerControl.getInstance().
                    getImpl(PatrolBusinessContants.FOODSORIGINCOMPONENTNAME, "IPatrolBusinessManageInterface", null);
            if(patrolBusinessManageInterface != null){
                // Concatenating with "" turns a null Latitude or Longitude into the text "null"; a
                // value like "31.2" stays "31.2".
                patrolBusinessManageInterface.gotoPatrolCheckOnLine(storeId, "" + Latitude, "" + Longitude, Address);
            }else{
                BaseToast.getInstance(context, "电子巡查功能未开放").show();
            }
        }else if (event.getType() == 3){
            // Type 3 acts only when the tag names this store, ignoring case: storeId "ab12" with
            // tag "AB12" opens the update screen, any other tag does nothing.
            if(storeId.equalsIgnoreCase(event.getTag())){
                GoverUpdateStoreStateActivity.startUpadateStoreStateActivity(context, storeStatus, storeId);
            }
        }
    }

}
