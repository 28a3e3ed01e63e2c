/*
 * Walks a chain of up to ten screens from the app's launch intent. Each pass starts the intent's
 * activity through start, draws its decor view into a PNG under target/screens, prints the path,
 * and then takes the following intent from next. The loop ends after the tenth screen or when the
 * intent, or its component, is null.
 */
package com.valtania.applockphotovideovault;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app from the manifest's launcher activity and follows the screens it opens, printing
 * and drawing each to target/screens/. Run with `mvn -B test -Dtest=StartApp`.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {
    @Test
    public void start() throws Exception {
        // Null when the package has no launcher activity; the loop then never runs.
        Intent intent = this.app.getPackageManager().getLaunchIntentForPackage(this.app.getPackageName());
        new File("target/screens").mkdirs();
        // The cap ends chains that return to an earlier screen, so at most files 1 to 10 are
        // written.
        for (int i = 1; intent != null && intent.getComponent() != null && i <= 10; i++) {
            Activity activity = start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
            View root = activity.getWindow().getDecorView();
            // The decor view must already be laid out, because createBitmap rejects a width or
            // height of zero.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The pass number keeps the files in visit order and keeps a second visit to an
            // activity from overwriting the first, as in 1-X.png and 3-X.png.
            File png = new File("target/screens/" + i + "-" + activity.getClass().getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen " + i + ": " + activity.getClass().getName() + " -> " + png);
            intent = next();
        }
    }
}
