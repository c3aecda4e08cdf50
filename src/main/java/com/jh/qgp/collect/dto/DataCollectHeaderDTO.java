package com.jh.qgp.collect.dto;

/**
 * Upload header: the service, the table and the batch's size.
 */
public class DataCollectHeaderDTO extends com.jh.collect.dto.DataCollectHeaderDTO {
}
