/*
 * Stateless helpers for the app: date text from the clock or from a Unix-seconds timestamp,
 * dp-to-pixel conversion, screen size, a network check and cursor tinting. Prices are handled as
 * whole cents: isValidPrice screens the text, parseCents converts it, and formatCents turns cents
 * back into two-decimal text.
 */
package com.nortavan.frogfly.nortavan_android.util;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Display;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {
    public static String formatNow () {
        return formatDate("yyyy-MM-dd HH:mm:ss");
    }

    public static String formatDate (String pattern) {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        return format.format(date);
    }

    public static int dpToPx(Context context ,float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative input: 3 dp
        // at density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dp * scale + 0.5f);
    }

    public static ScreenSize getScreenSize(Context context){
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        Display display = manager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);

        int width = point.x;
        int height = point.y;
        return (new ScreenSize(width, height));
    }

    public static String formatTimestamp (long timestamp){
        // The argument is taken as seconds, and multiplying by 1000 gives the milliseconds that
        // Date takes.
        Long ts = timestamp * 1000;
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ts));
    }

    public static boolean isValidPrice(String price){
        if(price == null || price.isEmpty())
            return false;
        // Accepts positive numbers with no leading zero and up to two decimals ("12", "12.50"), or
        // values between zero and one ("0.05", "0.5"); "0", "0.00", "012" and "1.234" all fail.
        Pattern numPattern = Pattern.compile("^(([1-9]\\d*)(\\.\\d{1,2})?)$|(0\\.(0[1-9]|[1-9]\\d?))$");
        Matcher isNum = numPattern.matcher(price);
        return isNum.matches();
    }

    public static long parseCents (String price){
        // The 0.1 added before truncation means a product such as 100 × 19.99 that lands just
        // under 1999 still becomes 1999, not 1998. Text that is not a number throws
        // NumberFormatException.
        double num = 0.1 + 100 * Double.valueOf(price);
        return (long)num;
    }

    public static String formatCents (long cents){
        // Zero and negative amounts both come back as "0", with no decimals.
        if (cents <= 0)
            return "0";
        // The 0.0001 nudge guards the two-place rounding, so 1999 gives "19.99". The decimal
        // separator follows the default locale.
        return String.format("%.2f", 0.0001 + (double)cents/100);
    }

    public static boolean isNetworkAvailable(Context context) {
        // Returns false when the context is null or there is no active network.
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null) {
                return info.isAvailable();
            }
        }
        return false;
    }

    public static void setCursorColor (EditText view, int color){
        try {
            // Replaces the editor's private two-element cursor drawable array with tinted copies
            // of the TextView's cursor drawable. Any failure, such as a missing field, is caught
            // and ignored before anything has been changed.
            Field fCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            fCursorDrawableRes.setAccessible(true);
            int mCursorDrawableRes = fCursorDrawableRes.getInt(view);

            Field fEditor = TextView.class.getDeclaredField("mEditor");
            fEditor.setAccessible(true);
            Object editor = fEditor.get(view);

            Field fCursorDrawable = editor.getClass().getDeclaredField("mCursorDrawable");
            fCursorDrawable.setAccessible(true);
            Drawable[] drawables = new Drawable[2];
            drawables[0] = view.getContext().getResources().getDrawable(mCursorDrawableRes);
            drawables[1] = view.getContext().getResources().getDrawable(mCursorDrawableRes);
            drawables[0].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            drawables[1].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            fCursorDrawable.set(editor, drawables);
        } catch (Throwable t) {
        }
    }
}
