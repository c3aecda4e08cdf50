package com.jh.bbstory.recorder.encode;

/**
 * 录音文件的编码器；录音由Recorder直接编码写入文件，这里没有单独的编码步骤。
 */
public class EnCode {
}
