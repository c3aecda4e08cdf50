package com.norradex.publicAdvertisementInterface.interfaces;

public interface AdvertiseClick {
}
