/*
 * Formats detail-page data: episode-count labels, an introduction cut to fit with a more marker, a
 * highlighted phrase, a first-line indent beside tags, animated resource images through Fresco and
 * D-pad focus links. Every method is static and keeps no state; setIntroductionText is the only
 * one that defers work, measuring after layout.
 */
package com.symemex.jiecheng.video.utils;

import android.net.Uri;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.symemex.jiecheng.R;
import com.symemex.libcore.fresco.PkSimpleDraweeView;
import com.symemex.libcore.utils.LogUtils;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 根据 ResultEntity 并且区分影视类型做数据展示
 */
public class ContentDetailUtils {

    private static final int CONTENT_TYPE_MONOLOGY = 1; // 1.单曲（电影） 主task 是 double task
    private static final int CONTENT_TYPE_DRAMA_SERIES = 2; // 2.连续剧 list
    private static final int CONTENT_TYPE_SITCOM = 3; // 3.综艺（list）
    private static final int CONTENT_TYPE_LIVE_CHANNEL = 4; // 4、直播频道   播直播获得
    private static final int CONTENT_TYPE_SPECIAL = 5; // 5.专题节目  subcontent 为节目包专题，里面的 multicontent 为节目
    private static final int CONTENT_TYPE_FLAKE_FLOWER = 6; // 6.花絮  上层 content 含有播放链接，且里面含有花絮列表

    /**
     * 剧集信息更新显示逻辑
     *
     * @param curtotalNum 总集数
     * @param totalnum    更新到总集数
     * @return 比如 更新至10集 / 30集全
     */
    public static String getProgramInformation(int type, int curtotalNum, int totalnum) {

        // 电影单个子节目单没有这些信息
        if (curtotalNum <= 1) return "";

        // 2.连续剧 list
        if (type == CONTENT_TYPE_DRAMA_SERIES)
            return String.format(Locale.getDefault(), "%d集全", curtotalNum);

        //  3.综艺（list）
        if (type == CONTENT_TYPE_SITCOM) {
            // Drama always prints curtotalNum and ignores totalnum, while variety compares the
            // two: with curtotalNum 30, totalnum 30 gives "30集全" and totalnum 10 gives "更新至10集".
            return totalnum == curtotalNum ? String.format(Locale.getDefault(), "%d集全", curtotalNum) :
                    String.format(Locale.getDefault(), "更新至%d集", totalnum);
        }

        //  1.单曲（电影） 主task 是 double task
        //  5.专题节目  subcontent 为节目包专题，里面的 multicontent 为节目
        //  6.花絮  上层 content 含有播放链接，且里面含有花絮列表
        return "";
    }

    /**
     * 剧集信息更新显示逻辑
     *
     * @param curtotalNum 总集数
     * @param totalnum    更新到总集数
     * @return 比如 更新至10集 / 共30集
     */
    public static String getDetailProgramInformation(int curtotalNum, int totalnum) {
        // 电影单个子节目单没有这些信息
        if (curtotalNum <= 1) return "";

        // Same comparison for any content type: curtotalNum 30 with totalnum 30 gives "共30集", with
        // totalnum 10 gives "更新至10集".
        return totalnum == curtotalNum ? String.format(Locale.getDefault(), "共%d集", curtotalNum) :
                String.format(Locale.getDefault(), "更新至%d集", totalnum);
    }

