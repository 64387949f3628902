/*
 * Looks up resource ids by name and type in the calling app's own package, with thin wrappers for
 * id, layout, drawable, string, dimen and style.
 */
package com.galneza.utils;

import android.content.Context;

// 资源ID获取工具
public class ResourceUtils {

    public static int getIdRes(Context context, String resName) {
        return getResourceId(context, resName, "id");
    }

    /**
     * Returns -1 for a null context. Otherwise it returns getIdentifier's result, which is 0 when
     * nothing matches, so both -1 and 0 mean not found.
     */
    public static int getResourceId(Context context, String resName, String resType) {
        if (context == null) {
            return -1;
        }
        return context.getResources().getIdentifier(resName, resType, context.getPackageName());
    }

    public static int getLayoutRes(Context context, String resName) {
        return getResourceId(context, resName, "layout");
    }

    public static int getDrawableRes(Context context, String resName) {
        return getResourceId(context, resName, "drawable");
    }

    public static int getStringRes(Context context, String resName) {
        return getResourceId(context, resName, "string");
    }

    public static int getDimenRes(Context context, String resName) {
        return getResourceId(context, resName, "dimen");
    }

    public static int getStyleRes(Context context, String resName) {
        return getResourceId(context, resName, "style");
    }
}
