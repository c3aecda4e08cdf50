/*
 * Serves the self-inspection picture screen: it pages through violation pictures for a date, works
 * out the month and day of yesterday, and slides a side panel in and out. requestPicList sends the
 * date, reform filter and paging values along with app, org and user ids from ParamUtils. The
 * result or error message goes to a SelfExamineImgView, if one is set. The calendar helpers read
 * the clock on each call and keep no state between calls.
 */
package com.jh.precisecontrolcom.selfexamination.presenter;

import android.content.Context;
import android.view.View;
import android.view.animation.TranslateAnimation;

import com.jh.precisecontrolcom.patrol.utils.HttpUtils;
import com.jh.precisecontrolcom.selfexamination.interfaces.SelfExamineImgView;
import com.jh.precisecontrolcom.selfexamination.net.dto.PeformPicListDto;
import com.jh.precisecontrolcom.selfexamination.net.params.ParamUtils;
import com.jh.precisecontrolcom.selfexamination.net.params.ReformPicListParam;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.HttpUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SelfExamineImgPresenter {

    private Context mContext;
    private SelfExamineImgView mSelfExamineImgView;

    public SelfExamineImgPresenter(Context context, SelfExamineImgView selfExamineImgView) {
        this.mContext = context;
        this.mSelfExamineImgView = selfExamineImgView;
    }

    /**
     * 获取当前日期年
     *
     * @return
     */
    public int getYear() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.YEAR);
    }

    /**
     * 获取当前月份
     *
     * @return
     */
    public String getMonth() {
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH starts at zero, so one is added: January becomes "01".
        int month = cal.get(Calendar.MONTH) + 1;
        if (month >= 10) {
            return "" + month;
        } else {
            return "0" + month;
        }
    }

    /**
     * 获取当前日期
     *
     * @return
     */
    public String getDay() {
        Calendar cal = Calendar.getInstance();
        // Unlike the other presenter's getDay, this returns today's day of month itself, padded to
        // two digits.
        int day = cal.get(Calendar.DATE);
        if (day >= 10) {
            return "" + day;
        } else {
            return "0" + day;
        }
    }

    /**
     * 对返回的月份数据进行处理
     * 返回昨天的月份和日期
     *
     * @return
     */
    public String[] getNextMonthDate() {
        // Parsing "MM-dd" with no year gives a date in SimpleDateFormat's default year of 1970.
        // The current year is set before subtracting a day, so the day before the 1st of March is
        // the 28th or 29th of February, depending on whether this year is a leap year.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        String maxDateStr = getMonth() + "-" + getDay();
        String minDateStr = "";
        Date minDate;
        Calendar calc = Calendar.getInstance();
        try {
            calc.setTime(sdf.parse(maxDateStr));
            calc.set(Calendar.YEAR, getYear());
            // Subtracting one day rolls back over month ends: "05-01" becomes "04-30".
            calc.add(Calendar.DATE, -1);
            minDate = calc.getTime();
            minDateStr = sdf.format(minDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Returns a month and day array, as in ["04", "30"].
        return minDateStr.split("-");
    }

    /**
     * 显示侧边栏
     *
     * @param v
     */
    public void showSendTaskView(View v) {
        // Slides the view from 70% of its own width to the right back to its layout position over
        // 300 ms. setFillAfter keeps it at the end position after the animation.
        TranslateAnimation mshowAction = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.7f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        mshowAction.setDuration(300);
        mshowAction.setFillAfter(true);
        v.startAnimation(mshowAction);
    }

    /**
     * 隐藏侧边栏
     *
     * @param view
     */
    public void hideSendTaskView(View view) {
        // The reverse of showSendTaskView: moves the view from its layout position to 70% of its
        // width to the right and holds it there, so most of the panel sits to the right of its
        // layout position.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.7f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(300);
        mHiddenAction.setFillAfter(true);
        view.startAnimation(mHiddenAction);
    }

    /**
     * 获取图片列表数据
     */
    public void requestPicList(String inspectDate,Boolean isRectification,String pageIndex,int pageSize) {
        ReformPicListParam reformPicListParam = new ReformPicListParam();
        reformPicListParam.setInspectDate(inspectDate);
        reformPicListParam.setAppId(ParamUtils.getAppId());
        reformPicListParam.setReform(isRectification);
        reformPicListParam.setOrgId(ParamUtils.getOrgId());
        reformPicListParam.setUserId(ParamUtils.getUserId());
        reformPicListParam.setPageIndex(pageIndex);
        reformPicListParam.setPageSize(pageSize);
        HttpUtil.getHttpData(reformPicListParam, HttpUtils.requestReformPicList(), new ICallBack<PeformPicListDto>() {
            @Override
            public void success(PeformPicListDto obj) {
                if (mSelfExamineImgView != null) {
                    mSelfExamineImgView.picListSuccess(obj);
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                if (mSelfExamineImgView != null) {
                    mSelfExamineImgView.picListFail(errMsg);
                }
            }
        }, PeformPicListDto.class);
    }
}
