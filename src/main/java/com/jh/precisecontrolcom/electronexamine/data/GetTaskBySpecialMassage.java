package com.jh.precisecontrolcom.electronexamine.data;

/**
 * The task set for a special inspection: its id and name.
 */
public class GetTaskBySpecialMassage {
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public static class ContentBean {
        private String ContentId;
        private String ContentName;

        public String getContentId() {
            return ContentId;
        }

        public String getContentName() {
            return ContentName;
        }
    }
}
