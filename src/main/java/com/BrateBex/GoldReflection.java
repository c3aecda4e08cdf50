package com.BrateBex;

/**
 * The news pages' calls to the gold component: the personal pages'.
 */
public class GoldReflection extends com.jh.mypersonalpager.BrateBex.GoldReflection {
}
