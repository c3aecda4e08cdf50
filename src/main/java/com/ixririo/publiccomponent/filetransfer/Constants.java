package com.ixririo.publiccomponent.filetransfer;

public class Constants {
}
