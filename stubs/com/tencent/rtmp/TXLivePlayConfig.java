// Stand-in for Tencent's LiteAV live SDK (not served): a player's buffering settings.
package com.tencent.rtmp;

public class TXLivePlayConfig {
    public void setAutoAdjustCacheTime(boolean autoAdjust) {
    }

    public void setMinAutoAdjustCacheTime(float seconds) {
    }

    public void setMaxAutoAdjustCacheTime(float seconds) {
    }

    public void setCacheTime(float seconds) {
    }
}
