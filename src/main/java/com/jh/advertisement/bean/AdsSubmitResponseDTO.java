package com.jh.advertisement.bean;

import java.io.Serializable;

/**
 * The advertisement service's answer to an AdsSubmitRequest.
 */
public class AdsSubmitResponseDTO implements Serializable {
}
