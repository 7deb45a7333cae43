package com.symemex.libcore.fresco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.imagepipeline.decoder.DecodeException;
import com.facebook.imagepipeline.image.ImageInfo;
import com.google.gson.JsonParser;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.TvHost;
import com.symemex.jiecheng.index.IndexActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileInputStream;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Images that the app loads with Fresco from the stand-in server, in a running screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PosterImageTest {

    @Rule
    public final TvHost.App host = new TvHost.App();

    @Test
    public void firstFloorsPosterFromTheServerIsDrawn() throws Exception {
        // The path follows portal.json: layout "1001", its first entry, that entry's first
        // extraData item, then its image URL.
        String url = JsonParser.parseReader(new FileReader("stubs/server/data/portal.json")).getAsJsonObject()
                .getAsJsonObject("layouts").getAsJsonArray("1001").get(0).getAsJsonObject()
                .getAsJsonArray("extraData").get(0).getAsJsonObject().get("image").getAsString();
        // Only the URL's last path segment is kept, so the file is read from the server's media
        // folder by name; for example ".../media/a.jpg" gives "a.jpg".
        Bitmap served = BitmapFactory.decodeStream(
                new FileInputStream("stubs/server/data/media/" + url.substring(url.lastIndexOf('/') + 1)));
        // One pixel from the image's centre stands for the image; it is compared with the centre
        // of the drawn view, so a poster that is blank or still a placeholder keeps the wait
        // going.
        int colour = served.getPixel(served.getWidth() / 2, served.getHeight() / 2);

        Activity index = Robolectric.buildActivity(IndexActivity.class, new Intent()).setup().get();
        RecyclerView floors = index.findViewById(R.id.recyclerView);
        TvHost.runUntil(() -> floors.getChildCount() > 0);
        View poster = floors.getChildAt(0).findViewById(R.id.iv_poster);
        // The view is drawn again on each check, so this passes as soon as the loaded image
        // reaches the screen and fails only when runUntil gives up.
        TvHost.runUntil(() -> centreOf(poster) == colour);
    }

    @Test
    public void fileThatIsNoImageIsRetriedOnceThenReportedAsFailed() throws Exception {
        List<Throwable> failures = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PkSimpleDraweeView view = new PkSimpleDraweeView(activity);
        view.setImageURI("https://main.example/media/jsttv-upgrade.apk", new PkSimpleDraweeListener() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                failures.add(throwable);
            }
        });
        // The view is put in a window with a fixed 200 by 100 layout before the test waits for its
        // listener.
        activity.setContentView(view, new FrameLayout.LayoutParams(200, 100));

        TvHost.runUntil(() -> !failures.isEmpty());
        assertTrue(failures.get(0) instanceof DecodeException);
        // A count of 1 means one retry ran before onFailure; with the DecodeException check it
        // shows that a decode failure is tried again once and then reported.
        assertEquals(1, view.mRetryCount);
    }

    private static int centreOf(View view) {
        // Draws the view into an ARGB bitmap of its own size and reads the middle pixel; a view
        // not yet laid out, with zero width or height, would make createBitmap throw.
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        return drawn.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }
}
