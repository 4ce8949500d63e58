/*
 * Resizes bitmaps: one method stretches an image to an exact size, and the other halves it and
 * lowers JPEG quality until the encoded bytes fit a limit, then decodes those bytes back into a
 * Bitmap.
 */
package com.ixvera.cartonfm.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;

/**
 * 图片工具类
 */

public class BitmapUtil {

    /**
     * 缩放
     *
     * @param bm
     * @param newWidth
     * @param newHeight
     * @return
     */
    public static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        // Width and height scale independently, so the aspect ratio is not kept; e.g. 200x100 to
        // 100x100 scales by 0.5 and 1.0. A null input returns null.
        if (bm == null)
            return null;
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleWidth = (float) newWidth / width;
        float scaleHeight = (float) newHeight / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
    }

    public static Bitmap bmpToByteArray(Bitmap bmp,int needSize) {

        //通过创建图片的方法创建图片并赋值
        Matrix matrix = new Matrix();
        // The image is always halved first, e.g. 800x600 becomes 400x300, before any size check.
        matrix.setScale(0.5f, 0.5f);
        Bitmap bmpCopy = Bitmap.createBitmap(bmp, 0,0,bmp.getWidth(),bmp.getHeight(),matrix,true);

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // A lossless PNG is tried first; the loop switches to JPEG only if the PNG is larger than
        // needSize bytes.
        bmpCopy.compress(Bitmap.CompressFormat.PNG, 100, output);
        int options = 100;
        // JPEG quality steps through 100, 90 and so on down to 20, nine tries at most; the loop
        // stops once the bytes fit or quality reaches 10, so the last output can still exceed
        // needSize.
        while ( output.toByteArray().length > needSize && options!=10) {
            output.reset();
            bmpCopy.compress(Bitmap.CompressFormat.JPEG, options, output);
            options-=10;
        }
        // The half-size copy is recycled; the caller's bitmap is left as it is, and the result is
        // decoded from the final bytes.
        bmpCopy.recycle();
        return BitmapFactory.decodeByteArray(output.toByteArray(), 0, output.size());

    }
}
