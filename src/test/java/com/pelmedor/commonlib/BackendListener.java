package com.pelmedor.commonlib;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Starts the back-end stand-in before the first test, so that every Application of the run reads
 * its address (AddressConfig keeps the first addresses it reads for the whole run).
 */
public class BackendListener extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        TestBackend.folder();
    }
}
