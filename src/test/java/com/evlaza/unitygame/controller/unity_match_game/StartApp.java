/*
 * Launches the game screen against the local server and dumps what it shows. It prints every
 * visible non-empty text, depth first. It then writes a PNG of the whole window, drawn at the
 * configured 360x640dp xhdpi size.
 */
package com.evlaza.unitygame.controller.unity_match_game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlaza.testing.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import gameserver.GameServer;

/**
 * Starts the app as a device would: the game server stand-in on this machine, then the launcher
 * activity of the manifest. Prints the texts the screen shows and writes target/start-screen.png.
 * The plain test run leaves it out; it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        TestSupport.startServer();
        // The server is stopped in finally, so a failed launch or a failed write doesn't leave it
        // running for later tests.
        try {
            View screen = GameScreen.launch().getWindow().getDecorView();
            System.out.println("The screen shows:");
            printTexts(screen);
            // NATIVE graphics mode is what makes draw produce real pixels. The bitmap takes the
            // decor view's laid-out size, and ARGB_8888 keeps alpha.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File png = new File("target/start-screen.png");
            try (OutputStream out = new FileOutputStream(png)) {
                // The quality of 100 has no effect, since PNG is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Wrote " + png.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
        } finally {
            GameServer.stop();
        }
    }

    private static void printTexts(View view) {
        // Returning here skips the whole subtree of a hidden view, and isShown also checks every
        // ancestor.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Line breaks become spaces so each text prints on one line, e.g. "Lucky bag\n0/5"
            // prints as "Lucky bag 0/5".
            System.out.println("  " + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
