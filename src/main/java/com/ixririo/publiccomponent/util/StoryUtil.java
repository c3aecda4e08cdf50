package com.ixririo.publiccomponent.util;

public class StoryUtil {
}
