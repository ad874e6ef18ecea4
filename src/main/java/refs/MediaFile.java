package refs;

/**
 * A mutable holder for one value that listeners and tasks share with the screen that made it.
 */
public final class MediaFile<T> {
    public T value;
}
