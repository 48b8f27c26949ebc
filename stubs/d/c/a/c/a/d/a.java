package d.c.a.c.a.d;

/** Stand-in for Play Core's OnCompleteListener (a): told when its task is done. */
public interface a<T> {
    void a(e_2<T> task);
}
