package com.norradex.publicAdvertisementInterface.interfaces;

public interface IAdsSubmitCallBack {
}
