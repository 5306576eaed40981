/*
 * Unchecked exception that carries the fragment it concerns alongside the message, rejecting a
 * null fragment at construction.
 */
package app.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class InvalidFragmentException extends RuntimeException {
    public final Fragment fragment;

    public InvalidFragmentException(Fragment fragment, String message) {
        super(message);

        // the offending fragment must not be null
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
    }
}
