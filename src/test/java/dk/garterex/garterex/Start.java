/*
 * Launches the app through ServerTest.launch and lets the main looper run for a number of seconds.
 * Then, for each launched activity that has not called finish, it prints the text tree of the
 * window's decor view and writes a PNG of it. NATIVE graphics mode makes view.draw produce real
 * pixels under Robolectric.
 */
package dk.garterex.garterex;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * The README's start command: the app started as the launcher starts it, with the API server
 * stand-in, run for a few seconds. It prints what each started screen shows and draws it to
 * target/start/NAME.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends ServerTest {

    @Test
    public void start() throws Exception {
        List<Activity> screens = launch();
        // Integer.getInteger reads a system property, so -Dstart.seconds=10 runs ten seconds. A
        // missing or non-numeric value falls back to 4.
        idleFor(Integer.getInteger("start.seconds", 4) * 1000L);
        File folder = new File("target/start");
        folder.mkdirs();
        for (Activity screen : screens) {
            // Activities that called finish are left out, so only screens still on the stack are
            // printed and drawn.
            if (screen.isFinishing()) continue;
            View root = screen.getWindow().getDecorView();
            System.out.println("== " + screen.getClass().getSimpleName());
            print(root, "");
            File png = new File(folder, screen.getClass().getSimpleName() + ".png");
            draw(root, png);
            System.out.println("drawn to " + png);
        }
    }

    /**
     * Walks the tree depth first and prints each visible, non-empty text on one line, indented one
     * space per level. A view that is not VISIBLE hides its whole subtree.
     */
    public static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + " ");
            }
        }
    }

    private static void draw(View view, File png) throws IOException {
        // The bitmap takes the decor view's laid-out size. A width or height of zero makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
