package com.ixririo.publiccomponent.adapter;

public class MVPBaseAdapter {
}
