package com.pelmedor.thirdlogininterface.event;

/**
 *@Description 主要业务事件监听
 **/
public class ThirdLoginEvent {

}
