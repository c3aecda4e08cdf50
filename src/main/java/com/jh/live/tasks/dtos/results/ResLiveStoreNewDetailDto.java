/*
 * Models a store detail response: a code, a success flag, a message, and a StoreConfig tree.
 * StoreConfig holds a navigation title, a list of TopModes and a list of Sections. Each Sections
 * pairs a list of SectionTitles with a list of SectionRows. All nested types are static, so they
 * can be built and filled on their own. Their accessors only store and return values, with no
 * parsing of the string payloads.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

import java.util.List;

public class ResLiveStoreNewDetailDto extends BaseDto {

    /**
     * The code is text, not a number, so comparisons must use string equality.
     */
    private String Code;
    private boolean IsSuccess;
    private String Message;
    /**
     * This stays null until setStoreConfig is called; getStoreConfig returns it unchanged.
     */
    private StoreConfig storeConfig;

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getCode() {
        return Code;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    /**
     * This DTO exposes success through getIsSuccess, unlike the filter DTO's isIsSuccess.
     */
    public boolean getIsSuccess() {
        return IsSuccess;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getMessage() {
        return Message;
    }

    public void setStoreConfig(StoreConfig storeConfig) {
        this.storeConfig = storeConfig;
    }

    public StoreConfig getStoreConfig() {
        return storeConfig;
    }

    /**
     * It has the same five string fields as TopModes, but the two types share no parent. A field
     * added to one must be added to the other by hand.
     */
    public static class SectionRows {
        private String modleIdentity;
        /**
         * The JSON payload is kept as a raw string; nothing in this class parses it.
         */
        private String jsonData;
        private String contentType;
        private String contentURL;
        private String alias;

        public void setModleIdentity(String modleIdentity) {
            this.modleIdentity = modleIdentity;
        }

        public String getModleIdentity() {
            return modleIdentity;
        }

        public void setJsonData(String jsonData) {
            this.jsonData = jsonData;
        }

        public String getJsonData() {
            return jsonData;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentURL(String contentURL) {
            this.contentURL = contentURL;
        }

        public String getContentURL() {
            return contentURL;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }
    }

    /**
     * Each entry carries a title, an int index, a show flag and a selection flag. None of these
     * are validated.
     */
    public static class SectionTitles {
        private String title;
        private int index;
        /**
         * The explicit false matches the Java default for a boolean field, so omitting it would
         * not change behaviour.
         */
        private boolean isShow=false;
        private boolean isSelect;

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        public void setIsShow(boolean isShow) {
            this.isShow = isShow;
        }

        public boolean getIsShow() {
            return isShow;
        }

        /**
         * The accessor names use Selected while the field is isSelect. Any name-based binding may
         * treat them differently from the field.
         */
        public void setSelected(boolean select) {
            isSelect = select;
        }

        public boolean isSelected() {
            return isSelect;
        }
    }

    /**
     * The titles list and rows list are independent; nothing here keeps their sizes or order in
     * step.
     */
    public static class Sections {
        private List<SectionTitles> sectionTitles;
        private List<SectionRows> sectionRows;

        public void setSectionTitles(List<SectionTitles> sectionTitles) {
            this.sectionTitles = sectionTitles;
        }

        public List<SectionTitles> getSectionTitles() {
            return sectionTitles;
        }

        public void setSectionRows(List<SectionRows> sectionRows) {
            this.sectionRows = sectionRows;
        }

        public List<SectionRows> getSectionRows() {
            return sectionRows;
        }
    }

    /**
     * This is a field-for-field copy of SectionRows, with strings only and no parsing of jsonData
     * or contentURL.
     */
    public static class TopModes {
        private String modleIdentity;
        private String jsonData;
        private String contentType;
        private String contentURL;
        private String alias;

        public void setModleIdentity(String modleIdentity) {
            this.modleIdentity = modleIdentity;
        }

        public String getModleIdentity() {
            return modleIdentity;
        }

        public void setJsonData(String jsonData) {
            this.jsonData = jsonData;
        }

        public String getJsonData() {
            return jsonData;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentURL(String contentURL) {
            this.contentURL = contentURL;
        }

        public String getContentURL() {
            return contentURL;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }
    }

    /**
     * This is the root of the page layout. Both lists may be null if never set.
     */
    public static class StoreConfig {
        private String naviTitle;
        private List<TopModes> topModes;
        private List<Sections> sections;

        public void setNaviTitle(String naviTitle) {
            this.naviTitle = naviTitle;
        }

        public String getNaviTitle() {
            return naviTitle;
        }

        public void setTopModes(List<TopModes> topModes) {
            this.topModes = topModes;
        }

        public List<TopModes> getTopModes() {
            return topModes;
        }

        public void setSections(List<Sections> sections) {
            this.sections = sections;
        }

        public List<Sections> getSections() {
            return sections;
        }

    }

}
