package h5;

/** Stand-in for the image loader's transition. */
public interface f_2<R> {
}
