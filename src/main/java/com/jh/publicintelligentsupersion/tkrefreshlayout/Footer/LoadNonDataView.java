package com.jh.publicintelligentsupersion.tkrefreshlayout.Footer;

public class LoadNonDataView {
}
