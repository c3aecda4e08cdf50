package com.jh.placerTemplate.analytical.layout.model;

public class List extends Widget {
}
