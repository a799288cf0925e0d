/*
 * Drives both activities under Robolectric against an ApiServer that each test starts on a free
 * local port. The tests check the grid, the click through to a design's page, the error toasts and
 * an empty list. Each test calls serve or pointAt before building MainActivity; these set the
 * api.url system property and null APIclient.retrofit, and tearDown undoes both and stops the
 * server. Replies and image loads finish on other threads, so every check first waits in await,
 * which keeps idling the main looper.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quadatia.CeilingDecor.R;
import com.quadatia.CeilingDecor.Rest.APIclient;
import com.quadatia.CeilingDecor.UI.MainActivity;
import com.quadatia.CeilingDecor.UI.nextPageActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

/** The app's jobs under Robolectric, against stubs/ApiServer on this machine. */
@RunWith(RobolectricTestRunner.class)
public class CeilingDecorTest {
    /**
     * Server of the current test. It is set by serve and stays null if the test never serves,
     * which is why tearDown checks it.
     */
    private HttpServer server;

    /** Serves the given designs of stubs/designs from a folder of their own and points the app at it. */
    private String serve(String... designs) throws Exception {
        // A fresh temp folder per call means the server lists only the designs passed in; for
        // example, design1.png and design2.png become ids 1 and 2 in name order.
        Path folder = Files.createTempDirectory("designs");
        for (String design : designs) {
            Files.copy(new File("stubs/designs", design).toPath(), folder.resolve(design));
        }
        // Port 0 lets the system pick a free port, which is read back below to build a base URL
        // ending in a slash.
        server = ApiServer.start(0, folder.toFile());
        return pointAt("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    static String pointAt(String url) {
        System.setProperty("api.url", url);
        // Resets the shared Retrofit field along with the property, as tearDown does, so every
        // test starts from the same state.
        APIclient.retrofit = null;
        return url;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls at most 200 times with 50 ms sleeps, about 10 seconds in all. Each round idles the
        // main looper so work posted there, such as Retrofit's callback, can run. The assert below
        // fails the test if the condition never held.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    private static ImageView rowImage(RecyclerView grid, int row) {
        // getChildAt indexes row views currently laid out, not adapter positions, so it only
        // reaches rows already attached.
        return grid.getChildAt(row).findViewById(R.id.ImgRecycle);
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
        System.clearProperty("api.url");
        APIclient.retrofit = null;
    }

    @Test
    public void gridShowsDesignsAndClickOpensItsPage() throws Exception {
        // The second row is design2.png with id 2, so its click must carry idnum "2" and the image
        // URL base plus "design2.png".
        String url = serve("design1.png", "design2.png");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        await(() -> grid.getChildCount() == 2
                && rowImage(grid, 0).getDrawable() != null && rowImage(grid, 1).getDrawable() != null);
        assertEquals(2, grid.getAdapter().getItemCount());

        // Robolectric records the started intent instead of launching it, so the page below is
        // built by hand from that intent.
        grid.getChildAt(1).findViewById(R.id.singleRelative).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(nextPageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("idnum"));
        assertEquals(url + "design2.png", intent.getStringExtra("imagename"));

        Activity page = Robolectric.buildActivity(nextPageActivity.class, intent).setup().get();
        ImageView image = page.findViewById(R.id.nextImage);
        await(() -> image.getDrawable() != null);
        assertEquals("2", page.getTitle().toString());
    }

    @Test
    public void failuresShowToastAndNoAdapter() throws Exception {
        serve();
        // Stopping the server right away leaves a URL with nothing listening, so the call fails
        // and onFailure shows the throwable's message.
        server.stop(0);
        MainActivity down = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> ShadowToast.getLatestToast() != null);
        assertNull(((RecyclerView) down.findViewById(R.id.recyclerView)).getAdapter());

        // The added "missing/" segment sends the list request to a path the server doesn't list,
        // and it answers 404.
        pointAt(serve() + "missing/");
        // Clears the first case's toast, so the await below waits for the new one.
        ShadowToast.reset();
        MainActivity error = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Error 404", ShadowToast.getTextOfLatestToast());
        assertNull(((RecyclerView) error.findViewById(R.id.recyclerView)).getAdapter());
    }

    @Test
    public void emptyFolderGivesGridWithNoRows() throws Exception {
        serve();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        // An empty JSON array still yields an adapter, so the adapter's presence marks that the
        // reply arrived.
        await(() -> grid.getAdapter() != null);
        assertEquals(0, grid.getAdapter().getItemCount());
        assertEquals(0, grid.getChildCount());
    }
}
