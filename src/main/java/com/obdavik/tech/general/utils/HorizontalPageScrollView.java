/*
 * A horizontal scroll view that snaps to whole pages of a fixed width, numbered from 1. Every page
 * change, whether from a call or from lifting the finger, goes through scrollToPage. That method
 * records the page, tells the listener first, then scrolls. Before the first layout the scroll is
 * deferred to onLayout. Touch paging can be turned off, which leaves the pages moving only by
 * calls.
 */
package com.obdavik.tech.general.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class HorizontalPageScrollView extends HorizontalScrollView
{
    private IPageScrollListener m_listener;
    private int                 m_pagesNumber;
    private int                 m_pageWidth;
    /**
     * Pages count from 1. Page n starts at x = (n - 1) * m_pageWidth.
     */
    private int                 m_currentPage = 1;
    private boolean             m_isPagingOnTouch = true;
    private boolean             m_scrollOnLayout = false;

    public HorizontalPageScrollView(Context context, IPageScrollListener listener, int pagesNumber, int pageWidth)
    {
        super(context);
        m_listener = listener;
        m_pagesNumber = pagesNumber;
        m_pageWidth = pageWidth;
    }

    public int getPagesNumber()
    {
        return m_pagesNumber;
    }

    public void disablePagingOnTouch()
    {
        m_isPagingOnTouch = false;
    }

    public void scrollToNextPage()
    {
        // Clamped, so on the last page the listener is still told, but about the same page.
        scrollToPage(Math.min(m_currentPage + 1, m_pagesNumber));
    }

    public void scrollToPreviosPage()
    {
        scrollToPage(Math.max(m_currentPage - 1, 1));
    }

    public void scrollToPage(int page)
    {
        // Not clamped: callers must pass a page from 1 to m_pagesNumber.
        m_currentPage = page;
        m_listener.startScrollToPage(page);
        // Example: page 3 with 720 wide pages scrolls to x = 1440.
        if (isLaidOut())
            smoothScrollTo((page - 1) * m_pageWidth, 0);
        else
            // pages are built before their first layout, when there is no width to scroll over yet
            m_scrollOnLayout = true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
        if (m_scrollOnLayout)
        {
            m_scrollOnLayout = false;
            // Jumps without animation, so the first frame already shows the chosen page.
            scrollTo((m_currentPage - 1) * m_pageWidth, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        // When paging is off the view never intercepts, so its children get every touch.
        return m_isPagingOnTouch && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (!m_isPagingOnTouch)
            return false;
        boolean handled = super.onTouchEvent(event);
        int action = event.getActionMasked();
        // Snaps to the nearest page when the finger lifts, replacing the free scroll or fling that
        // the superclass started.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
            scrollToPage(getNearestPage());
        return handled;
    }

    private int getNearestPage()
    {
        // Example: scrollX 1100 with 720 wide pages gives round(1.53) + 1 = page 3. The clamp
        // keeps overscroll inside 1..m_pagesNumber.
        int page = Math.round((float) getScrollX() / m_pageWidth) + 1;
        return Math.max(1, Math.min(page, m_pagesNumber));
    }
}
