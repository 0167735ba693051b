/*
 * Holds one content entry as listed by ContentsDisplayFragment and passed to ContentAdapter: id,
 * title, date, base URL, image URL and page URL, set once in the constructor and read only through
 * getters.
 */
package com.evteria.it.jobportal;

public class ContentListItems {
    /**
     * Besides server ids, the fragment stores "LOAD_MORE" and "NATIVE_AD" here to mark placeholder
     * rows whose other fields are empty.
     */
    private String contentId;
    private String contentTitle;
    private String contentDate;
    private String contentBaseUrl;
    private String contentImageUrl;
    private String contentWebUrl;

    public ContentListItems(String contentId, String contentTitle, String contentDate, String contentBaseUrl, String contentImageUrl, String contentWebUrl) {
        this.contentId = contentId;
        this.contentTitle = contentTitle;
        this.contentDate = contentDate;
        this.contentBaseUrl=contentBaseUrl;
        this.contentImageUrl = contentImageUrl;
        this.contentWebUrl=contentWebUrl;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getContentDate() {
        return contentDate;
    }
    public String getContentBaseUrl(){return contentBaseUrl;}
    public String getContentImageUrl(){return contentImageUrl;}
    public String getContentWebUrl() {
        return contentWebUrl;
    }
}
