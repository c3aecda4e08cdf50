package com.jh.live.views.dtos;

/**
 * One entry of a selector wheel: the code sent to the server and the name shown.
 */
public class DataModel extends com.jh.publicintelligentsupersion.views.dto.DataModel {
}
