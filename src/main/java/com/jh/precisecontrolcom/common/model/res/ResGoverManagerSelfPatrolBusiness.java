/*
 * Models the response listing the user's own patrol count-range buttons. Content holds a list of
 * power entries, and each entry has an int PowerItem, a selection flag and its own list of
 * buttons. Each button carries a Count, a selection flag and a MapColor int. The store map
 * response also uses the button type, so a change to it affects both. Data and Detail are plain
 * strings, and all values are stored as received.
 */
package com.jh.precisecontrolcom.common.model.res;

import java.util.List;

/**
 * 用户自己的巡店按钮区间
 */

public class ResGoverManagerSelfPatrolBusiness {

    /**
     * Content : {"PowerList":[{"IsSelect":true,"PowerItem":1,"NumberButtonList":[{"IsSelect":true,"Count":0,"MapColor":0}]},{"IsSelect":true,"PowerItem":2,"NumberButtonList":[{"IsSelect":true,"Count":0,"MapColor":0}]},{"IsSelect":true,"PowerItem":3,"NumberButtonList":[{"IsSelect":true,"Count":0,"MapColor":0}]},{"IsSelect":true,"PowerItem":4,"NumberButtonList":[{"IsSelect":true,"Count":0,"MapColor":0}]},{"IsSelect":false,"PowerItem":5,"NumberButtonList":[{"IsSelect":false,"Count":-1,"MapColor":16071178},{"IsSelect":false,"Count":-1,"MapColor":7120475},{"IsSelect":false,"Count":-1,"MapColor":2558011},{"IsSelect":false,"Count":-1,"MapColor":14315536},{"IsSelect":false,"Count":-1,"MapColor":2171169}]}]}
     * Message : null
     * IsSuccess : true
     * Code : 10001
     * Data : {}
     * Detail : null
     */

    private Content Content;
    private String Message;
    private boolean IsSuccess;
    private String Code;
    private String Data;
    private String Detail;

    public void setContent(Content Content) {
        this.Content = Content;
    }

    public Content getContent() {
        return this.Content;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getMessage() {
        return this.Message;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public boolean getIsSuccess() {
        return this.IsSuccess;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getCode() {
        return this.Code;
    }

    public void setData(String Data) {
        this.Data = Data;
    }

    public String getData() {
        return this.Data;
    }

    public void setDetail(String Detail) {
        this.Detail = Detail;
    }

    public String getDetail() {
        return this.Detail;
    }

    public static class Content {
        private List<PowerList> PowerList;

        public void setPowerList(List<PowerList> PowerList) {
            this.PowerList = PowerList;
        }

        public List<PowerList> getPowerList() {
            return this.PowerList;
        }

    }

    /**
     * Static nested, so entries need no enclosing response. PowerItem is a plain int key, and
     * IsSelect reads false when absent.
     */
    public static class PowerList {
        /**
         * IsSelect : true
         * PowerItem : 1
         * NumberButtonList : [{"IsSelect":true,"Count":0,"MapColor":0}]
         */

        private boolean IsSelect;
        private int PowerItem;
        private List<NumberButtonList> NumberButtonList;

        public void setPowerItem(int PowerItem) {
            this.PowerItem = PowerItem;
        }

        public int getPowerItem() {
            return this.PowerItem;
        }

        public void setIsSelect(boolean IsSelect) {
            this.IsSelect = IsSelect;
        }

        public boolean getIsSelect() {
            return this.IsSelect;
        }

        public void setNumberButtonList(List<NumberButtonList> NumberButtonList) {
            this.NumberButtonList = NumberButtonList;
        }

        public List<NumberButtonList> getNumberButtonList() {
            return this.NumberButtonList;
        }

    }

    /**
     * ResGetMapStoreData's Content holds a list of this same type.
     */
    public static class NumberButtonList {

        /*Count区间分钟 开始的区间*/
        private int Count;

        /*当前项 是否选中*/
        private boolean IsSelect;

        /*地图色值*/
        private int MapColor;

        /**
         * isSelect/setSelect and getIsSelect/setIsSelect read and write the one IsSelect field, so
         * either pair gives the same value.
         */
        public boolean isSelect() {
            return IsSelect;
        }

        public void setSelect(boolean select) {
            IsSelect = select;
        }

        /**
         * Stored as an int and returned unchanged; store map entries append their own MapColor to
         * form keys.
         */
        public void setMapColor(int MapColor) {
            this.MapColor = MapColor;
        }

        public int getMapColor() {
            return this.MapColor;
        }

        /**
         * The field comment gives Count as the start of a minute range, and the sample also shows
         * negative values, so it cannot be assumed non-negative.
         */
        public void setCount(int Count) {
            this.Count = Count;
        }

        public int getCount() {
            return this.Count;
        }

        public void setIsSelect(boolean IsSelect) {
            this.IsSelect = IsSelect;
        }

        public boolean getIsSelect() {
            return this.IsSelect;
        }
    }
}
