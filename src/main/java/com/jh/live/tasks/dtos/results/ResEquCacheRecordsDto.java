/*
 * Pairs a Mac and No with Records entries, each holding a CacheTime and a HasCache value as
 * strings.
 */
package com.jh.live.tasks.dtos.results;

import java.util.List;

public class ResEquCacheRecordsDto {

    private String Mac;
    private String No;
    private List<Records> Records;

    public void setMac(String Mac) {
        this.Mac = Mac;
    }

    public String getMac() {
        return Mac;
    }

    public void setNo(String No) {
        this.No = No;
    }

    public String getNo() {
        return No;
    }

    public void setRecords(List<Records> Records) {
        this.Records = Records;
    }

    public List<Records> getRecords() {
        return Records;
    }

    /**
     * This is an inner class, not a static one, so each Records instance keeps a reference to an
     * enclosing ResEquCacheRecordsDto and can only be created through one.
     */
    public class Records {

        private String CacheTime;
        /**
         * Kept as text, so callers compare strings rather than booleans.
         */
        private String HasCache;

        public void setCacheTime(String CacheTime) {
            this.CacheTime = CacheTime;
        }

        public String getCacheTime() {
            return CacheTime;
        }

        public void setHasCache(String HasCache) {
            this.HasCache = HasCache;
        }

        public String getHasCache() {
            return HasCache;
        }
    }
}
