package com.jh.ssquareinterfacecomponent.callback;

public interface IGotoHome {
}
