/*
 * Requests calendar tasks, calendar sub-tasks and task-name lists for a store and date over HTTP,
 * and hands each parsed result or error message to a view interface. It also holds small UI
 * helpers: one flips an arrow's rotation, one sizes TabLayout tabs to their text, and two read the
 * current year and month. The two task requests report to mExamineTaskView, and the task-name
 * request reports to mSelfExamineDateTaskView. Every callback checks that its view is non-null
 * before calling it, so a result with no listening view is dropped.
 */
package com.jh.precisecontrolcom.patrol.presenter;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.precisecontrolcom.patrol.model.req.ReqCalenderSubTaskByDate;
import com.jh.precisecontrolcom.patrol.model.req.ReqTaskByDate;
import com.jh.precisecontrolcom.patrol.model.res.ResTaskByDate;
import com.jh.precisecontrolcom.patrol.utils.HttpUtils;
import com.jh.precisecontrolcom.patrol.view.ExamineTaskView;
import com.jh.precisecontrolcom.patrol.view.SelfExamineDateTaskView;
import com.jh.precisecontrolcom.selfexamination.net.dto.TaskNameListDto;
import com.jh.precisecontrolcom.selfexamination.net.params.ParamUtils;
import com.jh.precisecontrolcom.selfexamination.net.params.TaskNameLIstParam;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.HttpUtil;

import java.lang.reflect.Field;
import java.util.Calendar;

public class ExamineTaskPresenter {
    private Context mContext;
    private ExamineTaskView mExamineTaskView;
    private SelfExamineDateTaskView mSelfExamineDateTaskView;
    /**
     * With this constructor mSelfExamineDateTaskView stays null, so results from
     * requestTaskNameList are discarded.
     */
    public ExamineTaskPresenter(Context context,ExamineTaskView examineTaskView){
        mContext = context;
        mExamineTaskView = examineTaskView;
    }

