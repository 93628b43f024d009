/*
 * Keeps a thread-safe group of disposables that can all be disposed together, once. A volatile
 * disposed flag gives a lock-free early exit, and each change rechecks it inside
 * synchronized(this), so add, remove and dispose never touch the list at the same time. After
 * dispose the list is dropped, add disposes its argument at once and returns false, and remove and
 * delete return false. Failures thrown by members are gathered and rethrown only after every
 * member has been tried.
 */
package app.disposables;

import io.reactivex.exceptions.CompositeException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

import app.config.DownloadConfig;
import app.util.ExceptionHelper;
import app.disposable.Disposable;

public final class CompositeDisposable implements Disposable, DisposableContainer {
    /**
     * Created on the first successful add; null before that and again after dispose.
     */
    public LinkedList disposables;
    public volatile boolean disposed;

    @Override
    public final boolean add(Disposable disposable) {
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    LinkedList linkedList = this.disposables;
                    if (linkedList == null) {
                        linkedList = new LinkedList();
                        this.disposables = linkedList;
                    }
                    linkedList.add(disposable);
                    return true;
                }
            }
        }
        // Reached only once the container is disposed, so the rejected item is disposed here
        // rather than left open.
        disposable.dispose();
        return false;
    }

    @Override
    public final boolean delete(Disposable disposable) {
        // Only an item that was actually present gets disposed; an unknown item is left alone.
        if (remove(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public final void dispose() {
        if (this.disposed) {
            return;
        }
        LinkedList linkedList;
        synchronized (this) {
            if (this.disposed) {
                return;
            }
            this.disposed = true;
            linkedList = this.disposables;
            // Taking and clearing the list under the lock hands it to this thread alone, so the
            // loop below runs without holding the lock.
            this.disposables = null;
        }
        // Dispose outside the lock, collecting every failure before rethrowing
        if (linkedList != null) {
            Iterator iterator = linkedList.iterator();
            ArrayList arrayList = null;
            while (iterator.hasNext()) {
                Disposable disposable = (Disposable) iterator.next();
                try {
                    disposable.dispose();
                } catch (Throwable throwable) {
                    DownloadConfig.reportError(throwable);
                    if (arrayList == null) {
                        arrayList = new ArrayList();
                    }
                    arrayList.add(throwable);
                }
            }
            if (arrayList != null) {
                // Example: three members where only the second throws; the first and third still
                // dispose, and that one throwable goes to wrapOrThrow, while two or more failures
                // become one CompositeException.
                if (arrayList.size() == 1) {
                    throw ExceptionHelper.wrapOrThrow((Throwable) arrayList.get(0));
                }
                throw new CompositeException(arrayList);
            }
        }
    }

    @Override
    public final boolean remove(Disposable disposable) {
        if (this.disposed) {
            return false;
        }
        synchronized (this) {
            if (this.disposed) {
                return false;
            }
            LinkedList linkedList = this.disposables;
            if (linkedList != null && linkedList.remove(disposable)) {
                return true;
            }
            return false;
        }
    }
}
