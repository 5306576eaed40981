/*
 * Groups static helpers with an abstract callback base whose concrete defaults return false, null
 * or nothing. The helpers cover RecyclerView scrollbar math, finding a system emoji font provider,
 * reading an emoji metadata table from a mapped font file, rendering an announcement to a bitmap,
 * darkening a hex color, tooltips and reflective access to platform internals. Reflective helpers
 * cache the Class, Field or Method they look up in static fields, each paired with a fetched or
 * supported flag. Each lookup is therefore tried once per process, and later calls reuse the
 * result or quietly fall back. The static ratingCount and ratePromptShown fields are the state
 * shared by the two rating listeners in this package.
 */
package app.announce;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Trace;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.TransformationMethod;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;

import callbacks.DelegateCallback;

import com.draletro.bigtextannouncements.R;

import delegates.Delegate;

import androidx.core.provider.FontRequest;

import futures.AbstractFuture;
import futures.Listener;
import futures.Waiter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import metadata.MetadataList;

import app.announcement.Announcement;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;
import androidx.recyclerview.widget.RecyclerView.State;

import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.reflect.KClass;

import support.SupportCallback;

import transition.ViewApi29;
import transition.ViewGroupApi29;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.util.Preconditions;

import androidx.appcompat.widget.ResourceManagerInternal;
import widget.TooltipApi26;
import widget.TooltipHandler;

public abstract class BitmapRenderer implements SupportCallback {

    /**
     * Holds the last star rating picked. RatingStarsListener stores clickedIndex + 1 here, or 0
     * when the clicked view matched no star, and RatePromptListener treats 4 or more as a high
     * rating.
     */
    public static int ratingCount = 1;
    /**
     * RatePromptListener sets this to true when it switches the dialog to its thanks stage, so its
     * next click takes the final branch; it is only set, never cleared, in this code.
     */
    public static boolean ratePromptShown;
    public static Field cachedField;
    public static boolean cachedFieldFetched;
    public static Field secondaryField;
    public static boolean secondaryFieldFetched;

    /**
     * Both flags are set after the first lookup attempt in flushThemedResourceCache, whether or
     * not it succeeded, so a failed reflective lookup is not retried.
     */
    public static boolean themedResourceCacheLoaded;
    public static boolean unthemedEntriesFetched;

    public abstract void updateCursor();

    public abstract void onApplyFailed(Throwable throwable);

    public abstract View findViewById(int id);

    public abstract boolean isAvailable();

    public abstract boolean onKeyDownEvent(int i, KeyEvent keyEvent);

    public abstract void setInitCallback(EmojiCompat.InitCallback callback);

    public abstract Object onActivityResultValue(int resultCode, Intent data);

    public abstract void onSelectionChanged(Waiter waiter, Waiter next);

    public abstract void onUncaughtError(Waiter waiter, Thread thread);

    public abstract void setClickable(boolean enabled);

    public abstract void setHapticFeedbackEnabled(boolean enabled);

    public abstract void setSelected(boolean enabled);

    public abstract void onGallery();

    public abstract void attach();

    public abstract void setVisible(boolean enabled);

    public abstract void setTitle(int titleId);

    public abstract void setIcon(Drawable drawable);

    public abstract void setChecked(boolean enabled);

    public abstract void setWindowTitle(CharSequence charSequence);

    public abstract boolean onPopulateAction(AbstractFuture future, Listener listener);

    public abstract boolean onCreateAction(AbstractFuture future, Object expected, Object value);

    public abstract void goBack();

    public abstract boolean replaceWaiters(AbstractFuture future, Waiter expected, Waiter waiter);

    public abstract void stopPlayback();

    public abstract boolean performClick();

    public abstract TransformationMethod wrapTransformation(TransformationMethod transformationMethod);

    public abstract void setWideMode(boolean enabled);

    public abstract int getCount();

    public abstract InputFilter[] getFilters(InputFilter[] filters);

    public abstract Context getContext();

    public abstract boolean hasSelection();

    /**
     * Below API 29 the call is attempted until it throws NoSuchMethodError once; after that,
     * setSuppressLayout does nothing on that device.
     */
    public static boolean suppressLayoutSupported = true;

