/*
 * Holds the state of one patrol inspection session: a lazily created single instance with
 * location, address, store and task fields, plus static lists shared by every caller.
 * setOptionClassList stores the classifications. setCheckList then flattens them into checkList,
 * which isShowNext and isShowUp scan for options that still lack a photo. getOptionSubmitParam
 * reads the same shared state and the chosen result to build the network submit parameter.
 * goToExamp is independent: it builds a query URL and opens it in the web view.
 */
package com.jh.precisecontrolcom.patrol.utils;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.precisecontrolcom.patrol.model.OptionSetting;
import com.jh.precisecontrolcom.patrol.model.OptionSubmit;
import com.jh.precisecontrolcom.patrol.net.params.PatrolCheckOptionSubmitParam;
import com.jh.precisecontrolcom.selfexamination.model.OptionClass;
import com.jh.precisecontrolcom.selfexamination.net.params.ParamUtils;
import com.jh.precisecontrolinterface.model.OptionCheck;
import com.jh.precisecontrolinterface.model.OptionGuide;
import com.jh.precisecontrolinterface.model.OptionStatus;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.webviewinterface.dto.JHWebViewData;

import java.util.ArrayList;
import java.util.List;

public class PatrolCheckOptionUtils {

    /**
     * Static, so it outlives any caller; setCheckList refills this same list object in place, and
     * getCheckList returns it directly, so holders of the list see every refill.
     */
    private static List<OptionCheck> checkList = new ArrayList<>();
    private static PatrolCheckOptionUtils optionUtils;
    private static int nowPosition = 0;
    /**
     * Static and shared by getNowOptionClass, upOptionClassDate, setCheckList and
     * getOptionSubmitParam; it is set only through setOptionClassList and reset to null only when
     * getInstance first creates the instance.
     */
    private static List<OptionClass> optionClassList;

    private String address = "";
    private LocationInfo mLocation = null;
    private String storeId = "";

    /**
     * 巡店管理任务列表标识
     */
    private String taskStoreId = "";

    public String getTaskStoreId() {
        return taskStoreId;
    }

    public void setTaskStoreId(String taskStoreId) {
        this.taskStoreId = taskStoreId;
    }

    public String getBusinessCode() {
        return BusinessCode;
    }

    public void setBusinessCode(String businessCode) {
        this.BusinessCode = businessCode;
    }

    /**
     * 业务编码
     */
    private String BusinessCode;

    /**
     * 检后练习URL
     */
    private String examinationUrl = "";


    /**
     * nowPosition and optionClassList are reset only when the instance is first created, so later
     * calls keep whatever list was set; checkList is never reset here.
     */
    public static PatrolCheckOptionUtils getInstance() {
        if (optionUtils == null) {
            optionUtils = new PatrolCheckOptionUtils();
            nowPosition = 0;
            optionClassList = null;
        }
        return optionUtils;
    }


    /**
     * Linear search by classification id. A fresh empty OptionClass comes back both when no list
     * is set and when nothing matches, so the result is never null.
     */
    public OptionClass getNowOptionClass(OptionCheck optionCheck) {
        if (optionClassList != null) {
            for (OptionClass oc : optionClassList) {
                if (oc.getClassificationId().equals(optionCheck.getClassificationId())) {
                    return oc;
                }
            }
        } else {
            return new OptionClass();
        }
        return new OptionClass();
    }

    /**
     * Marks the classification at that index as completed; an unset list or an index at or past
     * the list size is ignored.
     */
    public void upOptionClassDate(int position) {
        if (optionClassList != null && position < optionClassList.size()) {
            optionClassList.get(position).setIsCompleted(true);
        }
    }

    public static List<OptionCheck> getCheckList() {
        return checkList;
    }


