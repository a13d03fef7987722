package com.dalrerex.didabrowser.event;

/**
 * Asks the home screen to show a url.
 */
public class RefreshEvent {
    private String url;

    public RefreshEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
