/*
 * Mutable bean with four String fields that start as null and change only through their setters.
 */
package com.app.xx1rjk33.bean;

/** One banner page of the home tab: image, link, title, and how the link opens (desc). */
public class BannerData {
    private String imagePath;
    private String url;
    private String title;
    private String desc;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
