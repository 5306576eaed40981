package app.util;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

/**
 * Computes the value once on first use and keeps it; later calls return the cached value.
 */
public final class SynchronizedLazy implements Serializable {
    /**
     * Volatile so the read outside the lock sees a value that another thread has fully published.
     */
    public volatile Object _value;
    public Function0 initializer;
    public final Object lock;

    public SynchronizedLazy(Function0 initializer) {
        this.initializer = initializer;
        this._value = Sentinel.UNINITIALIZED;
        // Locks on itself, so outside code that synchronizes on this object also blocks
        // initialization.
        this.lock = this;
    }

    public final Object getValue() {
        Object obj = this._value;
        Sentinel unitialized = Sentinel.UNINITIALIZED;

        // if the value is already present return it
        // without taking the lock
        if (obj != unitialized) {
            return obj;
        }

        // Instance variable lock is used
        // for synchronization
        synchronized (this.lock) {
            // The value is read again under the lock because another thread may have set it while
            // this one was waiting.
            Object obj2 = this._value;

            // if not present yet the initializer is run
            if (obj2 == unitialized) {

                // the initializer must still be there
                Function0 init = this.initializer;
                Intrinsics.checkNotNull(init);

                // creating new values
                obj2 = init.invoke();
                this._value = obj2;
                // The initializer is dropped after one run so whatever it references can be
                // collected, and it never runs twice.
                this.initializer = null;
            }

            return obj2;
        }
    }

    // to make a string representation for value
    @Override
    public final String toString() {
        // Checking first keeps toString from forcing initialization.
        if (this._value != Sentinel.UNINITIALIZED) {
            return String.valueOf(getValue());
        }
        return "Lazy value not initialized yet.";
    }
}
