package com.jh.publicshareinterface.model;

/**
 * Result of a click on a share target; ShareActivityDialog only holds a field of this type.
 */
public class ClickResultDTO {
}
