package com.ixririo.publiccomponent.rightsmanage;

public class CategoryEncryptedDialog {
}
