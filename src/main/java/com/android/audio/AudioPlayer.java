/*
 * Captures microphone audio and plays received audio through Android's AudioRecord and AudioTrack,
 * each driven by its own worker thread. addToBuf cuts incoming buffers into chunks of
 * DEFAULT_PER_SAMPLE_SIZE bytes and queues them in mAudioVector. The decode loop drains that queue
 * into the track and waits on mOutLock when it is empty. Captured frames pass through
 * PlayCtrlAgent's G711 encode call and go to the registered MyRecordCallback together with
 * mBranchNO. When mIsAecm is set, one loop in doAecmHand serves both directions and feeds the
 * samples just played and those just captured to WebRtcAgent before encoding. initAudioParameter
 * must run before the start methods, or they fall back to 8000 Hz mono 16-bit.
 */
package com.android.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.util.Log;

import ipc.android.sdk.impl.PlayCtrlAgent;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Vector;

public class AudioPlayer {

    static final String TAG = "AudioPlayer";

    public static boolean mIsHSP = false;

    private AudioTrack mAudioTrack;
    private AudioRecord mAudioRecord;
    private MyAudioParameter mAudioParameter;
    /**
     * Selects the combined echo-cancelling loop in doAecmHand instead of the separate encode and
     * decode loops. Each thread checks it only once at start, so it must be set before the threads
     * start.
     */
    public boolean mIsAecm = false;
    /**
     * This is evaluated at construction, while mIsAecm still holds its initial false, so it is
     * 1024 for every instance and setting mIsAecm later does not change it. It serves both as the
     * queued chunk size in bytes and as the frame length in samples read from the recorder.
     */
    public final int DEFAULT_PER_SAMPLE_SIZE = mIsAecm ? 160 : 1024;

    private Thread mEncodeThread;
    private Thread mDecodeThread;

    /**
     * Branch identifier passed unchanged with every MyRecordCallback delivery.
     */
    public int mBranchNO = 0;
    public AudioPlayer(int no) {
        mBranchNO = no;
    }

    public void initAudioParameter(MyAudioParameter audioParameter) {
        mAudioParameter = audioParameter;
    }

    public int startTalk() {
        return startInAudio() ;
    }

    public void stopTalk() {
        stopInAudio();
    }

    /**
     * Restarts capture if it is already running. The flag is set before the recorder exists, so a
     * failed buffer-size query or a failed init leaves mIsStartInVoice true with no recorder. The
     * result is 1 in every case.
     */
    public int startInAudio() {
        if (mIsStartInVoice) {
            stopInAudio();
        }

        mIsStartInVoice = true;
        if (mAudioRecord == null) {
            if (mAudioParameter == null)
                mAudioParameter = new MyAudioParameter();

            int samp_rate = mAudioParameter.sampleRate;
            int channelConfig = mAudioParameter.channelConfig;
            int audioFormat = mAudioParameter.audioFormat;

            int maxjitter = AudioRecord.getMinBufferSize(samp_rate, channelConfig, audioFormat);
            Log.i(TAG, "AudioRecord's min=" + maxjitter);
            if (maxjitter > 0) {
                // Buffer size in bytes: a platform minimum up to 1024 becomes 2048 (e.g. 640 gives
                // 2048), while a larger minimum is doubled (e.g. 1280 gives 2560).
                mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, samp_rate, channelConfig, audioFormat
                        , maxjitter <= 1024 ? DEFAULT_PER_SAMPLE_SIZE * 2 : maxjitter * 2);

                if (mAudioRecord == null || mAudioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                    Log.w(TAG, "startRecording is fail...");
                } else {
                    if (mAudioRecord.getState() == AudioRecord.RECORDSTATE_RECORDING) {
                        Log.w(TAG, "other app is recording...");
                    } else {
                        mAudioRecord.startRecording();
                        startEncodeThread();
                    }
                }
            }
        }

