/*
 * Request body for editing a reform record: the record Id plus a list of ReformOptionListBean
 * entries, each pairing an option id with its picture MediaIds packed into one string.
 */
package com.jh.precisecontrolcom.selfexamination.net.params;

import java.util.List;

public class EditReformParam {

    /**
     * Id : 整改记录Id
     * ReformOptionList : [{"ReformOptinId":"选项Id","ReformPics":"整改图片MediaId，多张使用;分割"}]
     */

    private String Id;
    private List<ReformOptionListBean> ReformOptionList;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public List<ReformOptionListBean> getReformOptionList() {
        return ReformOptionList;
    }

    public void setReformOptionList(List<ReformOptionListBean> ReformOptionList) {
        this.ReformOptionList = ReformOptionList;
    }

    /**
     * Static nested class, so it can be created without an EditReformParam instance. ReformPics is
     * one string, and the caller does the joining: pictures with ids A and B go in as "A;B".
     */
    public static class ReformOptionListBean {
        /**
         * ReformOptinId : 选项Id
         * ReformPics : 整改图片MediaId，多张使用;分割
         */

        private String ReformOptinId;
        private String ReformPics;

        public String getReformOptinId() {
            return ReformOptinId;
        }

        public void setReformOptinId(String ReformOptinId) {
            this.ReformOptinId = ReformOptinId;
        }

        public String getReformPics() {
            return ReformPics;
        }

        public void setReformPics(String ReformPics) {
            this.ReformPics = ReformPics;
        }
    }
}
