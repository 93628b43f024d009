/*
 * Extends vz0.a, seeding its superclass with the instance returned by ch.OooOOoo().
 */
package dramerex;

public final class Oooo0OO_2 extends vz0.a implements o0OoOoo0_2 {
    public Oooo0OO_2() {
        super(ch.OooOOoo());
    }
}
