package com.ixririo.publiccomponent.rightsmanage;

import android.content.Context;

public class CategoryEncryptedDialog {
    private static CategoryEncryptedDialog instance;

    public static synchronized CategoryEncryptedDialog getInstance(Context context) {
        if (instance == null) {
            instance = new CategoryEncryptedDialog();
        }
        return instance;
    }

    public enum CategoryEncryptedStatus {
        lock, open
    }

    public abstract static class DecryptionCallBack {
        public abstract void onOk();

        public void onError() {
        }
    }
}
