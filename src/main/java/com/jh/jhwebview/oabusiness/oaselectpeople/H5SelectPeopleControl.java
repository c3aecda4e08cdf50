/*
 * Lets a web page pick people through a native chat-platform picker and later pushes the picked
 * result back into the page as JavaScript. onStart registers this instance on the event bus and
 * parses the page's JSON into preselected ids, names and a single-choice flag. It then hands them
 * to the ISelectPeople implementation, tagged with the WebView's hashCode. When no picker is
 * available, the page instead gets setSelectCCPFunction with canuseCCPSelectpeople "0" and empty
 * lists. The result comes back through onEventMainThread, which loads the event's script into the
 * page, unregisters and drops the held selection.
 */
package com.jh.jhwebview.oabusiness.oaselectpeople;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.jh.chatPlatformInterface.constants.ChatPlatformConstants;
import com.jh.chatPlatformInterface.dto.selectedPeopleDto;
import com.jh.chatPlatformInterface.interfaces.ISelectPeople;
import com.jh.component.Components;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.jhwebview.dto.WVBusinessDTO;
import com.jh.util.GsonUtil;
import com.jh.webviewinterface.event.SelectPeopleForH5Event;
import com.pelmedor.cordovaInterface.Interface.IStartCordovaActivity;
import com.pelmedor.cordovaInterface.constants.CordovaConstants;

import java.util.ArrayList;

public class H5SelectPeopleControl implements IBusinessDeal {
    private Activity context;
    private WebView mView;
    private ArrayList<String> selectUserIdList;
    private ArrayList<String> selectUserNameList;
    private selectedPeopleDto selectedPeopleDto;


    public H5SelectPeopleControl(WebView mView) {
        this.mView = mView;
    }

    /**
     * 启动之后（1、走接口方法 2、接收event）
     *
     * @param context  上下文
     * @param strJson  业务需要的json
     * @param notifyID web端传递过来的ID
     */
    @Override
    public void onStart(Activity context, String strJson, String notifyID) {
        // Unregisters any earlier subscription before registering again, so a repeated onStart
        // starts from an unregistered state.
        onDestory();
        this.context = context;
        EventControler.getDefault().register(this);
        // An empty strJson returns after registering, so the instance stays subscribed but no
        // picker opens.
        if (TextUtils.isEmpty(strJson)){
            return;
        }
        else if (!Components.hasCPlus()){       //没有CPlus，则把空数据传递给web
            // The literal object tells the page the native picker cannot be used ("0"), with empty
            // id and name arrays.
            String jsToWeb = "javascript:setSelectCCPFunction({\"canuseCCPSelectpeople\":\"" + "0\",\"selectUserIdList\":" + "[],\"selectUserNameList\":[]}" + ");";
            mView.loadUrl(jsToWeb);
        }else {
            WVBusinessDTO wvBusinessDTO = GsonUtil.parseMessage(strJson, WVBusinessDTO.class);
            if (wvBusinessDTO != null) {
                String businessJson = wvBusinessDTO.getBusinessJson();
                if (!TextUtils.isEmpty(businessJson)) {
                    // Fresh containers on each call, so selections from an earlier start are not
                    // carried over.
                    selectedPeopleDto = new selectedPeopleDto();
                    selectUserIdList = new ArrayList<String>();
                    selectUserNameList = new ArrayList<String>();
                    // Business JSON that Gson cannot map falls back to an empty dto, so the
                    // defaults below apply.
                    SelectUserDto dto = GsonUtil.parseMessage(businessJson,SelectUserDto.class);
                    if (dto == null) {
                        dto = new SelectUserDto();
                    }
                    if (!TextUtils.isEmpty(dto.getSelectUserIdList())){
                        // Ids and names are split independently, so their counts need not match;
                        // for example "u1,u2," gives two ids, because String.split drops trailing
                        // empty strings.
                        String[] selectUserIds = dto.getSelectUserIdList().split(",");//人员id集合
                        for (String id : selectUserIds) {
                            selectUserIdList.add(id);
                        }
                    }
                    if (!TextUtils.isEmpty(dto.getSelectUserNameList())){
                        String[] selectUserNames = dto.getSelectUserNameList().split(",") ;//人员名称集合
                        for (String name :selectUserNames ) {
                            selectUserNameList.add(name);
                        }
                    }
                    // An absent or empty flag becomes "0".
                    if (!TextUtils.isEmpty(dto.getIsSingleChange())){
                        selectedPeopleDto.setIsSingleChange(dto.getIsSingleChange());//是否为单选
                    }else {
                        selectedPeopleDto.setIsSingleChange("0");
                    }
                    selectedPeopleDto.setSelectUserIdList(selectUserIdList);
                    selectedPeopleDto.setSelectUserNameList(selectUserNameList);
                }
            }
            // Runs even when the outer JSON fails to parse or has no business JSON;
            // selectedPeopleDto is then whatever an earlier call left, or null on the first call.
            startActivity();
        }
    }

