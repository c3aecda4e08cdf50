package com.jh.advertisement.bean;

import java.io.Serializable;

/**
 * Body of the advertisement request, sent as JSON by AdvertisementImpl.
 */
public class AdsSubmitRequest implements Serializable {
}
