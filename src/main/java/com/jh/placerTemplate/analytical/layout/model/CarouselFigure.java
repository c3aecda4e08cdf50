package com.jh.placerTemplate.analytical.layout.model;

public class CarouselFigure extends Widget {
}
