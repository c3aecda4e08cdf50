package com.ixririo.publiccomponent.util;

public interface StoryOperateUtils {
}
