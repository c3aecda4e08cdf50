package com.jh.live.storeenter.dto.resp;

/**
 ** @功能: 【预约】提交预约列表信息Response Bean.
 */
public class SubmitAddLiveListResp extends StoreEnterBaseResp {
}
