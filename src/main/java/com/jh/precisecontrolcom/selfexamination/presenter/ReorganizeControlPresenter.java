/*
 * Turns a flat list of violation pictures into a store → inspect option → picture tree, and sends
 * reform requests whose results go to a ReformDetailView. transData builds the tree through
 * addContent, addOptionList and addViolationPics, and records each new store id in storeIds.
 * transUploadParams flattens the checked stores of that tree back into request parameters for
 * requestReformTable. Each request passes its success to its own view method, and every failure
 * goes to reformDetailFail. Calendar helpers give the current year, month, day, hour and minute as
 * zero-padded strings, and a date thirty days after the day before today.
 */
package com.jh.precisecontrolcom.selfexamination.presenter;

import android.content.Context;

import com.jh.common.login.ILoginService;
import com.jh.precisecontrolcom.patrol.model.req.ReqExamineInspct;
import com.jh.precisecontrolcom.patrol.model.res.ResExamineInspect;
import com.jh.precisecontrolcom.patrol.utils.HttpUtils;
import com.jh.precisecontrolcom.selfexamination.interfaces.ReformDetailView;
import com.jh.precisecontrolcom.selfexamination.model.req.ReqSendRefromMessage;
import com.jh.precisecontrolcom.selfexamination.model.res.ResSendRefromMessage;
import com.jh.precisecontrolcom.selfexamination.net.dto.EditReformDto;
import com.jh.precisecontrolcom.selfexamination.net.dto.PeformPicListDto;
import com.jh.precisecontrolcom.selfexamination.net.dto.ReformDetaillDto;
import com.jh.precisecontrolcom.selfexamination.net.dto.ReformDto;
import com.jh.precisecontrolcom.selfexamination.net.params.EditReformParam;
import com.jh.precisecontrolcom.selfexamination.net.params.ParamUtils;
import com.jh.precisecontrolcom.selfexamination.net.params.ReformDetaillParam;
import com.jh.precisecontrolcom.selfexamination.net.params.ReformParams;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.HttpUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ReorganizeControlPresenter {
    private Context mContext;
    /**
     * May be null; every callback checks it before use, so a request that finishes after the view
     * is detached does nothing.
     */
    private ReformDetailView mRetormDetailView;
    /**
     * Created once per presenter; callers fill it through getmEditReformParam, and requestCommit
     * sends it unchanged.
     */
    private EditReformParam mEditReformParam;
    /**
     * Hold the last values read by getHour and getMinute; nothing else in this class reads them.
     */
    private int mHours;
    private int mMinute;
    /**
     * Gets one entry for each store group that addContent creates, in creation order; it is never
     * cleared, so repeated transData calls keep adding to it.
     */
    private ArrayList<String> storeIds;

    public ReorganizeControlPresenter(Context context, ReformDetailView retormDetailView) {
        this.mContext = context;
        this.mRetormDetailView = retormDetailView;
        this.storeIds = new ArrayList<String>();
        mEditReformParam = new EditReformParam();
    }

    public EditReformParam getmEditReformParam() {
        return mEditReformParam;
    }

    public ArrayList<String> getStoreIds() {
        return storeIds;
    }

    /**
     * 数据转换
     *
     * @param imgs
     * @return
     */
    public List<ReformDetaillDto.ContentBean> transData(ArrayList<PeformPicListDto.ContentBean.StorePicListBean> imgs) {
        // Grouping rule: the first image always opens a new store group. A later image joins the
        // first group with an equal store id (null matches null), then the first option with an
        // equal option id; if no option matches, it adds a new option, and if no store matches, it
        // adds a new group. Example: (S1,O1,p1), (S1,O2,p2), (S2,O1,p3), (S1,O1,p4) gives
        // S1{O1:[p1,p4], O2:[p2]} and S2{O1:[p3]}.
        List<ReformDetaillDto.ContentBean> results = new ArrayList<>();
        for (int i = 0; i < imgs.size(); i++) {
            if (i != 0) {
                // The else-if on the last index is what makes "no match found" add a new group;
                // the breaks stop the scan at the first match.
                for (int j = 0; j < results.size(); j++) {
                    PeformPicListDto.ContentBean.StorePicListBean img = imgs.get(i);
                    ReformDetaillDto.ContentBean result = results.get(j);
                    //相等则在上个对象的选项对象返回上个选项对象
                    if (result.getStoreId() == null ? img.getStoreId() == null : result.getStoreId().equals(img.getStoreId())) {
                        // Every group has at least one option, because addContent always adds one,
                        // so this loop reaches either a match or its last index.
                        for (int z = 0; z < result.getOptionList().size(); z++) {
                            if (result.getOptionList().get(z).getInspectOptionId().equals(img.getInspectOptinId())) {
                                //将添加violationPics数据
                                addViolationPics(result.getOptionList().get(z).getViolationPicsOld(), img);
                                break;
                            } else if (z == result.getOptionList().size() - 1) {
                                //添加选项
                                addOptionList(result.getOptionList(), img);
                                break;
                            }
                        }
                        break;
                    } else if (j == results.size() - 1) {
                        //添加新对象
                        addContent(results, img);
                        break;
                    }
                }
            } else {
                addContent(results, imgs.get(i));
            }
        }
        return results;
    }

    /**
     * Null store id and name stay unset on the new group rather than being copied as null, but the
     * store id is added to storeIds even when it is null.
     */
    public void addContent(List<ReformDetaillDto.ContentBean> results, PeformPicListDto.ContentBean.StorePicListBean img) {
        ReformDetaillDto.ContentBean contentBean = new ReformDetaillDto.ContentBean();
        if (img.getStoreId() != null) {
            contentBean.setStoreId(img.getStoreId());
        }
        if (img.getStoreName() != null) {
            contentBean.setStoreName(img.getStoreName());
        }
        contentBean.setOptionList(new ArrayList<>());
        //添加选项
        addOptionList(contentBean.getOptionList(), img);
        results.add(contentBean);
        storeIds.add(img.getStoreId());
    }

    /**
     * Creates the option with a single picture, so an option list is never empty after this call.
     */
    public void addOptionList(List<ReformDetaillDto.ContentBean.OptionListBean> optionsList, PeformPicListDto.ContentBean.StorePicListBean img) {
        ReformDetaillDto.ContentBean.OptionListBean optionListBean = new ReformDetaillDto.ContentBean.OptionListBean();
        if (img.getInspectOptinId() != null) {
            optionListBean.setInspectOptionId(img.getInspectOptinId());
        }
        if (img.getInspectOptinName() != null) {
            optionListBean.setInspectOptionName(img.getInspectOptinName());
        }
        optionListBean.setViolationPicsOld(new ArrayList<>());
        //添加violationPics数据
        addViolationPics(optionListBean.getViolationPicsOld(), img);
        optionsList.add(optionListBean);
    }

    //将添加violationPics数据
    public void addViolationPics(List<ReformDetaillDto.ContentBean.OptionListBean.ViolationPicsBean> violationPics, PeformPicListDto.ContentBean.StorePicListBean img) {
        ReformDetaillDto.ContentBean.OptionListBean.ViolationPicsBean volationPic = new ReformDetaillDto.ContentBean.OptionListBean.ViolationPicsBean();
        if (img.getId() != null) {
            volationPic.setId(img.getId());
        }
        if (img.getPictureSrc() != null) {
            volationPic.setPictureSrc(img.getPictureSrc());
        }
        violationPics.add(volationPic);
    }

    /**
     * 请求复查详情数据
     *
     * @param id
     */
    public void requestReformDetail(String id) {
        ReformDetaillParam reformDetaillParam = new ReformDetaillParam();
        reformDetaillParam.setId(id);
        reformDetaillParam.setAppId(ParamUtils.getAppId());
        reformDetaillParam.setOrgId(ParamUtils.getOrgId());
        reformDetaillParam.setUserId(ParamUtils.getUserId());
        // The request carries the reform id plus app, org and user ids from ParamUtils; the
        // response is parsed as ReformDetaillDto.
        HttpUtil.getHttpData(reformDetaillParam, HttpUtils.requestReformDetail(), new ICallBack<ReformDetaillDto>() {
            @Override
            public void success(ReformDetaillDto obj) {
                if (mRetormDetailView != null) {
                    mRetormDetailView.reformDetailSuccess(obj);
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                if (mRetormDetailView != null) {
                    mRetormDetailView.reformDetailFail(errMsg);
                }
            }
        }, ReformDetaillDto.class);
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
        // Calendar.MONTH is zero-based, so one is added before padding: month index 2 becomes
        // "03".
        int month = cal.get(Calendar.MONTH) + 1;
        if (month >= 10) {
            return "" + month;
        } else {
            return "0" + month;
        }
    }

    /**
     * 获取下月份
     *
     * @return
     */
    public String getNextMonth() {
        // Index 1 of the year-month-day array is the month.
        String monthAndDate[] = getNextMonthDate();
        return monthAndDate[1];
    }

    /**
     * 获取下月份日期
     *
     * @return
     */
    public String getNextMonthDay() {
        // Index 2 of the year-month-day array is the day of month.
        String monthAndDate[] = getNextMonthDate();
        return monthAndDate[2];
    }


    /**
     * 对返回的月份数据进行处理
     *
     * @return
     */
    public String[] getNextMonthDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The base date is built from getDay, which is today's day of month minus one, not today.
        String maxDateStr = getYear() + "-" + getMonth() + "-" + getDay();
        String minDateStr = "";
        Date minDate;
        Calendar calc = Calendar.getInstance();
        try {
            calc.setTime(sdf.parse(maxDateStr));
            // Calendar.add rolls over month and year ends: the 14th of a 31-day month plus 30 days
            // gives the 13th of the next month.
            calc.add(Calendar.DATE, 30);
            minDate = calc.getTime();
            minDateStr = sdf.format(minDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Splitting the "yyyy-MM-dd" result gives a year, month and day array.
        return minDateStr.split("-");
    }

    /**
     * 获取上一个日期
     *
     * @return
     */
    public String getDay() {
        Calendar cal = Calendar.getInstance();
        // Subtracts one from today's day of month before padding: on the 15th this returns "14".
        int day = cal.get(Calendar.DATE) - 1;
        if (day >= 10) {
            return "" + day;
        } else {
            return "0" + day;
        }
    }

    /**
     * 获取当前日期
     *
     * @return
     */
    public String getCurrentDay() {
        Calendar cal = Calendar.getInstance();
        int day = cal.get(Calendar.DATE);
        if (day >= 10) {
            return "" + day;
        } else {
            return "0" + day;
        }
    }


    /**
     * 获取当前的小时
     *
     * @return
     */
    public String getHour() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Reads the 24-hour clock, so 9 p.m. becomes "21" and 9 a.m. becomes "09".
        mHours = calendar.get(Calendar.HOUR_OF_DAY);
        if (this.mHours >= 10) {
            return "" + this.mHours;
        } else {
            return "0" + this.mHours;
        }

    }

    /**
     * 获取当前的分钟
     *
     * @return
     */
    public String getMinute() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        mMinute = calendar.get(Calendar.MINUTE);
        if (this.mMinute >= 10) {
            return "" + mMinute;
        } else {
            return "0" + mMinute;
        }
    }


    /**
     * 发布整改措施表单
     *
     * @param tables
     * @param auditTime
     * @param endTime
     * @param auditPerson
     * @param performId
     * @param handleType
     * @param sourceId
     */
    public void requestReformTable(List<ReformDetaillDto.ContentBean> tables, String auditTime, String endTime, String auditPerson, String performId, String handleType, String sourceId) {
        // The request body is built by transUploadParams from the reform tables; a success goes to
        // reformTableSuccess, and a failure goes to the shared reformDetailFail.
        HttpUtil.getHttpData(transUploadParams(tables, auditTime, endTime, auditPerson, performId, handleType, sourceId), HttpUtils.requestReform(), new ICallBack<ReformDto>() {
            @Override
            public void success(ReformDto obj) {
                if (mRetormDetailView != null) {
                    mRetormDetailView.reformTableSuccess(obj);
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                if (mRetormDetailView != null) {
                    mRetormDetailView.reformDetailFail(errMsg);
                }
            }
        }, ReformDto.class);
    }


    /**
     * 组装发布措施的请求参数
     */
    private ReformParams transUploadParams(List<ReformDetaillDto.ContentBean> tables, String auditTime, String endTime, String auditPerson, String performId, String handleType, String sourceId) {
        ReformParams reformParams = new ReformParams();
        reformParams.setUserId(ParamUtils.getUserId());
        reformParams.setOrgId(ParamUtils.getOrgId());
        reformParams.setAppId(ParamUtils.getAppId());
        // The examiner id comes from the logged-in user, while the examiner name is the
        // auditPerson argument, so the two can come from different sources.
        reformParams.setExamineUserId(ILoginService.getIntance().getLoginUserId());
        reformParams.setReformEndTime(endTime);
        reformParams.setReformStartTime(auditTime);
        reformParams.setExamineUserName(auditPerson);
        reformParams.setReformId(performId);
        reformParams.setReformSource(handleType);
        // A handleType of "0" sends no source id; any other value, including null, sends sourceId.
        if (!"0".equals(handleType)) {
            reformParams.setSourceId(sourceId);
        }
        List<ReformParams.ReformModelListBean> reformModelListBeans = new ArrayList<>();
        for (int i = 0; i < tables.size(); i++) {
            ReformDetaillDto.ContentBean contentBean = tables.get(i);
            // Only store groups the user has checked are sent; unchecked groups are left out
            // entirely.
            if (contentBean.isCheck()) {
                ReformParams.ReformModelListBean reformModelListBean = new ReformParams.ReformModelListBean();
                if (contentBean.getStoreId() != null) {
                    reformModelListBean.setStoreId(contentBean.getStoreId());
                }
                if (contentBean.getReformText() != null) {
                    reformModelListBean.setReformText(contentBean.getReformText());
                }
                if (contentBean.getStoreName() != null) {
                    reformModelListBean.setStoreName(contentBean.getStoreName());
                }
                List<ReformParams.ReformModelListBean.ReformOptionListBean> optionListBeans = new ArrayList<>();
                for (int j = 0; j < contentBean.getOptionList().size(); j++) {
                    ReformDetaillDto.ContentBean.OptionListBean option = contentBean.getOptionList().get(j);
                    ReformParams.ReformModelListBean.ReformOptionListBean optionListBean = new ReformParams.ReformModelListBean.ReformOptionListBean();
                    if (option.getInspectOptionId() != null) {
                        optionListBean.setInspectOptionId(option.getInspectOptionId());
                    }
                    if (option.getInspectOptionName() != null) {
                        optionListBean.setInspectOptionName(option.getInspectOptionName());
                    }
                    List<String> imgIds = new ArrayList<>();
                    List<String> imgUrls = new ArrayList<>();
                    // Picture ids and URLs go into two separate lists, and each null field is
                    // skipped on its own, so the two lists may differ in length and need not line
                    // up by index.
                    for (int z = 0; z < option.getViolationPicsOld().size(); z++) {
                        ReformDetaillDto.ContentBean.OptionListBean.ViolationPicsBean violationPicsBean = option.getViolationPicsOld().get(z);
                        if (violationPicsBean.getId() != null) {
                            imgIds.add(violationPicsBean.getId());
                        }
                        if (violationPicsBean.getPictureSrc() != null) {
                            imgUrls.add(violationPicsBean.getPictureSrc());
                        }
                    }
                    optionListBean.setViolationPicIds(imgIds);
                    optionListBean.setViolationPics(imgUrls);
                    optionListBeans.add(optionListBean);
                }
                reformModelListBean.setReformOptionList(optionListBeans);
                reformModelListBeans.add(reformModelListBean);
            }

        }
        reformParams.setReformModelList(reformModelListBeans);
        return reformParams;
    }

    /**
     * 修改可复查状态
     *
     * @param reformedId
     */
    public void requestUpdateReformed(String reformedId) {
        // Only the reform id is set; none of the app, org or user ids are added.
        ReformParams reformParams = new ReformParams();
        reformParams.setReformId(reformedId);
        HttpUtil.getHttpData(reformParams, HttpUtils.requestUpdateReformed(), new ICallBack<ReformDto>() {
            @Override
            public void success(ReformDto obj) {
                if (mRetormDetailView != null) {
                    mRetormDetailView.updateReformedSuccess(obj);
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                if (mRetormDetailView != null) {
                    mRetormDetailView.reformDetailFail(errMsg);
                }
            }
        }, ReformDto.class);
    }

    /**
     * 把修改的整改数据提交给后台
     */
    public void requestCommit() {
        // Sends whatever the caller has put into mEditReformParam, so it must be filled before
        // this is called.
        HttpUtil.getHttpData(mEditReformParam, HttpUtils.requestEditReform(), new ICallBack<EditReformDto>() {
            @Override
            public void success(EditReformDto dto) {
                if (mRetormDetailView != null) {
                    mRetormDetailView.EditReformSuccess(dto);
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                if (mRetormDetailView != null) {
                    mRetormDetailView.reformDetailFail(errMsg);
                }
            }
        }, EditReformDto.class);
    }

    /*
    请求检查项 详情接口
     */

    public void requestInspectOptionDetailInfo(String taskId) {
        ReqExamineInspct reqExamineInspct = new ReqExamineInspct();
        reqExamineInspct.setAppId(ParamUtils.getAppId());
        // The id passed in is sent as the inspect option id; only the app id goes with it.
        reqExamineInspct.setInspectOptionId(taskId);
        HttpUtil.getHttpData(reqExamineInspct, HttpUtils.requestComInspectOptionDetailInfoNew(), new ICallBack<ResExamineInspect>() {
            @Override
            public void success(ResExamineInspect examineInspect) {
                if (mRetormDetailView != null) {
                    mRetormDetailView.requestInspectOptionDetailInfSuccess(examineInspect);
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                if (mRetormDetailView != null) {
                    mRetormDetailView.reformDetailFail(errMsg);
                }
            }
        }, ResExamineInspect.class);
    }

    /*
   请求发送的消息
   @param reformId
    */
    public void requestSendReformMessage(String reformId) {
        ReqSendRefromMessage params = new ReqSendRefromMessage();
        params.setAppId(ParamUtils.getAppId());
        params.setOrgId(ParamUtils.getOrgId());
        params.setReformId(reformId);
        // The user id here comes from the login service, not from ParamUtils as in the other
        // requests.
        params.setUserId(ILoginService.getIntance().getLoginUserId());
        HttpUtil.getHttpData(params, HttpUtils.requestSendReformMessage(), new ICallBack<ResSendRefromMessage>() {

            @Override
            public void success(ResSendRefromMessage resSendRefromMessage) {
                if (mRetormDetailView != null) {
                    mRetormDetailView.sendReformMessageSuccess(resSendRefromMessage);
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                if (mRetormDetailView != null) {
                    mRetormDetailView.reformDetailFail(errMsg);
                }
            }
        }, ResSendRefromMessage.class);
    }
}
