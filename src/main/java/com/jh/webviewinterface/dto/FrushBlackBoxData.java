package com.jh.webviewinterface.dto;

import java.io.Serializable;

/**
*  流水信息实体类
 */
public class FrushBlackBoxData implements Serializable{
}
