/*
 * Request naming an app and a layout type, both held as strings. The setters use this. because
 * each parameter has the same name as its field.
 */
package com.jh.precisecontrolcom.common.model.req;

public class ReqTwoLayoutData {

    private String AppId;
    private String LayoutType;

    public void setAppId(String AppId) {
        this.AppId = AppId;
    }

    public String getAppId() {
        return AppId;
    }

    public void setLayoutType(String LayoutType) {
        this.LayoutType = LayoutType;
    }

    public String getLayoutType() {
        return LayoutType;
    }
}
