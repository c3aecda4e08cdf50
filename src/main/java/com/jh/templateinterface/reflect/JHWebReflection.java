package com.jh.templateinterface.reflect;

/**
 * 模板对外的网页组件调用入口，与消息组件的实现相同。
 */
public class JHWebReflection extends com.jh.cplusmessagecomponent.utils.JHWebReflection {
}
