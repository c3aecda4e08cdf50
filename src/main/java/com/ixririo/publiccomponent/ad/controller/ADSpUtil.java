package com.ixririo.publiccomponent.ad.controller;

public class ADSpUtil {
}
