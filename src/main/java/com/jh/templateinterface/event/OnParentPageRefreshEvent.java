package com.jh.templateinterface.event;

public class OnParentPageRefreshEvent {
}
