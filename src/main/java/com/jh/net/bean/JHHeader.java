package com.jh.net.bean;

/**
 * The com.jh.net name of the response header in com.jh.network.netconent.bean.
 */
public class JHHeader extends com.jh.network.netconent.bean.JHHeader {
}
