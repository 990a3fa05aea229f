/*
 * Static helpers shared by the screens: power-of-two math, activity transition pairs, saving a
 * bitmap as a JPEG in the cache directory, a double-tap guard and an email format check. Only
 * isFastClick keeps state, in a static field shared by all callers.
 */
package com.dradador.xycard.tool;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;

import com.dradador.xycard.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("DefaultLocale")
public class CommonUtil implements CacheConfig {

    private static long lastClickTime;

    /**
     * Math.pow works in double and the cast narrows the result: an exponent of 10 gives 1024, a
     * negative exponent gives 0, and 31 or more saturates at Integer.MAX_VALUE.
     */
    public static int powerOfTwo(int exponent) {
        return (int) Math.pow(2, exponent);
    }

    /**
     * Modes 0 to 5 come in pairs by side (right, left, bottom). The first of each pair enters with
     * that side's animation and sends the current screen back; the second brings the screen
     * forward and exits to that side. Mode 6 fades, 7 and 8 use the fall-down pair, and any other
     * value keeps the default transition.
     */
    public static void overrideTransition(Activity activity, int mode) {
        switch (mode) {
            case 0:
                activity.overridePendingTransition(R.anim.swipeback_stack_right_in, R.anim.swipeback_stack_to_back);
                break;
            case 1:
                activity.overridePendingTransition(R.anim.swipeback_stack_to_front, R.anim.swipeback_stack_right_out);
                break;
            case 2:
                activity.overridePendingTransition(R.anim.swipeback_stack_left_in, R.anim.swipeback_stack_to_back);
                break;
            case 3:
                activity.overridePendingTransition(R.anim.swipeback_stack_to_front, R.anim.swipeback_stack_left_out);
                break;
            case 4:
                activity.overridePendingTransition(R.anim.swipeback_stack_bottom_in, R.anim.swipeback_stack_to_back);
                break;
            case 5:
                activity.overridePendingTransition(R.anim.swipeback_stack_to_front, R.anim.swipeback_stack_bottom_out);
                break;
            case 6:
                activity.overridePendingTransition(R.anim.fade_enter, R.anim.fade_exit);
                break;
            case 7:
                activity.overridePendingTransition(R.anim.fall_down_enter, R.anim.swipeback_stack_to_back);
                break;
            case 8:
                activity.overridePendingTransition(R.anim.swipeback_stack_to_front, R.anim.fall_down_exit);
                break;
            default:
                break;
        }
    }

    public static void saveBitmap(String filename, Bitmap bitmap) {
        File myCaptureFile;
        FileOutputStream fos;

        // The cache directory is created first, because FileOutputStream does not create missing
        // folders.
        File file = new File(CACHE_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }
        try {
            myCaptureFile = new File(CACHE_DIR+filename);
            // Any earlier file with this name is deleted and rewritten as a JPEG at quality 30;
            // I/O errors are only printed.
            if (myCaptureFile.exists()) {
                myCaptureFile.delete();
            }
            fos = new FileOutputStream(myCaptureFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static boolean isFastClick() {
        boolean result = true;
        long currentTime = System.currentTimeMillis();
        long temp = currentTime - lastClickTime;
        // A tap under 500 ms after the last accepted one counts as fast and does not move the
        // stored time, so taps at 0, 300 and 600 ms give false, true, false. A gap of 0, or a
        // clock set back, counts as slow.
        if (0 < temp && temp < 500) {
            result = true;
        } else {
            lastClickTime = currentTime;
            result = false;
        }
        return result;
    }

    public static boolean isValidEmail(String email) {
        String regEx = "^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";
        Pattern pattern;
        pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * Counts exponents up from 0 until 2 to that power equals value, so value must be a positive
     * power of two; 8 gives 3 after trying 1, 2, 4 and 8.
     */
    public static int log2(int value) {
        int i = 0;
        while (Math.pow(2, i) != value) {
            i++;
        }
        return i;
    }

}
