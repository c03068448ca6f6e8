package k7;

/** Stand-in for a library's function type with no arguments. */
public interface a_2 {
    Object invoke();
}
