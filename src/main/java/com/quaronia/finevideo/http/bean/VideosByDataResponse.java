/*
 * Gson parses the answer into three nested levels: the page, its date groups, and each group's
 * videos, all read through getters. Only VideosBean has setters, for allLikeUser and showAllUser,
 * so those two fields are the only ones callers change after parsing. Everything else stays as the
 * server sent it.
 */
package com.quaronia.finevideo.http.bean;

import androidx.annotation.Keep;

import java.util.List;

/** One page of the user's videos, grouped by date, with the user's video and visit counts. */
@Keep
public class VideosByDataResponse {
    private int videoCount;
    private int visitCount;
    /**
     * Plain ints, so missing counts and a missing page number read as 0.
     */
    private int currPage;
    private boolean hasNext;
    /**
     * Stays null when the key is missing, unlike the Kotlin beans whose lists default to empty;
     * check it before iterating.
     */
    private List<VideoListBean> videoList;

    public int getVideoCount() {
        return videoCount;
    }

    public int getVisitCount() {
        return visitCount;
    }

    public int getCurrPage() {
        return currPage;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public List<VideoListBean> getVideoList() {
        return videoList;
    }

    /** The videos of one date. */
    @Keep
    public static class VideoListBean {
        private String date;
        /**
         * Null when the date group has no videos key.
         */
        private List<VideosBean> videos;

        public String getDate() {
            return date;
        }

        public List<VideosBean> getVideos() {
            return videos;
        }

        /** One of the user's videos; the users who liked it are filled in on demand. */
        @Keep
        public static class VideosBean {
            private String id;
            private String videoId;
            private String name;
            private String coverUrl;
            private String videoTemplateId;
            /**
             * Plain int; a missing progressState reads as 0.
             */
            private int progressState;
            private List<String> allLikeUser;
            /**
             * Defaults to false; after parsing, only setShowAllUser changes it.
             */
            private boolean showAllUser;

            public String getId() {
                return id;
            }

            public String getVideoId() {
                return videoId;
            }

            public String getName() {
                return name;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public String getVideoTemplateId() {
                return videoTemplateId;
            }

            public int getProgressState() {
                return progressState;
            }

            public List<String> getAllLikeUser() {
                return allLikeUser;
            }

            public void setAllLikeUser(List<String> allLikeUser) {
                this.allLikeUser = allLikeUser;
            }

            public boolean isShowAllUser() {
                return showAllUser;
            }

            public void setShowAllUser(boolean showAllUser) {
                this.showAllUser = showAllUser;
            }
        }
    }
}
