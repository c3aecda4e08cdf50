/*
 * Groups the IUploadView callback, which redraws an upload view from a task count.
 */
package com.jh.comupload.interfaceimpl;

public class IUploadList {

    public interface IUploadView {
        /**
         * 功能描述 : 从头更新界面
         */
        void updateView(int taskSize);
    }
}