        return 1;
    }

    /**
     * Clearing the flag first ends doEncode's loop. Releasing the recorder and setting it to null
     * also makes doEncode break on its next pass.
     */
    public void stopInAudio() {
        try {
            mIsStartInVoice = false;
            if (mAudioRecord != null) {
                if (mAudioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                    mAudioRecord.stop();
                }
                mAudioRecord.release();
                mAudioRecord = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized on the instance, like stopOutAudio and the track writes in the worker loops, so
     * a write never runs while the track is being created or released.
     */
    public synchronized int startOutAudio() {
        if (mIsStartOutVoice) {
            stopOutAudio();
        }

        mIsStartOutVoice = true;
        if (mAudioTrack == null) {
            if (mAudioParameter == null)
                mAudioParameter = new MyAudioParameter();

            int samp_rate = mAudioParameter.sampleRate;
            int channelConfig = mAudioParameter.channelConfig;
            int audioFormat = mAudioParameter.audioFormat;

            int maxjitter = AudioTrack.getMinBufferSize(samp_rate, channelConfig, audioFormat);
            Log.i(TAG, "startOutAudio,sample rate=" + samp_rate + ",channel=" + channelConfig + ",format=" + audioFormat + ",AudioTrack's maxjitter = " + maxjitter);
            if (maxjitter > 0) {
                // The track buffer is four times the platform minimum, in streaming mode so frames
                // are written as they arrive.
                mAudioTrack = new AudioTrack(
                        AudioManager.STREAM_MUSIC, samp_rate,
                        channelConfig,
                        audioFormat,
                        maxjitter * 4,
                        AudioTrack.MODE_STREAM);

                mAudioTrack.setPlaybackPositionUpdateListener(new AudioTrack.OnPlaybackPositionUpdateListener() {
                    public void onMarkerReached(AudioTrack track) {// 标记通知
                        Log.d(TAG, "onMarkerReached...");
                    }

                    public void onPeriodicNotification(AudioTrack track) {//周期通知
                        Log.d(TAG, "onPeriodicNotification...");
                    }
                });

                if (mAudioTrack == null || mAudioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
                    Log.w(TAG, "play audio is fail...");
                } else {
                    mAudioTrack.play();
                    startDecodeThread();
                }
            }

        } else if (mAudioTrack.getState() != AudioTrack.PLAYSTATE_PLAYING) {
            mAudioTrack.play();
        }

        return 1;
    }

    /**
     * Clears the flag and wakes the decode loop, so a thread waiting on mOutLock sees the change
     * and exits. Queued audio is discarded so that a later start begins with an empty queue.
     */
    public synchronized void stopOutAudio() {
        mIsStartOutVoice = false;
        notiryDecodeThread();
        if (mAudioTrack != null) {
            if (mAudioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                Log.i(TAG, "stop out audio");
                mAudioTrack.stop();
            }
            mAudioTrack.release();
            mAudioTrack = null;
        }
        if (mAudioVector != null) {
            mAudioVector.clear();
        }

    }

    public Vector<AudioBuffer> sliceBuf(AudioBuffer buf, int bufSize) {
        Vector<AudioBuffer> bufVector = null;
        if (null != buf && buf.mAudioBuf != null) {
            bufVector = new Vector<AudioBuffer>();
            int len = buf.mDataLen;
            for (int i = len; i > 0; i -= bufSize) {
            }
        }
        return bufVector;
    }

    /**
     * Cuts the whole backing array, not mDataLen, into full chunks of spliterLen plus one shorter
     * tail; e.g. 2500 bytes with 1024 gives 1024, 1024 and 452. An array no longer than
     * spliterLen, or a spliterLen below 1, yields the original buffer alone, and a null array
     * yields null.
     */
    public static Vector<AudioBuffer> spilAudioBuffer(AudioBuffer buf, int spliterLen) {
        byte[] bytes = buf.mAudioBuf;
        Vector<AudioBuffer> byteList = null;
        if (bytes != null) {
            byteList = new Vector<AudioBuffer>();
            int bLen = bytes.length;
            if (bLen <= spliterLen || spliterLen < 1) {
                byteList.add(buf);
            } else {
                if (bLen > spliterLen) {
                    int num = bLen / spliterLen;
                    AudioBuffer _buf;
                    byte[] fieldBytes;
                    for (int i = 0; i < num; ++i) {
                        fieldBytes = new byte[spliterLen];
                        System.arraycopy(bytes, i * spliterLen, fieldBytes, 0, fieldBytes.length);
                        _buf = new AudioBuffer(fieldBytes, fieldBytes.length);
                        byteList.add(_buf);
                    }
                    if (bLen % spliterLen > 0) {
                        fieldBytes = new byte[bLen % spliterLen];
                        System.arraycopy(bytes, num * spliterLen, fieldBytes, 0, fieldBytes.length);
                        _buf = new AudioBuffer(fieldBytes, fieldBytes.length);
                        byteList.add(_buf);
                    }
                }

            }
        }
        return byteList;
    }

    /**
     * Ignores data unless playback is on. It wakes the decode loop only once more than two chunks
     * are queued, so one or two chunks wait for more data or for another notify.
     */
    public synchronized void addToBuf(AudioBuffer buf) {
        Log.i(TAG, "addToBuf,isStartOutVoice=" + mIsStartOutVoice + ",bufLen=" + buf.mDataLen + ",mBranchNO=" + mBranchNO);
        if (mIsStartOutVoice) {
            Vector<AudioBuffer> vectorBuf = spilAudioBuffer(buf, DEFAULT_PER_SAMPLE_SIZE);
            mAudioVector.addAll(vectorBuf);
            if (mAudioVector.size() > 2) {
                notiryDecodeThread();
            }
        }
        Log.i(TAG, "addToBuf,end...");
    }

    /**
     * FIFO shared by the producers and the playback loops; Vector's own locking guards each single
     * add and remove.
     */
    private Vector<AudioBuffer> mAudioVector = new Vector<AudioBuffer>();

    /**
     * Queues the buffer whole, without splitting, and wakes the decoder at once.
     */
    public void addToInBuf(AudioBuffer buf) {
        if (mIsStartOutVoice) {
            mAudioVector.add(buf);
            notiryDecodeThread();
        }
    }

    public boolean mIsStartInVoice;
    public boolean mIsStartOutVoice;

    /**
     * At most one decode thread runs, because the field is reset only when the run ends. In
     * echo-cancel mode the thread returns at once if doAecmHand is already running from the encode
     * side, since that loop also plays audio.
     */
    public void startDecodeThread() {
        if (mDecodeThread == null) {
            mDecodeThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    if (mIsAecm) {
                        if (!mbIsAecmhandler)
                            doAecmHand();
                    } else {
                        doDecode();
                    }
                    mDecodeThread = null;
                }
            });
            mDecodeThread.start();
        }
    }

    /**
     * notify wakes one waiter on mOutLock; in the code here, the waiters are the playback loops.
     */
    public void notiryDecodeThread() {
        synchronized (mOutLock) {
            Log.i(TAG, "notifyDecodeThread");
            mOutLock.notify();
        }
    }

    private final Object mOutLock = new Object();

    private PlayCtrlAgent mPlayCtrlAgent;

    /**
     * Writes whole queued chunks to the track until mIsStartOutVoice goes false. The emptiness
     * check and the wait happen under mOutLock, and producers notify under the same lock, so data
     * queued just after the check still wakes the wait.
     */
    public void doDecode() {
        Log.i(TAG, "doDecode begin..., bufSize=" + mAudioVector.size());
        try {
            while (mIsStartOutVoice) {
                if(mAudioVector!=null&&mAudioVector.size() > 0){
                    while (!mAudioVector.isEmpty() && mIsStartOutVoice) {
                        AudioBuffer audioBuffer = mAudioVector.remove(0);
                        if (audioBuffer.mAudioBuf != null) {
                            long bTime = System.currentTimeMillis();

                            int audioLen = audioBuffer.mDataLen;
                            if (audioLen > 0) {
                                // Holding the instance lock keeps stopOutAudio from releasing the
                                // track during the write, and the null check covers a track that
                                // is already released.
                                synchronized (AudioPlayer.this) {
                                    if(mAudioTrack!=null){
                                        int writed = mAudioTrack.write(audioBuffer.mAudioBuf, 0, audioLen);
                                        long aTime = System.currentTimeMillis();
                                        Log.i(TAG, "音频解码一帧数据成功...decodeThreadID=" + Thread.currentThread().getId() + ",pcmSize=" + audioLen + ",writeSize=" + writed + ",bufSize=" + mAudioVector.size() + ",totalTime=" + (aTime - bTime) + "ms");
                                    }
                                }
                            } else {
                                Log.e(TAG, "音频解码一帧数据失败...decodeLen=" + audioLen);
                            }
                        }
                    }
                }else{
                    synchronized (mOutLock){
                        if (mAudioVector.isEmpty() && mIsStartOutVoice) mOutLock.wait();
                    }
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "doDecode end..., bufSize=" + mAudioVector.size());
    }

    /**
     * Starts a new thread on every call, unlike startDecodeThread.
     */
    public void startEncodeThread() {
        mEncodeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (mIsAecm) {
                    if (!mbIsAecmhandler)
                        doAecmHand();
                } else {
                    doEncode();
                }
            }
        });
        mEncodeThread.start();
    }

    public void notiryEncodeThread() {
        synchronized (mInLock) {
            mInLock.notify();
        }
    }

    private final Object mInLock = new Object();

    /**
     * Reads frames of 1024 samples from the recorder captured at entry and encodes each full frame
     * into a byte array of the same count. The frame is delivered only when the encoder returns 0,
     * and a short read is logged and skipped.
     */
    public void doEncode() {
        AudioRecord record = mAudioRecord;
        while (mIsStartInVoice) {
            int pcmLen = DEFAULT_PER_SAMPLE_SIZE;
            short[] pcmData = new short[pcmLen];
            // The recorder may already be released by stopInAudio or replaced by a later start;
            // the loop ends instead of reading from null or from the new recorder.
            if (null == record || record != mAudioRecord) break;
            int num = record.read(pcmData, 0, pcmLen);
            Log.e(TAG, "WebAcem:doEncode------------>" + num);

            if (num == pcmLen) {
                if (!mIsHSP) {
                }
                byte[] outBuf = new byte[pcmLen];
                if (null == mPlayCtrlAgent) {
                    mPlayCtrlAgent = PlayCtrlAgent.getInstance();
                }
                int encodeLen = mPlayCtrlAgent.G711EncodeAgent(outBuf, pcmData, (short) pcmLen);
                // The length handed on is pcmLen, the frame's sample count.
                if (encodeLen == 0 && null != mRecordCallback) {
                    mRecordCallback.recvRecordData(outBuf, pcmLen, mBranchNO);
                }
                Log.i(TAG, "doEncode is success num=" + num);
            } else {
                Log.i(TAG, "doEncode is fail num=" + num);
            }
        }
    }


    /**
     * Narrows each short to its low eight bits, so 0x1234 becomes 0x34. Null input gives null.
     */
    public byte[] short2ByteAry(short[] bytes) {
        byte[] buf = null;
        if (bytes != null) {
            int len = bytes.length;
            buf = new byte[len];
            for (int i = 0; i < len; ++i) {
                buf[i] = (byte) bytes[i];
            }
        }
        return buf;
    }

    /**
     * Pairs bytes into 16-bit samples in platform order, padded with silence to one frame.
     */
    private short[] pcmBytesToShorts(byte[] bytes, int len) {
        short[] buf = new short[DEFAULT_PER_SAMPLE_SIZE];
        // Reads len / 2 samples, capped at the frame length; e.g. 1024 bytes fill the first 512
        // slots and the rest stay zero.
        ByteBuffer.wrap(bytes, 0, len).order(ByteOrder.nativeOrder()).asShortBuffer()
                .get(buf, 0, Math.min(len / 2, buf.length));
        return buf;
    }

    /**
     * Set while doAecmHand runs, so a second thread entering echo-cancel mode returns instead of
     * starting a second loop.
     */
    boolean mbIsAecmhandler = false;

    private WebRtcAgent mWebRtcAgent;

    /**
     * Takes mOutLock only around the wait, which lets notiryDecodeThread wake this loop.
     */
    public void doAecmHand() {

        int num, encodeLen, pcmLen;
        int isAecm;
            long playTime;
            long recordTime;

            short[] pcmData;
            short[] nearEnd = null;
            // silence played when no audio is queued while recording
            short[] cleanData = new short[DEFAULT_PER_SAMPLE_SIZE];

            // Each pass plays at most one frame and then captures one frame, so playback and
            // capture alternate on this thread. The loop runs until both directions stop.
            while (mIsStartInVoice || mIsStartOutVoice) {
                Log.e(TAG, "WebAcem:doAecmHand is running....");
                mbIsAecmhandler = true;
                // -1 marks that nothing was played this pass. recordTime minus -1 exceeds 500, so
                // the captured frame then skips echo processing.
                playTime = -1;
                if (mIsStartOutVoice) {
                    if(mAudioVector!=null&&mAudioVector.size() > 0){
                        AudioBuffer audioBuffer = mAudioVector.remove(0);
                        int audioLen = audioBuffer == null ? -1 : audioBuffer.mDataLen;

                        if (audioLen > 0) {
                            synchronized (AudioPlayer.this) {
                                if(mAudioTrack!=null&&audioBuffer.mAudioBuf!=null){
                                    mAudioTrack.write(audioBuffer.mAudioBuf, 0, audioLen);
                                    playTime = System.currentTimeMillis();
                                    // The samples just written are kept as the reference paired
                                    // with the next capture.
                                    nearEnd = pcmBytesToShorts(audioBuffer.mAudioBuf, audioLen);
                                }
                            }
                        } else {
                            Log.e(TAG, "音频解码一帧数据失败...decodeLen=" + audioLen);
                        }
                    }else{
                        // With capture off the loop waits for data. With capture on it must not
                        // block, since it has to keep reading the microphone.
                        if(!mIsStartInVoice){
                            try {
                                synchronized (mOutLock) {
                                    if (mAudioVector.isEmpty() && mIsStartOutVoice && !mIsStartInVoice) mOutLock.wait();
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }else{
                            synchronized (AudioPlayer.this) {
                                if(mAudioTrack!=null){
                                    if (cleanData == null || cleanData.length < DEFAULT_PER_SAMPLE_SIZE) {
                                        cleanData = new short[DEFAULT_PER_SAMPLE_SIZE];
                                    }
                                    // Writing silence keeps the track fed and gives the capture a
                                    // reference frame with a current timestamp.
                                    mAudioTrack.write(cleanData, 0, cleanData.length);
                                    playTime = System.currentTimeMillis();
                                    nearEnd = cleanData;
                                }
                            }
                        }
                    }
                }
                if (mIsStartInVoice) {
                    pcmLen = DEFAULT_PER_SAMPLE_SIZE;
                    pcmData = new short[pcmLen];
                    AudioRecord record = mAudioRecord;
                    num = record == null ? -1 : record.read(pcmData, 0, pcmLen);
                    recordTime = System.currentTimeMillis();
                    Log.e(TAG, "WebAcem:doEncode------------>" + num + ",(recordTime-playTime)=" + (recordTime - playTime));
                    if (num == pcmLen) {
                        // Echo processing runs only when playback is on and something was played
                        // less than 500 ms ago. With playback on but nothing played recently, the
                        // frame is neither processed nor delivered.
                        if (mIsStartOutVoice && recordTime - playTime < 500) {
                            if (mWebRtcAgent == null) {
                                // The agent is a process-wide singleton, so the sample rate from
                                // the first call stays in force.
                                mWebRtcAgent = WebRtcAgent.getInstance(mAudioParameter.sampleRate);
                            }
                            short[] outData = new short[pcmLen];
                            // Passes the played samples, the captured frame, an output array, the
                            // frame length 1024, half of it (512), and the play-to-capture gap in
                            // ms, which is under 500 here and so fits in a short.
                            isAecm = mWebRtcAgent.BufferFarendOrProcessAgent(nearEnd, pcmData, outData, (short) pcmLen
                                    , (short) (DEFAULT_PER_SAMPLE_SIZE / 2), (short) (recordTime - playTime));
                            if (null == mPlayCtrlAgent) {
                                mPlayCtrlAgent = PlayCtrlAgent.getInstance();
                            }
                            encodeLen = mPlayCtrlAgent.G711EncodeShortAgent(pcmData, outData, (short) pcmLen);
                            if (encodeLen == 0 && null != mRecordCallback) {
                                // After the encode call, the callback receives pcmData narrowed to
                                // bytes by short2ByteAry, with the sample count as the length.
                                mRecordCallback.recvRecordData(short2ByteAry(pcmData), pcmLen, mBranchNO);
                            }
                            Log.i(TAG, "doEncode is success num=" + num + ",isAecm=" + isAecm);
                        } else {
                            if (!mIsStartOutVoice) {
                                byte[] _out = new byte[pcmLen];
                                if (null == mPlayCtrlAgent) {
                                    mPlayCtrlAgent = PlayCtrlAgent.getInstance();
                                }
                                encodeLen = mPlayCtrlAgent.G711EncodeAgent(_out, pcmData, (short) pcmLen);
                                if (encodeLen == 0 && null != mRecordCallback) {
                                    mRecordCallback.recvRecordData(_out, pcmLen, mBranchNO);
                                }
                                Log.i(TAG, "doEncode is success num=" + num);
                            }
                        }
                    } else {
                        Log.i(TAG, "doEncode is fail num=" + num);
                    }
                }
            }
            // Cleared on exit so that a later startDecodeThread or startEncodeThread can run the
            // loop again.
            mbIsAecmhandler = false;
    }

    /**
     * An arithmetic right shift by 2 divides each sample from lin[off] to lin[off+len-1] by four,
     * rounding toward negative infinity; e.g. 1000 becomes 250 and -3 becomes -1.
     */
    public void clearNoise(short[] lin, int off, int len) {
        int i, value;
        for (i = off; i < len + off; ++i) {
            value = lin[i] >> 2;
            lin[i] = (short) value;
        }
    }

    public static class MyAudioParameter {
        public int sampleRate;
        public int channelConfig;
        public int audioFormat;

        public MyAudioParameter() {
            this(8000);
        }

        public MyAudioParameter(int sampleRate) {
            this.sampleRate = sampleRate;
            this.channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
            this.audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        }

        /**
         * Out-of-range rates fall back to 8000, e.g. 96000 gives 8000. A channel value of 2 means
         * stereo and anything else mono; a format value of 8 means 8-bit PCM and anything else
         * 16-bit.
         */
        public MyAudioParameter(int _sampleRate, int _channelConfig, int _audioFormat) {
            this.sampleRate = (_sampleRate >= 4000 && _sampleRate <= 48000) ? _sampleRate : 8000;
            this.channelConfig = _channelConfig == 2 ? AudioFormat.CHANNEL_CONFIGURATION_STEREO : AudioFormat.CHANNEL_CONFIGURATION_MONO;
            this.audioFormat = _audioFormat == 8 ? AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT;
        }
    }

    public interface MyRecordCallback {
        public void recvRecordData(byte[] buf_in, int len_in, int branchId);
    }

    /**
     * Read by the capture loops on their own thread, so deliveries happen on that thread.
     */
    MyRecordCallback mRecordCallback;

    /**
     * Replaces any earlier callback, since only one is held.
     */
    public void addRecordCallback(MyRecordCallback myRecordCallback) {
        mRecordCallback = myRecordCallback;
    }

    public void removeRecordCallback() {
        mRecordCallback = null;
    }
}
