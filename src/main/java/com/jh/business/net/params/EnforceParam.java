package com.jh.business.net.params;

public class EnforceParam {
}
