package com.ixririo.publiccomponent.util;

public class Helpers {
}
