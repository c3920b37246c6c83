package com.quaronia.finevideo.http.bean;

import androidx.annotation.Keep;

/** What the video player needs to play one cloud video. */
@Keep
public class PlayResponse {
    private String playAuth;
    private VideoMeta videoMeta;

    public String getPlayAuth() {
        return playAuth;
    }

    public VideoMeta getVideoMeta() {
        return videoMeta;
    }

    @Keep
    public static class VideoMeta {
        private String videoId;

        public String getVideoId() {
            return videoId;
        }
    }
}
