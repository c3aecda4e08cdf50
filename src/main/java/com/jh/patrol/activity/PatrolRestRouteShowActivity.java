package com.jh.patrol.activity;

public class PatrolRestRouteShowActivity {
}
