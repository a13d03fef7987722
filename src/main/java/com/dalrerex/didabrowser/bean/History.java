package com.dalrerex.didabrowser.bean;

/**
 * One row of the history table: page name, url and the time it was saved, in milliseconds.
 */
public class History {
    private Long id;
    private String name;
    private String url;
    private long time;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
