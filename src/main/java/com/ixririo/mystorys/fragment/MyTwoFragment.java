package com.ixririo.mystorys.fragment;

/**
 * The "my stories" tab that StartMyStorysActivity hands out: the "my" page without the upload
 * header of MyOneFragment.
 */
public class MyTwoFragment extends MyBaseFragment {
}
