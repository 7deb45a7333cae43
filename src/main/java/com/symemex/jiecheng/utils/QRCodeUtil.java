/*
 * Renders a string as a QR code Bitmap using ZXing. QRCodeWriter produces a BitMatrix of set and
 * unset modules, each module is mapped to one of two ARGB colors, and the pixel array is written
 * into an ARGB_8888 bitmap. Empty content, a non-positive size or an encoding failure all yield
 * null.
 */
package com.symemex.jiecheng.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * 二维码工具类
 */
public class QRCodeUtil {
    
    /**
     * 创建默认黑白二维码图片
     * @param content 二维码内容
     * @param widthPix 二维码宽度
     * @param heightPix 二维码高度
     * @return 二维码Bitmap，创建失败返回null
     */
    public static Bitmap createQRCodeBitmap(String content, int widthPix, int heightPix) {
        // Passes UTF-8 as the charset. The empty error-correction and margin strings are skipped
        // by the isEmpty checks, so ZXing applies its own defaults for those. The colors are
        // opaque black on opaque white.
        return createQRCodeBitmap(content, widthPix, heightPix, "UTF-8", "", "", 0xFF000000, 0xFFFFFFFF);
    }
    
    /**
     * 创建可自定义颜色的二维码图片
     * @param content 二维码内容
     * @param widthPix 二维码宽度
     * @param heightPix 二维码高度
     * @param character_set 字符集
     * @param error_correction 容错等级
     * @param margin 边距
     * @param color_black 前景色
     * @param color_white 背景色
     * @return 二维码Bitmap，创建失败返回null
     */
    public static Bitmap createQRCodeBitmap(String content, int widthPix, int heightPix,
                                            String character_set, String error_correction, 
                                            String margin, int color_black, int color_white) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        
        // Zero or negative sizes return null.
        if (widthPix <= 0 || heightPix <= 0) {
            return null;
        }
        
        try {
            // 创建二维码参数
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            // Only non-empty arguments become hints, and each is stored as a string value.
            if (!TextUtils.isEmpty(character_set)) {
                hints.put(EncodeHintType.CHARACTER_SET, character_set);
            }
            if (!TextUtils.isEmpty(error_correction)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, error_correction);
            }
            if (!TextUtils.isEmpty(margin)) {
                hints.put(EncodeHintType.MARGIN, margin);
            }
            
            // 生成二维码矩阵
            QRCodeWriter writer = new QRCodeWriter();
            // Throws WriterException if the content cannot be encoded; that exception is caught
            // below and turned into null.
            BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
            
            // 将矩阵转换为像素数组
            int[] pixels = new int[widthPix * heightPix];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * widthPix + x] = color_black;  // 黑色像素
                    } else {
                        pixels[y * widthPix + x] = color_white;  // 白色像素
                    }
                }
            }
            
            // 创建并返回Bitmap
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            // A stride of widthPix matches the row-major layout built above.
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            return bitmap;
            
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
