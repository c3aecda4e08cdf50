package com.jh.business.net.returnDto;

import java.util.List;

/**
 * 门店检查次数的返回
 */
public class ReturnInspectTimesInfo {
    private ReturnInspectTimes Content;
    private String Message;

    public ReturnInspectTimes getContent() {
        return Content;
    }

    public String getMessage() {
        return Message;
    }

    /**
     * 门店的检查次数
     */
    public class ReturnInspectTimes {
        private List<InspectResultItem> InspectInfos;
        private String CompleteRate;

        public List<InspectResultItem> getInspectInfos() {
            return InspectInfos;
        }

        public String getCompleteRate() {
            return CompleteRate;
        }
    }
}
