package com.ixririo.publiccomponent.util;

public class Constants {
}
