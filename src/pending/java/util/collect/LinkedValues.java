package util.collect;

/**
 * Holds {@link LinkedValueNode}s, each carrying one value.
 *
 * @param <E> The value type
 */
public class LinkedValues<E> extends MirrorDeviceLauncher<LinkedValues.LinkedValueNode<E>> {
    /**
     * A node carrying one value.
     *
     * @param <E> The value type
     */
    public static final class LinkedValueNode<E> extends MirrorDeviceLauncher.Node<LinkedValues.LinkedValueNode<E>> {
        /**
         * Set once in the constructor; nothing rejects null.
         */
        public final E value;

        public LinkedValueNode(final E value) {
            super();
            this.value = value;
        }
    }
}
