package com.jh.qgp.goodsmine.dto.user;

public class GetUserInfoCountReqDTO {
}
