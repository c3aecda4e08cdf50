package com.ixririo.publiccomponent.video;

public class Utils {
}
