/*
 * Runs the app under Robolectric with native graphics. It starts CardServer at
 * CacheConfig.SERVER_URL, brings ActivityMain through its full startup and lets queued main-thread
 * work finish. It then draws the whole window into a bitmap, writes it as PNG and prints each
 * visible list row. The order matters: the server has to be up before the screen loads, and the
 * looper has to go idle before anything is drawn or read.
 */
package com.dradador.xycard;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dradador.xycard.activity.ActivityMain;
import com.dradador.xycard.server.CardServer;
import com.dradador.xycard.tool.CacheConfig;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app with Robolectric as the host (run with mvn -B test -Dtest=Start): the card-server
 * stand-in on this machine, then the main screen, which is saved as target/main-screen.png and
 * printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // The main screen loads its list from this address, so the server has to be listening
        // before the activity is built.
        CardServer.start(CacheConfig.SERVER_URL);
        // setup() moves the activity through create, start, resume and visible, so its views are
        // attached to a window.
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // Runs the tasks that are due on the main looper, such as list updates, so the screenshot
        // and the rows below show loaded data.
        ShadowLooper.idleMainLooper();

        View screen = main.getWindow().getDecorView();
        // This depends on the decor view already being laid out. A zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        System.out.println("Screen: " + main.getTitle() + " (saved as " + png + ")");
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerView);
        // getChildCount counts only the row views the RecyclerView has attached, so rows scrolled
        // off screen are not printed.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println("  " + ((TextView) row.findViewById(R.id.tv_nickName)).getText()
                    + "  " + ((TextView) row.findViewById(R.id.tv_relation)).getText());
        }
    }
}
