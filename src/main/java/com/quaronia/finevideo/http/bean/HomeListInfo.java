/*
 * Holder for the home page list types. ClassifyListBean is filled by Gson from JSON keys that
 * match its private field names, and callers read it only through its getters.
 */
package com.quaronia.finevideo.http.bean;

import androidx.annotation.Keep;

/** Home page lists. */
@Keep
public class HomeListInfo {

    /** One classify tab of the effects page. */
    @Keep
    public static class ClassifyListBean {
        private String id;
        private String name;
        /**
         * Plain int, so a missing type key reads as 0.
         */
        private int type;
        private String classifyUrl;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public String getClassifyUrl() {
            return classifyUrl;
        }
    }
}
