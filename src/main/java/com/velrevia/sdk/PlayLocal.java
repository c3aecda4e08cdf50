/*
 * Plays a local AVI, MP4 or raw H.264 recording on screen, or re-encodes an AVI or H.264 recording
 * into an MP4 file. A start call opens a native reader, stores the stream size and duration,
 * creates a video queue and an audio queue, and then starts three threads. The reader thread pulls
 * frames, adds a header to each one and queues it, holding back while a queue is full. The video
 * thread either decodes frames to YUV for the monitor, paced by timestamps and speed, or writes
 * them to the MP4 encoder; the audio thread either plays audio or encodes it. Public calls change
 * shared flags such as pause, seek and speed, which the threads poll, and every state change is
 * reported through the registered callback as an integer code.
 */
package com.velrevia.sdk;

import com.velrevia.base.HiLog;
import com.velrevia.base.HiThread;
import com.velrevia.callback.PlayLocalFileCallback;
import com.velrevia.coder.EncMp4;
import com.velrevia.coder.H264Decoder;
import com.velrevia.content.VelreViaDefines;
import com.velrevia.control.HiGLMonitor;
import com.velrevia.data.FrameData;
import com.velrevia.data.FrameQueue;
import com.velrevia.data.HiAudioPlay;

import java.util.Calendar;

public class PlayLocal {

    /**
     * Receives every state report: 0 or 10 when a file opens, 1 at the first I-frame, 2 for
     * progress, 12 for each converted frame, 3/4 or 13/14 at the end, and -11 or -1 on failure.
     */
    private PlayLocalFileCallback mplaylocakfilecallback = null;
    private ThreadPlayLocal threadPlayLocal = null;
    private ThreadDecodeVideo threadDecodeVideo = null;
    private ThreadDecodeAudio threadDecodeAudio = null;
    private FrameQueue mVideoFrameQueue = null;
    private FrameQueue mAudioFrameQueue = null;
    private HiGLMonitor mMonitor = null;
    private String filepath;
    /**
     * Duration as the reader reports it; GetFileTime divides the MP4 value by 1000, but
     * Playlocal_OpenMp4 stores it unscaled.
     */
    int filetime;
    int videowidth;
    int videoheight;
    /**
     * Stays -1 until a reader reports a value; passed to HiAudioPlay.init and echoed in callbacks;
     * the audio thread overwrites it with 3 for MP4.
     */
    int audiotype = -1;
    int video_type = -1;

    /**
     * Speed mode: 0 is normal, 1 and 2 stretch frame gaps by saveInterval/40, and 3 to 20 is
     * fast-forward, where only key frames are queued and DecodeSleep does the pacing.
     */
    int savespeed = 0;
    /**
     * Millisecond base for slow and fast pacing; PlayLocal_Speed keeps the old value when it is
     * given 0.
     */
    int saveInterval = 50;
    /**
     * When false, all three threads spin on short sleeps instead of working, which pauses playback
     * without releasing anything.
     */
    private boolean isPlaying = true;
    /**
     * Set only by the reader thread when data ends or a read fails; the video thread then drains
     * its queue and exits, and the audio thread exits at once.
     */
    private boolean isPlayEnd = false;
    private int saveflag = 0;
    /**
     * While true, save2Queue drops video until a key frame arrives and drops all audio, and the
     * video thread skips its timestamp pacing.
     */
    private boolean isSeek = false;
    /**
     * Holds the last seek flag passed in; while true, an end-of-data result from a reader makes it
     * wait and retry instead of ending playback.
     */
    private boolean isSeekend = false;
    /**
     * Set when the speed mode crosses the fast-forward boundary; save2Queue then drops video until
     * the next key frame and clears it.
     */
    private boolean isSpeed = false;
    private int s32SecPerFrame = 0;
    /**
     * A pending seek that is handed from the caller's thread to the reader thread under the lock
     * on this object; the reader applies it before its next read.
     */
    private boolean SaveisSeek = false;
    private int SaveSeekTime = 0;
    private int VIDEO_TYPE_MP4 = 0;
    private int VIDEO_TYPE_AVI = 1;
    private int VIDEO_TYPE_H264 = 2;
    /**
     * Set by the stop methods before the threads are stopped, so the video thread reports state 4
     * or 14 instead of the generic failure code.
     */
    private boolean isPlayStop = false;
    /**
     * Selects the conversion path in all three threads: the video is written to the encoder
     * instead of being decoded, and the audio is encoded instead of played.
     */
    private boolean is2Mp4 = false;
    /**
     * Out-parameter filled by HIEncMp4init; both decode threads write through mp4_handle[0], and
     * the video thread deinitializes it on exit.
     */
    int[] mp4_handle = new int[1];

    /******************************************************************************************************** 注册本地文件相关回调接口
     *********************************************************************************************************/

    /**
     * 注册本地文件回调函数
     *
     * @param playLocalFileCallback:本地文件回调函数
     */
    public void registerPlayLocalStateListener(PlayLocalFileCallback playLocalFileCallback) {
        this.mplaylocakfilecallback = playLocalFileCallback;
    }

    /**
     * 反注册本地文件回调函数
     *
     * @param playLocalFileCallback:本地文件回调函数
     */
    public void unregisterPlayLocalStateListener(PlayLocalFileCallback playLocalFileCallback) {
        // The argument is ignored; whatever listener is registered is cleared.
        this.mplaylocakfilecallback = null;
    }

    /**
     * 设置本地文件显示控件
     *
     * @param m:显示本地文件的控件
     */
    public void setLiveShowMonitor(HiGLMonitor m) {
        // A null argument is ignored, so this cannot clear the monitor; the stop methods do that.
        if (m != null)
            this.mMonitor = m;
    }

