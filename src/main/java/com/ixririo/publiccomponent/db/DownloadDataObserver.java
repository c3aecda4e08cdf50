package com.ixririo.publiccomponent.db;

public class DownloadDataObserver {
}
