/*
 * Holds the reply that lists the inspection options under each category. A top-level envelope
 * carries a message, a success flag, a code, an int Data and an untyped Detail, followed by a list
 * of categories. Each category holds inspection options, and each option lists the statuses it can
 * take. Field names mirror the keys in the sample JSON above, capital first letters included. All
 * four classes are mutable holders with no logic or validation, and they are neither Parcelable
 * nor Serializable, so they cannot be put into an Intent extra as they stand.
 */
package com.jh.precisecontrolcom.patrol.model.res;

import java.util.List;

public class RespatrolTaskNew {
    /**
     * Message : 获取类目下的巡查数据成功
     * IsSuccess : true
     * Code : 200
     * Data : 0
     * Detail : null
     * Content : [{"ClassificationName":"外事民俗","ClassificationId":"E09163C1-AABE-4D81-AD93-D7F9CAC32D2C","InspectOptionItemRestList":[{"InspectOptionName":"着装","InspectOptionId":"7795ff5b-ed85-4d38-b557-4cc4b95fb4d5","Remark":"检查说明","Picture":"","ClassificationName":"外事民俗","ClassificationId":"E09163C1-AABE-4D81-AD93-D7F9CAC32D2C","LevelId":"00da1a12-3dd8-4900-a6d3-e66f6c6bc29b","LevelText":"一般","InspectOptionStatusDefault":1,"InspectOptionStatusList":[{"Status":1,"StatusText":"待改进"},{"Status":2,"StatusText":"未改进"}]},{"InspectOptionName":"散发随意","InspectOptionId":"f0f7ff87-3a97-4657-838e-d99a13747be6","Remark":"检查说明","Picture":"","ClassificationName":"外事民俗","ClassificationId":"E09163C1-AABE-4D81-AD93-D7F9CAC32D2C","LevelId":"00da1a12-3dd8-4900-a6d3-e66f6c6bc29b","LevelText":"一般","InspectOptionStatusDefault":1,"InspectOptionStatusList":[{"Status":1,"StatusText":"待改进"},{"Status":2,"StatusText":"未改进"}]},{"InspectOptionName":"走动太不拘小节","InspectOptionId":"473b78f0-b227-4fe1-aa50-e7190039c86e","Remark":"检查说明","Picture":"","ClassificationName":"外事民俗","ClassificationId":"E09163C1-AABE-4D81-AD93-D7F9CAC32D2C","LevelId":"00da1a12-3dd8-4900-a6d3-e66f6c6bc29b","LevelText":"一般","InspectOptionStatusDefault":1,"InspectOptionStatusList":[{"Status":1,"StatusText":"待改进"},{"Status":2,"StatusText":"未改进"}]},{"InspectOptionName":"跨越围栏","InspectOptionId":"167998d5-d720-4f26-930f-d0501f337571","Remark":"检查说明","Picture":"","ClassificationName":"外事民俗","ClassificationId":"E09163C1-AABE-4D81-AD93-D7F9CAC32D2C","LevelId":"00da1a12-3dd8-4900-a6d3-e66f6c6bc29b","LevelText":"一般","InspectOptionStatusDefault":1,"InspectOptionStatusList":[{"Status":1,"StatusText":"待改进"},{"Status":2,"StatusText":"未改进"}]},{"InspectOptionName":"吸烟","InspectOptionId":"13cdbbd8-cd8f-401f-b427-2c5edfd5d017","Remark":"检查说明","Picture":"","ClassificationName":"外事民俗","ClassificationId":"E09163C1-AABE-4D81-AD93-D7F9CAC32D2C","LevelId":"00da1a12-3dd8-4900-a6d3-e66f6c6bc29b","LevelText":"一般","InspectOptionStatusDefault":1,"InspectOptionStatusList":[{"Status":1,"StatusText":"待改进"},{"Status":2,"StatusText":"未改进"}]}]}]
     */

    private String Message;
    /**
     * Nothing in the class relates IsSuccess to Code; the sample pairs true with 200.
     */
    private boolean IsSuccess;
    private String Code;
    /**
     * Because Data is an int, an absent value reads as 0, which is also the sample value, so 0
     * does not show that the key was present.
     */
    private int Data;
    /**
     * Declared as Object because the sample only shows null, so its runtime type depends on
     * whatever fills it.
     */
    private Object Detail;
    /**
     * Stays null until it is set, since no default empty list is created; callers must check for
     * null before iterating.
     */
    private List<ContentBean> Content;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public int getData() {
        return Data;
    }

