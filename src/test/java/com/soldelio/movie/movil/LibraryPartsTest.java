/*
 * Checks the small reusable components on their own: SpinnerDrawable's animation and builder
 * limits, the TopicsRepository factory, cache Option, Options and MultiTransformation equality and
 * disk keys, FactoryPools reuse, SharedPrefStorage typed reads, ConfigModel parcelling and
 * AppResult accessors. The spinner test advances the paused main looper one task at a time through
 * frames, judges drawing by counting non-transparent pixels in a 100x100 bitmap, and reads
 * invalidations from the counter callback. The other tests build their objects directly and share
 * no state.
 */
package com.soldelio.movie.movil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.Parcel;

import androidx.core.util.Pools;

import com.app.domain.entity.AppResult;
import com.soldelio.movie.movil.libs.view.SpinnerDrawable;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.pool.FactoryPools;
import app.storage.SharedPrefStorage;
import app.topics.TopicsRepository;
import app.ui.ConfigModel;
import image.cache.MultiTransformation;
import image.cache.Option;
import image.cache.Options;
import image.cache.Transformation;
import kotlin.jvm.JvmClassMappingKt;

/** The library-like parts other code calls. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * One-element array incremented by the counter callback and read by the spinner test to count
     * invalidations.
     */
    private final int[] invalidations = {0};
    /** A field: a drawable holds its callback only weakly. */
    private final Drawable.Callback counter = new Drawable.Callback() {
        // Every invalidation reaches here once the drawable has this callback; the scheduling
        // calls below are ignored.
        @Override public void invalidateDrawable(Drawable who) { invalidations[0]++; }
        @Override public void scheduleDrawable(Drawable who, Runnable what, long when) { }
        @Override public void unscheduleDrawable(Drawable who, Runnable what) { }
    };

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void spinnerDrawableDrawsAndAnimates() {
        // Two colours and an 8-pixel stroke; all other settings are the builder's defaults.
        SpinnerDrawable spinner = new SpinnerDrawable.Builder(context)
                .setColors(new int[] {Color.RED, Color.BLUE}).setStrokeWidth(8f).build();
        // Bounds match the 100x100 bitmap paintedPixels draws into, so the whole spinner is
        // counted.
        spinner.setBounds(0, 0, 100, 100);
        spinner.setCallback(counter);
        assertEquals("stopped: nothing drawn", 0, paintedPixels(spinner));

        spinner.start();
        assertTrue(spinner.isRunning());
        // Twenty frames, then fifteen more before comparing, so the arc has time to change its
        // sweep between the two pixel counts.
        frames(20);
        int early = paintedPixels(spinner);
        frames(15);
        assertTrue("the arc is drawn", early > 0);
        assertNotEquals("the sweep grows", early, paintedPixels(spinner));
        // 35 frames have run, so at least 30 invalidations show that nearly every frame redraws.
        assertTrue("each frame invalidates", invalidations[0] >= 30);
        // Three hundred frames run past the first grow and shrink; ten more frames must still
        // invalidate, so the animation keeps restarting rather than ending.
        frames(300);
        int later = invalidations[0];
        frames(10);
        assertTrue("grow and shrink keep taking turns", invalidations[0] > later);

        spinner.stop();
        assertFalse(spinner.isRunning());
        int stoppedAt = invalidations[0];
        // After stop, twenty more frames add no invalidations, and a redraw paints nothing.
        frames(20);
        assertEquals("stop ends the grow/shrink chain", stoppedAt, invalidations[0]);
        assertEquals(0, paintedPixels(spinner));
    }

    @Test
    public void rule_spinnerBuilderRejectsBadArguments() {
        SpinnerDrawable.Builder b = new SpinnerDrawable.Builder(context);
        // Out of range values are refused: no colours, a sweep above 360 or below 0, a rotation
        // speed of zero, a negative sweep speed or stroke width.
        assertThrows(IllegalArgumentException.class, () -> b.setColors(new int[0]));
        assertThrows(IllegalArgumentException.class, () -> b.setMaxSweepAngle(361));
        assertThrows(IllegalArgumentException.class, () -> b.setMinSweepAngle(-1));
        assertThrows(IllegalArgumentException.class, () -> b.setRotationSpeed(0f));
        assertThrows(IllegalArgumentException.class, () -> b.setSweepSpeed(-1f));
        assertThrows(IllegalArgumentException.class, () -> b.setStrokeWidth(-0.5f));
        // the bounds themselves are allowed
        b.setMinSweepAngle(0).setMaxSweepAngle(360).setStrokeWidth(0f).setColor(Color.GREEN).build();
    }

    @Test
    public void topicsRepositoryIsNullWithoutTopicsApi() {
        // In this test environment create returns null instead of throwing, so callers must handle
        // a missing repository.
        assertNull(TopicsRepository.create(context));
    }

    @Test
    public void cacheOptionKeysCompareAndHashByKey() throws Exception {
        Option<Integer> a = Option.ofKeyValue("size", 1);
        Option<Integer> sameKey = Option.ofKeyValue("size", 2);
        // Options compare by key only: values 1 and 2 differ yet the options are equal and hash
        // alike.
        assertEquals(a, sameKey);
        assertEquals(a.hashCode(), sameKey.hashCode());
        assertNotEquals(a, Option.ofKeyValue("width", 1));

        Options first = new Options().set(a, 5);
        // The value stored under a is found through sameKey because the two keys are equal.
        assertEquals("set value wins over the default", 5, first.get(sameKey));
        assertEquals("absent key gives the option's default", 1, new Options().get(a));
        assertNull("a key set to null gives null", new Options().set(a, null).get(a));
        Options second = new Options().set(sameKey, 5);
        // Set through different but equal keys to the same value 5, the two Options are equal;
        // value 6 makes them differ.
        assertEquals(first, second);
        assertEquals(first.hashCode(), second.hashCode());
        assertNotEquals(first, new Options().set(a, 6));

        // a multi-transformation digests its steps in order; equal lists make equal keys
        Transformation x = step("x"), y = step("y");
        assertEquals(new MultiTransformation(x, y), new MultiTransformation(x, y));
        assertEquals(new MultiTransformation(x, y).hashCode(), new MultiTransformation(x, y).hashCode());
        assertNotEquals(new MultiTransformation(x, y), new MultiTransformation(y, x));
        // The steps feed their names into the digest in order, so x then y digests the bytes "xy"
        // and y then x digests "yx", and the two hashes differ.
        MessageDigest xy = MessageDigest.getInstance("SHA-256"), yx = MessageDigest.getInstance("SHA-256");
        new MultiTransformation(x, y).updateDiskCacheKey(xy);
        new MultiTransformation(y, x).updateDiskCacheKey(yx);
        assertFalse(Arrays.equals(xy.digest(), yx.digest()));
        // A multi-transformation needs at least one step.
        assertThrows(IllegalArgumentException.class, () -> new MultiTransformation());
    }

    @Test
    public void factoryPoolsHandBackReleasedInstancesReset() {
        // A pool holding at most two lists.
        Pools.Pool<List<String>> lists = FactoryPools.createListPool(2);
        List<String> list = lists.acquire();
        list.add("a");
        assertTrue(lists.release(list));
        List<String> again = lists.acquire();
        // The released list comes back as the same object, already emptied.
        assertSame(list, again);
        assertTrue("reset on release", again.isEmpty());
        // The pool is empty after that acquire, so the next one creates a new list.
        assertNotSame("empty pool falls back to the factory", again, lists.acquire());

        // Both builders come from the factory since the pool starts empty.
        Pools.Pool<StringBuilder> one = FactoryPools.createSized(1, StringBuilder::new);
        StringBuilder s1 = one.acquire(), s2 = one.acquire();
        assertTrue(one.release(s1));
        // With s1 held, the pool of one is full, and s2 is not kept.
        assertFalse("pool of one is full", one.release(s2));
        assertSame(s1, one.acquire());
    }

    @Test
    public void sharedPrefStorageTypedGetPut() {
        SharedPrefStorage store = new SharedPrefStorage(context);
        store.put("b", true);
        store.put("i", 7);
        store.put("l", 8L);
        store.put("f", 1.5f);
        store.put("s", "text");
        // A double is not one of the stored types, so it is kept as its text "2.5".
        store.put("d", 2.5d);
        assertEquals(true, store.get("b", kotlinClass(Boolean.class), null));
        assertEquals(7, store.get("i", kotlinClass(Integer.class), null));
        assertEquals(8L, store.get("l", kotlinClass(Long.class), null));
        assertEquals(1.5f, store.get("f", kotlinClass(Float.class), null));
        assertEquals("text", store.get("s", kotlinClass(String.class), null));
        assertEquals("other types are kept as text", "2.5", store.get("d", kotlinClass(String.class), null));
        // missing keys: the default, or the type's zero when the default doesn't fit
        assertEquals(42L, store.get("none", kotlinClass(Long.class), 42L));
        // The default "x" is not a Long, so the Long zero is returned.
        assertEquals(0L, store.get("none", kotlinClass(Long.class), "x"));
        assertEquals(false, store.get("none", kotlinClass(Boolean.class), null));
        assertEquals("", store.get("none", kotlinClass(String.class), null));
        assertEquals("a fresh instance reads the same file", 7, new SharedPrefStorage(context).get("i", kotlinClass(Integer.class), null));
    }

    @Test
    public void configModelParcelRoundTrip() {
        // numberPerPage is not set in this chain, so the 21 checked below comes from the preset.
        ConfigModel model = ConfigModel.Builder.presets.createRefreshList(5)
                .setTitle("Newest").setSubtitle("all").setTag("newest").setAlwaysUpdate(true).setFromCacheWhenNoData(false)
                .setMaxPage(3).build();
        // Public fields set after build, to show they survive the parcel as well.
        model.containerId = 12;
        model.offlineData = true;
        model.enabled = false;
        Parcel parcel = Parcel.obtain();
        model.writeToParcel(parcel, 0);
        // The parcel must be rewound to the start before reading, or reading begins after the
        // written data.
        parcel.setDataPosition(0);
        ConfigModel copy = ConfigModel.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(model.toString(), copy.toString());
        assertEquals("newest", copy.tag);
        assertEquals(12, copy.containerId);
        assertEquals("Newest", copy.title);
        assertEquals("all", copy.subtitle);
        assertEquals(21, copy.numberPerPage);
        // The copy holds true even though false was set above.
        assertTrue("enabled is not parcelled", copy.enabled);
    }

    @Test
    public void appResultOffersFirstModelSizeAndStatus() {
        // The single-model constructor gives a result of size one.
        AppResult<String> one = new AppResult<String>(AppResult.STATUS_RESULT_ONLINE_OK, "OK", "x");
        assertEquals("x", one.firstModel());
        assertEquals(1, one.getResultSize());
        assertTrue(one.isNotEmpty());
        assertTrue(one.isResultOnlineOk());

        // The cast to ArrayList picks the list constructor; a null list gives size 0 and a null
        // first model.
        AppResult<String> none = new AppResult<String>(AppResult.STATUS_RESULT_OFFLINE, null, (ArrayList<String>) null);
        assertNull(none.firstModel());
        assertEquals(0, none.getResultSize());
        assertFalse(none.isNotEmpty());
        assertFalse(none.isResultOnlineOk());
        // An empty list also gives a null first model, and the cache status is not online OK.
        AppResult<String> empty = new AppResult<String>(AppResult.STATUS_RESULT_CACHE, null, new ArrayList<String>());
        assertNull(empty.firstModel());
        assertFalse(empty.isNotEmpty());
        assertFalse(empty.isResultOnlineOk());
    }

    private static <T> kotlin.reflect.KClass<T> kotlinClass(Class<T> type) {
        return JvmClassMappingKt.getKotlinClass(type);
    }

    /**
     * Runs n animation frames one by one: idling the paused looper would run the endless
     * grow/shrink chain to no end, as Robolectric plays animations to their end when idling.
     */
    private static void frames(int n) {
        // Each call runs only the next queued task on the main looper.
        for (int i = 0; i < n; i++) shadowOf(Looper.getMainLooper()).runOneTask();
    }

    /**
     * Draws into a fresh, fully transparent bitmap and counts pixels with non-zero alpha, so 0
     * means nothing was drawn.
     */
    private static int paintedPixels(Drawable d) {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        d.draw(new Canvas(bitmap));
        int[] px = new int[100 * 100];
        bitmap.getPixels(px, 0, 100, 0, 0, 100, 100);
        int n = 0;
        for (int p : px) if (Color.alpha(p) != 0) n++;
        return n;
    }

    private static Transformation step(String name) {
        // An identity step that returns the resource unchanged; only its name reaches the disk
        // cache key, so steps differ by name alone.
        return new Transformation() {
            @Override public com.bumptech.glide.load.engine.Resource transform(Context c, com.bumptech.glide.load.engine.Resource r, int w, int h) { return r; }
            @Override public void updateDiskCacheKey(MessageDigest md) { md.update(name.getBytes()); }
        };
    }
}
