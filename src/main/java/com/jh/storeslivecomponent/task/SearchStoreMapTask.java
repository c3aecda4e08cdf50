/*
 * Runs a map store search over HTTP GET and turns the JSON reply into a SearchResultDTO. A
 * subclass supplies the URL through initReqUrl. doTask fetches and parses the reply, then success
 * or fail reports to the ISearchStoreMapCallBack given at construction. The result field is
 * written in doTask and read in success, so success must follow a completed doTask.
 */
package com.jh.storeslivecomponent.task;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.net.NoNetWorkException;
import com.jh.searchinterface.dto.ResultHeadDTO;
import com.jh.searchinterface.dto.SearchResultDTO;
import com.jh.storeslivecomponent.interfaces.ISearchStoreMapCallBack;
import com.jh.util.LogUtil;
import com.pelmedor.commonlib.R;

import java.net.URLDecoder;

import org.json.JSONObject;

public abstract class SearchStoreMapTask extends JHBaseTask {

    private SearchResultDTO mResult;
    private ISearchStoreMapCallBack mCallBack;

    public SearchStoreMapTask(ISearchStoreMapCallBack callBack) {
        this.mCallBack = callBack;
    }

    @Override
    public void doTask() throws JHException {
        Context mContext = AppSystem.getInstance().getContext().getApplicationContext();
        if (!NetStatus.hasNet(mContext)) {
            throw new JHException(mContext.getString(R.string.stores_error_no_network));
        } else {
            try {

                // The URL comes from the subclass on each run and is logged before the request.
                String url = initReqUrl();
                LogUtil.println("url----" + url);
                JHHttpClient webClient = ContextDTO.getWebClient();
                String response = webClient.getData(url);
                // A null or non-JSON response throws here and is caught below, where it is
                // reported as a failure.
                JSONObject obj = new JSONObject(response);
                mResult = new SearchResultDTO();
                try {
                    // Head arrives URL-encoded in GBK and is decoded and parsed on its own. A
                    // failure here is only logged, which leaves the head unset while the other
                    // fields are still filled.
                    String data = URLDecoder.decode(obj.getString("Head"),
                            "gbk");
                    mResult.setHead(GsonUtils.parseMessage(data,
                            ResultHeadDTO.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // These three keys are required: getString throws when any of them is missing, and
                // the outer catch turns that into a failed task.
                mResult.setObjA_Price(obj.getString("ObjA_Price"));
                mResult.setObjCollection(obj.getString("ObjCollection"));
                mResult.setParagraph(obj.getString("Paragraph"));

            } catch (NoNetWorkException e) {
                e.printStackTrace();
                // A no-network error thrown by the client is reported with the same localized
                // message as the pre-check above.
                throw new JHException(mContext.getString(R.string.stores_error_no_network));
            } catch (Exception e) {
                e.printStackTrace();
                throw new JHException(e.getMessage());
            }
        }
    }

    @Override
    public void success() {
        if (mCallBack != null) {
            mCallBack.success(mResult);
        }
    }

    @Override
    public void fail(String msg) {
        if (mCallBack != null) {
            mCallBack.fail(msg);
        } else {
            // With no callback, the failure goes to the base task's handling instead.
            super.fail(msg);
        }
    }

    @Override
    protected int getPriority() {
        // Fixed priority value 4 handed to the task framework.
        return 4;
    }

    public abstract String initReqUrl();

}
