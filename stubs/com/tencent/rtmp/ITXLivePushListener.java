// Stand-in for Tencent's LiteAV live SDK (not served; native): told of a pusher's events.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePushListener {
    void onPushEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
