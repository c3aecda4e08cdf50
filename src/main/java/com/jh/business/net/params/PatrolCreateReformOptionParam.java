package com.jh.business.net.params;

/**
 * 整改单的一个检查项（执法页面收集的整改项列表的元素）
 */
public class PatrolCreateReformOptionParam {
}
