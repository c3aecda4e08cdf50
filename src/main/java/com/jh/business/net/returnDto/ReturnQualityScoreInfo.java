package com.jh.business.net.returnDto;

public class ReturnQualityScoreInfo {
}