    /*******************************************************************************************************
     * 本地文件转成mp4文件 参数1：文件路径 ，参数2：保存的MP4文件路径 返回值：0表示转换成功
     ********************************************************************************************************/
    public int Start2Mp4(String filepath, String savemp4path) {
        int s32Ret;
        // Resets every shared flag so that a pause, seek or speed setting from an earlier session
        // cannot leak into this one; is2Mp4 = true routes the threads to the encoder.
        savespeed = 0;
        saveInterval = 50;
        isPlaying = true;
        saveflag = 0;
        isSeek = false;
        isSpeed = false;
        isPlayEnd = false;
        SaveisSeek = false;
        SaveSeekTime = 0;
        is2Mp4 = true;
        isSeekend = false;
        isPlayStop = false;

        // The type comes from the last four characters and is case-sensitive, so "clip.AVI" falls
        // into the H.264 branch; a path shorter than four characters throws
        // StringIndexOutOfBoundsException.
        String fileNodeName = filepath.substring(filepath.length() - 4, filepath.length());
        if (fileNodeName.equals(".avi")) {
            video_type = VIDEO_TYPE_AVI;
            s32Ret = Playlocal_OpenAVI(filepath);
        } else if (fileNodeName.equals(".mp4")) {
            video_type = VIDEO_TYPE_MP4;
            // MP4 sources are rejected with -1 before any reader is opened.
            return -1;
        } else {
            video_type = VIDEO_TYPE_H264;
            s32Ret = Playlocal_OpenH264(filepath);
        }

        if (s32Ret != 0)
            return s32Ret;
        // The encoder is sized from the width and height that the open step just stored, so it
        // must run after a successful open.
        s32Ret = EncMp4.HIEncMp4init(mp4_handle, videowidth, videoheight, savemp4path, 0);
        if (s32Ret != 0) {
            // An encoder failure is reported as state -11, and Stop2Mp4 then closes the reader; no
            // threads exist yet, so stopThread only clears the queues.
            if (mplaylocakfilecallback != null) {
                mplaylocakfilecallback.callbackplaylocal(videowidth, videoheight, filetime, 0, 0, -11);
            }

            Stop2Mp4();
            return s32Ret;
        }
        HiLog.e("");
        // The threads start only once both the reader and the encoder are ready.
        startThread();
        return s32Ret;
    }

    /*******************************************************************************************************
     * 停止转换mp4文件
     *
     * @return 0：成功
     ********************************************************************************************************/
    public int Stop2Mp4() {
        // isPlayStop is set before the threads stop, so the video thread's exit report sees it and
        // sends 14 (or 13 if the file had already ended).
        isPlayStop = true;
        stopThread();
        HiLog.e("");
        // The monitor must be set again with setLiveShowMonitor before the next playback, or
        // decoded frames are not shown.
        mMonitor = null;
        if (video_type == VIDEO_TYPE_AVI) {
            Playlocal_CloseAVI();
        } else if (video_type == VIDEO_TYPE_H264) {
            HiLog.e("");
            Playlocal_CloseH264();
            HiLog.e("");
        } else if (video_type == VIDEO_TYPE_MP4) {
            Playlocal_CloseMp4();
        }
        // With video_type reset, a second stop call closes nothing.
        video_type = -1;
        return 0;
    }

    /******************************************************************************************************** 本地文件播放相关接口
     *********************************************************************************************************/

    /*******************************************************************************************************
     * 获取文件时长 参数1：要打开的文件路径
     *
     * @return 表示时长，单位为秒
     ********************************************************************************************************/
    public int GetFileTime(String filepath) {
        // Opens a temporary reader, reads the six-value info array, and destroys the reader again,
        // but it still overwrites video_type, the size, filetime and audiotype that the running
        // threads and the stop methods read.
        HiLog.e("" + filepath);
        int s32ret;
        int[] Info = new int[6];
        // Preset to -1 so that a reader which leaves the audio slot unwritten reports no audio
        // type.
        Info[4] = -1;
        String fileNodeName = filepath.substring(filepath.length() - 4, filepath.length());
        if (fileNodeName.equals(".avi")) {
            video_type = VIDEO_TYPE_AVI;

            s32ret = AVICreateReader(filepath);
            if (s32ret != 0)
                return s32ret;
            s32ret = AVIGetInfo(filepath, Info);
            AVIDestroyReader();
            if (s32ret != 0)
                return s32ret;

        } else if (fileNodeName.equals(".mp4")) {
            video_type = VIDEO_TYPE_MP4;

            s32ret = EncMp4.HIEncMp4CreateReader2(filepath, Info);
            EncMp4.HIEncMp4DestroyReader2();
            if (s32ret != 0)
                return s32ret;

        } else {
            video_type = VIDEO_TYPE_H264;
            s32ret = H264CreateReader(filepath);
            if (s32ret != 0)
                return s32ret;
            s32ret = H264GetInfo(filepath, Info);
            H264DestroyReader();
            if (s32ret != 0)
                return s32ret;
        }

        videowidth = Info[0];
        videoheight = Info[1];
        if (fileNodeName.equals(".mp4")) {
            // MP4 durations are divided by 1000, for example 125000 becomes 125; the AVI and H.264
            // values are used as they are.
            filetime = Info[2] / 1000;
        } else {
            filetime = Info[2];
        }
        audiotype = Info[4];
        // A reported rate of 28 gives 1000 / 25 = 40; a reported rate of 3 would throw
        // ArithmeticException.
        s32SecPerFrame = 1000 / (Info[3] - 3);
        HiLog.e(videowidth + ":::" + videoheight + ":::" + filetime + ":::" + Info[3] + ":::" + audiotype + ":::"
                + Info[5]);
        return filetime;
    }

    /*******************************************************************************************************
     * 打开文件，参数1：要打开的文件路径
     *
     * @return 0：成功 其他：失败
     ********************************************************************************************************/
    public int StartPlayLocal(String filepath) {
        int s32Ret;
        // The same reset as in Start2Mp4, with is2Mp4 = false so that frames are decoded and
        // played.
        savespeed = 0;
        saveInterval = 50;
        isPlaying = true;
        saveflag = 0;
        isSeek = false;
        isSpeed = false;
        isPlayEnd = false;
        SaveisSeek = false;
        SaveSeekTime = 0;
        is2Mp4 = false;
        isSeekend = false;
        isPlayStop = false;

        HiLog.e("" + filepath);
        // The type is chosen from the case-sensitive extension as in Start2Mp4, but MP4 is
        // supported here.
        String fileNodeName = filepath.substring(filepath.length() - 4, filepath.length());
        if (fileNodeName.equals(".avi")) {
            video_type = VIDEO_TYPE_AVI;

            s32Ret = Playlocal_OpenAVI(filepath);
        } else if (fileNodeName.equals(".mp4")) {
            video_type = VIDEO_TYPE_MP4;
            s32Ret = Playlocal_OpenMp4(filepath);
        } else {
            video_type = VIDEO_TYPE_H264;
            s32Ret = Playlocal_OpenH264(filepath);
        }
        // On failure no threads run, so the caller may still call StopPlayLocal to release a
        // reader that opened.
        if (s32Ret != 0)
            return s32Ret;
        HiLog.e("");
        startThread();
        return s32Ret;
    }

    /*******************************************************************************************************
     * 关闭本地录像
     *
     * @return 0：成功 其余为失败
     ********************************************************************************************************/
    public int StopPlayLocal() {
        isPlayStop = true;
        stopThread();
        HiLog.e("");
        mMonitor = null;
        if (video_type == VIDEO_TYPE_AVI) {
            Playlocal_CloseAVI();
        } else if (video_type == VIDEO_TYPE_H264) {
            HiLog.e("");
            Playlocal_CloseH264();
            HiLog.e("");
        } else if (video_type == VIDEO_TYPE_MP4) {
            Playlocal_CloseMp4();
        }
        video_type = -1;
        return 0;
    }

