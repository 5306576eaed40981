/*
 * Robolectric tests for small helpers: pair-to-map conversion, array range copies, Pair, a
 * synchronized lazy value, a table-driven interpolator, the extras maps, and BitmapRenderer's
 * static helpers for colours, emoji font metadata, animators, RecyclerView scrollbars and views.
 * Inputs are built inline, and results are read back through public fields or framework getters.
 * The shared DefaultExtras map is restored after use.
 */
package app;

import static org.junit.Assert.*;

import android.animation.*;
import android.content.*;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.view.*;
import android.widget.FrameLayout;
import androidx.emoji2.text.EmojiCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.*;
import app.announce.*;
import app.collections.*;
import app.fragment.InvalidFragmentException;
import app.util.*;
import extras.*;
import factory.ExtrasFactory;
import futures.*;
import interpolation.ArrayInterpolator;
import java.io.*;
import java.nio.*;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.util.*;
import metadata.MetadataList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import kotlin.jvm.internal.Reflection;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    /**
     * Returns the Robolectric application, used wherever a View or resource lookup needs a
     * Context.
     */
    static Context ctx() { return RuntimeEnvironment.getApplication(); }

    @Test public void pairMapsToMap() {
        // An empty list gives an empty map, and a single pair gives a map that rejects put.
        assertTrue(PairMaps.toMap(new ArrayList()).isEmpty());
        Map one = PairMaps.toMap(new ArrayList(List.of(new Pair("a", 1))));
        assertEquals(Map.of("a", 1), one);
        assertThrows(UnsupportedOperationException.class, () -> one.put("b", 2));
        // With a repeated key the last value wins while the key keeps its first position: a then
        // b, with a mapped to 3.
        Map m = PairMaps.toMap(new ArrayList(List.of(new Pair("a", 1), new Pair("b", 2), new Pair("a", 3))));
        assertEquals(List.of("a", "b"), new ArrayList(m.keySet()));
        assertEquals(3, m.get("a"));
    }

    @Test public void arrayUtilsCopyRange() {
        Object[] dst = new Object[5];
        // The arguments read as source, destination, destination offset, then a start and
        // exclusive end in the source. Source elements 2 and 3 (values 3 and 4) land at
        // destination 1 and 2, and the rest stays null.
        ArrayUtils.copyRange(new Object[]{1, 2, 3, 4, 5}, dst, 1, 2, 4);
        assertArrayEquals(new Object[]{null, 3, 4, null, null}, dst);
    }

    @Test public void pairAndSentinel() {
        // 67 is 31 * 2 + 5, and null parts hash as 0. Equality compares both parts, nulls
        // included, and a Pair does not equal its own text.
        assertEquals(67, new Pair(2, 5).hashCode());
        assertEquals(0, new Pair(null, null).hashCode());
        assertEquals(new Pair(1, null), new Pair(1, null));
        assertNotEquals(new Pair(1, null), new Pair(1, 2));
        assertNotEquals(new Pair(null, 1), new Pair(2, 1));
        assertNotEquals(new Pair(1, 2), "(1, 2)");
        assertEquals("(1, null)", new Pair(1, null).toString());
        assertEquals("kotlin.Unit", Sentinel.UNIT.toString());
    }

    @Test public void synchronizedLazy() {
        int[] n = {0};
        SynchronizedLazy lazy = new SynchronizedLazy(() -> "v" + ++n[0]);
        // Before the first getValue, toString reports the placeholder text and leaves the
        // initializer unrun.
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        assertEquals(0, n[0]);
        assertEquals("v1", lazy.getValue());
        assertEquals("v1", lazy.getValue());
        assertEquals("v1", lazy.toString());
        // The counter shows one run in all, since later getValue and toString calls reuse the
        // cached value.
        assertEquals(1, n[0]);
    }

    @Test public void arrayInterpolator() {
        float[] v = {0.2f, 0.3f, 0.4f, 0.8f, 0.5f};
        ArrayInterpolator in = new ArrayInterpolator(v) {};
        // Inputs at or below 0 give 0, and inputs at or above 1 give 1, whatever the table's end
        // values.
        assertEquals(0f, in.getInterpolation(-0.5f), 0f);
        assertEquals(0f, in.getInterpolation(0f), 0f);
        assertEquals(1f, in.getInterpolation(1f), 0f);
        assertEquals(1f, in.getInterpolation(2f), 0f);
        // 0.6 over five entries falls at 0.6 * 4 = 2.4, so it blends v[2] and v[3] by 0.4: 0.4 +
        // 0.4 * 0.4 = 0.56.
        assertEquals(v[2] + 0.4f * (v[3] - v[2]), in.getInterpolation(0.6f), 1e-5f);
    }

    @Test public void extras() {
        Map def = DefaultExtras.INSTANCE.map;
        // DefaultExtras.INSTANCE is shared, so the key added here is removed in finally.
        def.put("k", "v");
        try {
            InitialExtras e = new InitialExtras();
            assertEquals("v", e.map.get("k"));
            // The new InitialExtras starts with the default entries, and its own writes leave the
            // default map unchanged.
            e.map.put("k", "w");
            e.map.put("k2", 1);
            assertEquals(Map.of("k", "v"), def);
        } finally {
            def.remove("k");
        }
        ExtrasFactory f = new ExtrasFactory();
        ExtrasBase a = f.createExtras();
        assertTrue(a instanceof InitialExtras);
        // Each createExtras call returns a new InitialExtras.
        assertNotSame(a, f.createExtras());
    }

    @Test public void invalidFragmentException() {
        Fragment fr = new Fragment();
        InvalidFragmentException e = new InvalidFragmentException(fr, "bad");
        assertSame(fr, e.fragment);
        assertEquals("bad", e.getMessage());
        assertThrows(NullPointerException.class, () -> new InvalidFragmentException(null, "bad"));
    }

    @Test public void rendererDarkenColor() {
        // Both cases fit each channel scaled to two thirds: 0xff = 255 gives 170 = 0xaa, and 0x0f
        // = 15 gives 10 = 0x0a.
        assertEquals("#aaaaaa", BitmapRenderer.darkenColor("#ffffff"));
        assertEquals("#0a0a0a", BitmapRenderer.darkenColor("#0f0f0f"));
    }

    // OpenType directory with one table record, a meta table with an 'Emji' map, a FlatBuffers root.
    static MappedByteBuffer font(String tag) throws IOException {
        // Writes 76 bytes to a temp file and maps it read-only, so readMetadata gets a
        // MappedByteBuffer as from a real font file. tag names the single table record.
        ByteBuffer b = ByteBuffer.allocate(76);
        b.putInt(0x10000).putShort((short) 1).putInt(0).putShort((short) 0);
        b.put(tag.getBytes()).putInt(0).putInt(28).putInt(48);
        b.putInt(1).putInt(0).putInt(0).putInt(1).put("Emji".getBytes()).putInt(28).putInt(20);
        // The FlatBuffers part is written little-endian, the byte order FlatBuffers use, while the
        // font directory before it keeps ByteBuffer's big-endian default.
        b.order(ByteOrder.LITTLE_ENDIAN).putInt(12).putShort((short) 6).putShort((short) 8)
                .putShort((short) 4).putShort((short) 0).putInt(8).putInt(42);
        File f = File.createTempFile("font", ".ttf");
        f.deleteOnExit();
        Files.write(f.toPath(), b.array());
        try (FileChannel c = FileChannel.open(f.toPath())) {
            return c.map(FileChannel.MapMode.READ_ONLY, 0, 76);
        }
    }

    @Test public void rendererReadMetadata() throws IOException {
        // A meta table yields the root table's position, its vtable start and size, and a buffer
        // left in little-endian order. The field at position + 4 reads back 42.
        MetadataList m = BitmapRenderer.readMetadata(font("meta"));
        assertEquals(68, m.position);
        assertEquals(60, m.vtableStart);
        assertEquals(6, m.vtableSize);
        assertEquals(ByteOrder.LITTLE_ENDIAN, m.buffer.order());
        assertEquals(42, m.buffer.getInt(m.position + 4));
        // Without a meta record, readMetadata throws IOException.
        assertThrows(IOException.class, () -> BitmapRenderer.readMetadata(font("head")));
    }

    @Test public void rendererGetJavaObjectType() {
        // A primitive KClass maps to its boxed Java class, and a reference type maps to itself.
        assertEquals(Integer.class, BitmapRenderer.getJavaObjectType(Reflection.getOrCreateKotlinClass(int.class)));
        assertEquals(String.class, BitmapRenderer.getJavaObjectType(Reflection.getOrCreateKotlinClass(String.class)));
    }

    @Test public void rendererPlayTogether() {
        Animator a = ValueAnimator.ofInt(0, 1).setDuration(200), b = ValueAnimator.ofInt(0, 1).setDuration(250);
        a.setStartDelay(100);
        ArrayList list = new ArrayList(List.of(a, b));
        AnimatorSet set = new AnimatorSet();
        // playTogether puts one more animator at the front of the list, lasting as long as the
        // latest end: a ends at 100 + 200 = 300 and b at 250, so 300.
        BitmapRenderer.playTogether(set, list);
        assertEquals(3, list.size());
        assertEquals(300, ((Animator) list.get(0)).getDuration());
        assertEquals(list, set.getChildAnimations());
        ArrayList empty = new ArrayList();
        BitmapRenderer.playTogether(new AnimatorSet(), empty);
        // An empty list still gets the added animator, with duration 0.
        assertEquals(0, ((Animator) empty.get(0)).getDuration());
    }

    @Test public void rendererScroll() {
        // Twenty 100 px rows fill a 500 x 300 view. Scrolling 140 px leaves rows 1 to 4 shown,
        // with row 1 starting at -40 and row 4 ending at 360.
        RecyclerView rv = new RecyclerView(ctx());
        RecyclerView.State[] st = {null};
        LinearLayoutManager llm = new LinearLayoutManager(ctx()) {
            // Captures the State of the latest layout, which the scroll helpers take as their
            // first argument.
            public void onLayoutCompleted(RecyclerView.State s) { super.onLayoutCompleted(s); st[0] = s; }
        };
        rv.setLayoutManager(llm);
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int t) {
                View v = new View(ctx());
                v.setLayoutParams(new RecyclerView.LayoutParams(-1, 100));
                return new RecyclerView.ViewHolder(v) {};
            }
            public void onBindViewHolder(RecyclerView.ViewHolder h, int i) {}
            public int getItemCount() { return 20; }
        });
        rv.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 500, 300);
        rv.scrollBy(0, 140);
        RecyclerView.LayoutManager lm = llm;
        OrientationHelper h = OrientationHelper.createVerticalHelper(llm);
        View v = llm.getChildAt(0), v2 = llm.getChildAt(llm.getChildCount() - 1);
        assertEquals(1, lm.getPosition(v));
        assertEquals(4, lm.getPosition(v2));
        // With the end or start view null, the helpers return 0, as checked here with pixel mode
        // on.
        assertEquals(0, BitmapRenderer.computeScrollExtent(st[0], h, null, v2, lm, true));
        assertEquals(0, BitmapRenderer.computeScrollOffset(st[0], h, v, null, lm, true, false));
        assertEquals(0, BitmapRenderer.computeScrollRange(st[0], h, null, v2, lm, true));
        // With the sixth argument false, the results are in item units. 20 is the item count,
        // offset 1 is the first shown position, 15 is 20 - 4 - 1 when the last flag reverses the
        // count, and range 4 counts positions 1 to 4.
        assertEquals(20, BitmapRenderer.computeScrollExtent(st[0], h, v, v2, lm, false));
        assertEquals(1, BitmapRenderer.computeScrollOffset(st[0], h, v, v2, lm, false, false));
        assertEquals(15, BitmapRenderer.computeScrollOffset(st[0], h, v, v2, lm, false, true));
        assertEquals(4, BitmapRenderer.computeScrollRange(st[0], h, v, v2, lm, false));
        float span = h.getDecoratedEnd(v2) - h.getDecoratedStart(v);
        assertEquals(400, (int) span);
        // In pixel mode, 400 / 4 = 100 px per row times 20 rows gives 2000. The offset is 1 * 100
        // + 0 - (-40) = 140, the amount scrolled, and the range is min(300, 400) = 300.
        assertEquals((int) (span / 4 * 20), BitmapRenderer.computeScrollExtent(st[0], h, v, v2, lm, true));
        assertEquals(Math.round(1 * span / 4 + h.getStartAfterPadding() - h.getDecoratedStart(v)), BitmapRenderer.computeScrollOffset(st[0], h, v, v2, lm, true, false));
        assertEquals(Math.min(h.getTotalSpace(), (int) span), BitmapRenderer.computeScrollRange(st[0], h, v, v2, lm, true));
    }

    @Test public void rendererViewHelpers() {
        FrameLayout g = new FrameLayout(ctx());
        // The static wrappers change the framework's own state, read back through
        // isLayoutSuppressed and getTooltipText.
        BitmapRenderer.setSuppressLayout(g, true);
        assertTrue(g.isLayoutSuppressed());
        BitmapRenderer.setSuppressLayout(g, false);
        assertFalse(g.isLayoutSuppressed());
        BitmapRenderer.setTooltipText(g, "tip");
        assertEquals("tip", g.getTooltipText());
    }

    @Test public void rendererSystemLookups() {
        // The emoji consistency set must be non-null, no emoji font provider is found here, and
        // isTraceEnabled need only return.
        assertNotNull(BitmapRenderer.getEmojiConsistencySet());
        assertNull(BitmapRenderer.createEmojiFontProvider(ctx()));
        BitmapRenderer.isTraceEnabled();
        // An attribute that resolves to an animation resource gives its id, and textColor gives -1
        // because no resource id is found for it.
        assertNotEquals(-1, BitmapRenderer.getResourceIdFromAttr(ctx(), android.R.attr.activityOpenEnterAnimation));
        assertEquals(-1, BitmapRenderer.getResourceIdFromAttr(ctx(), android.R.attr.textColor));
    }

    @Test public void rendererInstanceHelpers() {
        Renderer r = new Renderer();
        View v = new View(ctx());
        // setViewAlpha writes the transition alpha, which getViewAlpha reads back, and
        // setViewFlags sets the visibility.
        r.setViewAlpha(v, 0.5f);
        assertEquals(0.5f, v.getTransitionAlpha(), 0f);
        assertEquals(0.5f, r.getViewAlpha(v), 0f);
        r.setViewFlags(v, View.INVISIBLE);
        assertEquals(View.INVISIBLE, v.getVisibility());
        r.setViewFlags(v, View.GONE);
        assertEquals(View.GONE, v.getVisibility());
    }

    @Test public void typefaceCache() {
        for (String name : new String[]{"antonio_regular.ttf", "antonio_bold.ttf", "caviar_dreams_bold.ttf"}) {
            // Each bundled font loads, is kept under its file name, and comes back as the same
            // instance on the next call.
            Typeface t = TypefaceCache.loadTypeface(ctx(), name);
            assertNotNull(name, t);
            assertSame(t, TypefaceCache.typefaceCache.get(name));
            assertSame(t, TypefaceCache.loadTypeface(ctx(), name));
        }
        // A missing asset gives null and leaves no cache entry.
        assertNull(TypefaceCache.loadTypeface(ctx(), "missing.ttf"));
        assertFalse(TypefaceCache.typefaceCache.containsKey("missing.ttf"));
    }

    /**
     * The smallest concrete BitmapRenderer, so its instance helpers can be called. Its abstract
     * methods are stubbed with empty bodies, false, 0, null or their argument.
     */
    static class Renderer extends BitmapRenderer {
        public void updateCursor() {} public void onApplyFailed(Throwable t) {} public View findViewById(int i) { return null; }
        public boolean isAvailable() { return false; } public boolean onKeyDownEvent(int i, KeyEvent k) { return false; }
        public void setInitCallback(EmojiCompat.InitCallback c) {} public Object onActivityResultValue(int r, Intent d) { return null; }
        public void onSelectionChanged(Waiter w, Waiter n) {} public void onUncaughtError(Waiter w, Thread t) {}
        public void setClickable(boolean b) {} public void setHapticFeedbackEnabled(boolean b) {} public void setSelected(boolean b) {}
        public void onGallery() {} public void attach() {} public void setVisible(boolean b) {} public void setTitle(int i) {}
        public void setIcon(Drawable d) {} public void setChecked(boolean b) {} public void setWindowTitle(CharSequence c) {}
        public boolean onPopulateAction(AbstractFuture f, Listener l) { return false; }
        public boolean onCreateAction(AbstractFuture f, Object e, Object v) { return false; }
        public boolean replaceWaiters(AbstractFuture f, Waiter e, Waiter w) { return false; }
        public void goBack() {} public void stopPlayback() {} public boolean performClick() { return false; }
        public TransformationMethod wrapTransformation(TransformationMethod m) { return m; }
        public void setWideMode(boolean b) {} public int getCount() { return 0; }
        public InputFilter[] getFilters(InputFilter[] f) { return f; }
        public Context getContext() { return null; } public boolean hasSelection() { return false; }
    }
}
