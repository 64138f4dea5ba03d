/*
 * Streams microphone audio to VoiceRecoImpl while recording is on. startRecording opens an
 * AudioRecord and starts a recognition session with the stored user and set-top box ids. It then
 * starts a thread that reads 100 ms chunks and passes each one to writeAudio until stopRecording
 * clears isRecording. The thread then stops and releases the recorder and ends the session. The
 * single instance from getInstance holds this state; mContext is set only by init, so without it
 * startRecording passes a null context.
 */
package com.org.wohome.video.library.manager;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.baidu.duer.dcs.voice.VoiceRecoImpl;
import com.baidu.duer.dcs.voice.VoiceRecoInterface;
import com.org.wohome.video.library.logs.DebugLogs;

import java.util.Arrays;

/**
 * 语音遥控：按住语音键时用 AudioRecord 录 16 kHz 单声道 16 位 PCM，边录边经 VoiceRecoImpl 发给选中的机顶盒
 * （setUserId 的用户，setIptvNum 的机顶盒）。startRecording 开始，stopRecording 结束。
 */
public class AudioRecordManager {
    private static final String TAG = "AudioRecordManager";
    private static final int SAMPLE_RATE = 16000;
    /** 每次读取 100 ms 的声音 */
    private static final int CHUNK_BYTES = SAMPLE_RATE * 2 / 10;

    private static AudioRecordManager sInstance;

    private final VoiceRecoImpl voiceReco = new VoiceRecoImpl();
    private Context mContext;
    private String userId;
    private String iptvNum;
    /**
     * volatile so the recording thread sees the write made by stopRecording on another thread and
     * leaves its loop.
     */
    private volatile boolean isRecording = false;
    private Thread recordThread;

    private AudioRecordManager() {
    }

    public static synchronized AudioRecordManager getInstance() {
        if (sInstance == null) {
            sInstance = new AudioRecordManager();
        }
        return sInstance;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setIptvNum(String iptvNum) {
        this.iptvNum = iptvNum;
    }

    /**
     * 已在录音时不再重复开始；上一次的录音线程先收尾；麦克风不可用时只记日志。
     */
    public synchronized void startRecording() {
        if (isRecording) {
            return;
        }
        if (recordThread != null) {
            try {
                // Waits for the previous thread to release its recorder and finish its session
                // before a new one starts. If the wait is interrupted, no new recording begins.
                recordThread.join();
            } catch (InterruptedException e) {
                return;
            }
        }
        int minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        // The buffer is the platform minimum or two chunks, whichever is larger. One chunk is
        // 16000 × 2 ÷ 10 = 3200 bytes, so two chunks are 6400 bytes, letting one read complete
        // while the next chunk is captured.
        final AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, CHUNK_BYTES * 2));
        // When the microphone cannot be opened, the recorder is released and isRecording stays
        // false, so a later call can try again.
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            DebugLogs.e(TAG, "AudioRecord not initialized");
            audioRecord.release();
            return;
        }
        VoiceRecoInterface.VoiceParam voiceParam = new VoiceRecoInterface.VoiceParam();
        voiceParam.setIptvId(iptvNum);
        voiceParam.setUserAccount(userId);
        // The session is started before capture so the first chunk written has a session to go to.
        voiceReco.startRecognition(mContext, voiceParam, eventListener);
        audioRecord.startRecording();
        isRecording = true;
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[CHUNK_BYTES];
                while (isRecording) {
                    int read = audioRecord.read(buffer, 0, buffer.length);
                    if (read > 0) {
                        // Copies only the bytes actually read, because buffer is reused by the
                        // next read while writeAudio holds the chunk.
                        voiceReco.writeAudio(Arrays.copyOf(buffer, read));
                    }
                }
                audioRecord.stop();
                audioRecord.release();
                // 最后一段声音已交出，再结束本次语音
                voiceReco.recognitionFinish(mContext);
            }
        }, TAG);
        recordThread.start();
    }

    public void stopRecording() {
        // Only clears the flag. The thread stops after its current read, up to about 100 ms later,
        // and does the cleanup itself.
        isRecording = false;
    }

    /**
     * 音量与网络错误只记日志。
     */
    private final VoiceRecoInterface.IVoiceEventListener eventListener = new VoiceRecoInterface.IVoiceEventListener() {
        @Override
        public void onVoiceEvent(VoiceRecoInterface.VoiceResult result) {
            switch (result.getStatus()) {
                case VOLUME:
                    DebugLogs.d(TAG, "VOLUME: " + result.getVolume());
                    break;
                case NETERR:
                    DebugLogs.e(TAG, "NETERR: " + result.getErrorMessage());
                    break;
                default:
                    break;
            }
        }
    };
}