    private void startThread() {
        // Each thread is created only while its field is null, so a repeated start without a stop
        // does not spawn duplicates; the reader starts first so frames are arriving by the time
        // the decoders poll.
        if (threadPlayLocal == null) {
            // The field is assigned before the thread starts, because ThreadPlayLocal.run passes
            // this field to the read loop.
            threadPlayLocal = new ThreadPlayLocal();
            threadPlayLocal.startThread();
        }
        HiLog.e("");

        if (threadDecodeVideo == null) {
            threadDecodeVideo = new ThreadDecodeVideo();
            threadDecodeVideo.startThread();
        }
        HiLog.e("");
        if (threadDecodeAudio == null) {
            threadDecodeAudio = new ThreadDecodeAudio();
            threadDecodeAudio.startThread();
        }
    }

    private void stopThread() {
        // The reader is stopped first so that nothing refills the queues; then the decoders stop,
        // and the queues are emptied and dropped, which the threads tolerate because they
        // null-check the queues on every pass.
        if (threadPlayLocal != null) {
            threadPlayLocal.stopThread();
            threadPlayLocal = null;
        }
        if (threadDecodeVideo != null) {
            threadDecodeVideo.stopThread();
            threadDecodeVideo = null;
        }
        if (threadDecodeAudio != null) {
            threadDecodeAudio.stopThread();
            threadDecodeAudio = null;
        }

        HiLog.e("");
        if (mVideoFrameQueue != null) {
            mVideoFrameQueue.removeAll();
            mVideoFrameQueue = null;
        }
        HiLog.e("");
        if (mAudioFrameQueue != null) {
            mAudioFrameQueue.removeAll();
            mAudioFrameQueue = null;
        }
        HiLog.e("");

    }

    /**
     * Opens the AVI reader, announces the stream (state 0 for playback, 10 for conversion,
     * position 0), stores the size, duration and audio type, and creates fresh queues that the
     * decode threads depend on.
     */
    private int Playlocal_OpenAVI(String filepath) {
        int s32ret;
        int[] Info = new int[6];
        // Preset to -1 so that an unreported audio type reads as none.
        Info[4] = -1;
        s32ret = AVICreateReader(filepath);
        if (s32ret != 0)
            return s32ret;
        s32ret = AVIGetInfo(filepath, Info);
        if (s32ret != 0)
            return s32ret;
        HiLog.e(Info[0] + ":::" + Info[1] + ":::" + Info[2] + ":::" + Info[3] + ":::" + Info[4] + ":::" + Info[5]);
        if (mplaylocakfilecallback != null) {
            if (!is2Mp4)
                mplaylocakfilecallback.callbackplaylocal(Info[0], Info[1], Info[2], 0, Info[4], 0);
            else
                mplaylocakfilecallback.callbackplaylocal(Info[0], Info[1], Info[2], 0, Info[4], 10);
        }
        videowidth = Info[0];
        videoheight = Info[1];
        filetime = Info[2];
        audiotype = Info[4];
        mVideoFrameQueue = new FrameQueue();
        mAudioFrameQueue = new FrameQueue();
        // The same rate formula as in GetFileTime, for example a rate of 23 gives 50.
        s32SecPerFrame = 1000 / (Info[3] - 3);

        return s32ret;
    }

    private int Playlocal_CloseAVI() {
        int s32Ret;
        s32Ret = AVIDestroyReader();
        return s32Ret;
    }

    private int Playlocal_OpenH264(String filepath) {
        int s32ret;
        // 编号对应 视频宽，视频高，视频时长，视频的帧率，音频类型，视频编码类型
        int[] Info = new int[6];
        s32ret = H264CreateReader(filepath);
        if (s32ret != 0)
            return s32ret;
        s32ret = H264GetInfo(filepath, Info);
        if (s32ret != 0)
            return s32ret;

        HiLog.e(Info[0] + ":::" + Info[1] + ":::" + Info[2] + ":::" + Info[3] + ":::" + Info[4] + ":::" + Info[5]);
        // Like the AVI path, this reports state 0 or 10 depending on whether the file is being
        // played or converted.
        if (mplaylocakfilecallback != null) {
            if (!is2Mp4)
                mplaylocakfilecallback.callbackplaylocal(Info[0], Info[1], Info[2], 0, Info[4], 0);
            else
                mplaylocakfilecallback.callbackplaylocal(Info[0], Info[1], Info[2], 0, Info[4], 10);
        }
        videowidth = Info[0];
        videoheight = Info[1];
        filetime = Info[2];
        audiotype = Info[4];
        mVideoFrameQueue = new FrameQueue();
        mAudioFrameQueue = new FrameQueue();
        return s32ret;
    }

    private int Playlocal_CloseH264() {
        int s32Ret;
        s32Ret = H264DestroyReader();
        return s32Ret;
    }

    /**
     * Needs no separate info call, because HIEncMp4CreateReader2 fills Info as it opens; audiotype
     * is left unchanged here because the audio thread forces it to 3 for MP4.
     */
    private int Playlocal_OpenMp4(String filepath) {
        int s32ret;
        int[] Info = new int[6];
        s32ret = EncMp4.HIEncMp4CreateReader2(filepath, Info);
        if (s32ret != 0)
            return s32ret;

        HiLog.e(Info[0] + ":::" + Info[1] + ":::" + Info[2] + ":::" + Info[3] + ":::" + Info[4] + ":::" + Info[5]);
        if (mplaylocakfilecallback != null) {
            // Only the callback's duration is divided by 1000; filetime keeps the raw value and is
            // echoed unscaled in later reports.
            mplaylocakfilecallback.callbackplaylocal(Info[0], Info[1], Info[2] / 1000, 0, Info[4], 0);
        }
        videowidth = Info[0];
        videoheight = Info[1];
        filetime = Info[2];
        mVideoFrameQueue = new FrameQueue();
        mAudioFrameQueue = new FrameQueue();
        return s32ret;
    }

    private int Playlocal_CloseMp4() {
        int s32Ret;
        s32Ret = EncMp4.HIEncMp4DestroyReader2();
        return s32Ret;
    }

    /*******************************************************************************************************
     * 拖动文件进度条 参数1：要拖动的时间
     *
     * @return 0：成功 其余为失败
     ********************************************************************************************************/
    public int PlayLocal_Seek(int SeekTime, boolean isSeek) {
        // Always returns 0; the actual seek happens later on the reader thread.
        int s32Ret = 0;
        // The queues are flushed only when the seek flag changes, so frames queued before the jump
        // are neither shown nor played.
        if (this.isSeek != isSeek) {
            if (mAudioFrameQueue != null)
                mAudioFrameQueue.removeAll();
            if (mVideoFrameQueue != null)
                mVideoFrameQueue.removeAll();
        }
        this.isSeek = isSeek;
        this.isSeekend = isSeek;
        // Hands over the target under the same lock that the read loops take, so the time and the
        // pending flag are seen together.
        synchronized (this) {
            SaveSeekTime = SeekTime;
            SaveisSeek = true;
        }
        HiLog.e("PlayLocal_Seek:" + SeekTime);
        return s32Ret;
    }

