package com.jh.publicintelligentsupersion.tkrefreshlayout.Footer;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The no-more-data footer of the export history list, with its own wording.
 */
public class LoadNonDataCustormView extends LoadNonDataView {

    public LoadNonDataCustormView(Context context) {
        this(context, null);
    }

    public LoadNonDataCustormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("已经到底了");
    }
}
