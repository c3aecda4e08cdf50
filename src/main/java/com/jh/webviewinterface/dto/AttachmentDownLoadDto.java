package com.jh.webviewinterface.dto;

import java.io.Serializable;

/**
 * 在线打开附件时传给网页组件的数据，成员由网页组件按需添加
 */
public class AttachmentDownLoadDto implements Serializable {
}