    /*******************************************************************************************************
     * 文件加速接口 参数1：加速的值，0表示正常播放 参数2：加速时每帧播放的时长
     ********************************************************************************************************/
    public void PlayLocal_Speed(int save_speed, int save_interval) {
        // Flushes when entering fast-forward from mode 0 to 2 or when returning to 0: 1 to 5
        // flushes and 2 to 0 flushes, but 5 to 6 and 5 to 1 keep the queued frames.
        if ((savespeed == 0 && save_speed > 2) || (savespeed > 0 && save_speed == 0) || (savespeed < 3 && save_speed > 2)) {
            // isSpeed makes save2Queue drop video until the next key frame, so the decoder
            // restarts on a key frame.
            isSpeed = true;
            if (mAudioFrameQueue != null)
                mAudioFrameQueue.removeAll();
            if (mVideoFrameQueue != null)
                mVideoFrameQueue.removeAll();
        }

        if (save_interval != 0)// 如果为0不改变上次的值
            saveInterval = save_interval;
        savespeed = save_speed;
    }

    /*******************************************************************************************************
     * 播放器暂停接口
     ********************************************************************************************************/
    public void PlayLocal_pause() {
        // Only a flag; the threads see it on their next pass and sleep until PlayLocal_Resume.
        isPlaying = false;
    }

    /*******************************************************************************************************
     * 播放器恢复接口
     ********************************************************************************************************/
    public void PlayLocal_Resume() {
        isPlaying = true;
    }

    /*******************************************************************************************************
     * 视频解码线程
     *
     ********************************************************************************************************/
    private class ThreadDecodeVideo extends HiThread {
        /**
         * Holds the millisecond-of-second reading taken at the start of each pass and after
         * decoding, used to measure how long decoding took.
         */
        Calendar Cld;
        int time, time1;
        int nRet;
        boolean isFristIFrame = false;
        Boolean IsSnapFrame = false;
        int[] handle = new int[1];
        private byte[] yuvBuffer = null;
        /**
         * A nonzero value means that the frame variable already holds the lookahead frame taken on
         * the previous pass, so the queue head is not removed again.
         */
        int u32AVFramePTS = 0;
        /**
         * The timestamp of the lookahead frame; the gap between it and the current frame drives
         * the sleep.
         */
        int u32AVFramePTS1 = 0;

        @Override
        public void run() {
            HiLog.e("======== ThreadDecodeVideo  start ========");

            // A size outside 0..5000 stops the thread before the loop, so it goes straight to the
            // exit report with state -1 or 4.
            if (videoheight < 0 || videowidth < 0 || videoheight > 5000 || videowidth > 5000)
                isRunning = false;

            // YUV 4:2:0 needs width*height*3/2 bytes, for example 1920x1080 gives 3110400;
            // conversion needs no decoder because it writes compressed frames.
            int maxBuff = videowidth * videoheight * 3 / 2;
            if (isRunning && !is2Mp4 && maxBuff > 0) {
                yuvBuffer = new byte[maxBuff];
                H264Decoder.HIH264Dec_init(handle);
            }
            FrameData frame = null;
            while (isRunning) {
                // The isRunning check lets a stop end the pause loop on its next pass.
                if (!isPlaying && isRunning) {
                    sleep(20);
                    continue;
                }

                Cld = Calendar.getInstance();
                // Only the millisecond field (0..999) is read, so elapsed time is measured modulo
                // one second and corrected below.
                time = Cld.get(Calendar.MILLISECOND); // 获取毫秒时间

                if (mVideoFrameQueue != null && mVideoFrameQueue.getCount() > 0) {
                    // A new frame is taken only when no lookahead frame is pending.
                    if (u32AVFramePTS == 0)
                        frame = mVideoFrameQueue.removeHead();
                    if (frame != null && frame.getFrmSize() > 0) {

                        if (!is2Mp4) {
                            // Frames are thrown away until the first I-frame so that decoding
                            // starts from a complete picture; that frame is reported with state 1
                            // and its timestamp.
                            if (!isFristIFrame) {
                                if (frame.isIFrame()) {
                                    isFristIFrame = true;
                                    if (mplaylocakfilecallback != null) {
                                        mplaylocakfilecallback.callbackplaylocal(videowidth, videoheight, filetime,
                                                frame.getTimeStamp(), audiotype, 1);
                                    }
                                } else {
                                    continue;
                                }
                            }

                            // The frame is decoded into yuvBuffer and handed to the monitor only
                            // when the decoder returns 0.
                            u32AVFramePTS = frame.getTimeStamp();
                            nRet = H264Decoder.HIH264Dec_decoder(handle[0], frame.frmData, frame.getFrmSize(),
                                    videowidth, videoheight, yuvBuffer);
                            if (mMonitor != null && nRet == 0)
                                mMonitor.setYuvFrameData(yuvBuffer, videowidth, videoheight);

                            // Looks ahead at the next frame only to learn its timestamp; it
                            // becomes the current frame on the next pass because u32AVFramePTS is
                            // then nonzero.
                            if (mVideoFrameQueue != null && mVideoFrameQueue.getCount() > 0) {
                                frame = mVideoFrameQueue.removeHead();
                                if (frame == null)
                                    continue;
                                u32AVFramePTS1 = frame.getTimeStamp();
                            }
                            // State 2 reports progress using the lookahead frame's timestamp.
                            if (mplaylocakfilecallback != null) {
                                mplaylocakfilecallback.callbackplaylocal(videowidth, videoheight, filetime,
                                        frame.getTimeStamp(), audiotype, 2);
                            }

                            Cld = Calendar.getInstance();
                            time1 = Cld.get(Calendar.MILLISECOND); // 获取毫秒时间
                            // Undoes the one-second wrap: a start of 990 and an end of 15 becomes
                            // 1015, giving 25 ms elapsed.
                            if (time1 < time)
                                time1 += 1000;
                            // At normal speed the thread sleeps for the timestamp gap minus the
                            // decode time, with an extra 3 ms trimmed for AVI and 5 ms for MP4; a
                            // result outside 0..1000 is skipped, so a jump in timestamps after a
                            // seek cannot stall playback. Example for AVI: gap 40, elapsed 12
                            // gives a 25 ms sleep.
                            if (!isSeek && savespeed == 0) {
                                if (video_type == VIDEO_TYPE_AVI) {
                                    int sleeptime = ((u32AVFramePTS1 - u32AVFramePTS) - (time1 - time) - 3);
                                    if (sleeptime > 0 && sleeptime < 1000)
                                        sleep(sleeptime);
                                } else if (video_type == VIDEO_TYPE_H264) {
                                    int slptime = (u32AVFramePTS1 - u32AVFramePTS) - (time1 - time);
                                    if (slptime > 0 && slptime < 1000)
                                        sleep(slptime);
                                    u32AVFramePTS = u32AVFramePTS1;
                                } else if (video_type == VIDEO_TYPE_MP4) {
                                    int slptime = ((u32AVFramePTS1 - u32AVFramePTS) - (time1 - time) - 5);
                                    HiLog.e("dec -----  start " + time + ":::" + time1 + ":::" + u32AVFramePTS1 + ":::"
                                            + u32AVFramePTS + ":::" + slptime + ":::" + isSeek);
                                    if (slptime > 0 && slptime < 1000)
                                        sleep(slptime);
                                    u32AVFramePTS = u32AVFramePTS1;
                                }
                            } else {
                                HiLog.e("");
                                // Slow modes stretch the gap by saveInterval/40: with saveInterval
                                // 100 and a gap of 40 the target is 100 ms, less the time already
                                // spent; modes 1 and 2 use the same formula.
                                if (savespeed == 1) {
                                    if (saveInterval != 0 && saveInterval * (u32AVFramePTS1 - u32AVFramePTS) / 40 > (time1 - time))
                                        sleep((saveInterval * (u32AVFramePTS1 - u32AVFramePTS) / 40) - (time1 - time));
                                } else if (savespeed == 2) {
                                    if (saveInterval != 0 && saveInterval * (u32AVFramePTS1 - u32AVFramePTS) / 40 > (time1 - time))
                                        sleep((saveInterval * (u32AVFramePTS1 - u32AVFramePTS) / 40) - (time1 - time));
                                } else if (savespeed > 2) {
                                    // Fast-forward uses the per-speed table in DecodeSleep,
                                    // passing the decode time already spent.
                                    if (saveInterval != 0 && threadDecodeVideo != null)
                                        DecodeSleep(threadDecodeVideo, time1 - time);
                                }
                            }

                        } else {
                            // In conversion, I-frames are written as type 0 and other frames as
                            // type 1 with their own timestamps, without pacing; state 12 reports
                            // each written frame.
                            if (frame.isIFrame()) {
                                EncMp4.HIEncMp4write(mp4_handle[0], frame.frmData, frame.getFrmSize(), 0, frame.getTimeStamp());
                            } else {
                                EncMp4.HIEncMp4write(mp4_handle[0], frame.frmData, frame.getFrmSize(), 1, frame.getTimeStamp());
                            }
                            if (mplaylocakfilecallback != null) {
                                mplaylocakfilecallback.callbackplaylocal(videowidth, videoheight, filetime,
                                        frame.getTimeStamp(), audiotype, 12);
                            }
                        }
                    }
                } else {
                    // The thread leaves only with an empty queue, so after the file ends the
                    // remaining frames are still shown.
                    if (!isRunning)
                        break;
                    if (isPlayEnd)
                        break;
                    sleep(20);
                }
            }
            // Frees the decoder and reports the final state: 3 when the file ended, 4 when
            // stopped, -1 otherwise; conversion reports 13, 14 or -11 and closes the encoder here,
            // so the MP4 is finished on this thread.
            if (!is2Mp4) {
                H264Decoder.HIH264Dec_uninit(handle[0]);
                int state = -1;
                if (isPlayEnd)
                    state = 3;
                else if (isPlayStop)
                    state = 4;
                if (mplaylocakfilecallback != null) {
                    mplaylocakfilecallback.callbackplaylocal(videowidth, videoheight, filetime, filetime, audiotype,
                            state);
                }
            } else {
                int state = -11;
                if (isPlayEnd)
                    state = 13;
                else if (isPlayStop)
                    state = 14;
                EncMp4.HIEncMp4deinit(mp4_handle[0]);
                if (mplaylocakfilecallback != null) {
                    mplaylocakfilecallback.callbackplaylocal(videowidth, videoheight, filetime, filetime, audiotype,
                            state);
                }
            }
            HiLog.e("======== ThreadDecodeVideo  end ========");
        }
    }