    public ExamineTaskPresenter(Context context,ExamineTaskView examineTaskView,SelfExamineDateTaskView selfExamineDateTaskView){
        mContext = context;
        mExamineTaskView = examineTaskView;
        mSelfExamineDateTaskView = selfExamineDateTaskView;

    }
    /**
     * Builds a ReqTaskByDate from the three arguments and posts it to the calendar-task endpoint,
     * asking HttpUtil to parse the reply as ResTaskByDate.
     */
    public void requestCalendarTaskByDateAndStoreId(String storeId,String dateTime,String taskId){
        ReqTaskByDate reqTaskByDate = new ReqTaskByDate();
        reqTaskByDate.setDateTime(dateTime);
        reqTaskByDate.setStoreId(storeId);
        reqTaskByDate.setTaskId(taskId);
        HttpUtil.getHttpData(reqTaskByDate, HttpUtils.requestCalendarTaskByDateAndStoreId(), new ICallBack<ResTaskByDate>() {
            @Override
            public void success(ResTaskByDate obj) {
                if(mExamineTaskView!=null){
                    mExamineTaskView.examineTaskSuccess(obj);
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                // Only the message reaches the view; the isNoNetWork flag is not passed on.
                if(mExamineTaskView!=null){
                    mExamineTaskView.examineTaskFail(errMsg);
                }
            }
        },ResTaskByDate.class);
    }

    /**
     * Differs from the request above only in also sending the app id from ParamUtils and in its
     * endpoint. Both requests report through the same examineTaskSuccess/examineTaskFail pair, so
     * the view cannot tell which request answered.
     */
    public void requestCalendarSubTaskByDateAndStoreId(String storeId,String dateTime,String taskId){
        ReqCalenderSubTaskByDate reqCalenderSubTaskByDate = new ReqCalenderSubTaskByDate();
        reqCalenderSubTaskByDate.setAppId(ParamUtils.getAppId());
        reqCalenderSubTaskByDate.setStoreId(storeId);
        reqCalenderSubTaskByDate.setDateTime(dateTime);
        reqCalenderSubTaskByDate.setTaskId(taskId);
        HttpUtil.getHttpData(reqCalenderSubTaskByDate, HttpUtils.requestCalendarSubTaskByDateAndStoreId(), new ICallBack<ResTaskByDate>() {
            @Override
            public void success(ResTaskByDate obj) {
                if(mExamineTaskView!=null){
                    mExamineTaskView.examineTaskSuccess(obj);
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                if(mExamineTaskView!=null){
                    mExamineTaskView.examineTaskFail(errMsg);
                }
            }
        },ResTaskByDate.class);
    }
    /**
     * The view's tag must be non-null, because it is read through toString(); it holds the current
     * state, with "true" meaning the arrow is already flipped. For example, tag false rotates the
     * arrow 0→180 and sets the tag to true, and the next call rotates it 180→360 back to upright.
     */
    public void rotateArrows(View iv){
        Animation animation;
        if(Boolean.valueOf(iv.getTag().toString())){
             animation = new RotateAnimation(180,360,iv.getPivotX(),iv.getPivotY());
        }else{
             animation = new RotateAnimation(0,180,iv.getPivotX(),iv.getPivotY());
        }
        animation.setDuration(300);

        // Keeps the end rotation after the 300 ms animation; without it the arrow would snap back
        // to its start angle.
        animation.setFillAfter(true);

        iv.startAnimation(animation);

        // The flip happens after starting the animation, so the next call picks the opposite
        // direction; a Boolean is stored and its toString still parses.
        iv.setTag(!Boolean.valueOf(iv.getTag().toString()));
    }
    public void setTabWidth(final TabLayout tabLayout, final int padding) {
        // Posting defers the work until the TabLayout has created and attached its tab views;
        // child 0 is the strip LinearLayout that holds them.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    LinearLayout mTabStrip=(LinearLayout)tabLayout.getChildAt(0);
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        // Reads the tab view's private "mTextView" field by reflection; if the
                        // field is absent, the exception ends the loop and the remaining tabs keep
                        // their size.
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        mTextView.setMaxLines(1);
                        tabView.setPadding(0, 0, 0, 0);
                        int width = 0;
                        // measure(0, 0) passes UNSPECIFIED specs, so the measured width is the
                        // text's natural one-line width. For example, 120 px of text with padding
                        // 20 gives a 120 px tab with 20 px margins on each side, taking 160 px in
                        // the strip.
                        mTextView.measure(0, 0);
                        width = mTextView.getMeasuredWidth();
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = padding;
                        params.rightMargin = padding;
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends date, store, app, org and user ids; the reply goes only to mSelfExamineDateTaskView,
     * which only the three-argument constructor sets.
     */
    public void requestTaskNameList(String taskDate, String storeId){
        TaskNameLIstParam taskNameLIstParam=new TaskNameLIstParam();
        taskNameLIstParam.setTaskDate(taskDate);
        taskNameLIstParam.setStoreId(storeId);
        taskNameLIstParam.setAppId(ParamUtils.getAppId());
        taskNameLIstParam.setOrgId(ParamUtils.getOrgId());
        taskNameLIstParam.setUserId(ParamUtils.getUserId());
        HttpUtil.getHttpData(taskNameLIstParam, HttpUtils.requestTaskNameList(), new ICallBack<TaskNameListDto>() {
            @Override
            public void success(TaskNameListDto obj) {
                if(mSelfExamineDateTaskView!=null){
                    mSelfExamineDateTaskView.examineDateTaskSuccess(obj);
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                if(mSelfExamineDateTaskView!=null){
                    mSelfExamineDateTaskView.examineDateTaskFail(errMsg);
                }

            }
        },TaskNameListDto.class);
    }

    public int getYear(){
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Calendar.MONTH counts from 0, hence the +1, and single digits are zero-padded. For example,
     * March gives 2+1=3 → "03", and November gives 11 → "11".
     */
    public String getMonth(){
        Calendar calendar = Calendar.getInstance();
        int month=calendar.get(Calendar.MONTH)+1;
        if(month>=10){
            return month+"";
        }
        return "0"+month;
    }

}
