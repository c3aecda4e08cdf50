package com.jh.precisecontrolcom.patrol.model.res;

import java.io.Serializable;
import java.util.List;

/**
 * The inspect detail of a store's task: its classifications, each with its options, their
 * possible results (StatusValue 0 not qualified, 1 qualified, 2 not applicable) and the executors
 * with the pictures they took.
 */
public class ResInspectDetail {
    private boolean IsSuccess;
    private String Message;
    private List<ContentBean> Content;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public List<ContentBean> getContent() {
        return Content;
    }

    public static class ContentBean implements Serializable {
        private String ClassificationId;
        private String ClassificationName;
        private List<OptionListBean> OptionList;

        public String getClassificationId() {
            return ClassificationId;
        }

        public String getClassificationName() {
            return ClassificationName;
        }

        public List<OptionListBean> getOptionList() {
            return OptionList;
        }

        public static class OptionListBean implements Serializable {
            private String InspectOptionId;
            private String InspectOptionTaskId;
            private String Text;
            private String ClassificationName;
            private String NoticeTime;
            private String Picture;
            private String Remark;
            private int InspectMethod;
            private int NotFinishPersonNum;
            private boolean IsCompleted;
            private boolean ShowImg;
            private boolean ShowStatus;
            private String Status;
            private int StatusValue;
            private List<StatusListBean> StatusList;
            private List<ExecutorListBean> ExecutorList;

            public String getInspectOptionId() {
                return InspectOptionId;
            }

            public String getInspectOptionTaskId() {
                return InspectOptionTaskId;
            }

            public String getText() {
                return Text;
            }

            public String getClassificationName() {
                return ClassificationName;
            }

            public String getNoticeTime() {
                return NoticeTime;
            }

            public String getPicture() {
                return Picture;
            }

            public String getRemark() {
                return Remark;
            }

            public int getInspectMethod() {
                return InspectMethod;
            }

            public int getNotFinishPersonNum() {
                return NotFinishPersonNum;
            }

            public boolean isIsCompleted() {
                return IsCompleted;
            }

            public void setIsCompleted(boolean isCompleted) {
                IsCompleted = isCompleted;
            }

            public boolean isShowImg() {
                return ShowImg;
            }

            public void setShowImg(boolean showImg) {
                ShowImg = showImg;
            }

            public boolean isShowStatus() {
                return ShowStatus;
            }

            public String getStatus() {
                return Status;
            }

            public int getStatusValue() {
                return StatusValue;
            }

            public void setStatusValue(int statusValue) {
                StatusValue = statusValue;
            }

            public List<StatusListBean> getStatusList() {
                return StatusList;
            }

            public List<ExecutorListBean> getExecutorList() {
                return ExecutorList;
            }

            public static class StatusListBean implements Serializable {
                private String Status;
                private int StatusValue;

                public String getStatus() {
                    return Status;
                }

                public int getStatusValue() {
                    return StatusValue;
                }
            }

            public static class ExecutorListBean implements Serializable {
                private String UserId;
                private String Name;
                private List<PictureListBean> PictureList;

                public String getUserId() {
                    return UserId;
                }

                public String getName() {
                    return Name;
                }

                public List<PictureListBean> getPictureList() {
                    return PictureList;
                }

                public static class PictureListBean implements Serializable {
                    private String Id;
                    private String Text;
                    private String Picture;
                    private String PictureSrc;
                    private String InspectOptinId;
                    private String InspectOptinName;
                    private String InspectOptionReusltId;
                    private String StoreId;
                    private String StoreName;
                    private boolean isCheck;

                    public String getId() {
                        return Id;
                    }

                    public String getText() {
                        return Text;
                    }

                    public String getPicture() {
                        return Picture;
                    }

                    public void setPicture(String picture) {
                        Picture = picture;
                    }

                    public String getPictureSrc() {
                        return PictureSrc;
                    }

                    public String getInspectOptinId() {
                        return InspectOptinId;
                    }

                    public String getInspectOptinName() {
                        return InspectOptinName;
                    }

                    public String getInspectOptionReusltId() {
                        return InspectOptionReusltId;
                    }

                    public String getStoreId() {
                        return StoreId;
                    }

                    public String getStoreName() {
                        return StoreName;
                    }

                    public boolean isCheck() {
                        return isCheck;
                    }

                    public void setCheck(boolean isCheck) {
                        this.isCheck = isCheck;
                    }
                }
            }
        }
    }
}