    /*******************************************************************************************************
     * 音频解码播放线程
     *
     ********************************************************************************************************/
    private class ThreadDecodeAudio extends HiThread {

        /**
         * Owned by this thread; it is initialized and released inside run, so each start gets a
         * fresh setup.
         */
        private HiAudioPlay audioPlay = new HiAudioPlay();

        private boolean mAudioPlayInitFlag = false;

        @Override
        public void run() {

            HiLog.e("======== ThreadDecodeAudio  start ========" + audiotype);
            // Releases any earlier setup before initializing for the current audio type.
            audioPlay.uninit();

            // MP4 always uses audio type 3, and because this writes the shared field, later
            // callbacks report 3 as well.
            if (video_type == VIDEO_TYPE_MP4)
                audiotype = 3;
            mAudioPlayInitFlag = audioPlay.init(audiotype);
            // If initialization fails the thread ends without consuming any audio.
            if (!mAudioPlayInitFlag)
                isRunning = false;
            while (isRunning) {
                if (!isPlaying && isRunning) {
                    sleep(20);
                    continue;
                }
                // Unlike the video thread, audio stops as soon as the file ends, without draining
                // its queue.
                if (isPlayEnd)
                    break;

                if (mAudioFrameQueue != null && mAudioFrameQueue.getCount() > 0) {
                    FrameData frame = mAudioFrameQueue.removeHead();
                    if (frame != null) {
                        int frameSize = frame.getFrmSize();
                        if (video_type != VIDEO_TYPE_MP4) {
                            if (!is2Mp4) {
                                // AVI and H.264 playback sleeps 15 ms after each frame; MP4
                                // playback does not sleep here.
                                audioPlay.audioPlay(frame.frmData, frameSize, true);
                                sleep(15);
                            } else {
                                // In conversion, audio is decoded to PCM without being played, and
                                // a fixed 320 bytes is written as type 2 with the frame's
                                // timestamp.
                                byte[] pcmbuf = audioPlay.audioPlay(frame.frmData, frameSize, false);
                                EncMp4.HIEncMp4write(mp4_handle[0], pcmbuf, 320, 2, frame.getTimeStamp());
                            }
                        } else {
                            audioPlay.audioPlay(frame.frmData, frameSize, true);
                        }
                    }
                } else {
                    sleep(20);
                }
            }
            audioPlay.uninit();
            HiLog.e("======== ThreadDecodeAudio  end ========");
        }
    }

    /*******************************************************************************************************
     * 本地文件读取线程
     *
     ********************************************************************************************************/
    private class ThreadPlayLocal extends HiThread {

