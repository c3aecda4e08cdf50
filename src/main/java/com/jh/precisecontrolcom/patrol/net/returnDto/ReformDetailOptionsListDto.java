package com.jh.precisecontrolcom.patrol.net.returnDto;

/** The patrol pages' ReformDetailOptionsListDto: the business one. */
public class ReformDetailOptionsListDto extends com.jh.business.net.returnDto.ReformDetailOptionsListDto {
}
