package com.jh.precisecontrolcom.patrolnew.net.dto;

/** A patrol task state: the business one. */
public class PatrolTaskStateDto extends com.jh.business.net.returnDto.PatrolTaskStateDto {
}
