package callback;

/**
 * The roles around a value: who listens for it and who hands out a listener.
 */
public interface ValueContext {

    /** Listens for values. */
    interface ValueListener {
    }

    /**
     * Hands out a listener of type T.
     *
     * @param <T> the listener type
     */
    interface ValueSource<T> {
    }
}
