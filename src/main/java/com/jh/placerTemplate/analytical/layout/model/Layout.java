package com.jh.placerTemplate.analytical.layout.model;

public class Layout extends Widget {
}