    /**
     * Precondition: setOptionClassList must have been called, since optionClassList is iterated
     * directly. Classification order is kept, and only options whose inspect method is not "4" and
     * that are not set as not-applicable survive. Example: classifications [a, b with method "4"]
     * and [c set not-applicable, d] give checkList [a, d].
     */
    public static void setCheckList() {
        if (checkList.size() > 0) {
            checkList.clear();
        }

        for (OptionClass option : optionClassList) {
            if (option.getInspectOptionList() != null) {
                for (OptionCheck check : option.getInspectOptionList()) {
                    if (!"4".equals(check.getInspectMethod())) {
                        if (!check.isSetNotApply()) {
                            checkList.add(check);
                        }
                    }
                }
            }
        }

    }

    /**
     * Scans forward from position + 1 for any option without a photo. Example with three items
     * [photo, no photo, photo]: position 0 gives nextP 1, which has no photo, so true; position 1
     * gives nextP 2, which has a photo, so false; position 2 gives nextP 3, past the end, so
     * false.
     */
    public boolean isShowNext(int position) {
        int nextP = position + 1;
        if (nextP < 0 || nextP > checkList.size() - 1) {
            return false;
        }
        for (int i = nextP; i < checkList.size(); i++) {
            if (!checkList.get(i).isHadPhoto()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Mirror of isShowNext scanning backward from position - 1 down to 0. Position 0 returns false
     * at once, and so does any position of size + 1 or more, even if earlier items lack photos.
     */
    public boolean isShowUp(int position) {
        int nextP = position - 1;
        if (nextP < 0 || nextP > checkList.size() - 1) {
            return false;
        }
        for (int i = nextP; i >= 0; i--) {
            if (!checkList.get(i).isHadPhoto()) {
                return true;
            }
        }
        return false;
    }

    /**
     * When nothing is set, a new empty list is returned, so adding to it changes no stored state;
     * otherwise the stored list itself is returned.
     */
    public List<OptionClass> getOptionClassList() {
        if (optionClassList == null) {
            return new ArrayList<OptionClass>();
        }
        return optionClassList;
    }

    /**
     * Writes the static field, so the caller's list object is shared by reference with
     * setCheckList and getOptionSubmitParam.
     */
    public void setOptionClassList(List<OptionClass> optionClassList) {
        PatrolCheckOptionUtils.optionClassList = optionClassList;
    }


    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public LocationInfo getmLocation() {
        return mLocation;
    }

    public void setmLocation(LocationInfo mLocation) {
        this.mLocation = mLocation;
    }


    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getExaminationUrl() {
        return examinationUrl;
    }

    public void setExaminationUrl(String examinationUrl) {
        this.examinationUrl = examinationUrl;
    }

    /**
     * An empty or null examUrl only shows a short toast. Otherwise the URL takes the form
     * examUrl?userId=…&orgId=…&appId=…&storeId=…&isshowsharebenefitbtn=0. orgId is read from the
     * appId.xml asset and userId from the current context, and values are appended as plain text
     * without encoding.
     */
    public static void goToExamp(Context context, String examUrl, String storeId) {
        if (TextUtils.isEmpty(examUrl)) {
            BaseToastV.getInstance(context).showToastShort("请检查配置数据！");
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(examUrl + "?");
            stringBuilder.append("userId=" + ContextDTO.getCurrentUserId());
            stringBuilder.append("&orgId=" + AppSystem.getInstance().readXMLFromAssets("appId.xml", "orgId"));
            stringBuilder.append("&appId=" + AppSystem.getInstance().getAppId());
            stringBuilder.append("&storeId=" + storeId);
            stringBuilder.append("&isshowsharebenefitbtn=0");
            String url = stringBuilder.toString();
            JHWebViewData webData = new JHWebViewData();
            webData.setTitle("检后练习");
            webData.setUrl(url);
            JHWebReflection.startJHWebview(context, webData);
        }
    }

    /**
     * 组装提交参数
     */
    public PatrolCheckOptionSubmitParam getOptionSubmitParam(String friendlyReminder, OptionSetting.OptionTable optionResult, OptionSetting.OptionTable optionHandle,
                                                             List<String> customerList, List<String> inspectList, String fiveLocationPicture) {
        PatrolCheckOptionSubmitParam patrolCheckOptionSubmitParam = new PatrolCheckOptionSubmitParam();
        // Longitude and latitude become empty strings when no location was set, and address,
        // taskStoreId and storeId come from the setters. These must be set before this call to be
        // included; the last argument is always "0".
        PatrolCheckOptionSubmitParam.Records records = patrolCheckOptionSubmitParam.new Records(optionResult.getText(), optionResult.getId(), optionHandle.getText(),
                optionHandle.getId(),
                mLocation != null ? mLocation.getLongitude() + "" : "",
                mLocation != null ? mLocation.getLatitude() + "" : "", address, taskStoreId, storeId, ParamUtils.getOrgId(),
                ParamUtils.getAppId(), ParamUtils.getUserId(), ParamUtils.getClientType(), "0");
        records.setFriendlyReminder(friendlyReminder);
        records.setInspectResultStatus(optionResult.getStatus());
        records.setInsAuthUserProfileJson(fiveLocationPicture);
        patrolCheckOptionSubmitParam.setRecord(records);
        patrolCheckOptionSubmitParam.setStoreSignature(customerList);
        patrolCheckOptionSubmitParam.setEnforceSignature(inspectList);

        // Every option of every classification is submitted, including those setCheckList leaves
        // out; an option with an empty status is sent with status "1".
        List<OptionSubmit> optionSubmits = new ArrayList<>();
        for (OptionClass optionClass : optionClassList) {
            List<OptionCheck> lists = optionClass.getInspectOptionList();
            for (OptionCheck optionCheck : lists) {
                OptionSubmit optionSubmit = new OptionSubmit(optionCheck.getInspectOptionId(), optionCheck.getText(),
                        TextUtils.isEmpty(optionCheck.getStatus()) ? "1" : optionCheck.getStatus(), null);

                List<OptionSubmit.Guide> guides = new ArrayList<>();
                if (optionCheck.getInspectOptionGuideList() != null && optionCheck.getInspectOptionGuideList().size() > 0) {
                    // When the inspect method is "2", every guide is sent with the first guide's
                    // id, otherwise each keeps its own. Example: guides g1, g2 under method "2"
                    // are sent as g1, g1. Text, network image path and order are copied as they
                    // are.
                    String firstId = optionCheck.getInspectOptionGuideList().get(0).getId();
                    String method = optionCheck.getInspectMethod();
                    for (OptionGuide guide : optionCheck.getInspectOptionGuideList()) {
                        OptionSubmit.Guide guideCommit = optionSubmit.new Guide(method.equals("2") ? firstId : guide.getId(), guide.getText(),
                                guide.getNetImgPath(), guide
                                .getOrder());
                        guides.add(guideCommit);
                    }
                }
                // Concatenating with an empty string sends the id as text whatever its declared
                // type.
                optionSubmit.setClassificationId(optionCheck.getClassificationId() + "");
                optionSubmit.setInspectOptionGuideList(guides);
                // The lookup uses the status actually submitted, so an option that had none is
                // matched against "1".
                optionSubmit.setStatusText(getStatus(optionSubmit.getStatus(), optionCheck.getInspectOptionStatusList()));
                optionSubmits.add(optionSubmit);
            }
        }
        patrolCheckOptionSubmitParam.setOptions(optionSubmits);

        return patrolCheckOptionSubmitParam;
    }

    /**
     * 获取选项状态对应的文字，未匹配时返回“合格”
     *
     * @param status
     */
    public static String getStatus(String status, List<OptionStatus> InspectOptionStatusList) {
        // Linear scan where the first equal status wins, so duplicate status entries resolve to
        // the earliest; the list itself must not be null.
        for (OptionStatus optionStatus : InspectOptionStatusList) {
            if (optionStatus.getStatus().equals(status)) {
                return optionStatus.getStatusText();
            }
        }
        return "合格";
    }

}
