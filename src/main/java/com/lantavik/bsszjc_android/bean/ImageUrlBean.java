package com.lantavik.bsszjc_android.bean;

import java.util.List;

/**
 * The image list a page sends for a Qzone share: {"imgUrls":[{"url":…},…]}.
 */
public class ImageUrlBean {

    private List<ImgUrlsBean> imgUrls;

    public List<ImgUrlsBean> getImgUrls() {
        return imgUrls;
    }

    public static class ImgUrlsBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
