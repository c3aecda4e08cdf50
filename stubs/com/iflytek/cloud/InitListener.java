// Stand-in for iFlytek's speech SDK (not served; native): told when the engine is ready.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
