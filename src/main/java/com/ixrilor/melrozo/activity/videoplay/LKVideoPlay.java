/*
 * Full-screen player for one video address taken from the launching intent. onCreate builds a
 * VideoView that fills a frame, attaches a MediaController and starts playback; onPause pauses it
 * and onDestroy stops it.
 */
package com.ixrilor.melrozo.activity.videoplay;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

/**
 * Plays one help video full screen: the video's address comes in the intent extra "video" (put
 * there by the help-video list, app.dialog.ClickDispatcher case 23). helper holds the address being
 * played (app.video.CalculateTimeTask reads it).
 */
public class LKVideoPlay extends Activity {
    public String helper;
    public VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        videoView = new VideoView(this);
        root.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        helper = getIntent().getStringExtra("video");
        // A missing or empty address ends the screen with a toast; the return keeps the rest of
        // onCreate from running without a source.
        if (TextUtils.isEmpty(helper)) {
            Toast.makeText(this, "视频地址为空。", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setVideoURI(Uri.parse(helper));
        // start may be called right after setVideoURI; VideoView begins playing once the source is
        // prepared.
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is only paused here; nothing in this class resumes it when the screen comes
        // back.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (videoView != null) {
            // stopPlayback releases the player before the activity is torn down.
            videoView.stopPlayback();
        }
        super.onDestroy();
    }
}
