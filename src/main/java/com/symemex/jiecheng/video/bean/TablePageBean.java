package com.symemex.jiecheng.video.bean;

/**
 * One page tab over the episode strip, such as "01-10": the 1-based range of episodes it covers,
 * the page size it was cut with, and whether it is the first or the last page.
 */
public class TablePageBean {
    private boolean first;
    private boolean last;
    /**
     * This is the size the strip was cut with, not this tab's count. With a size of 10, the last
     * tab "21-23" holds only 3 episodes.
     */
    private int pageSize;
    private int startIndex;
    private int endIndex;
    private String indexText;

    public void setFirst(boolean first) {
        this.first = first;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public String getIndexText() {
        return indexText;
    }

    public void setIndexText(String indexText) {
        this.indexText = indexText;
    }

    /**
     * Whether the 1-based episode number lies on this page: "21-23" holds 21, 22 and 23.
     */
    public boolean inRangeFromIndex(int index) {
        // Both ends are inclusive. A tab whose fields were never set spans 0 to 0 and holds no
        // 1-based episode.
        return index >= startIndex && index <= endIndex;
    }
}
