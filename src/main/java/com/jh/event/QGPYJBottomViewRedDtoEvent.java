/*
 * State holder for a bottom view's badges: two flags, one for unread messages and one for customer
 * service messages, plus a count of unread news. The unread flag isHasUnRedMsg is read and written
 * through isHasMsgUnRed and setHasMsgUnRed, whose names differ from the field's.
 */
package com.jh.event;

public class QGPYJBottomViewRedDtoEvent {
    private boolean isHasUnRedMsg;
    private boolean isHasCustomerServiceMsg;
    private int unRedNewsCount;


    public boolean isHasMsgUnRed() {
        return isHasUnRedMsg;
    }

    public void setHasMsgUnRed(boolean hasNewsToRed) {
        isHasUnRedMsg = hasNewsToRed;
    }

    public int getUnRedNewsCount() {
        return unRedNewsCount;
    }

    public void setUnRedNewsCount(int unRedNewsCount) {
        this.unRedNewsCount = unRedNewsCount;
    }

    public boolean isHasCustomerServiceMsg() {
        return isHasCustomerServiceMsg;
    }

    public void setHasCustomerServiceMsg(boolean hasCustomerServiceMsg) {
        isHasCustomerServiceMsg = hasCustomerServiceMsg;
    }
}
