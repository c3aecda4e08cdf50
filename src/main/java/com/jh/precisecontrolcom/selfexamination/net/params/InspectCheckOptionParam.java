/*
 * Request body for saving inspection options: a list of option task ids plus one Option describing
 * an option for a user, store and app. The Option in turn holds a list of OptionImg guide
 * pictures. Option and OptionImg are non-static inner classes, so an Option needs an
 * InspectCheckOptionParam and an OptionImg needs an Option, e.g. param.new Option(...) then
 * option.new OptionImg(...). All values are strings or lists, and nothing here validates or sorts
 * them.
 */
package com.jh.precisecontrolcom.selfexamination.net.params;

import java.util.List;

public class InspectCheckOptionParam {

    /**
     * Task ids the option applies to; null until set, and duplicates are kept as given since it is
     * a plain List.
     */
    private List<String> optionTaskIds;
    private Option option;

    public List<String> getOptionTaskIds() {
        return optionTaskIds;
    }

    public void setOptionTaskIds(List<String> optionTaskIds) {
        this.optionTaskIds = optionTaskIds;
    }

    public Option getOption() {
        return option;
    }

    public void setOption(Option option) {
        this.option = option;
    }

    /**
     * One option's data. Order is a string, so sorting options by it compares text unless it is
     * parsed first: "10" sorts before "2" as text.
     */
    public class Option {
        /**
         * UserId : 用户Id
         * StoreId : 门店Id
         * AppId : App类型Id（大运巡店，动态拜访等）
         * InspectOptionId : 自查选项Id
         * InspectOptionText : 检查选项说明
         * Order : 顺序（选项排序，从1开始自增）
         * OptionPicsList : [{"PictureSrc":"选项说明图片MediaId","Order":"顺序，从1开始自增","Id":"检查选项辅导Id","Text":"辅导文字"}]
         * ClassificationId : SubTaskId
         */

        private String UserId;//用户Id
        private String StoreId;//门店Id
        private String AppId;//App类型Id（大运巡店，动态拜访等）
        private String InspectOptionId;//自查选项Id
        private String InspectOptionText;//检查选项说明
        private String Order;//顺序（选项排序，从1开始自增）
        private List<OptionImg> OptionPicsList;
        private String ClassificationId;//SubTaskId

        /**
         * Arguments map by position to fields in declaration order. All but the list are strings,
         * so swapping two of them compiles and silently stores the wrong values.
         */
        public Option(String userId, String storeId, String appId, String inspectOptionId, String inspectOptionText, String order, List<OptionImg> optionPicsList, String classificationId) {
            UserId = userId;
            StoreId = storeId;
            AppId = appId;
            InspectOptionId = inspectOptionId;
            InspectOptionText = inspectOptionText;
            Order = order;
            OptionPicsList = optionPicsList;
            ClassificationId = classificationId;
        }

        /**
         * Leaves every field null for setter-based filling.
         */
        public Option() {
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }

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

        public String getInspectOptionId() {
            return InspectOptionId;
        }

        public void setInspectOptionId(String inspectOptionId) {
            InspectOptionId = inspectOptionId;
        }

        public String getInspectOptionText() {
            return InspectOptionText;
        }

        public void setInspectOptionText(String inspectOptionText) {
            InspectOptionText = inspectOptionText;
        }

        public String getOrder() {
            return Order;
        }

        public void setOrder(String order) {
            Order = order;
        }

        public List<OptionImg> getOptionPicsList() {
            return OptionPicsList;
        }

        public void setOptionPicsList(List<OptionImg> optionPicsList) {
            OptionPicsList = optionPicsList;
        }

        public String getClassificationId() {
            return ClassificationId;
        }

        public void setClassificationId(String classificationId) {
            ClassificationId = classificationId;
        }

        /**
         * One guide picture for the option. Its accessors are named getPictureSrc/setPictureSrc
         * while the field is Picture, so property-based and field-based views of this class
         * disagree on that name.
         */
        public class OptionImg {
            /**
             * Picture : 选项说明图片MediaId
             * Order : 顺序，从1开始自增
             * Id : 检查选项辅导Id
             * Text : 辅导文字
             */

            private String Picture;
            private String Order;
            private String Id;
            private String Text;

            public OptionImg() {
            }

            /**
             * Parameter names differ from the fields: pictureSrc goes to Picture and
             * inspectOptionGuideId goes to Id. The order is picture, order, id, text.
             */
            public OptionImg(String pictureSrc, String order, String inspectOptionGuideId, String text) {
                Picture = pictureSrc;
                Order = order;
                Id = inspectOptionGuideId;
                Text = text;
            }

            public String getPictureSrc() {
                return Picture;
            }

            public void setPictureSrc(String pictureSrc) {
                Picture = pictureSrc;
            }

            public String getOrder() {
                return Order;
            }

            public void setOrder(String order) {
                Order = order;
            }

            public String getId() {
                return Id;
            }

            public void setId(String id) {
                Id = id;
            }

            public String getText() {
                return Text;
            }

            public void setText(String text) {
                Text = text;
            }
        }
    }
}
