package com.jh.qgp.dto;

public class GetUserInfoResDTO {
}
