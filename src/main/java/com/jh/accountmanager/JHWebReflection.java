package com.jh.accountmanager;

/**
 * Opens the web view component's screen for the account pages.
 */
public class JHWebReflection extends com.jh.templateinterface.reflect.JHWebReflection {
}