        @Override
        public void run() {
            // The reader type is fixed when the thread starts; a video_type that matches none of
            // the three types makes the thread end at once.
            if (video_type == VIDEO_TYPE_AVI) {
                DoReadAVIFile(threadPlayLocal);
            } else if (video_type == VIDEO_TYPE_MP4) {
                DoReadMp4File(threadPlayLocal);
            } else if (video_type == VIDEO_TYPE_H264) { // h264
                DoRead264File(threadPlayLocal);
            }
            HiLog.e("======== ThreadPlayLocal  end ========");
        }
    }

    /*******************************************************************************************************
     * 根据解码时间延时
     *
     * @param HiThread：要延时的线程
     * @param TotalTime:解码花费的总时间
     ********************************************************************************************************/
    private void DecodeSleep(HiThread HiThread, int TotalTime) {
        // The target per-frame time is saveInterval times (20 - speed): speed 3 gives 17, speed 19
        // gives 1, and speed 20 does not wait. With saveInterval 50, speed 10 and 30 ms already
        // spent, the thread sleeps 470 ms; any speed outside 3..20 sleeps a fixed 50 ms.
        switch (savespeed) {

            case 3:
                if ((saveInterval * 17) > TotalTime)
                    HiThread.sleep((saveInterval * 17) - TotalTime);
                break;
            case 4:
                if ((saveInterval * 16) > TotalTime)
                    HiThread.sleep((saveInterval * 16) - TotalTime);
                break;
            case 5:
                if ((saveInterval * 15) > TotalTime)
                    HiThread.sleep((saveInterval * 15) - TotalTime);
                break;
            case 6:
                if ((saveInterval * 14) > TotalTime)
                    HiThread.sleep((saveInterval * 14) - TotalTime);
                break;
            case 7:
                if ((saveInterval * 13) > TotalTime)
                    HiThread.sleep((saveInterval * 13) - TotalTime);
                break;
            case 8:
                if ((saveInterval * 12) > TotalTime)
                    HiThread.sleep((saveInterval * 12) - TotalTime);
                break;
            case 9:
                if ((saveInterval * 11) > TotalTime)
                    HiThread.sleep((saveInterval * 11) - TotalTime);
                break;
            case 10:
                if ((saveInterval * 10) > TotalTime)
                    HiThread.sleep((saveInterval * 10) - TotalTime);
                break;
            case 11:
                if ((saveInterval * 9) > TotalTime)
                    HiThread.sleep((saveInterval * 9) - TotalTime);
                break;
            case 12:
                if ((saveInterval * 8) > TotalTime)
                    HiThread.sleep((saveInterval * 8) - TotalTime);
                break;
            case 13:
                if ((saveInterval * 7) > TotalTime)
                    HiThread.sleep((saveInterval * 7) - TotalTime);
                break;
            case 14:
                if ((saveInterval * 6) > TotalTime)
                    HiThread.sleep((saveInterval * 6) - TotalTime);
                break;
            case 15:
                if ((saveInterval * 5) > TotalTime)
                    HiThread.sleep((saveInterval * 5) - TotalTime);
                break;
            case 16:
                if ((saveInterval * 4) > TotalTime)
                    HiThread.sleep((saveInterval * 4) - TotalTime);
                break;
            case 17:
                if ((saveInterval * 3) > TotalTime)
                    HiThread.sleep((saveInterval * 3) - TotalTime);
                break;
            case 19:
                if (saveInterval > TotalTime)
                    HiThread.sleep(saveInterval - TotalTime);
                break;
            case 18:
                if ((saveInterval * 2) > TotalTime)
                    HiThread.sleep((saveInterval * 2) - TotalTime);
                break;

            case 20:
                break;
            default:
                HiThread.sleep(50);
                break;
        }
    }

    /*******************************************************************************************************
     * 视频数据存入缓存队列
     *
     * @param savebuffer:存入缓存队列的数据
     * @param iframeBuffer:I帧数据Buffer
     * @param iframeLen:I帧数据长度
     * @param streamType:数据类型
     * @param frameflag:帧类型
     * @param time:数据时间戳
     * @param u32KeyFlags:key帧标志
     * @param isRunning:线程状态
     ********************************************************************************************************/
    private void save2Queue(byte[] savebuffer, byte[] iframeBuffer, int iframeLen, int streamType, int frameflag,
                            int time, int u32KeyFlags, Boolean isRunning) {
        // Builds the frame header from the flag, the payload length, the timestamp and the key
        // flag, then copies header and payload into savebuffer.
        byte[] headframe = VelreViaDefines.HI_P2P_S_AVFrame.parseContent(frameflag, iframeLen, time, u32KeyFlags);
        // A negative length, or a header plus payload larger than savebuffer, drops the frame
        // without notice; the buffers hold 2073600 bytes, or 1843200 for MP4.
        if (iframeLen < 0 || headframe.length + iframeLen > savebuffer.length)
            return;
        System.arraycopy(headframe, 0, savebuffer, 0, headframe.length);
        System.arraycopy(iframeBuffer, 0, savebuffer, headframe.length, iframeLen);
        FrameData frame = new FrameData(savebuffer, (headframe.length + iframeLen));

        // Stream type 1 (AVI video) and 1180063816 (the video type of the H.264 and MP4 readers)
        // go to the video queue; everything else is treated as audio.
        if (streamType == 1 || streamType == 1180063816) {
            if (mVideoFrameQueue != null && isRunning) {
                // Normal frames are queued directly; during a seek, and then during a speed
                // change, only a key frame (key flag 1) is queued, and it clears the matching
                // flag.
                if (!isSeek && !isSpeed)
                    mVideoFrameQueue.addLast(frame);
                else if (isSeek) {
                    if (u32KeyFlags == 1) {
                        mVideoFrameQueue.addLast(frame);
                        isSeek = false;

                    }
                } else {
                    if (u32KeyFlags == 1) {
                        isSpeed = false;
                        mVideoFrameQueue.addLast(frame);
                    }
                }
                HiLog.e("======== ThreadPlayLocal  read ========" + frame.getFrmSize() + "::1:" + frame.getFrameFlag()
                        + "::2::" + frame.getTimeStamp() + "::3::" + isSeek + "::4::" + isSpeed + "::5::" + savespeed);
            }
        } else {
            // Audio is queued only at normal speed and outside a seek, so fast-forward and seeking
            // play silently.
            if (!isSeek && savespeed == 0) {
                if (mAudioFrameQueue != null && isRunning)
                    mAudioFrameQueue.addLast(frame);
            }
        }
    }

