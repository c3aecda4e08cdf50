package com.velrevia.callback;

public interface ICameraIOSessionCallback {
}
