/*
 * Boots MainActivity through Robolectric's full setup, then prints its title, the text view when
 * visible and the main text of each list row, and renders the decor view into a bitmap saved as
 * PNG. ProcessLifecycleSupport.install() runs before the activity is built. Drawing happens only
 * after setup() has made the activity visible, so the decor view has a size to draw into.
 */
package re.cra_peche.cra_peche;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import re.cra_peche.cra_peche.views.MainActivity;

/**
 * Starts the app as the launcher would, with Robolectric as its host: prints the title and rows of
 * the first screen and saves a picture of it as target/launch.png. Run: mvn test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        ProcessLifecycleSupport.install();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        System.out.println("== " + activity.getTitle());
        TextView text = activity.findViewById(R.id.text);
        if (text.getVisibility() == View.VISIBLE) {
            System.out.println(text.getText());
        }
        ListView list = activity.findViewById(R.id.listView);
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println("- " + activity.getItem(i).getMainText());
        }

        View screen = activity.getWindow().getDecorView().getRootView();
        // The size comes from the laid-out decor view; Bitmap.createBitmap throws if either
        // dimension is zero.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/launch.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to " + png.getAbsolutePath());
    }
}
