package com.jh.placerTemplate.analytical.layout.model;

public class Title extends Widget {
}
