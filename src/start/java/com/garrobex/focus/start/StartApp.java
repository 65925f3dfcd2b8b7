/*
 * Nothing is asserted. The run succeeds when launch, layout, drawing and the file write finish
 * without throwing, and the image and the printed path are its only output.
 */
package com.garrobex.focus.start;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.garrobex.focus.ui.FocusActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: Robolectric hosts the app here. It creates the app's own Application (from the manifest),
 * launches FocusActivity on the dashboard, lets the main looper settle and saves the window as
 * target/screenshot.png. Run with `mvn -B -Pstart test`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // setup() takes the activity through create, start, post-create, resume and visible.
        FocusActivity activity = Robolectric.buildActivity(FocusActivity.class).setup().get();
        // Room and the view models load on background threads: let them deliver to the main looper.
        for (int i = 0; i < 30; i++) {
            // Thirty rounds of 100 ms give background work about three seconds, and each round
            // runs whatever it has posted to the main looper.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        int width = 480;
        int height = 800;
        // EXACTLY specs force a 480×800 layout whatever size the window reports, so the image
        // always has that size.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The decor view is drawn straight into the bitmap, which gives real pixels only because
        // of the class's native graphics mode.
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must exist, or
        // the stream throws FileNotFoundException.
        File out = new File("target/screenshot.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("FocusActivity started; screenshot saved to " + out.getAbsolutePath());
    }
}
