/*
 * Queues HTTP requests and defines their request bodies. getHttpData wraps the caller's request
 * object in an anonymous CommonHttpTask whose initRequest returns that object. The task uses the
 * application context from AppSystem and is added to the shared JHTaskExecutor. It is returned so
 * the caller keeps a reference to it. Requst and RequstJuBao are plain bodies whose public fields
 * are filled by constructors. Fields a constructor does not set keep Java defaults: null for
 * strings and 0 for equipmentStatus.
 */
package com.jh.live.utils;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.live.tasks.CommonHttpTask;
import com.jh.live.tasks.callbacks.ICallBack;

public class HttpUtil {
    /**
     * requst is final so the anonymous task can capture it; call and resulCls pass straight to the
     * task, with an empty string as the fourth argument.
     */
    public static CommonHttpTask getHttpData(final Object requst, String url, ICallBack call, Class resulCls){
        CommonHttpTask commonHttpTask=new CommonHttpTask(AppSystem.getInstance().getContext(), url, call, "", resulCls) {
            @Override
            public Object initRequest() {
                return requst;
            }
        };
        // The task is queued before being returned, so it may already be running when the caller
        // receives it.
        JHTaskExecutor.getInstance().addTask(commonHttpTask);
        return commonHttpTask;
    }
    public static class Requst{
        public String storeId;
        public String liveId;
        public int equipmentStatus;//状态
        public String shopAppId;
        public String appId;
        public String lng;
        public String lat;
        public String userId;
        public String storeAppId;

        public Requst(String storeId) {
            this.storeId = storeId;
        }

        public Requst(String storeId,int equipmentStatus) {
            this.storeId = storeId;
            this.equipmentStatus=equipmentStatus;
        }
        /**
         * Argument order is storeId then liveId, matching the one-argument form's leading storeId.
         */
        public Requst(String storeId,String liveId) {
            this.liveId=liveId;
            this.storeId = storeId;
        }
        public Requst(String storeId, String lng, String lat, int equipmentStatus) {
            this.storeId = storeId;
            this.lng=lng;
            this.lat=lat;
            this.equipmentStatus=equipmentStatus;
        }

        /**
         * Sets every string field except liveId; equipmentStatus stays 0.
         */
        public Requst(String storeId, String lng, String lat, String shopAppId, String appId, String userId, String storeAppId) {
            this.storeId = storeId;
            this.lng = lng;
            this.lat = lat;
            this.shopAppId = shopAppId;
            this.appId = appId;
            this.userId = userId;
            this.storeAppId = storeAppId;
        }
    }


    public static class RequstJuBao {

        public String shopAppId;

        public RequstJuBao(String shopAppId) {
            this.shopAppId = shopAppId;
        }
    }

}
