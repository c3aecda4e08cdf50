package com.jh.qgp.goodsmine.event;

public class UpdateUserInfoEvent extends GetUserInfoEvent {
}
