/*
 * Value holder for one playlist entry: its title, YouTube video id and thumbnail URL, plus an id
 * that no getter exposes.
 */
package com.bravorix.oldhits.Model;

/**
 * One video of a playlist.
 */
public class VideoItem {

    private String id, title, videoId, image;

    public VideoItem(String id, String title, String videoId, String image) {
        this.id = id;
        this.title = title;
        this.videoId = videoId;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getImage() {
        return image;
    }
}
