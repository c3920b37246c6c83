// Stand-in for the Aliyun VOD player (not served). A play auth is resolved to a stream only by Aliyun's VOD
// service, which cannot be reached here, so prepareAsync never yields media: no frame is drawn and no video
// size is reported. start/pause/resume/stop keep the playing state the app's view reads.
package com.aliyun.vodplayer.media;

import android.content.Context;
import android.view.SurfaceHolder;

public class AliyunVodPlayer implements IAliyunVodPlayer {
    private boolean playing;

    public AliyunVodPlayer(Context context) {
    }

    public void setDisplay(SurfaceHolder holder) {
    }

    public void setPlayingCache(boolean enable, String saveDir, int maxDuration, long maxSize) {
    }

    public void setAutoPlay(boolean autoPlay) {
    }

    public void setMuteMode(boolean mute) {
    }

    public void setCirclePlay(boolean circlePlay) {
    }

    public void setVideoScalingMode(VideoScalingMode mode) {
    }

    public void setOnFirstFrameStartListener(OnFirstFrameStartListener listener) {
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
    }

    public void prepareAsync(AliyunPlayAuth playAuth) {
    }

    // The stand-in decodes no media, so a local file yields no frame either.
    public void prepareAsync(AliyunLocalSource localSource) {
    }

    public void start() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        playing = true;
    }

    public void stop() {
        playing = false;
    }

    public void release() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }
}
