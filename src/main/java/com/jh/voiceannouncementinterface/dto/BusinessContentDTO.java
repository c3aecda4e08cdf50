package com.jh.voiceannouncementinterface.dto;

/**
 * 网页传来的语音播报内容，原样交给语音播报组件
 */
public class BusinessContentDTO {
}
