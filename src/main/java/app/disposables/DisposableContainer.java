/*
 * Operations to add, remove and delete io.reactivex Disposable objects, each reporting its outcome
 * as a boolean.
 */
package app.disposables;

import io.reactivex.disposables.Disposable;

public interface DisposableContainer {
  boolean add(Disposable disposable);

  boolean remove(Disposable disposable);

  boolean delete(Disposable disposable);
}