    /*******************************************************************************************************
     * 读取avi文件数据并处理，参数：读取文件数据的线程
     *
     ********************************************************************************************************/
    private void DoReadAVIFile(HiThread threadPlayLocal) {
        // Payload, the accumulated key-frame data and the header copy each get their own buffer of
        // 2073600 bytes.
        int maxlen = 2073600;// 存储数据最大缓存
        int[] Info = new int[16];
        byte[] Outdata = new byte[maxlen];
        byte[] iframeBuffer = new byte[maxlen];
        byte[] savebuffer = new byte[maxlen];
        // Queue high-water mark: 8 frames for playback, 50 for conversion, where no decoder paces
        // consumption.
        int queuenum = 8;
        int iframeLen = 0;
        int u32KeyFlags = 1;
        int frameflag = 1180063816;
        int nRet;

        HiLog.e("======== ThreadPlayLocal  start ========");
        if (is2Mp4)
            queuenum = 50;
        while (threadPlayLocal.isRunning) {
            if (!isPlaying && threadPlayLocal.isRunning) {
                threadPlayLocal.sleep(200);
                continue;
            }
            // Applies a pending seek before the next read, under the same lock that PlayLocal_Seek
            // uses.
            synchronized (this) {
                if (SaveisSeek) {
                    AVISeek(SaveSeekTime);
                    SaveisSeek = false;
                }
            }
            // Info receives the timestamp parts in [0] and [1], the size in [4] and the stream
            // type in [5], with 1 meaning video.
            nRet = AVIRead(Outdata, Info);
            HiLog.e("======== ThreadPlayLocal  read ========" + Integer.toHexString(nRet) + ":::" + nRet + ":::" + Info[0] + ":::" + Info[1] + ":::"
                    + Info[4] + ":::" + Info[5] + "::::" + Info[6]);
            // A successful read with size 0 also falls into the else branch and ends playback.
            if (nRet == 0 && Info[4] > 0) {
                int u32Size = Info[4];

                if (u32Size <= maxlen - iframeLen) {

                    if (Info[5] == 1) {
                        // The low five bits of the byte after a four-byte start code give the
                        // H.264 NAL unit type; units of type 6, 7 or 8 are collected and sent in
                        // front of the next video frame, which is then marked as a key frame.
                        byte szSlice = Outdata[4];
                        if ((szSlice & 0x1f) == 7 || (szSlice & 0x1f) == 6 || (szSlice & 0x1f) == 8) {
                            System.arraycopy(Outdata, 0, iframeBuffer, iframeLen, u32Size);
                            iframeLen += u32Size;
                            u32KeyFlags = 1;
                            continue;
                        }

                        frameflag = 1180063816;
                    }

                    // The timestamp here is a plain sum of the two parts, unlike the H.264 and MP4
                    // readers, which scale the first part by 10000.
                    int AVFramePTS = Info[0] + Info[1];
                    // Mode 3 and above keeps only frames that were preceded by the collected
                    // units, so a key frame is a frame that followed them.
                    if (savespeed < 3 || (savespeed > 2 && u32KeyFlags == 1)) {// 快进时只保存关键帧
                        System.arraycopy(Outdata, 0, iframeBuffer, iframeLen, u32Size);
                        iframeLen += u32Size;
                        save2Queue(savebuffer, iframeBuffer, iframeLen, Info[5], frameflag, AVFramePTS, u32KeyFlags,
                                threadPlayLocal.isRunning);
                    }

                    // After each sent frame the key flag becomes 2 and the flag becomes
                    // 1178687560, so audio entries carry that flag until the next video frame sets
                    // it back.
                    iframeLen = 0;
                    frameflag = 1178687560;
                    u32KeyFlags = 2;

                    // Holds the reader while either queue is at the high-water mark; a stop breaks
                    // this wait through isRunning.
                    while (threadPlayLocal.isRunning && mVideoFrameQueue != null
                            && mVideoFrameQueue.getCount() >= queuenum) {
                        threadPlayLocal.sleep(2);
                    }
                    while (threadPlayLocal.isRunning && mAudioFrameQueue != null
                            && mAudioFrameQueue.getCount() >= queuenum) {
                        threadPlayLocal.sleep(2);
                    }
                    continue;
                }

            } else {
                // After a seek that left isSeekend set, this read result waits a second and
                // retries instead of ending; any other failure marks the file ended.
                if (nRet == -2147483629 && isSeekend) {
                    threadPlayLocal.sleep(1000);
                    continue;
                } else {
                    threadPlayLocal.sleep(500);
                    isPlayEnd = true;
                    break;
                }
            }
            // Reached only when a frame would overflow the collection buffer; reading stops
            // without isPlayEnd being set.
            break;
        }
        HiLog.e("======== ThreadPlayLocal  end ========");
    }

    /*******************************************************************************************************
     * 读取264文件数据并处理，参数：读取文件数据的线程
     *
     ********************************************************************************************************/
    private void DoRead264File(HiThread threadPlayLocal) {
        // The same buffers and queue limits as the AVI reader.
        int maxlen = 2073600;// 存储数据最大缓存
        int[] Info = new int[16];
        byte[] Outdata = new byte[maxlen];
        byte[] iframeBuffer = new byte[maxlen];
        byte[] savebuffer = new byte[maxlen];
        int queuenum = 8;
        int u32Size;
        int iframeLen = 0;
        int u32KeyFlags = 1;
        int frameflag = 1180063816;
        int nRet;
        HiLog.e("======== ThreadPlayLocal  start ========");
        if (is2Mp4)
            queuenum = 50;
        while (threadPlayLocal.isRunning) {
            if (!isPlaying && threadPlayLocal.isRunning) {
                threadPlayLocal.sleep(200);
                continue;
            }
            synchronized (this) {
                if (SaveisSeek) {
                    H264Seek(SaveSeekTime);
                    SaveisSeek = false;
                }
            }

            // Any nonzero read result ends the file.
            nRet = H264Read(Outdata, Info);
            if (nRet != 0) {
                HiLog.e("======== ThreadPlayLocal  end ========");
                threadPlayLocal.sleep(500);
                isPlayEnd = true;
                break;
            }
            u32Size = Info[4];
            // A stream type of 1229346888 is treated as end of data: it waits while isSeekend is
            // set, and otherwise the file ends.
            if (Info[5] == 1229346888 && isSeekend) {
                threadPlayLocal.sleep(1000);
                continue;
            } else if (Info[5] == 1229346888) {
                threadPlayLocal.sleep(500);
                isPlayEnd = true;
                break;
            }
            // A frame that does not fit the remaining buffer stops reading without isPlayEnd being
            // set.
            if (u32Size > maxlen - iframeLen)
                break;

            // In fast-forward, frames whose key flag in Info[6] is not 1 are skipped, as are empty
            // frames.
            if ((savespeed >= 3 && (savespeed > 2 && Info[6] != 1)) || u32Size <= 0) {// 快进时只保存关键帧
                continue;
            }

            // Leading units of type 6, 7 or 8 are collected and sent in front of the next video
            // frame, which is then marked as a key frame.
            if (1180063816 == Info[5]) {
                byte szSlice = Outdata[4];
                if ((szSlice & 0x1f) == 7 || (szSlice & 0x1f) == 6 || (szSlice & 0x1f) == 8) {
                    System.arraycopy(Outdata, 0, iframeBuffer, iframeLen, u32Size);
                    iframeLen += u32Size;
                    u32KeyFlags = 1;
                    continue;
                }
                frameflag = 1180063816;
                System.arraycopy(Outdata, 0, iframeBuffer, iframeLen, u32Size);
                iframeLen += u32Size;
            } else if (1178687560 == Info[5]) {
                // This stream type carries four leading bytes that are not copied, so frames
                // shorter than 4 bytes are skipped; its key flag comes from Info[6].
                if (u32Size < 4)
                    continue;
                u32KeyFlags = Info[6];
                frameflag = 1180063816;
                System.arraycopy(Outdata, 4, iframeBuffer, iframeLen, u32Size - 4);
                iframeLen += u32Size - 4;
            }
            {

                // Combines the two timestamp parts, for example 12 and 340 give 120340.
                int u32AVFramePTS = Info[0] * 10000 + Info[1];

                save2Queue(savebuffer, iframeBuffer, iframeLen, Info[5], frameflag, u32AVFramePTS, u32KeyFlags,
                        threadPlayLocal.isRunning);
            }
            // The collection buffer and the key flag are reset after every sent frame.
            iframeLen = 0;
            u32KeyFlags = 2;

            while (threadPlayLocal.isRunning && mVideoFrameQueue != null && mVideoFrameQueue.getCount() >= queuenum) {
                threadPlayLocal.sleep(2);
            }
            while (threadPlayLocal.isRunning && mAudioFrameQueue != null && mAudioFrameQueue.getCount() >= queuenum) {
                threadPlayLocal.sleep(2);
            }
        }
        HiLog.e("======== ThreadPlayLocal  end ========");
    }

