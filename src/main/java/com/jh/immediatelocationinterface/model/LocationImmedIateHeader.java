package com.jh.immediatelocationinterface.model;

/**
 * Header of a sent immediate-location message (LocationImmedInfo). Nothing fills it yet, so it
 * goes out as an empty object ahead of the content entries.
 */
public class LocationImmedIateHeader {
}
