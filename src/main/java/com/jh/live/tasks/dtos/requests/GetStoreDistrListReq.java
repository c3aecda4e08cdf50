/*
 * Carries a store identifier and an app identifier as a plain mutable holder with paired getters
 * and setters.
 */
package com.jh.live.tasks.dtos.requests;

public class GetStoreDistrListReq {
   private String StoreId;
   private String AppId;

   public String getStoreId() {
      return StoreId;
   }

   public void setStoreId(String storeId) {
      StoreId = storeId;
   }

   public String getAppId() {
      return AppId;
   }

   public void setAppId(String appId) {
      AppId = appId;
   }
}
