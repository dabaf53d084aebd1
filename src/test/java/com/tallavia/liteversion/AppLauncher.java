/*
 * Reads the title and duration text of each row view the RecyclerView has laid out, so only rows
 * on screen are printed. It then renders the decor view into an ARGB_8888 bitmap and saves it as a
 * PNG.
 */
package com.tallavia.liteversion;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start, not a test (its name keeps it out of the test run): RunningApp starts the
 * stand-in server and launches the app under Robolectric until its first list has arrived; this
 * prints each row shown and writes a picture of the window to target/screen.png.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends RunningApp {

    @Test
    public void run() throws Exception {
        RecyclerView list = activity.findViewById(R.id.my_recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println(((TextView) row.findViewById(R.id.tv_songName)).getText() + "  "
                    + ((TextView) row.findViewById(R.id.tv_songDuration)).getText());
        }
        // The decor view covers the whole window, toolbar included. NATIVE graphics mode makes
        // draw produce real pixels instead of an empty bitmap.
        View window = activity.getWindow().getDecorView();
        // The w360dp-h640dp-xhdpi qualifiers give a 360x640 dp screen at density 2, so the bitmap
        // is about 720x1280 pixels.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // The path is relative to the working directory, and the stream throws if target does not
        // exist. PNG is lossless, so the quality value 100 is ignored.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/screen.png");
    }
}
