/*
 * Generic holder for one page of a list reply: the page number, the total number of pages and that
 * page's items. The snapshot views compare pageNum with pages to tell whether more pages follow.
 */
package com.velsatra.smartvillage.mvp.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a list reply; the list getter never returns null.
 */
public class PageBean<T> {

    private int pageNum;
    private int pages;
    private List<T> list;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<T> getList() {
        // The empty list returned here is new on each call and is not stored.
        if (list == null)
            return new ArrayList<>();
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
