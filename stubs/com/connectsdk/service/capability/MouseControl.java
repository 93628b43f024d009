// Stand-in for the Connect SDK's MouseControl capability: pointer moves, scrolls and clicks.
package com.connectsdk.service.capability;

public interface MouseControl extends CapabilityMethods {
    void connectMouse();
    void disconnectMouse();
    void click();
    void move(double dx, double dy);

    default void move(int dx, int dy) {
        move((double) dx, (double) dy);
    }
    void scroll(double dx, double dy);
}