    public void setData(int Data) {
        this.Data = Data;
    }

    public Object getDetail() {
        return Detail;
    }

    public void setDetail(Object Detail) {
        this.Detail = Detail;
    }

    /**
     * Returns the live list, so any edits a caller makes change this object.
     */
    public List<ContentBean> getContent() {
        return Content;
    }

    public void setContent(List<ContentBean> Content) {
        this.Content = Content;
    }

    /**
     * One category: its name, its id and the inspection options under it.
     */
    public static class ContentBean {
        /**
         * ClassificationName : 外事民俗
         * ClassificationId : E09163C1-AABE-4D81-AD93-D7F9CAC32D2C
         * InspectOptionItemRestList : [{"InspectOptionName":"着装","InspectOptionId":"7795ff5b-ed85-4d38-b557-4cc4b95fb4d5","Remark":"检查说明","Picture":"","ClassificationName":"外事民俗","ClassificationId":"E09163C1-AABE-4D81-AD93-D7F9CAC32D2C","LevelId":"00da1a12-3dd8-4900-a6d3-e66f6c6bc29b","LevelText":"一般","InspectOptionStatusDefault":1,"InspectOptionStatusList":[{"Status":1,"StatusText":"待改进"},{"Status":2,"StatusText":"未改进"}]},{"InspectOptionName":"散发随意","InspectOptionId":"f0f7ff87-3a97-4657-838e-d99a13747be6","Remark":"检查说明","Picture":"","ClassificationName":"外事民俗","ClassificationId":"E09163C1-AABE-4D81-AD93-D7F9CAC32D2C","LevelId":"00da1a12-3dd8-4900-a6d3-e66f6c6bc29b","LevelText":"一般","InspectOptionStatusDefault":1,"InspectOptionStatusList":[{"Status":1,"StatusText":"待改进"},{"Status":2,"StatusText":"未改进"}]},{"InspectOptionName":"走动太不拘小节","InspectOptionId":"473b78f0-b227-4fe1-aa50-e7190039c86e","Remark":"检查说明","Picture":"","ClassificationName":"外事民俗","ClassificationId":"E09163C1-AABE-4D81-AD93-D7F9CAC32D2C","LevelId":"00da1a12-3dd8-4900-a6d3-e66f6c6bc29b","LevelText":"一般","InspectOptionStatusDefault":1,"InspectOptionStatusList":[{"Status":1,"StatusText":"待改进"},{"Status":2,"StatusText":"未改进"}]},{"InspectOptionName":"跨越围栏","InspectOptionId":"167998d5-d720-4f26-930f-d0501f337571","Remark":"检查说明","Picture":"","ClassificationName":"外事民俗","ClassificationId":"E09163C1-AABE-4D81-AD93-D7F9CAC32D2C","LevelId":"00da1a12-3dd8-4900-a6d3-e66f6c6bc29b","LevelText":"一般","InspectOptionStatusDefault":1,"InspectOptionStatusList":[{"Status":1,"StatusText":"待改进"},{"Status":2,"StatusText":"未改进"}]},{"InspectOptionName":"吸烟","InspectOptionId":"13cdbbd8-cd8f-401f-b427-2c5edfd5d017","Remark":"检查说明","Picture":"","ClassificationName":"外事民俗","ClassificationId":"E09163C1-AABE-4D81-AD93-D7F9CAC32D2C","LevelId":"00da1a12-3dd8-4900-a6d3-e66f6c6bc29b","LevelText":"一般","InspectOptionStatusDefault":1,"InspectOptionStatusList":[{"Status":1,"StatusText":"待改进"},{"Status":2,"StatusText":"未改进"}]}]
         */

        private String ClassificationName;
        private String ClassificationId;
        /**
         * Each option repeats the name and id of its parent category, and nothing here keeps the
         * two copies in agreement.
         */
        private List<InspectOptionItemRestListBean> InspectOptionItemRestList;

        public String getClassificationName() {
            return ClassificationName;
        }

        public void setClassificationName(String ClassificationName) {
            this.ClassificationName = ClassificationName;
        }

        public String getClassificationId() {
            return ClassificationId;
        }

        public void setClassificationId(String ClassificationId) {
            this.ClassificationId = ClassificationId;
        }

