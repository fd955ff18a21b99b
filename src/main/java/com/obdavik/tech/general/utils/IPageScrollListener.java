/*
 * Told of each page, counted from 1, that HorizontalPageScrollView starts scrolling to.
 */
package com.obdavik.tech.general.utils;

public interface IPageScrollListener {
    void startScrollToPage(int page);
}
