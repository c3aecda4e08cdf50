package com.jh.business.fragment;

public class PatrolYearRecordsHeadFragment {
}
