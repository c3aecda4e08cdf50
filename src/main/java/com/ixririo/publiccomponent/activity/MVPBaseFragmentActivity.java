package com.ixririo.publiccomponent.activity;

public class MVPBaseFragmentActivity {
}
