/*
 * Splits an in-memory list into fixed-size pages and moves a 1-based cursor over them. The
 * constructor fixes the item and page counts from the list's size at that moment. Every navigation
 * method adjusts currentPage within bounds and then returns getCurrentPageData, which slices the
 * list for that page. getPageInfo copies the current numbers into a separate holder.
 */
package com.symemex.jiecheng.utils;

import java.util.List;

public class PaginationUtil<T> {
    private List<T> allData;
    private int pageSize;
    private int currentPage;
    private int totalPages;
    private int totalItems;

    public PaginationUtil(List<T> allData, int pageSize) {
        this.allData = allData;
        this.pageSize = pageSize;
        this.totalItems = allData.size();
        // Rounds up so a partial last page counts. Example: 23 items at size 10 gives 2.3, which
        // becomes 3 pages. An empty list gives 0 pages.
        this.totalPages = (int) Math.ceil((double) totalItems / pageSize);
        this.currentPage = 1; // 默认从第一页开始
    }

    /**
     * 获取当前页的数据
     * @return 当前页的数据列表
     */
    public List<T> getCurrentPageData() {
        // Example: page 3 of 23 items at size 10 gives startIndex 20 and endIndex min(30, 23) =
        // 23, so 3 items. For an empty list both indexes are 0 and the result is empty.
        int startIndex = (currentPage - 1) * pageSize;
        int endIndex = Math.min(startIndex + pageSize, totalItems);
        // subList returns a view backed by allData, so writes through either one show in the
        // other.
        return allData.subList(startIndex, endIndex);
    }
    
    /**
     * 跳转到指定页
     * @param page 要跳转到的页码（从1开始）
     * @return 目标页的数据列表
     */
    public List<T> goToPage(int page) {
        // Out-of-range requests are clamped rather than rejected. Example: goToPage(0) shows page
        // 1, and goToPage(9) with 3 pages shows page 3.
        if (page < 1) {
            page = 1;
        } else if (page > totalPages) {
            // With 0 total pages this clamps to page 1, which yields an empty list.
            page = Math.max(totalPages, 1);
        }
        
        this.currentPage = page;
        return getCurrentPageData();
    }
    
    /**
     * 跳转到下一页
     * @return 下一页的数据列表
     */
    public List<T> nextPage() {
        // On the last page nothing changes, and the same page's data is returned again rather than
        // an empty list.
        if (hasNextPage()) {
            currentPage++;
        }
        return getCurrentPageData();
    }
    
    /**
     * 跳转到上一页
     * @return 上一页的数据列表
     */
    public List<T> previousPage() {
        // On page 1 this returns page 1's data again.
        if (hasPreviousPage()) {
            currentPage--;
        }
        return getCurrentPageData();
    }
    
    /**
     * 检查是否有下一页
     * @return 是否有下一页
     */
    public boolean hasNextPage() {
        // With 0 total pages, currentPage stays 1, so this is false.
        return currentPage < totalPages;
    }
    
    /**
     * 检查是否有上一页
     * @return 是否有上一页
     */
    public boolean hasPreviousPage() {
        return currentPage > 1;
    }
    
    /**
     * 获取分页信息
     * @return 包含当前页码、每页大小、总页数、总条目数的PageInfo对象
     */
    public PageInfo getPageInfo() {
        // Returns a snapshot; later navigation does not update the returned object.
        return new PageInfo(currentPage, pageSize, totalPages, totalItems);
    }
    
    /**
     * 获取当前页码
     * @return 当前页码
     */
    public int getCurrentPage() {
        return currentPage;
    }
    
    /**
     * 获取每页大小
     * @return 每页大小
     */
    public int getPageSize() {
        return pageSize;
    }
    
    /**
     * 获取总页数
     * @return 总页数
     */
    public int getTotalPages() {
        return totalPages;
    }
    
    /**
     * 获取总条目数
     * @return 总条目数
     */
    public int getTotalItems() {
        return totalItems;
    }
    
    /**
     * 分页信息类
     */
    public static class PageInfo {
        private int currentPage;
        private int pageSize;
        private int totalPages;
        private int totalItems;

        public PageInfo(int currentPage, int pageSize, int totalPages, int totalItems) {
            this.currentPage = currentPage;
            this.pageSize = pageSize;
            this.totalPages = totalPages;
            this.totalItems = totalItems;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalPages() {
            return totalPages;
        }

        public int getTotalItems() {
            return totalItems;
        }
    }
}
