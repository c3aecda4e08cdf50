/*
 * Sends one user browsing record to a search service as a background DelayTask. doTask refuses to
 * run without a network, turns the request into JSON, URL-encodes it as UTF-8 and sends it as the
 * whole query string of a GET on port 8050, ignoring the response body. Every failure, including
 * encoding or client setup, is rethrown as JHException.
 */
package com.jh.qgp.goods.task;

import android.content.Context;

import com.jh.app.taskcontrol.task.DelayTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.qgp.goods.dto.SetUserBrowseInfoReq;
import com.jh.qgp.utils.HttpUtils;
import com.jh.util.GsonUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 用户浏览记录提交异步任务
 */
public class SetUserBrowseInfoTask extends DelayTask{
    private Context context;
    private SetUserBrowseInfoReq browseInfoReq;


    public SetUserBrowseInfoTask(Context context, SetUserBrowseInfoReq browseInfoReq) {
        this.context = context;
        this.browseInfoReq = browseInfoReq;
    }

    @Override
    public void doTask() throws JHException {
        if (!NetStatus.hasNet(context)) {
            throw new JHException();
        }
        try {
            // The whole encoded JSON becomes the query string with no parameter name, so {"a":1}
            // is sent as %7B%22a%22%3A1%7D.
            String query = URLEncoder.encode(GsonUtil.format(browseInfoReq), "utf-8");
            String url = "";
            // A base URL containing "test", "dev" or "pre" selects the fixed test search host; any
            // other base URL, or none, uses the item recommendation base with port 8050 added.
            if(HttpUtils.getUrlBaseZph() != null && (HttpUtils.getUrlBaseZph().contains("test") || HttpUtils.getUrlBaseZph().contains("dev")|| HttpUtils.getUrlBaseZph().contains("pre"))){
                url = "http://searchtest.example:8050/?" + query;
            }else{
                url = HttpUtils.getUrlItemRec()+":8050/?" + query;
            }
            JHHttpClient client = ContextDTO.getWebClient();
            client.getData(url);
        } catch (UnsupportedEncodingException e) {
            throw new JHException(e.toString());
        } catch (ContextDTO.UnInitiateException e) {
            throw new JHException(e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            throw new JHException();
        }
    }

    public void success(){
        super.success();
    }

    public void fail(String errorMessage){
        super.fail(errorMessage);
    }


    protected boolean isCanMulInvoked() {
        return true;
    }
}
