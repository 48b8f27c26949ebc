package d.c.a.c.a.d;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Play Core's Task (e_2): a task that has already succeeded with its result. d() is
 * isSuccessful(), b() is getResult(), a(..) adds a complete, failure or success listener; listeners
 * are called back on the main thread, as the real task calls them.
 */
public class e_2<T> {
    private final T result;

    public e_2(T result) {
        this.result = result;
    }

    public boolean d() {
        return true;
    }

    public T b() {
        return result;
    }

    public e_2<T> a(final a<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(this));
        return this;
    }

    /** The task never fails, so the listener is never called. */
    public e_2<T> a(b listener) {
        return this;
    }

    public e_2<T> a(final c_2<? super T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(result));
        return this;
    }
}
