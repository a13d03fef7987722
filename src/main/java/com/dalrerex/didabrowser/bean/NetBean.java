package com.dalrerex.didabrowser.bean;

import java.util.List;

/**
 * The search-source list, parsed by Gson from {"searchs":[{"url":...},...]}.
 */
public class NetBean {
    private List<SearchsBean> searchs;

    public List<SearchsBean> getSearchs() {
        return searchs;
    }

    public static class SearchsBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
