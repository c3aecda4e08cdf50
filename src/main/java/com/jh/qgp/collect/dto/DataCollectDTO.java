package com.jh.qgp.collect.dto;

/**
 * Upload body: a header and a batch of actions.
 */
public class DataCollectDTO extends com.jh.collect.dto.DataCollectDTO {
}
