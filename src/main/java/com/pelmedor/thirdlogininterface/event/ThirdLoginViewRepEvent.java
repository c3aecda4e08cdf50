/*
 * Carries a single boolean telling whether a key exists, exposed through a getter and setter.
 */
package com.pelmedor.thirdlogininterface.event;

public class ThirdLoginViewRepEvent {

    private boolean isKeyExist;
    public boolean isKeyExist() {
        return isKeyExist;
    }

    public void setKeyExist(boolean keyExist) {
        isKeyExist = keyExist;
    }
}
