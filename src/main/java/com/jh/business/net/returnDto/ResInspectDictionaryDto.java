package com.jh.business.net.returnDto;

import java.util.List;

public class ResInspectDictionaryDto {
    private boolean IsSuccess;
    private ContentBean Content;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public ContentBean getContent() {
        return Content;
    }

    public static class InspectResultListBean {
        private String Text;
        private String Id;
        private List<ResInspectDictionaryDto.InspectRuleListBean> InspectRuleList;

        public String getText() {
            return Text;
        }

        public String getId() {
            return Id;
        }

        public List<ResInspectDictionaryDto.InspectRuleListBean> getInspectRuleList() {
            return InspectRuleList;
        }
    }

    public static class ProcessResultListBean {
        private String Text;
        private String Id;
        private String PreviousId;

        public String getText() {
            return Text;
        }

        public String getId() {
            return Id;
        }

        public String getPreviousId() {
            return PreviousId;
        }
    }

    public static class ContentBean {
        private List<ResInspectDictionaryDto.ImportantDegreeListBean> ImportantDegreeList;
        private List<ResInspectDictionaryDto.InspectResultListBean> InspectResultList;
        private List<ResInspectDictionaryDto.ProcessResultListBean> ProcessResultList;

        public List<ResInspectDictionaryDto.ImportantDegreeListBean> getImportantDegreeList() {
            return ImportantDegreeList;
        }

        public List<ResInspectDictionaryDto.InspectResultListBean> getInspectResultList() {
            return InspectResultList;
        }

        public List<ResInspectDictionaryDto.ProcessResultListBean> getProcessResultList() {
            return ProcessResultList;
        }
    }

    public static class ImportantDegreeListBean {
        private int Num;
        private String Id;

        public int getNum() {
            return Num;
        }

        public void setNum(int num) {
            Num = num;
        }

        public String getId() {
            return Id;
        }
    }

    public static class InspectRuleListBean {
        private String InspectOptionLevelId;
        private int Operator;
        private int MinCount;

        public String getInspectOptionLevelId() {
            return InspectOptionLevelId;
        }

        public int getOperator() {
            return Operator;
        }

        public int getMinCount() {
            return MinCount;
        }
    }
}
