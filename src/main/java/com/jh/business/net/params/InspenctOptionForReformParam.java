package com.jh.business.net.params;

/**
 * 整改项列表请求参数：commonParam 为 ReformListParam
 */
public class InspenctOptionForReformParam extends PatrolBaseOutParam<ReformListParam> {
}
