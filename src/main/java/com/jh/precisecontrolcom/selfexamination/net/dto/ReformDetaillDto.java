/*
 * Holds one reform-detail response: a success flag, message and code that wrap a single
 * ContentBean, which in turn carries a store's reform record and its list of OptionListBean items.
 * All three nested types are static, so each can be built without an enclosing instance. The only
 * logic is in OptionListBean.getViolationPicsOld, which turns the plain ViolationPics string list
 * into ViolationPicsBean objects the first time it is called and caches the result. Every other
 * member stores or returns its field unchanged, so an unset reference reads as null.
 */
package com.jh.precisecontrolcom.selfexamination.net.dto;

import java.util.ArrayList;
import java.util.List;

public class ReformDetaillDto {

    private ContentBean Content;
    private String Message;
    private boolean IsSuccess;
    private String Code;
    /**
     * Data and Detail are typed Object, so any assigned value is held without conversion and
     * callers must check its type and cast it themselves.
     */
    private Object Data;
    private Object Detail;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    /**
     * Reads the primitive IsSuccess, so an envelope whose flag was never set reports false rather
     * than null.
     */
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

    public Object getData() {
        return Data;
    }

    public void setData(Object Data) {
        this.Data = Data;
    }

    public Object getDetail() {
        return Detail;
    }

    public void setDetail(Object Detail) {
        this.Detail = Detail;
    }

    public static class ContentBean {
        /**
         * isCheck starts as true, so a newly constructed ContentBean reports checked until
         * setCheck(false) runs; none of the record fields below change it.
         */
        private boolean isCheck=true;

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        private String Id;
        private String StoreId;
        private String StoreName;
        private String ReformText;
        private String ReformStartTime;
        private String ReformEndTime;
        private String ExamineUserName;
        private String ExamineUserId;
        private String ReformState;
        /**
         * IsInspected is a boxed Boolean, so getInspected can return null, and unboxing that into
         * a boolean throws NullPointerException; test it with Boolean.TRUE.equals or check for
         * null first.
         */
        private Boolean IsInspected;
        /**
         * ReformSource is a primitive int, so an unset value reads as 0 and cannot be told apart
         * from an explicit 0.
         */
        private int ReformSource;
        /**
         * getOptionList hands back this same list object, so changes a caller makes to it change
         * this bean; it stays null until setOptionList runs.
         */
        private List<OptionListBean> OptionList;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getStoreId() {
            return StoreId;
        }

        public void setStoreId(String StoreId) {
            this.StoreId = StoreId;
        }

        public String getStoreName() {
            return StoreName;
        }

        public void setStoreName(String StoreName) {
            this.StoreName = StoreName;
        }

        public String getReformText() {
            return ReformText;
        }

        public void setReformText(String ReformText) {
            this.ReformText = ReformText;
        }

        public String getReformStartTime() {
            return ReformStartTime;
        }

        public void setReformStartTime(String ReformStartTime) {
            this.ReformStartTime = ReformStartTime;
        }

        public String getReformEndTime() {
            return ReformEndTime;
        }

        public void setReformEndTime(String ReformEndTime) {
            this.ReformEndTime = ReformEndTime;
        }

        public String getExamineUserName() {
            return ExamineUserName;
        }

        public void setExamineUserName(String ExamineUserName) {
            this.ExamineUserName = ExamineUserName;
        }

        public String getExamineUserId() {
            return ExamineUserId;
        }

        public void setExamineUserId(String ExamineUserId) {
            this.ExamineUserId = ExamineUserId;
        }

        public List<OptionListBean> getOptionList() {
            return OptionList;
        }

        public void setOptionList(List<OptionListBean> OptionList) {
            this.OptionList = OptionList;
        }

        public String getReformState() {
            return ReformState;
        }

        public void setReformState(String reformState) {
            ReformState = reformState;
        }

        public Boolean getInspected() {
            return IsInspected;
        }

        public void setInspected(Boolean inspected) {
            IsInspected = inspected;
        }

        public int getReformSource() {
            return ReformSource;
        }

        public void setReformSource(int reformSource) {
            ReformSource = reformSource;
        }

        public static class OptionListBean {
            /**
             * Both flags default to false and are not derived from the picture fields; only their
             * setters change them.
             */
            private boolean isHidePhoto;
            private boolean isReorganizeImg;

            public boolean isReorganizeImg() {
                return isReorganizeImg;
            }

            public void setReorganizeImg(boolean reorganizeImg) {
                isReorganizeImg = reorganizeImg;
            }

            public boolean isHidePhoto() {
                return isHidePhoto;
            }

            public void setHidePhoto(boolean hidePhoto) {
                isHidePhoto = hidePhoto;
            }

            private String InspectOptionId;
            private String InspectOptionName;
            private String ReformOptionId;
            private String ReformPics;
            /**
             * ViolationPics holds picture sources as bare strings and is the input that
             * getViolationPicsOld converts into ViolationPicsBean objects.
             */
            private List<String> ViolationPics;
            private List<ViolationPicsBean> ViolationPicsOld;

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

            public String getReformOptionId() {
                return ReformOptionId;
            }

            public void setReformOptionId(String ReformOptionId) {
                this.ReformOptionId = ReformOptionId;
            }

            public String getReformPics() {
                return ReformPics;
            }

            public void setReformPics(String ReformPics) {
                this.ReformPics = ReformPics;
            }

            public List<String> getViolationPics() {
                return ViolationPics;
            }

            public void setViolationPics(List<String> ViolationPics) {
                this.ViolationPics = ViolationPics;
            }

            /**
             * Builds the bean list only while ViolationPicsOld is null, then returns the cached
             * list on every later call. Example: with ViolationPics = ["a.jpg", "b.jpg"], the
             * first call creates two ViolationPicsBean objects with PictureSrc "a.jpg" and "b.jpg"
             * and Id null. A null or empty ViolationPics yields an empty list, never null, and
             * that list is cached too, so a later setViolationPics is ignored until
             * setViolationPicsOld(null) clears the cache.
             */
            public List<ViolationPicsBean> getViolationPicsOld() {
                if (ViolationPicsOld==null){
                    ViolationPicsOld=new ArrayList<>();
                    // The null and size checks let the method return the fresh empty list instead
                    // of throwing when ViolationPics is missing.
                    if (ViolationPics!=null&&ViolationPics.size()>0){
                        for (int i=0;i<ViolationPics.size();i++){
                            ViolationPicsBean violationPicsBean=new ViolationPicsBean();
                            // Only PictureSrc is filled; each generated bean's Id stays null
                            // because the source strings carry no ids.
                            violationPicsBean.setPictureSrc(ViolationPics.get(i));
                            ViolationPicsOld.add(violationPicsBean);
                        }
                    }
                }
                return ViolationPicsOld;
            }

            /**
             * A list assigned here bypasses the conversion, and passing null makes the next
             * getViolationPicsOld rebuild from ViolationPics.
             */
            public void setViolationPicsOld(List<ViolationPicsBean> violationPicsOld) {
                ViolationPicsOld = violationPicsOld;
            }

            /**
             * Pairs an Id with a PictureSrc; instances built by getViolationPicsOld have only
             * PictureSrc set.
             */
            public static class ViolationPicsBean {
                /**
                 * Id :
                 * PictureSrc : string
                 */

                private String Id;
                private String PictureSrc;

                public String getId() {
                    return Id;
                }

                public void setId(String Id) {
                    this.Id = Id;
                }

                public String getPictureSrc() {
                    return PictureSrc;
                }

                public void setPictureSrc(String PictureSrc) {
                    this.PictureSrc = PictureSrc;
                }
            }
        }
    }
}
