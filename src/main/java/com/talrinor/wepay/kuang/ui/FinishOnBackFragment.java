package com.talrinor.wepay.kuang.ui;

/** Shows why the payment could not start; back finishes the pay screen. */
public final class FinishOnBackFragment extends CloseOnBackFragment {
}
