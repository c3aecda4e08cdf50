/*
 * An empty Serializable base that ReqLiveAuthDto and ReqLiveAuthSubDto extend.
 */
package com.jh.dto;

import java.io.Serializable;

public class BaseDto implements Serializable {
}
