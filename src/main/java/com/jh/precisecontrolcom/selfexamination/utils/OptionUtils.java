/*
 * Holds shared state for a self-examination flow in one lazily created instance, including the
 * option lists, the chosen option check, location and store details, and the post-check practice
 * URL. One screen stores values through the setters, and another reads them back through
 * getInstance(). Values stay until they are overwritten. The navigation helpers scan a list for
 * items whose isIsCompleted() is false, and goToExamp builds a query URL and opens it in the app's
 * web view.
 */
package com.jh.precisecontrolcom.selfexamination.utils;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.precisecontrolcom.selfexamination.model.OptionClass;
import com.jh.precisecontrolinterface.model.OptionCheck;
import com.jh.precisecontrolinterface.model.RefreshExamineImg;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.webviewinterface.dto.JHWebViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:选项状态的工具类
 *
 */

public class OptionUtils {
    /**
     * Created on the first getInstance() call and never replaced, so every caller shares this
     * instance and its fields.
     */
    private static OptionUtils optionUtils;

    private static int nowPosition = 0;

    /**
     * Static rather than per-instance, so the setter writes a class-wide value; getOptionClassList
     * hides its null state from callers.
     */
    private static List<OptionClass> optionClassList;
    private List<OptionCheck> checkList;

    private OptionCheck optionCheck;
    private RefreshExamineImg refreshExamineImg;

    private String address = "";

    private LocationInfo mLocation = null;
    /**门店id*/
    private String storeId = "";
    /**门店名称*/
    private String storeName = "";
    private String BusinessCode;
    /**检后练习URL*/
    private String examinationUrl="";

    public String getBusinessCode() {
        return BusinessCode;
    }

    public void setBusinessCode(String BusinessCode) {
        this.BusinessCode = BusinessCode;
    }
    /**
     * The static fields are reset only when the instance is first created; later calls return the
     * existing state untouched.
     */
    public static OptionUtils getInstance() {
        if (optionUtils == null) {
            optionUtils = new OptionUtils();
            nowPosition = 0;
            optionClassList = null;
        }
        return optionUtils;
    }

    /**
     * 是否显示下一项按钮
     *
     * @param nowPosition 当前项
     * @param checkList   所有项
     * @return
     */
    public boolean isShowNext(int nowPosition, List<OptionCheck> checkList) {
        // Scanning starts one past nowPosition and returns true at the first incomplete item. With
        // nowPosition 2 in a five-item list, indices 3 and 4 are checked. With nowPosition 4, next
        // is 5, which is out of range, so the result is false.
        boolean isTurn = false;
        int next = nowPosition + 1;
        if (next >= 0 && next <= checkList.size() - 1) {
            for (int i = next; i < checkList.size(); i++) {
                if (!checkList.get(i).isIsCompleted()) {
                    return true;
                }
            }
            return isTurn;
        } else {
            return isTurn;
        }
    }

    /**
     * 是否显示上一项按钮
     *
     * @param nowPosition 当前项
     * @param checkList   所有项
     * @return
     */
    public boolean isShowUp(int nowPosition, List<OptionCheck> checkList) {
        boolean isTurn = false;
        // Mirror of isShowNext, walking backwards from nowPosition - 1 to 0; nowPosition 0 gives
        // up = -1, so nothing is checked and false is returned.
        int up = nowPosition - 1;
        if (up >= 0 && up <= checkList.size() - 1) {
            for (int i = up; i >= 0; i--) {
                if (!checkList.get(i).isIsCompleted()) {
                    return true;
                }
            }
            return isTurn;
        } else {
            return isTurn;
        }
    }

    /**
     * 获取需要填写的项
     * @param position 当前项的position
     * @return
     */
    public OptionClass getCheckOptionList(int position) {
        if (optionClassList != null) {
            // Unlike isShowNext, the scan includes position itself. It returns null when the list
            // is unset or every remaining item is complete, and position must not be negative
            // because get is called with it directly.
            for (int i = position; i < optionClassList.size(); i++) {
                if (!optionClassList.get(i).isIsCompleted()){
                    return optionClassList.get(i);
                }
            }
        }
        return null;
    }

    /**
     * 取出下一项未完成的选项
     *
     * @param optionCheckList 所有项
     * @param position        当前项的position
     * @return
     */
    public OptionCheck getNextOptionCheckList(List<OptionCheck> optionCheckList, int position) {
        if (optionCheckList != null) {
            for (int i = position; i < optionCheckList.size(); i++) {
                if (!optionCheckList.get(i).isIsCompleted()){
                    return optionCheckList.get(i);
                }
            }
        }
        return null;
    }

    public OptionCheck getOptionCheck() {
        return optionCheck;
    }

    public void setOptionCheck(OptionCheck optionCheck) {
        this.optionCheck = optionCheck;
    }

    public List<OptionCheck> getCheckList() {
        return checkList;
    }

    public void setCheckList(List<OptionCheck> checkList) {
        this.checkList = checkList;
    }

    public List<OptionClass> getOptionClassList() {
        // A fresh empty list is returned without being stored, so items added to it are not kept
        // here.
        if (optionClassList == null){
            return new ArrayList<>();
        }
        return optionClassList;
    }

    public void setOptionClassList(List<OptionClass> optionClassList) {
        this.optionClassList = optionClassList;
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

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public RefreshExamineImg getRefreshExamineImg() {
        return refreshExamineImg;
    }

    public void setRefreshExamineImg(RefreshExamineImg refreshExamineImg) {
        this.refreshExamineImg = refreshExamineImg;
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

    public static void goToExamp(Context activity, String exampUrl, String storeId) {
        // A null or empty URL only shows a toast asking to check the configuration; nothing is
        // opened.
        if (TextUtils.isEmpty(exampUrl)) {
            BaseToastV.getInstance(activity).showToastShort("请检查配置数据！");
        }else {
            // Parameters follow a literal '?', so exampUrl is expected to carry no query of its
            // own; orgId comes from the appId.xml asset.
            String webUrl= exampUrl+"?userId="+ ContextDTO.getCurrentUserId()+"&orgId="+ AppSystem.getInstance().readXMLFromAssets("appId.xml", "orgId")+
                    "&appId="+ AppSystem.getInstance().getAppId()+"&storeId="+storeId+"&isshowsharebenefitbtn=0";
            JHWebViewData jhWebViewData=new JHWebViewData();
            jhWebViewData.setTitle("检后练习");
            jhWebViewData.setUrl(webUrl);
            JHWebReflection.startJHWebview(activity,jhWebViewData);
        }
    }
}
