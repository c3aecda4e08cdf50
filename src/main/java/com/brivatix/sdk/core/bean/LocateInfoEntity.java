package com.brivatix.sdk.core.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The locate service's answer: the program's play addresses, best first.
 */
public class LocateInfoEntity {
    private List<AddrEntity> addrs;

    public List<AddrEntity> getAddrs() {
        return addrs == null ? new ArrayList<AddrEntity>() : addrs;
    }
}
