package com.jh.dto;

/**
 * Answer to a voice upload to a device; any answer counts as done.
 */
public class ResSubmitVoiceDto extends BaseDto {
}
