package app.util;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

/**
 * An immutable pair; equality and hashing depend on both elements, and nulls are allowed.
 */
public final class Pair implements Serializable {
    public final Object first;
    public final Object second;

    // store the pair of values
    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object other) {
        // check the identity ie. both are same things
        if (this == other) {
            return true;
        }

        // a non-pair is never equal
        if (!(other instanceof Pair)) {
            return false;
        }

        // if other is a pair then compare the first elements
        Pair pair = (Pair) other;
        // areEqual treats two nulls as equal.
        if (!Intrinsics.areEqual(this.first, pair.first)) {
            return false;
        }

        // then compare the second elements
        if (!Intrinsics.areEqual(this.second, pair.second)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {

        // hash code of first element
        Object obj = this.first;
        int i = 0;
        // Combines as 31 * hash(first) + hash(second), with null hashing to 0; for example, hashes
        // 2 and 5 give 67.
        int hashCode = (obj == null ? 0 : obj.hashCode()) * 31;

        // hash code of second element
        Object obj2 = this.second;
        if (obj2 != null) {
            i = obj2.hashCode();
        }
        return hashCode + i;
    }

    // just to make a string
    @Override
    public final String toString() {
        // A pair of 1 and null prints as "(1, null)".
        return "(" + this.first + ", " + this.second + ")";
    }
}
