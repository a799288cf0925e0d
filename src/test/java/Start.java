/*
 * Runs the app against a server that serves every picture in stubs/designs. For each row the grid
 * lays out, it waits for the row's picture and clicks the row. It then prints the design's idnum
 * and image URL from the started intent, plus the loaded picture's size. The server is not stopped
 * and api.url is not cleared here.
 */
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quadatia.CeilingDecor.R;
import com.quadatia.CeilingDecor.UI.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The start: runs MainActivity in Robolectric against stubs/ApiServer serving stubs/designs, and
 * prints the rows it lays out. Run with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        int port = ApiServer.start(0, new File("stubs/designs")).getAddress().getPort();
        CeilingDecorTest.pointAt("http://127.0.0.1:" + port + "/");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        CeilingDecorTest.await(() -> grid.getAdapter() != null);
        // The loop below reads laid-out child views, so it first waits for as many rows as the
        // adapter has items.
        CeilingDecorTest.await(() -> grid.getChildCount() == grid.getAdapter().getItemCount());
        for (int i = 0; i < grid.getChildCount(); i++) {
            ImageView image = grid.getChildAt(i).findViewById(R.id.ImgRecycle);
            CeilingDecorTest.await(() -> image.getDrawable() != null);
            grid.getChildAt(i).findViewById(R.id.singleRelative).performClick();
            // Each click records one started intent, and it is read here before the next click so
            // that rows and intents stay paired.
            Intent page = shadowOf(main).getNextStartedActivity();
            System.out.println("row " + (i + 1) + ": design " + page.getStringExtra("idnum") + " ("
                    + page.getStringExtra("imagename") + "), picture " + image.getDrawable().getIntrinsicWidth()
                    + "x" + image.getDrawable().getIntrinsicHeight());
        }
    }
}
