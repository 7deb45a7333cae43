package com.symemex.jiecheng.utils;

/**
 * 描述：计算总页数，当前是第几页
 */
public class PageNumberUtil {
    /**
     * 计算总页数
     * @param totalItems 总条目数
     * @param pageSize 每页大小
     * @return 总页数
     * @throws IllegalArgumentException 如果pageSize小于或等于0
     */
    public static int calculateTotalPages(int totalItems, int pageSize) {
        if (totalItems <= 0) {
            return 0;
        }
        if (pageSize <= 0) {
            throw new IllegalArgumentException("每页大小必须大于0");
        }

        // Ceiling division without floating point, e.g. 21 items at 10 per page gives 20 / 10 + 1
        // = 3.
        return (totalItems - 1) / pageSize + 1;
    }

    /**
     * 计算当前是第几页
     * @param startIndex 起始条目索引（从0开始）
     * @param pageSize 每页大小
     * @return 页码（从1开始）
     */
    public static int calculatePage(int startIndex, int pageSize) {
        // A zero-based start index maps to a one-based page, e.g. index 20 at 10 per page is page
        // 3; pageSize must not be 0.
        return (startIndex / pageSize) + 1;
    }
}
