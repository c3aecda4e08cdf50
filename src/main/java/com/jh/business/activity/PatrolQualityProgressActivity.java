package com.jh.business.activity;

public class PatrolQualityProgressActivity {
}
