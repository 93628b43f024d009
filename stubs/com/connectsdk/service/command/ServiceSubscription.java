// Stand-in for the Connect SDK's ServiceSubscription: a running subscription to a TV state, ended by unsubscribe.
package com.connectsdk.service.command;

public interface ServiceSubscription<T> {
    void unsubscribe();
}
