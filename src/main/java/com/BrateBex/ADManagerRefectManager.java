package com.BrateBex;

/**
 * The news pages' ad platform settings: the start page's.
 */
public class ADManagerRefectManager extends com.jh.startpage.reflect.ADManagerRefectManager {
}
