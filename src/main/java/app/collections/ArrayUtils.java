package app.collections;

import app.announce.BitmapRenderer;

import kotlin.jvm.internal.Intrinsics;

public abstract class ArrayUtils extends BitmapRenderer {

    // copy some data from an array to the other data
    // in an array by taking start index which is
    // inclusive and end index which is exclusive

    public static final void copyRange(
            Object[] source, Object[] destination, int destinationOffset, int startIndex,
            int endIndex) {
        // The "<this>" label is the name reported if source is null.
        Intrinsics.checkNotNullParameter(source, "<this>");
        Intrinsics.checkNotNullParameter(destination, "destination");

        // copy the elements on the basis of
        // start index, end index and also the destination
        System.arraycopy(
                source,
                startIndex,
                destination,
                destinationOffset,
                endIndex - startIndex
        );
    }
}
