package d.c.a.c.a.d;

/** Stand-in for Play Core's OnFailureListener (b): told when its task fails. */
public interface b {
    void a(Exception e);
}
