/*
 * Supplies a new, empty ArrayList as the pool's object factory.
 */
package app.collections;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class ListFactory implements ObjectPool.ObjectFactory {
    @Override @NonNull public Object create() { return new ArrayList<>(); }
}
