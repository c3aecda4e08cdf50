package com.jh.qgp.dto;

/**
 * Reply of the user profile request; no caller reads its fields, so it declares none.
 */
public class GetUserInfoResDTO {
}
