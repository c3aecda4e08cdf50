package com.norradex.publicAdvertisementInterface.bean;

public class AdsSubmitRequestDTO {
}
