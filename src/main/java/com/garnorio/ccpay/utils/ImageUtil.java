/*
 * Shows images through the shared image loader, which must be initialized first.
 */
package com.garnorio.ccpay.utils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageUtil {

    public static void displayImage(String uri, ImageView imageView, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(uri, imageView, options);
    }

    /**
     * 加载中、地址为空或加载失败时显示默认图标
     */
    public static DisplayImageOptions defaultOptions(Context context) {
        // Looks the drawable up by name in the app package; getIdentifier returns 0 when no
        // drawable has that name. Decoded images are also kept in memory.
        int icon = context.getResources().getIdentifier("lion_icon_grey", "drawable", context.getPackageName());
        return new DisplayImageOptions.Builder().showImageOnLoading(icon).showImageForEmptyUri(icon)
                .showImageOnFail(icon).cacheInMemory(true).build();
    }
}