    /*******************************************************************************************************
     * 读取mp4文件数据并处理，参数：读取文件数据的线程
     *
     ********************************************************************************************************/
    private void DoReadMp4File(HiThread threadPlayLocal) {
        // A smaller buffer of 1843200 bytes; MP4 frames arrive whole, so no parameter units are
        // collected.
        int maxlen = 1800 * 1024;// 存储数据最大缓存
        int[] Info = new int[16];
        byte[] Outdata = new byte[maxlen];
        byte[] iframeBuffer = new byte[maxlen];
        byte[] savebuffer = new byte[maxlen];
        int queuenum = 8;
        int u32Size;
        int iframeLen = 0;
        // The timestamp of the previous frame, used to detect when the reader keeps returning the
        // same last frame.
        int pH264Frameu64Pts = 0;
        int frameflag = 1180063816;
        int nRet;

        HiLog.e("======== ThreadPlayLocal  start ========");
        if (is2Mp4)
            queuenum = 50;
        while (threadPlayLocal.isRunning) {
            if (!isPlaying && threadPlayLocal.isRunning) {
                threadPlayLocal.sleep(200);
                continue;
            }
            synchronized (this) {
                if (SaveisSeek) {

                    EncMp4.HIEncMp4SeekFrame2(SaveSeekTime);
                    SaveisSeek = false;
                }
            }

            nRet = EncMp4.HIEncMp4Read2(Outdata, Info);
            HiLog.e("======== ThreadPlayLocal  read ========:::" + nRet + ":::" + Info[0] + ":::" + Info[1]
                    + ":::" + Info[4] + ":::" + Info[5] + "::::" + Info[6]);

            if (nRet == 0) {
                // A frame with key flag 3 and the same timestamp as the previous one is taken as
                // end of file, unless a seek is active.
                if ((Info[6] == 3) && (pH264Frameu64Pts == (Info[0] * 10000 + Info[1])) && !isSeekend) {
                    threadPlayLocal.sleep(500);
                    isPlayEnd = true;
                    break;
                } else {
                    u32Size = Info[4];
                    // An oversized frame stops reading without isPlayEnd being set.
                    if (u32Size > maxlen) {
                        break;
                    }
                    pH264Frameu64Pts = Info[0] * 10000 + Info[1];
                    if ((savespeed >= 3 && (savespeed > 2 && Info[6] != 1)) || u32Size <= 0) {// 快进时只保存关键帧
                        continue;
                    }

                    // Both video stream types are appended whole and tagged with the same flag;
                    // the key flag comes from Info[6].
                    if (1180063816 == Info[5]) {
                        frameflag = 1180063816;
                        System.arraycopy(Outdata, 0, iframeBuffer, iframeLen, u32Size);
                        iframeLen += u32Size;
                    } else if (1178687560 == Info[5]) {
                        frameflag = 1180063816;
                        System.arraycopy(Outdata, 0, iframeBuffer, iframeLen, u32Size);
                        iframeLen += u32Size;
                    }
                    {

                        int u32KeyFlags = Info[6];
                        int u32AVFramePTS = Info[0] * 10000 + Info[1];
                        save2Queue(savebuffer, iframeBuffer, iframeLen, Info[5], frameflag, u32AVFramePTS, u32KeyFlags,
                                threadPlayLocal.isRunning);
                    }
                    iframeLen = 0;
                }
            } else {
                // After a seek that left isSeekend set, this read result waits and retries; any
                // other failure ends the file.
                if (nRet == 589848 && isSeekend) {
                    threadPlayLocal.sleep(1000);
                    continue;
                } else {
                    threadPlayLocal.sleep(500);
                    isPlayEnd = true;
                    break;
                }
            }

            // Back-pressure as in the other readers: wait while either queue is at its limit.
            while (threadPlayLocal.isRunning && mVideoFrameQueue != null && mVideoFrameQueue.getCount() >= queuenum) {
                threadPlayLocal.sleep(2);
            }
            while (threadPlayLocal.isRunning && mAudioFrameQueue != null && mAudioFrameQueue.getCount() >= queuenum) {
                threadPlayLocal.sleep(2);
            }
        }
        HiLog.e("======== ThreadPlayLocal  end ========");
    }

    /**
     * These calls take no handle, so they are tied together only by order: create first, then
     * info, read and seek, and destroy last.
     */
    private static native int AVICreateReader(String path);

    private static native int AVIDestroyReader();

    private static native int AVIGetInfo(String path, int[] params);

    /**
     * The second array is filled with frame info rather than a length: the callers read the
     * timestamp parts from [0] and [1], the size from [4], the stream type from [5] and the key
     * flag from [6].
     */
    private static native int AVIRead(byte[] Outdata, int[] Outdatalen);

    private static native int AVISeek(int second);

    /**
     * The same pattern as the AVI calls: create first, destroy last.
     */
    private static native int H264CreateReader(String path);

    private static native int H264DestroyReader();

    private static native int H264GetInfo(String path, int[] params);

    /**
     * Fills the info array the same way as AVIRead; DoRead264File also reads the key flag from
     * [6].
     */
    private static native int H264Read(byte[] Outdata, int[] Outdatalen);

    private static native int H264Seek(int second);
}
