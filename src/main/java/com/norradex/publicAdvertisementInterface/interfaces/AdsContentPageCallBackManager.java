package com.norradex.publicAdvertisementInterface.interfaces;

public class AdsContentPageCallBackManager {
}
