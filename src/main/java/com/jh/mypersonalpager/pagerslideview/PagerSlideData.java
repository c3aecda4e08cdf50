package com.jh.mypersonalpager.pagerslideview;

/**
 * One page of a PagerSlideView: its fragment and its tab title.
 */
public class PagerSlideData extends com.ixririo.publiccomponent.view.pagerslide.PagerSlideData {
}
