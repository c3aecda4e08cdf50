package com.jh.live.ad.network.requests;

import java.util.List;

/**
 * Asks whether the paid service of each of the given devices (SNs) is valid.
 */
public class RequestDevicePayServer {
    private List<String> sns;

    public RequestDevicePayServer(List<String> sns) {
        this.sns = sns;
    }

    public List<String> getSns() {
        return sns;
    }

    public void setSns(List<String> sns) {
        this.sns = sns;
    }
}
