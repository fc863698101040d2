/*
 * Robolectric tests of TallebexImageView against images from the class rule's shop server:
 * success, caching, failure and an out-of-date download. The image cache belongs to the
 * application and is static, so it outlives each test. That is why the last test clears and seeds
 * the keys it relies on.
 */
package com.tallebex.network;

import static com.tallebex.ShopTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.tallebex.ShopTestSupport;
import com.tallebex.TallebexApplication;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TallebexImageViewTest {

    /**
     * The address fixes port 8089, so the shop server must listen there.
     */
    static final String IMAGE = "http://localhost:8089/images/5012345678900.png";

    @ClassRule
    public static final ExternalResource shop = ShopTestSupport.shopServer();

    static TallebexImageView newView(List<Boolean> results) {
        TallebexImageView view = new TallebexImageView(RuntimeEnvironment.getApplication(), null);
        // Recording each success flag lets the checks see both the results and how many calls
        // came.
        view.setImageLoadListener((success, url) -> results.add(success));
        return view;
    }

    @Test
    public void downloadsShowsAndCachesTheImage() throws Exception {
        List<Boolean> results = new ArrayList<>();
        TallebexImageView view = newView(results);
        view.setImageUrl(IMAGE);
        waitUntil(() -> !results.isEmpty());
        assertEquals(List.of(true), results);
        assertNotNull(((BitmapDrawable) view.getDrawable()).getBitmap());
        assertTrue(TallebexApplication.getImageCache().containsKey("http-__localhost-8089_images_5012345678900.png"));

        // The second view is served from the cache at once, with no download to wait for.
        List<Boolean> cached = new ArrayList<>();
        TallebexImageView second = newView(cached);
        second.setImageUrl(IMAGE);
        // Checked with no wait: the cached path calls the listener and shows the image at full
        // alpha before setImageUrl returns.
        assertEquals(List.of(true), cached);
        assertEquals(1f, second.getAlpha(), 0f);
    }

    @Test
    public void aFailedDownloadTellsTheListenerFalse() throws Exception {
        List<Boolean> results = new ArrayList<>();
        TallebexImageView view = newView(results);
        view.setImageUrl("http://localhost:8089/images/unknown.png");
        waitUntil(() -> !results.isEmpty());
        assertEquals(List.of(false), results);
        assertEquals(0.3f, view.getAlpha(), 0.001f);

        // A view made in code, with only a context, fails the same way.
        TallebexImageView inCode = new TallebexImageView(RuntimeEnvironment.getApplication());
        inCode.setImageUrl("http://localhost:8089/images/unknown.png");
        // Read right after the call, so the 0.3 alpha is set before any download result could
        // arrive.
        assertEquals(0.3f, inCode.getAlpha(), 0.001f);
    }

    @Test
    public void aCachedImageIsNotReplacedByAnEarlierDownload() throws Exception {
        String download = "http://localhost:8089/images/7612345678904.png";
        String cachedUrl = "http://localhost:8089/images/cached.png";
        Bitmap cached = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        // Removing the download's key stops an entry left by an earlier test from ending the wait
        // below at once.
        TallebexApplication.getImageCache().remove(TallebexImageView.cacheKey(download));
        TallebexApplication.getImageCache().put(TallebexImageView.cacheKey(cachedUrl), cached);

        List<Boolean> results = new ArrayList<>();
        TallebexImageView view = newView(results);
        view.setImageUrl(download);
        // The second URL is cached, so it is shown and reported at once while the first download
        // still runs.
        view.setImageUrl(cachedUrl);
        // The download caches the image just before it sends its result.
        waitUntil(() -> TallebexApplication.getImageCache().containsKey(TallebexImageView.cacheKey(download)));
        // The pause lets the download post its result after caching, and idle then runs that
        // result. A single true with the seeded bitmap still shown means the earlier download
        // changed nothing.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(true), results);
        assertSame(cached, ((BitmapDrawable) view.getDrawable()).getBitmap());
    }
}