    public static void setSuppressLayout(ViewGroup view, boolean suppress) {
        if (Build.VERSION.SDK_INT >= 29) {
            ViewGroupApi29.suppressLayout(view, suppress);
        } else if (suppressLayoutSupported) {
            try {
                ViewGroupApi29.suppressLayout(view, suppress);
            } catch (NoSuchMethodError unused) {
                suppressLayoutSupported = false;
            }
        }
    }

    /**
     * Returns 0 if there are no children, no items, or either view is null. With smooth scrolling
     * it scales (getDecoratedEnd(view2) - getDecoratedStart(view)) by item count over the positions
     * covered. For example, 300 across positions 2..4 (3 positions) with 20 items gives
     * 300 / 3 * 20 = 2000.
     */
    public static int computeScrollExtent(State state, OrientationHelper helper, View view, View view2, LayoutManager layoutManager, boolean smoothScrollbarEnabled) {
        if (layoutManager.getChildCount() == 0 || state.getItemCount() == 0 || view == null || view2 == null) {
            return 0;
        }
        if (!smoothScrollbarEnabled) {
            return state.getItemCount();
        }
        // Math.abs and the +1 make the covered span inclusive and independent of order, so two
        // views at the same position divide by 1, not 0.
        return (int) ((((float) (helper.getDecoratedEnd(view2) - helper.getDecoratedStart(view))) / ((float) (Math.abs(layoutManager.getPosition(view) - layoutManager.getPosition(view2)) + 1))) * ((float) state.getItemCount()));
    }

    public static int computeScrollOffset(State state, OrientationHelper helper, View view, View view2, LayoutManager layoutManager, boolean smoothScrollbarEnabled, boolean reverseLayout) {
        if (layoutManager.getChildCount() == 0 || state.getItemCount() == 0 || view == null || view2 == null) {
            return 0;
        }
        int min = Math.min(layoutManager.getPosition(view), layoutManager.getPosition(view2));
        int max = Math.max(layoutManager.getPosition(view), layoutManager.getPosition(view2));
        // Counts the items before the visible window. In normal layout this is the smaller
        // position. In reverse layout it counts from the end: 20 items with max position 4 gives
        // 20 - 4 - 1 = 15. Math.max keeps it from going below 0.
        int itemsBefore = reverseLayout ? Math.max(0, (state.getItemCount() - max) - 1) : Math.max(0, min);
        if (!smoothScrollbarEnabled) {
            return itemsBefore;
        }
        // Smooth result: itemsBefore times the average size per covered position, plus
        // (getStartAfterPadding() - getDecoratedStart(view)), rounded. For example,
        // 5 * (300 / 3) + (-40) = 460.
        return Math.round((((float) itemsBefore) * (((float) Math.abs(helper.getDecoratedEnd(view2) - helper.getDecoratedStart(view))) / ((float) (Math.abs(layoutManager.getPosition(view) - layoutManager.getPosition(view2)) + 1)))) + ((float) (helper.getStartAfterPadding() - helper.getDecoratedStart(view))));
    }

    /**
     * Same empty guard as the two methods above. The non-smooth result is the count of positions
     * between the two views, inclusive. The smooth result is capped at getTotalSpace().
     */
    public static int computeScrollRange(State state, OrientationHelper helper, View view, View view2, LayoutManager layoutManager, boolean smoothScrollbarEnabled) {
        if (layoutManager.getChildCount() == 0 || state.getItemCount() == 0 || view == null || view2 == null) {
            return 0;
        }
        if (!smoothScrollbarEnabled) {
            // For example, views at positions 2 and 4 give a range of 3.
            return Math.abs(layoutManager.getPosition(view) - layoutManager.getPosition(view2)) + 1;
        }
        // For example, a decorated span of 2000 with a total space of 1200 yields 1200.
        return Math.min(helper.getTotalSpace(), helper.getDecoratedEnd(view2) - helper.getDecoratedStart(view));
    }

