package com.jh.placerTemplate.analytical.layout.model;

public class BottomMenu extends Widget {
}
