package d.c.a.c.a.d;

/** Stand-in for Play Core's OnSuccessListener (c_2): handed the result of a task that succeeded. */
public interface c_2<T> {
    void a(T result);
}
