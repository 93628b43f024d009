/*
 * Holds one l12 response in a final field that is set once at construction.
 */
package ads.nativead;

import dramerex.l12;

public final class AdResponseWrapper {
    public final l12 response;
    public AdResponseWrapper(l12 response) {
        this.response=response;
    }
}
