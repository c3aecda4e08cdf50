package com.jh.placerTemplate.analytical.layout.model;

public class WebView extends Widget {
}
