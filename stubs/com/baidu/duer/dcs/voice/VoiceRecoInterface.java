/*
 * Stand-in for the Baidu DCS SDK's VoiceRecoInterface (the SDK is on no registry): a voice session that streams
 * the user's speech to a box; events (volume, network errors) reach the IVoiceEventListener.
 */
package com.baidu.duer.dcs.voice;

import android.content.Context;

public interface VoiceRecoInterface {

    void startRecognition(Context context, VoiceParam param, IVoiceEventListener listener);

    /** The speech has ended: audio given so far is still sent, then the session ends. */
    void recognitionFinish(Context context);

    /** Drops the session and the audio not yet sent. */
    void cancelRecognition(Context context);

    /** Who speaks (userAccount, the phone user) and to which box (iptvId). */
    class VoiceParam {
        private String iptvId;
        private String userAccount;

        public void setIptvId(String iptvId) {
            this.iptvId = iptvId;
        }

        public void setUserAccount(String userAccount) {
            this.userAccount = userAccount;
        }

        String getIptvId() {
            return iptvId;
        }

        String getUserAccount() {
            return userAccount;
        }
    }

    interface IVoiceEventListener {
        void onVoiceEvent(VoiceResult result);
    }

    enum VoiceStatus {
        VOLUME,
        NETERR
    }

    class VoiceResult {
        private final VoiceStatus status;
        private final int volume;
        private final String errorMessage;

        VoiceResult(VoiceStatus status, int volume, String errorMessage) {
            this.status = status;
            this.volume = volume;
            this.errorMessage = errorMessage;
        }

        public VoiceStatus getStatus() {
            return status;
        }

        public int getVolume() {
            return volume;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }
}