    /**
     * Looks up the picker through ImplerControl and passes the WebView's hashCode as the tag that
     * onEventMainThread later compares.
     */
    private void startActivity(){
        ISelectPeople  ischpa = (ISelectPeople) ImplerControl.getInstance()
                .getImpl(ChatPlatformConstants.ChatPlatform_COMPONENT_NAME, "ISelectPeople", null);
        if (ischpa != null) {
            ischpa.selectDeptPeople(context,mView.hashCode(),selectedPeopleDto);
        }else {//没拿到实现，则把空数据传递给web
            String jsToWeb = "javascript:setSelectCCPFunction({\"canuseCCPSelectpeople\":\"" + "0\",\"selectUserIdList\":" + "[],\"selectUserNameList\":[]}" + ");";
            mView.loadUrl(jsToWeb);
        }
    }


    @Override
    public void onBack() {
    }


    /**
     * Handles the picker result only when no IStartCordovaActivity implementation is registered;
     * otherwise the event is ignored here.
     */
    public void onEventMainThread(SelectPeopleForH5Event event){
        IStartCordovaActivity mIStartCordovaActivity = (IStartCordovaActivity)ImplerControl.getInstance().getImpl(CordovaConstants.CORDOVA_COMPONENT_NAME, "IStartCordovaActivity",null);
        if (mIStartCordovaActivity == null){
            if (event != null) {
                String jsStr = event.getUrl();
                // The tag check makes sure only the WebView that opened the picker loads the
                // script when several pages are open.
                if (!TextUtils.isEmpty(jsStr) && mView.hashCode() == event.getTag()) {
                    mView.loadUrl(jsStr);
                }
            }
            // Runs for every event reaching this branch, including null events and events tagged
            // for another WebView. After it, this instance hears nothing more until onStart
            // registers it again.
            onDestory();
            if (selectUserIdList != null) {//释放内存
                selectUserIdList = null;
            }
            if (selectUserNameList != null) {//释放内存
                selectUserNameList = null;
            }
            if (selectedPeopleDto != null) {//释放内存
                selectedPeopleDto = null;
            }
        }
    }

    /**
     * 释放资源
     */
    @Override
    public void onDestory() {
        // Only unregisters from the event bus; onStart and the event handler both call it as well.
        EventControler.getDefault().unregister(this);
    }

    /**
     * Gson target for the business JSON: ids and names arrive as single comma-separated strings,
     * and isSingleChange as a string flag.
     */
    public class SelectUserDto{
        private String isSingleChange;
        private String selectUserIdList;
        private String selectUserNameList;

        public String getIsSingleChange() {
            return isSingleChange;
        }

        public void setIsSingleChange(String isSingleChange) {
            this.isSingleChange = isSingleChange;
        }

        public String getSelectUserIdList() {
            return selectUserIdList;
        }

        public void setSelectUserIdList(String selectUserIdList) {
            this.selectUserIdList = selectUserIdList;
        }

        public String getSelectUserNameList() {
            return selectUserNameList;
        }

        public void setSelectUserNameList(String selectUserNameList) {
            this.selectUserNameList = selectUserNameList;
        }
    }

}
