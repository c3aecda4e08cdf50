/*
 * Holds one raw data string for pass-through transfer; the constructor clears the inherited header
 * flag, and the accessors read or replace the string.
 */
package ipc.android.sdk.com;

/**
 * Description:透明传输类
 */

public class NetSDK_PASSTHROUGH extends AbstractDataSerialBase {
    protected String data;

    public NetSDK_PASSTHROUGH(String data) {
        this.data = data;
        this.mIsAddHead = false;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }


}
