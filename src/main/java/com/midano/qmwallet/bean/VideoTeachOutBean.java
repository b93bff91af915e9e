/*
 * One page of videos: the total page count, plus Video rows that each have a title and an image
 * URL.
 */
package com.midano.qmwallet.bean;

import java.util.ArrayList;

/**
 * 视频课程的一页（1059 的 Data）
 */
public class VideoTeachOutBean {
    private int PageCount;
    private ArrayList<Video> List;

    public int getPageCount() {
        return PageCount;
    }

    public ArrayList<Video> getList() {
        return List;
    }

    public static class Video {
        private String Title;
        private String ImageUrl;

        public String getTitle() {
            return Title;
        }

        public String getImageUrl() {
            return ImageUrl;
        }
    }
}
