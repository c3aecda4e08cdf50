package com.jh.common.bean;

/**
 * The server's usual answer (IsSuccess, Message, ...): the same as ContextDTO.ReturnInfo, as a
 * class of its own for the answers that extend it.
 */
public class ReturnInfo extends ContextDTO.ReturnInfo {
}
