package com.jh.advertisement.reflect;

/**
 * 广告及视频页面的网页组件调用入口，与消息组件的实现相同。
 */
public class JHWebReflection extends com.jh.cplusmessagecomponent.utils.JHWebReflection {
}
