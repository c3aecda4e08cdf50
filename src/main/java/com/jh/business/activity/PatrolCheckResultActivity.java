package com.jh.business.activity;

public class PatrolCheckResultActivity {
}
