package com.symemex.libcore.utils;

import java.util.Collection;
import java.util.Iterator;

/**
 * 集合操作工具类
 * <p>
 * 
 */
public class ListUtils {

	/**
	 * 获取集合的第一个元素
	 * @param iterable
	 * @param <T>
	 * @return 集合为null或为空时返回null
	 */
	public static <T> T getFirst(final Collection<T> iterable) {
		if (iterable == null) {
			return null;
		}
		final Iterator<T> iterator = iterable.iterator();
		// For unordered collections this returns whichever element the iterator yields first; it
		// also returns null for an empty collection.
		return iterator.hasNext() ? iterator.next() : null;
	}

	/**
	 * 判断集合数据是否为空
	 * @param collection
	 * @return true 集合数据为空或集合为null
	 */
	public static <T> boolean isEmpty(final Collection<T> collection) {
		// Treats null and empty the same way, so callers need no separate null check.
		return (collection == null || collection.isEmpty());
	}

	/**
	 * 获取集合的大小
	 * @param collection
	 * @return
	 */
	public static <T> int getSize(final Collection<T> collection) {
		return collection == null ? 0 : collection.size();
	}
}
