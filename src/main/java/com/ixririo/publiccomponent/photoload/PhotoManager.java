package com.ixririo.publiccomponent.photoload;

public class PhotoManager {
}
