/*
 * Runs RtpTransceiver.OooO0Oo on a native pointer and also offers a static lookup that turns
 * inputs 1 to 24 into fixed integer codes.
 */
package org.webrtc;

public final class Oooo0O0_2 implements NativeLifecycleLock.NativePointerRunnable {
    @Override
    public void run(long nativePointer) {
        RtpTransceiver.OooO0Oo(nativePointer);
    }

    /**
     * Each input maps to a distinct code, and the codes rise with the input: 1 gives 0, 2 gives
     * 16, 3 gives 128, and 24 gives 162.
     */
    public static int OooO00o(int value) {
        switch (value) {
            case 1:
                return 0;
            case 2:
                return 16;
            case 3:
                return 128;
            case 4:
                return 129;
            case 5:
                return 130;
            case 6:
                return 131;
            case 7:
                return 135;
            case 8:
                return 137;
            case 9:
                return 140;
            case 10:
                return 143;
            case 11:
                return 144;
            case 12:
                return 145;
            case 13:
                return 146;
            case 14:
                return 149;
            case 15:
                return 151;
            case 16:
                return 153;
            case 17:
                return 154;
            case 18:
                return 155;
            case 19:
                return 156;
            case 20:
                return 157;
            case 21:
                return 158;
            case 22:
                return 159;
            case 23:
                return 161;
            case 24:
                return 162;
            // Any value outside 1 to 24, including 0 and negatives, ends here, and throw null
            // raises a NullPointerException.
            default:
                throw null;
        }
    }
}