        public List<InspectOptionItemRestListBean> getInspectOptionItemRestList() {
            return InspectOptionItemRestList;
        }

        public void setInspectOptionItemRestList(List<InspectOptionItemRestListBean> InspectOptionItemRestList) {
            this.InspectOptionItemRestList = InspectOptionItemRestList;
        }

        /**
         * One inspection option, with its name, id, remark, picture, level and the statuses it can
         * be marked with.
         */
        public static class InspectOptionItemRestListBean {
            /**
             * InspectOptionName : 着装
             * InspectOptionId : 7795ff5b-ed85-4d38-b557-4cc4b95fb4d5
             * Remark : 检查说明
             * Picture :
             * ClassificationName : 外事民俗
             * ClassificationId : E09163C1-AABE-4D81-AD93-D7F9CAC32D2C
             * LevelId : 00da1a12-3dd8-4900-a6d3-e66f6c6bc29b
             * LevelText : 一般
             * InspectOptionStatusDefault : 1
             * InspectOptionStatusList : [{"Status":1,"StatusText":"待改进"},{"Status":2,"StatusText":"未改进"}]
             */

            private String InspectOptionName;
            private String InspectOptionId;
            private String Remark;
            /**
             * The sample value is an empty string, so callers can meet an empty value as well as
             * null.
             */
            private String Picture;
            private String ClassificationName;
            private String ClassificationId;
            /**
             * LevelId and LevelText are independent strings, and no lookup here joins one to the
             * other.
             */
            private String LevelId;
            private String LevelText;
            /**
             * Holds a Status value. In the sample it is 1, which matches the first entry of
             * InspectOptionStatusList (Status 1). Nothing here checks that the default is one of
             * the listed statuses, and a missing key leaves it at 0, which the sample list does
             * not contain.
             */
            private int InspectOptionStatusDefault;
            /**
             * The sample has two entries, with Status 1 and Status 2, each carrying its own
             * display text.
             */
            private List<InspectOptionStatusListBean> InspectOptionStatusList;

            public String getInspectOptionName() {
                return InspectOptionName;
            }

            public void setInspectOptionName(String InspectOptionName) {
                this.InspectOptionName = InspectOptionName;
            }

            public String getInspectOptionId() {
                return InspectOptionId;
            }

            public void setInspectOptionId(String InspectOptionId) {
                this.InspectOptionId = InspectOptionId;
            }

            public String getRemark() {
                return Remark;
            }

            public void setRemark(String Remark) {
                this.Remark = Remark;
            }

            public String getPicture() {
                return Picture;
            }

            public void setPicture(String Picture) {
                this.Picture = Picture;
            }

            public String getClassificationName() {
                return ClassificationName;
            }

            public void setClassificationName(String ClassificationName) {
                this.ClassificationName = ClassificationName;
            }

            public String getClassificationId() {
                return ClassificationId;
            }

            public void setClassificationId(String ClassificationId) {
                this.ClassificationId = ClassificationId;
            }

            public String getLevelId() {
                return LevelId;
            }

            public void setLevelId(String LevelId) {
                this.LevelId = LevelId;
            }

            public String getLevelText() {
                return LevelText;
            }

            public void setLevelText(String LevelText) {
                this.LevelText = LevelText;
            }

            public int getInspectOptionStatusDefault() {
                return InspectOptionStatusDefault;
            }

            public void setInspectOptionStatusDefault(int InspectOptionStatusDefault) {
                this.InspectOptionStatusDefault = InspectOptionStatusDefault;
            }

            public List<InspectOptionStatusListBean> getInspectOptionStatusList() {
                return InspectOptionStatusList;
            }

            public void setInspectOptionStatusList(List<InspectOptionStatusListBean> InspectOptionStatusList) {
                this.InspectOptionStatusList = InspectOptionStatusList;
            }

            /**
             * One selectable status: a numeric code and its text.
             */
            public static class InspectOptionStatusListBean {
                /**
                 * Status : 1
                 * StatusText : 待改进
                 */

                private int Status;
                private String StatusText;

                public int getStatus() {
                    return Status;
                }

                public void setStatus(int Status) {
                    this.Status = Status;
                }

                public String getStatusText() {
                    return StatusText;
                }

                public void setStatusText(String StatusText) {
                    this.StatusText = StatusText;
                }
            }
        }
    }
}