    /**
     * Returns null when no system-app provider answers the emoji font intent, or when its package
     * cannot be resolved. API 28+ uses the API 28 helper for reading signatures.
     */
    public static FontRequestEmojiCompatConfig createEmojiFontProvider(Context context) {
        DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper helper;

        if (Build.VERSION.SDK_INT >= 28) {
            helper = new DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper_API28();
        } else {
            helper = new DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper();
        }

        PackageManager packageManager = context.getPackageManager();
        // Throws NullPointerException with this message when the context returns no package
        // manager.
        Preconditions.checkNotNull(packageManager, "Package manager required to locate emoji font provider");

        ProviderInfo providerInfo = null;

        Intent intent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");

        List<ResolveInfo> queryIntentContentProviders = packageManager.queryIntentContentProviders(intent, 0);

        /* Only a provider from a system app is accepted */
        for (ResolveInfo resolveInfo : queryIntentContentProviders) {
            ProviderInfo candidate = resolveInfo.providerInfo;
            if (candidate != null) {
                ApplicationInfo applicationInfo = candidate.applicationInfo;
                if (applicationInfo != null) {
                    int flags = applicationInfo.flags;
                    // The first matching provider wins and the rest are ignored.
                    if ((flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
                        providerInfo = candidate;
                        break;
                    }
                }
            }
        }

        FontRequest fontRequest = null;

        if (providerInfo != null) {
            try {
                String authority = providerInfo.authority;
                String packageName = providerInfo.packageName;
                // If the package cannot be found, NameNotFoundException is logged below and the
                // method returns null.
                Signature[] signatures = helper.getSigningSignatures(packageManager, packageName);
                ArrayList arraylist = new ArrayList();
                // All of the provider's signatures go into one inner list, so singletonList makes
                // the request carry a single certificate set.
                for (Signature signature : signatures) {
                    arraylist.add(signature.toByteArray());
                }
                fontRequest = new FontRequest(
                        authority,
                        packageName,
                        "emojicompat-emoji-font",
                        Collections.singletonList(arraylist)
                );
            } catch (PackageManager.NameNotFoundException e) {
                Log.wtf("emoji2.text.DefaultEmojiConfig", e);
            }
        }
        if (fontRequest == null) {
            return null;
        }

        return new FontRequestEmojiCompatConfig(context, fontRequest);
    }

    public static void playTogether(AnimatorSet set, ArrayList list) {
        int size = list.size();
        long totalDuration = 0L;
        // totalDuration ends as the latest end time among the animators, start delay included. For
        // example, 300 ms with a 100 ms delay and 350 ms with no delay give 400.
        for (int index = 0; index < size; index++) {
            Animator animator = (Animator) list.get(index);
            long startDelay = animator.getStartDelay();
            totalDuration = Math.max(totalDuration, animator.getDuration() + startDelay);
        }
        /* An empty animator spanning the longest child keeps the set running until all children end */
        Animator placeholder = ValueAnimator.ofInt(0, 0);
        placeholder.setDuration(totalDuration);
        // Changes the caller's list in place by inserting the placeholder at index 0. With an
        // empty list, the placeholder alone plays for 0 ms.
        list.add(0, placeholder);
        set.playTogether(list);
    }

    /**
     * Reads a big-endian table directory from a duplicate of the buffer, so the caller's position
     * is left as it was. It finds the table whose tag matches the first constant, then searches
     * that table's map for an entry tagged with either of the other two constants, and builds a
     * MetadataList over that entry. If either search fails, it throws IOException.
     */
    public static MetadataList readMetadata(MappedByteBuffer buffer) throws IOException {
        ByteBuffer data = buffer.duplicate();
        data.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) data).position(data.position() + 4);
        // A 4-byte field is skipped first. The table count is unsigned 16-bit, so masking with
        // 0xffff keeps values above 32767 positive. The 6 bytes skipped next complete a 12-byte
        // header and leave the position on the first 16-byte table record.
        int tableCount = data.getShort() & 0xffff;
        // More than 100 tables is rejected before any record is read, which bounds the loop below.
        if (tableCount > 100) {
            throw new IOException("Cannot read metadata.");
        }
        ((Buffer) data).position(data.position() + 6);
        int mapIndex = 0;
        int tableIndex = 0;
        long metaOffset;
        while (true) {
            if (tableIndex >= tableCount) {
                // -1 marks that no record matched; the map search is then skipped and the method
                // ends in the IOException below.
                metaOffset = -1L;
                break;
            }
            // Each 16-byte record is read as a tag, 4 skipped bytes, an unsigned 32-bit offset and
            // 4 more skipped bytes; masking into a long keeps the offset unsigned.
            int tag = data.getInt();
            ((Buffer) data).position(data.position() + 4);
            metaOffset = data.getInt() & 0xffffffffL;
            ((Buffer) data).position(data.position() + 4);
            /* 'meta' table */
            if (1835365473 == tag) {
                break;
            }
            tableIndex++;
        }
        if (metaOffset != -1L) {
            // Moves by metaOffset minus the current position, which lands on absolute index
            // metaOffset; a smaller offset moves backwards.
            int skip = (int) (metaOffset - data.position());
            ((Buffer) data).position(data.position() + skip);
            ((Buffer) data).position(data.position() + 12);
            // This is reached after skipping 12 bytes of the table's own header; the unsigned
            // entry count bounds the search.
            long mapCount = data.getInt() & 0xffffffffL;
            while (mapIndex < mapCount) {
                // Each 12-byte map entry holds a tag, an unsigned offset from the table start, and
                // a length that is read only to move past it.
                int tag = data.getInt();
                long dataOffset = data.getInt() & 0xffffffffL;
                data.getInt();
                /* 'Emji' or 'emji' entry */
                if (1164798569 != tag && 1701669481 != tag) {
                    mapIndex++;
                    continue;
                }
                ((Buffer) data).position((int) (dataOffset + metaOffset));
                // Entry data begins at metaOffset + dataOffset, so a table at 1000 with an entry
                // offset of 28 starts at 1028.
                MetadataList metadataList = new MetadataList();
                // The entry payload is little-endian, unlike the big-endian directory above, so
                // the byte order switches before any of its fields are read.
                data.order(ByteOrder.LITTLE_ENDIAN);
                // The int at the entry start gives the root table's offset from that start. The
                // int stored at the table is subtracted from the table's position to find the
                // vtable, whose first short is its size. For example, an entry at 1028 holding 12
                // puts the table at 1040, and a stored 6 then puts the vtable at 1034.
                int rootOffset = data.getInt(data.position());
                int tablePosition = data.position() + rootOffset;
                metadataList.buffer = data;
                metadataList.position = tablePosition;
                int vtableStart = metadataList.vtableStart = tablePosition - data.getInt(tablePosition);
                metadataList.vtableSize = metadataList.buffer.getShort(vtableStart);
                return metadataList;
            }
        }
        throw new IOException("Cannot read metadata.");
    }

    /**
     * Stores the time in a private preferences file. apply() writes asynchronously, so the value
     * may reach disk after this returns. RatePromptListener passes -1 here.
     */
    public static void saveLastAskTime(AppCompatActivity activity, long time) {
        SharedPreferences.Editor editor = activity.getSharedPreferences("SP_RATE_LIBRARY", Context.MODE_PRIVATE).edit();
        editor.putLong("SP_KEY_LAST_ASK_TIME", time);
        editor.apply();
    }

    /**
     * Builds a TextView styled from the announcement, lays it out at its natural size and draws it
     * into a new ARGB_8888 bitmap of exactly that size.
     */
    public static Bitmap renderTextBitmap(Announcement announce, Context context) {
        /* Get announcement values  */
        int textColor = announce.textColor;
        int backColor = announce.backColor;
        int textSize = announce.textSize;
        String textItself = announce.textItself;
        int fontIndex = announce.fontIndex;

        Resources res = context.getResources();
        String[] fontNames = res.getStringArray(R.array.array_fonts_ID);
        // fontIndex picks an entry of the font-name array, and an index outside it throws
        // ArrayIndexOutOfBoundsException. The name plus .ttf is then loaded from the assets.
        String fontname = fontNames[fontIndex];

        /* If #textItself undefined show default text */
        if (textItself.length() == 0) { textItself = "Your text"; }
        /* Set font for text from /assets by #fontIndex */
        String fontfile = fontname + ".ttf";

        /* construct & style TextView */
        TextView textview = (TextView) LayoutInflater.
                from(context).
                inflate(R.layout.widget_text_draw, null);
        Typeface tf = Typeface.createFromAsset(context.getAssets(), fontfile);
        textview.setTypeface(tf);
        textview.setText(textItself);
        textview.setTextColor(textColor);
        // The shadow and transparency flags are ints compared with exactly 1; any other value
        // counts as off.
        if (announce.isShadowEnabled == 1) {
            textview.setShadowLayer(announce.shadowRadius, announce.shadowX,
                    announce.shadowY, announce.shadowColor);
        }
        // The int size is passed to setTextSize(float), which reads it as scaled pixels. The
        // padding below is in raw pixels: 85 left and right, 40 top and bottom.
        textview.setTextSize(textSize);
        textview.setPadding(85, 40, 85, 40);
        if (announce.isBackTransparent == 1) {
            // #00000000 parses to fully transparent, so the bitmap keeps alpha 0 outside the text
            // and shadow.
            textview.setBackgroundColor(Color.parseColor("#00000000"));
        } else {
            textview.setBackgroundColor(backColor);
        }

        /* Measure and set size for TextView */
        textview.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // layout() is what gives the view its width and height. Without it, getWidth() and
        // getHeight() stay 0 and createBitmap throws IllegalArgumentException.
        textview.layout(0, 0, textview.getMeasuredWidth(), textview.getMeasuredHeight());

        /* Draw TextView in Bitmap  */
        Bitmap b = Bitmap.
                createBitmap(textview.getWidth(),
                        textview.getHeight(),
                        Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        // Drawing onto a canvas backed by the bitmap renders the view's background, text and
        // shadow into it, even though the view is never attached to a window.
        textview.draw(c);

        return b;
    }

    public static int getResourceIdFromAttr(Context context, int attr) {
        // Resolves attr against the platform Animation_Activity style rather than the context's
        // theme, and returns -1 when that style does not define it. recycle() follows the read
        // because TypedArray instances are pooled.
        TypedArray typedArray = context.obtainStyledAttributes(android.R.style.Animation_Activity, new int[]{attr});
        int resourceId = typedArray.getResourceId(0, -1);
        typedArray.recycle();
        return resourceId;
    }

    /**
     * Uses reflection to empty the unthemed-entries LongSparseArray inside a platform
     * ThemedResourceCache object. The class and the field are each looked up at most once. If
     * either is missing, or reading the field fails, the error is logged and nothing is cleared.
     */
    public static void flushThemedResourceCache(Object themedResourceCache) {
        Field field;

        if (!themedResourceCacheLoaded) {
            try {
                themedResourceCacheClass = Class.forName("android.content.res.ThemedResourceCache");
            } catch (ClassNotFoundException e) {
                Log.e("ResourcesFlusher", "Could not find ThemedResourceCache class", e);
            }
            themedResourceCacheLoaded = true;
        }
        Class cls = themedResourceCacheClass;
        if (cls != null) {
            if (!unthemedEntriesFetched) {
                try {
                    field = cls.getDeclaredField("mUnthemedEntries");
                    unthemedEntriesField = field;
                    field.setAccessible(true);
                } catch (NoSuchFieldException e) {
                    Log.e("ResourcesFlusher", "Could not retrieve ThemedResourceCache#mUnthemedEntries field", e);
                }
                unthemedEntriesFetched = true;
            }
            field = unthemedEntriesField;
            if (field != null) {
                LongSparseArray longSparseArray = null;
                try {
                    longSparseArray = (LongSparseArray) field.get(themedResourceCache);
                } catch (IllegalAccessException e) {
                    Log.e("ResourcesFlusher", "Could not retrieve value from ThemedResourceCache#mUnthemedEntries", e);
                }
                if (longSparseArray != null) {
                    longSparseArray.clear();
                }
            }
        }
    }
    public static Field unthemedEntriesField;
    public static Class themedResourceCacheClass;

    public static Drawable getDrawable(Context context, int resId) {
        return ResourceManagerInternal.get().getDrawable(context, resId);
    }

    public static void setTooltipText(View view, CharSequence text) {
        // From API 26 the platform tooltip is used, and the TooltipHandler statics below are not
        // touched.
        if (Build.VERSION.SDK_INT >= 26) {
            TooltipApi26.setTooltipText(view, text);
            return;
        }
        TooltipHandler pending = TooltipHandler.pendingHandler;
        // A pending handler anchored to this view is cleared first, whatever the new text is.
        if (pending != null && pending.anchor == view) {
            TooltipHandler.setPendingHandler(null);
        }
        // Null or empty text removes the tooltip: an active one on this view is hidden, and the
        // long-click and hover listeners are set to null, which also drops any other listeners of
        // those kinds.
        if (TextUtils.isEmpty(text)) {
            TooltipHandler active = TooltipHandler.activeHandler;
            if (active != null && active.anchor == view) {
                active.hide();
            }
            view.setOnLongClickListener(null);
            view.setLongClickable(false);
            view.setOnHoverListener(null);
            return;
        }
        // The new handler is not stored here, so any link to the view must come from its
        // constructor.
        new TooltipHandler(view, text);
    }

    /**
     * Scales each of the three two-digit hex channels that follow the first character to 67% using
     * integer division, then rebuilds a lowercase #rrggbb string. For example, #FF8040 gives
     * 255*67/100 = 170, 128*67/100 = 85 and 64*67/100 = 42, so the result is #aa552a. Non-hex
     * digits throw NumberFormatException, strings shorter than 7 characters throw
     * StringIndexOutOfBoundsException, and characters after the seventh are ignored.
     */
    public static String darkenColor(String hexcolor) {
        // channels follow the leading '#'
        int a = Integer.parseInt(hexcolor.substring(1, 3), 16);
        int b = Integer.parseInt(hexcolor.substring(3, 5), 16);
        int c = Integer.parseInt(hexcolor.substring(5, 7), 16);

        int value_of_variation = 67;

        int darker_a = a * value_of_variation / 100;
        int darker_b = b * value_of_variation / 100;
        int darker_c = c * value_of_variation / 100;

        if (darker_a >= 255)
            darker_a = 255;
        if (darker_b >= 255)
            darker_b = 255;
        if (darker_c >= 255)
            darker_c = 255;

        String str_a = Integer.toString(darker_a, 16);
        // Single-digit values get a leading 0 so each channel stays two characters wide; for
        // example, 9 becomes 09.
        if (str_a.length() == 1) {
            str_a = "0" + Integer.toString(darker_a, 16);
        }
        String str_b = Integer.toString(darker_b, 16);
        if (str_b.length() == 1) {
            str_b = "0" + Integer.toString(darker_b, 16);
        }
        String str_c = Integer.toString(darker_c, 16);
        if (str_c.length() == 1) {
            str_c = "0" + Integer.toString(darker_c, 16);
        }

        String full_darker_color_code = '#' + str_a + str_b + str_c;

        return full_darker_color_code;
    }

    /**
     * Calls the platform's static EmojiConsistency.getEmojiConsistencySet by reflection. The set
     * is returned only if every element is an int[]. A null result, any other element type, or any
     * Throwable, including a missing class, gives the empty set.
     */
    public static Set getEmojiConsistencySet() {
        try {
            Class<?> cls = Class.forName("android.text.EmojiConsistency");
            Object invoke = cls.getMethod("getEmojiConsistencySet", new Class[0]).
                    invoke(null, new Object[0]);
            if (invoke == null) {
                return Collections.EMPTY_SET;
            }
            Set<?> set = (Set) invoke;
            Iterator<?> it = set.iterator();
            while (it.hasNext()) {
                if (!(it.next() instanceof int[])) {
                    return Collections.EMPTY_SET;
                }
            }
            return set;
        } catch (Throwable th) {
            return Collections.EMPTY_SET;
        }
    }

    /**
     * Maps a primitive type to its boxed class and returns other classes unchanged. The argument
     * must be a ClassBasedDeclarationContainer, or the cast throws.
     */
    public static final Class getJavaObjectType(KClass kotlinClass) {
        Class javaClass = ((ClassBasedDeclarationContainer) kotlinClass).getJClass();
        if (javaClass.isPrimitive()) {
            switch (javaClass.getName()) {
                case "double":
                    return Double.class;
                case "int":
                    return Integer.class;
                case "byte":
                    return Byte.class;
                case "char":
                    return Character.class;
                case "long":
                    return Long.class;
                case "void":
                    return Void.class;
                case "boolean":
                    return Boolean.class;
                case "float":
                    return Float.class;
                case "short":
                    return Short.class;
                default:
                    break;
            }
        }
        // Non-primitive classes fall through unchanged; for example, String.class stays
        // String.class.
        return javaClass;
    }

    public boolean isEditingDisabled() {
        return false;
    }

    public boolean isSupported() {
        return false;
    }

    /**
     * Shared by setViewAlpha and getViewAlpha: a NoSuchMethodError in either switches both to the
     * plain View alpha for the rest of the process.
     */
    public static boolean alphaSupported = true;

    public void setViewAlpha(View view, float f) {
        if (alphaSupported) {
            try {
                ViewApi29.setTransitionAlpha(view, f);
                return;
            } catch (NoSuchMethodError unused) {
                alphaSupported = false;
            }
        }
        view.setAlpha(f);
    }

    public boolean isPendingRestore() {
        return false;
    }

    /**
     * Writes the private View.mViewFlags field by reflection. It keeps every bit of the current
     * flags except those cleared by the -13 mask, then ORs in flag. The field lookup is tried only
     * once, and if the lookup or the write fails, the view is left unchanged.
     */
    public void setViewFlags(View view, int flag) {
        if (!viewFlagsFetched) {
            try {
                viewFlagsField = View.class.getDeclaredField("mViewFlags");
                viewFlagsField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.i("ViewUtilsApi19", "fetchViewFlagsField: ");
            }
            viewFlagsFetched = true;
        }
        if (viewFlagsField != null) {
            try {
                int flags = viewFlagsField.getInt(view);
                viewFlagsField.setInt(view, flags & -13 | flag);
            } catch (IllegalAccessException ignored) {
            }
        }
    }
    public static Field viewFlagsField;
    public static boolean viewFlagsFetched;

    public float getViewAlpha(View view) {
        if (alphaSupported) {
            try {
                return ViewApi29.getTransitionAlpha(view);
            } catch (NoSuchMethodError e) {
                alphaSupported = false;
            }
        }
        return view.getAlpha();
    }

    public Delegate getAccessibilityDelegate(DelegateCallback callback) {
        return null;
    }

    /**
     * Uses Trace.isEnabled while no reflective method is cached. If that call throws
     * NoSuchMethodError or NoClassDefFoundError, the error is swallowed and isTagEnabled is called
     * by reflection with the TRACE_TAG_APP value. The method and tag are cached after the first
     * lookup, and from then on the direct call is skipped.
     */
    public static boolean isTraceEnabled() {
        try {
            if (isTagEnabledMethod == null) {
                return Trace.isEnabled();
            }
        } catch (NoSuchMethodError | NoClassDefFoundError unused) {
        }
        try {
            if (isTagEnabledMethod == null) {
                traceAppTag = Trace.class.getField("TRACE_TAG_APP").getLong(null);
                isTagEnabledMethod = Trace.class.getMethod("isTagEnabled", new Class[]{Long.TYPE});
            }
            return (Boolean) isTagEnabledMethod.invoke(null, new Object[]{Long.valueOf(traceAppTag)});
        } catch (Exception e) {
            // An exception thrown inside isTagEnabled is rethrown as is if unchecked, or wrapped
            // in RuntimeException otherwise. Lookup or access failures are logged and reported as
            // tracing off.
            if (e instanceof InvocationTargetException) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw ((RuntimeException) cause);
                } else {
                    throw new RuntimeException(cause);
                }
            } else {
                Log.v("Trace", "Unable to call isTagEnabled via reflection", e);
                return false;
            }
        }
    }
    public static Method isTagEnabledMethod;
    public static long traceAppTag;

    public void refreshState() {
    }

    public void onRefresh() {
    }

    public static void checkEditorParents(EditorInfo editorInfo, InputConnection inputConnection, TextView textView) {
        // Nothing is done when there is no input connection or when the editor already has hint
        // text.
        if (inputConnection == null || editorInfo.hintText != null) {
            return;
        }

        for (ViewParent parent = textView.getParent();
             parent instanceof View;
             parent = parent.getParent()) {
        }
    }

    /**
     * By default no key event is consumed.
     */
    public boolean onKeyEvent(KeyEvent keyEvent) {
        return false;
    }

    public boolean isReady() {
        return false;
    }
}
