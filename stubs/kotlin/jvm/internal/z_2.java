package kotlin.jvm.internal;

/** Stand-in for a holder of one object, in field b (Java, since Kotlin may not declare in package kotlin). */
public final class z_2 {
    public Object b;
}
