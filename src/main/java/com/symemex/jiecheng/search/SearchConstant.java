/*
 * Supplies the search hint and the two on-screen keyboards as lists of KeyboardBean, each holding
 * a label and a key type of INPUT, CLEAR or DELETE. Each call builds a new list.
 */
package com.symemex.jiecheng.search;

import com.zendarel.bean.KeyboardBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索常量：输入框提示语与屏幕键盘的按键数据
 */
public class SearchConstant {
    /**
     * 普通按键，输入 value
     */
    private static final int INPUT = 0;
    /**
     * 清空键
     */
    public static final int CLEAR = 1;
    /**
     * 删除键
     */
    public static final int DELETE = 2;

    /**
     * 输入框提示语，同时表示“无搜索词”。SearchActivity 按 [0,5) [6,8) [8,9) [10,11) 给它着色，
     * 所以至少 11 个字符。
     */
    public static final String SEARCHHINT = "输入首字母：XY→西游记";

    /**
     * 字母键盘：A-Z，“123”（占两格），清空，删除，6 列共 5 行
     */
    public static List<KeyboardBean> getKeyboardData() {
        // Yields 29 keys: 26 letters, then the 123 switch, then clear and delete.
        List<KeyboardBean> list = new ArrayList<>();
        for (char c = 'A'; c <= 'Z'; c++) {
            list.add(new KeyboardBean(String.valueOf(c), INPUT));
        }
        list.add(new KeyboardBean("123", INPUT));
        // Clear and delete carry an empty label; only the key type tells them apart.
        list.add(new KeyboardBean("", CLEAR));
        list.add(new KeyboardBean("", DELETE));
        return list;
    }

    /**
     * 数字键盘：1-9，0，清空，删除，“ABC”（占三格）
     */
    public static List<KeyboardBean> getKeyboardMathData() {
        List<KeyboardBean> list = new ArrayList<>();
        // i % 10 turns 10 into "0", so the keys read 1 to 9 and then 0, ten inputs in all.
        for (int i = 1; i <= 10; i++) {
            list.add(new KeyboardBean(String.valueOf(i % 10), INPUT));
        }
        list.add(new KeyboardBean("", CLEAR));
        list.add(new KeyboardBean("", DELETE));
        // The ABC switch is typed INPUT, so only its label separates it from the digits.
        list.add(new KeyboardBean("ABC", INPUT));
        return list;
    }
}
