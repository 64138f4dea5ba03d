/*
 * Plays one content id passed as the "Url" extra. onCreate hands the id to the presenter for
 * authorization, and the presenter answers through ShowAuthorize. On success ShowAuthorize asks
 * for the play address, and PlayVideo starts the VideoView with the first non-empty address in the
 * reply. An empty id, a refused authorization, a missing address or a player error each shows a
 * toast and closes the activity. Both callbacks do nothing once the activity is finishing.
 */
package com.org.wohome.video.module.Movies.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.org.wohome.video.R;
import com.org.wohome.video.main.BaseActivity;
import com.org.wohome.video.module.Movies.Presenter.VideoPlayPresenterImp;
import com.org.wohome.video.module.Movies.Presenter.VideoPlayerPresenter;
import com.org.wohome.video.module.Movies.module.VideoPlayerModle;
import com.org.wohome.video.module.Movies.module.VideoPlayerModleImp;
import com.org.wohome.video.module.Movies.viewInterface.VideoPlayerView;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * Plays the "Url" extra, a content id, in a VideoView: it is authorized first, then its play address
 * is asked for.
 */
public class VideoPlayerActivity extends BaseActivity implements VideoPlayerView {

    private VideoView mVideoView;
    private String url;

    private VideoPlayerPresenter videoPlayerPresenter;
    /**
     * Built when the field is set up, so it already exists when onCreate passes it to the
     * presenter.
     */
    private VideoPlayerModle videoPlayerModle = new VideoPlayerModleImp();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_video_xml);
        mVideoView = (VideoView) findViewById(R.id.mVideoView);
        mVideoView.setMediaController(new MediaController(this));
        // Returning true marks the error as handled, so VideoView neither shows its own error
        // dialog nor calls a completion listener; the activity closes instead.
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Toast.makeText(VideoPlayerActivity.this, "视频播放失败", Toast.LENGTH_SHORT).show();
                finish();
                return true;
            }
        });

        videoPlayerPresenter = new VideoPlayPresenterImp(this, videoPlayerModle);
        url = getIntent().getStringExtra("Url");
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(this, "播放地址为空", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The loading indicator stays up through both requests and is closed only by a refusal in
        // ShowAuthorize or by PlayVideo.
        showLoading();
        videoPlayerPresenter.requestAuthorize(url);
    }

    @Override
    public void ShowAuthorize(int code) {
        // A reply can arrive after the activity was closed; returning here stops it from starting
        // a second request or showing a toast on a closed screen.
        if (isFinishing()) {
            return;
        }
        // 0 means the user may watch this content.
        if (code == 0) {
            // The same content id is sent again to fetch the address; loading stays visible until
            // PlayVideo.
            videoPlayerPresenter.requestVideoURL(url, "1");
        } else {
            closeLoading();
            Toast.makeText(this, "您暂无观看该视频的权限", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * jsonVideoURL is the reply's allTVURL object; the first address in it is played.
     */
    @Override
    public void PlayVideo(JSONObject jsonVideoURL) {
        if (isFinishing()) {
            return;
        }
        closeLoading();
        String playUrl = null;
        if (jsonVideoURL != null) {
            Iterator<String> keys = jsonVideoURL.keys();
            // Stops at the first key whose value is non-empty, in the JSONObject's key order. For
            // {"a":"", "b":"x"} the empty "a" is skipped and "x" is played; a missing or null
            // object leaves playUrl null.
            while (keys.hasNext() && TextUtils.isEmpty(playUrl)) {
                playUrl = jsonVideoURL.optString(keys.next(), null);
            }
        }
        if (TextUtils.isEmpty(playUrl)) {
            Toast.makeText(this, "获取播放地址失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        play(playUrl);
    }

    private void play(String address) {
        // VideoView prepares the source asynchronously; start() before preparation only records
        // that playback should begin once ready.
        mVideoView.setVideoURI(Uri.parse(address));
        mVideoView.requestFocus();
        mVideoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only pauses, so the position is kept and the user can resume from the controller.
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the media player when the activity is destroyed.
        mVideoView.stopPlayback();
    }
}
