package com.jh.authoritycomponent.placer.util;

public class GetOrgAndCreatorUtils {
}
