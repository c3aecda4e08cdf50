/*
 * Declares a result type with no fields or methods.
 */
package com.jh.live.tasks.dtos.results;

public class ResLiveStoreVideoListDto {
}
