/*
 * A plain data holder for a refresh type and two flags, success and load. Each flag is read and
 * written only through its getter and setter, and nothing else is done with the values.
 */
package com.pelmedor.PlacerTemplateInterface.model;

/**回调数据
 */
public class ExternalResultDto {

    private int refreshType;

    private boolean isSuccess;

    private boolean isLoad;

    public int getRefreshType() {
        return refreshType;
    }

    public void setRefreshType(int refreshType) {
        this.refreshType = refreshType;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public boolean isLoad() {
        return isLoad;
    }

    public void setLoad(boolean load) {
        isLoad = load;
    }

}
