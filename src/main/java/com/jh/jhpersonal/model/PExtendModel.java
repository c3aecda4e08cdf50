/*
 * Backs the extended personal page. It parses the menu groups from XML and maps each sort key to
 * its item view so badge counts can be drawn there. It also starts three requests whose results
 * reach the presenter through IPExtendCallback. Order counts come from the goods-mine component
 * when it can be looked up. Store info and organization message counts run as tasks on the shared
 * JHTaskExecutor. These methods return at once, and results arrive later through mPCallback.
 */
package com.jh.jhpersonal.model;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.component.getImpl.ImplerControl;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.jhpersonal.base.interfaces.BaseModel;
import com.jh.jhpersonal.base.interfaces.IBasePresenterCallback;
import com.jh.jhpersonal.common.PersonalXMLAnalysis;
import com.jh.jhpersonal.dto.GetMyOrgMsgCountDto;
import com.jh.jhpersonal.dto.GetStoreInfoResDTO;
import com.jh.jhpersonal.dto.MenuGroupItem;
import com.jh.jhpersonal.ipersonal.IPExtendCallback;
import com.jh.jhpersonal.task.GetMyOrgMsgCountTask;
import com.jh.jhpersonal.task.GetStoreBaseInfoTask;
import com.jh.qgp.goodsmineinterface.constants.GoodsMineContants;
import com.jh.qgp.goodsmineinterface.dto.GetUserInfoCountResDTO;
import com.jh.qgp.goodsmineinterface.interfaces.IGetQGPMineInfo;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PExtendModel extends BaseModel {

    private IPExtendCallback mPCallback;
    /**
     * Keyed by menu item sort value. Adding a repeated key replaces the earlier view.
     */
    private HashMap<String, View> mRedItem = new HashMap<String, View>();

    public PExtendModel(IBasePresenterCallback presenterCallback) {
        super(presenterCallback);
    }

    @Override
    public void getPresenterCallback() {
        mPCallback = (IPExtendCallback) mBasePresenterCallback;
    }

    /**
     * A new parser is built on every call, so the XML is parsed again each time.
     */
    public ArrayList<MenuGroupItem> getXMLAnalysis(Context context) {
        PersonalXMLAnalysis mXMLAnalysis = new PersonalXMLAnalysis();
        ArrayList<MenuGroupItem> groupItems = mXMLAnalysis.pase(context);
        return groupItems;
    }

    public void addRedItem(String sort, View view) {
        mRedItem.put(sort, view);
    }

    public void setRedNum(String sort, int number) {
        // Sort keys that were never added are ignored silently.
        View view = mRedItem.get(sort);
        if (view != null) {
            // Each stored view is expected to contain the tv_item_red_num badge text view.
            TextView tv_item_red_num = (TextView) view.findViewById(R.id.tv_item_red_num);
            // 0 hides the badge, 1 to 99 show as digits, and anything above 99 shows "99+" (e.g.
            // 150 becomes "99+"). A negative value such as -5 is shown as "-5".
            if (number == 0) {
                tv_item_red_num.setVisibility(View.GONE);
            } else {
                String strNum;
                if (number > 99) {
                    strNum = "99+";
                } else {
                    strNum = String.valueOf(number);
                }
                tv_item_red_num.setText(strNum);
                tv_item_red_num.setVisibility(View.VISIBLE);
            }
        }
    }

    public void getOrderNum() {
        // Looked up by component name and interface name. A null result means the goods-mine
        // component is unavailable, so notSupportQGPMine is reported in place of the order-count
        // callbacks.
        IGetQGPMineInfo serviceInfo = (IGetQGPMineInfo) ImplerControl.getInstance().getImpl(GoodsMineContants.QGPGOODSMINECOMPONENTNAME, "IGetQGPMineInfo", null);
        if (null != serviceInfo) {
            serviceInfo.getUserInfoCount(new IGetDataCallBack<GetUserInfoCountResDTO>() {
                @Override
                public void getDataSuccess(GetUserInfoCountResDTO getMyOrderPageInfoResDTO, String flag) {
                    mPCallback.getOrderNumSuccessed(getMyOrderPageInfoResDTO);
                }

                @Override
                public void getDataFailed(String errmsg, String flag) {
                    mPCallback.getOrderNumFailed(errmsg);
                }
            });
        } else {
            mPCallback.notSupportQGPMine();
        }
    }

    public void checkStoreInfo() {
        final GetStoreBaseInfoTask getStoreBaseInfoTask = new GetStoreBaseInfoTask(new IGetDataCallBack<List<GetStoreInfoResDTO>>() {

            @Override
            public void getDataSuccess(List<GetStoreInfoResDTO> getStoreInfoResDTO, String flag) {
                // A null or empty list is reported as not successful with empty error text, which
                // sets it apart from a request failure.
                if (getStoreInfoResDTO != null && getStoreInfoResDTO.size() > 0) {
                    mPCallback.isGetStoreInfoSuccess(true,"",getStoreInfoResDTO);
                } else {
                    mPCallback.isGetStoreInfoSuccess(false,"",getStoreInfoResDTO);
                }
            }

            @Override
            public void getDataFailed(String errmsg, String flag) {
                // A failed request passes its error text and a null list.
                mPCallback.isGetStoreInfoSuccess(false,errmsg,null);
            }
        });
        JHTaskExecutor.getInstance().addTask(getStoreBaseInfoTask);

    }


    public void getMyOrgMsgCount() {
        final GetMyOrgMsgCountTask getMyOrgMsgCountTask = new GetMyOrgMsgCountTask(new IGetDataCallBack<GetMyOrgMsgCountDto>() {

            @Override
            public void getDataSuccess(GetMyOrgMsgCountDto dto, String flag) {
                // Success needs both a non-null DTO and its own success flag. If either is
                // missing, the failure callback fires with no detail.
                if (dto != null && dto.isIsSuccess()) {
                    if (mPCallback != null) {
                        mPCallback.getMyOrgMsgCountSuccess(dto);
                    }
                } else {
                    if (mPCallback != null) {
                        mPCallback.getMyOrgMsgCountFail();
                    }
                }
            }

            @Override
            public void getDataFailed(String errmsg, String flag) {
                if (mPCallback != null) {
                    mPCallback.getMyOrgMsgCountFail();
                }
            }
        });
        // Queued on the shared executor; the result comes back only through the callbacks above.
        JHTaskExecutor.getInstance().addTask(getMyOrgMsgCountTask);

    }
}
