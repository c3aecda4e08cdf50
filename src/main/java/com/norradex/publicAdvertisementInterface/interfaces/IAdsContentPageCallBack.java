package com.norradex.publicAdvertisementInterface.interfaces;

public interface IAdsContentPageCallBack {
}
