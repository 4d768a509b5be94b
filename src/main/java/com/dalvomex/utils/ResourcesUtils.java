/*
 * Each typed helper passes a resource type name to getIdentifier and returns the id, while dimen,
 * drawable and str go one step further and load the value itself. The find helpers resolve an id
 * by name and then search a Dialog or View for it.
 */
package com.dalvomex.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.dalvomex.DalvoMex;

/**
 * Resolves resources by name in the app's own package. Overloads without a Context use DalvoMex's
 * application context.
 */
public class ResourcesUtils {

    /**
     * Parameter name is the resource type and fn the resource name, matching getIdentifier's order
     * of name, type, package; the result is 0 when nothing matches.
     */
    private static int getResourceId(Context ctx, String name, String fn) {
        Resources resources = ctx.getResources();
        String packagename = ctx.getPackageName();
        return resources.getIdentifier(fn, name, packagename);
    }

    public static int anim(Context ctx, String fn) {
        return getResourceId(ctx, "anim", fn);
    }

    public static int anim(String fn) {
        return anim(DalvoMex.getApplicationContext(), fn);
    }

    public static int array(Context ctx, String fn) {
        return getResourceId(ctx, "array", fn);
    }

    public static int array(String fn) {
        return array(DalvoMex.getApplicationContext(), fn);
    }

    public static int attr(Context ctx, String fn) {
        return getResourceId(ctx, "attr", fn);
    }

    public static int attr(String fn) {
        return attr(DalvoMex.getApplicationContext(), fn);
    }

    public static int color(Context ctx, String fn) {
        return getResourceId(ctx, "color", fn);
    }

    public static int color(String fn) {
        return color(DalvoMex.getApplicationContext(), fn);
    }

    public static int dimen(Context ctx, String fn) {
        // A missing name yields id 0, which getDimensionPixelSize rejects with
        // Resources.NotFoundException; a found dimension comes back as a whole pixel size.
        return ctx.getResources().getDimensionPixelSize(getResourceId(ctx, "dimen", fn));
    }

    public static int dimen(String fn) {
        return dimen(DalvoMex.getApplicationContext(), fn);
    }

    public static Drawable drawable(Context ctx, String fn) {
        // getDrawable with id 0 throws Resources.NotFoundException, so an unknown name fails here
        // rather than returning null.
        return ctx.getResources().getDrawable(getResourceId(ctx, "drawable", fn));
    }

    public static Drawable drawable(String fn) {
        return drawable(DalvoMex.getApplicationContext(), fn);
    }

    public static View find(Dialog dialog, String resName) {
        // The id is resolved with DalvoMex's application context rather than the dialog's own
        // context.
        return dialog.findViewById(id(resName));
    }

    public static View find(View view, String resName) {
        return view.findViewById(id(resName));
    }

    public static int id(Context ctx, String fn) {
        return getResourceId(ctx, "id", fn);
    }

    public static int id(String fn) {
        return id(DalvoMex.getApplicationContext(), fn);
    }

    public static int layout(Context ctx, String fn) {
        return getResourceId(ctx, "layout", fn);
    }

    public static int layout(String fn) {
        return layout(DalvoMex.getApplicationContext(), fn);
    }

    public static int menu(Context ctx, String fn) {
        return getResourceId(ctx, "menu", fn);
    }

    public static int menu(String fn) {
        return getResourceId(DalvoMex.getApplicationContext(), "menu", fn);
    }

    public static String str(Context ctx, String fn) {
        // An unknown name gives id 0, and getString then fails with Resources.NotFoundException.
        return ctx.getString(getResourceId(ctx, "string", fn));
    }

    public static String str(String fn) {
        return str(DalvoMex.getApplicationContext(), fn);
    }

    public static int strId(String fn) {
        // Returns the string's id rather than its text; 0 for an unknown name.
        return getResourceId(DalvoMex.getApplicationContext(), "string", fn);
    }
}
