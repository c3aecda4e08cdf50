package com.jh.mypersonalpager.BrateBex;

/**
 * Opens the web view component's screen for the personal page's entries.
 */
public class JHWebReflection extends com.jh.templateinterface.reflect.JHWebReflection {
}