    /**
     * 计算标签
     *
     * @param gvLable   标签父容器View
     * @param introduce 经纪公司文案
     */
    public static void calculateTag(View gvLable, TextView tvIntroduce, String introduce, int paddingleft) {
        if (gvLable.getVisibility() == View.GONE) {
            // 如果标签的父容器不在显示，则使这个控件沾满整行
            tvIntroduce.setText(introduce);
        } else {
            // The span indents the first line of each paragraph by paddingleft pixels and leaves
            // later lines at the left edge.
            SpannableString spannableString = new SpannableString(introduce);
            LeadingMarginSpan.Standard leadingMarginSpan = new LeadingMarginSpan.Standard(paddingleft, 0);
            spannableString.setSpan(leadingMarginSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvIntroduce.setText(spannableString);
        }
    }

    /**
     * 设置图片帧动画
     *
     * @param draweeView
     * @param type       图片资源 id
     */
    public static void setAutoPlayImage(PkSimpleDraweeView draweeView, int type) {
        // No view means nothing to load.
        if (draweeView == null)
            return;

        String uriRes = "res://" + draweeView.getContext().getPackageName() + "/" + type;
        Uri uri = Uri.parse(uriRes);

        DraweeController controller = Fresco
                .newDraweeControllerBuilder()
                .setUri(uri)//设置uri
                .setAutoPlayAnimations(true)//自动播放gif动画
                .build();
        draweeView.setController(controller);
    }

    /**
     * 设置高亮
     */
    public static void setHighlightTextView(TextView textView, String text, String highlightText, int color) {
        if (textView == null || text == null || highlightText == null)
            return;

        try {
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(color);
            // Only the first occurrence is colored: text "abcde" with "cd" gives index 2 and a
            // span from 2 to 4.
            int i = text.indexOf(highlightText);
            // When the phrase is absent the view keeps its existing text.
            if (i == -1) return;
            builder.setSpan(redSpan, i, highlightText.length() + i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 详情页简介宽度
     *
     * @param text    文字
     * @param moreimg
     */
    public static void setIntroductionText(final TextView text, final String contentText, final View moreimg) {
        // The per-line character estimate is doubled when non-Chinese characters are the majority.
        int multiplier = isNonChineseMoreThanChinese(contentText) ? 2 : 1;
        // The full text shows first; the posted runnable may replace it once the view has a width.
        text.setText(contentText);
        final int offsetWidth = text.getResources().getDimensionPixelSize(R.dimen.qb_px_100);
        final int finalMultiplier = multiplier;
        // Posted so the width is read after layout; before layout getWidth can still be 0.
        text.post(new Runnable() {
            @Override
            public void run() {
                // Each character is counted as a square of the text size, so a line holds width
                // divided by size, times the multiplier, and the second count subtracts
                // offsetWidth. With width 1000, size 40 and offset 100 this gives 25 + 22 = 47 for
                // Chinese text and 50 + 44 = 94 for mostly non-Chinese text.
                int firstNumberPerLine = (int) (text.getWidth() / text.getTextSize()) * finalMultiplier;
                int lastNumberPerLine = (int) ((text.getWidth() - offsetWidth) / text.getTextSize()) * finalMultiplier;
                LogUtils.d("setIntroductionText firstNumberPerLine:" + firstNumberPerLine + ",lastNumberPerLine:" + lastNumberPerLine);
                int allSize = firstNumberPerLine + lastNumberPerLine;
                int length = contentText.length();
                LogUtils.d("setIntroductionText length:" + length + ",allSize:" + allSize + ",bs:" + finalMultiplier + ",Textlength:" + contentText.length());
                // Longer text is cut to allSize characters plus "..." and the more view is shown;
                // otherwise the full text stays and the more view is hidden.
                if (length > allSize) {
                    // The substring cut uses the same doubled count for non-Chinese text as the
                    // count compared above.
                    String substring = contentText.length() > allSize ? contentText.substring(0, allSize) : contentText;
                    text.setText(String.format("%s%s", substring, "..."));
                    if (moreimg != null)
                        moreimg.setVisibility(View.VISIBLE);
                } else {
                    text.setText(contentText);
                    if (moreimg != null)
                        moreimg.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 非中文字符是否多于中文字符
     */
    public static boolean isNonChineseMoreThanChinese(String str) {
        // The range is the CJK Unified Ideographs block.
        String reg = "[\u4e00-\u9fff]";
        Pattern pat = Pattern.compile(reg);
        Matcher mat = pat.matcher(str);
        int a = 0;
        while (mat.find()) {
            a++;
        }
        // Counts UTF-16 chars and a tie gives false: "ab中" gives 2 > 1, true, "a中" gives 1 > 1,
        // false, and an empty string gives false.
        return str.length() - a > a;
    }

    /**
     * 获取单行最大数量
     */
    private static int getLineMaxNumber(String str, TextPaint paint, int showWidth) {
        if (str == null || "".equals(str))
            return 0;

        StaticLayout staticLayout = new StaticLayout(str, paint, showWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        return staticLayout.getLineEnd(0);
    }

    /**
     * 根据方向动态设置下一个焦点
     *
     * @param view
     * @param srcId
     * @param nextFocusId
     * @param typeForView
     */
    public static void bindNextFocusViewId(View view, int srcId, int nextFocusId, int typeForView) {
        if (null == view) return;
        View v = view.findViewById(srcId);
        if (v == null) return;
        // Only the four arrow directions are handled; other values such as FOCUS_FORWARD leave the
        // view unchanged, as does a missing view or child.
        switch (typeForView) {
            case View.FOCUS_DOWN:
                v.setNextFocusDownId(nextFocusId);
                break;
            case View.FOCUS_RIGHT:
                v.setNextFocusRightId(nextFocusId);
                break;
            case View.FOCUS_UP:
                v.setNextFocusUpId(nextFocusId);
                break;
            case View.FOCUS_LEFT:
                v.setNextFocusLeftId(nextFocusId);
                break;
        }
    }
}
