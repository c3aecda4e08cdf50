package com.jh.common.cache;

public class CachedPreferencesWrapper {
}
