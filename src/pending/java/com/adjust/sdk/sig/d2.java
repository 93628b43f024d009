/*
 * Describes a type with a fixed serial name and exactly one element, and supports equality,
 * hashing and element lookup. Element descriptors come from g, which holds the one-element r1
 * array built by the static b through OooO0O0_2. The value in h is an l2 array that equals
 * compares and the hash includes, and i holds the hash code itself. Element names live in c, which
 * starts as the single entry "[UNINITIALIZED]".
 */
package com.adjust.sdk.sig;

import androidx.mediarouter.media.Oooo0oO_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class d2 implements l2, h {
    public int b;
    public final List[] d;
    public final String[] c;
    public Map f;
    public final u1 i;
    public final u1 h;
    public final u1 g;
    public final boolean[] e;
    public final z a;

    public d2(z serializer) {
        this.a = serializer;
        this.b = -1;
        this.c = new String[]{"[UNINITIALIZED]"};
        this.d = new List[1];
        this.e = new boolean[1];
        this.f = d0.a;
        this.g = v1.a(new OooO0O0_2(this));
        this.h = v1.a(new Oooo0oO_2(this));
        this.i = v1.a(new OooO0OO_2(this));
    }

    public static final r1[] b(d2 self) {
        z eps = self.a;
        // Ignores the serializer and returns a new one-element array, so element 0 is the only
        // element.
        return new r1[]{new z1()};
    }

    public static final l2[] c(d2 self) {
        z eps = self.a;
        ArrayList serializers = new ArrayList(0);
        // The list is created empty, so validated is null and the method returns c2.a.
        ArrayList validated = serializers.isEmpty() ? null : serializers;
        if (validated != null) {
            l2[] children = (l2[]) validated.toArray(new l2[0]);
            if (children != null) {
                return children;
            }
        }
        return c2.a;
    }

    // Combines the hashes of the type parameters, the element names and the element kinds
    public static final int a(d2 self) {
        l2[] kids = (l2[]) self.h.getValue();
        // Starts from the hash of the h array plus a fixed constant.
        int result = Arrays.hashCode(kids) + 1231163861;
        int namesHash = 1;
        // Each loop runs once with i = 1, so only element 0 counts; for example, a null name gives
        // namesHash 31.
        for (int i = 1; i > 0; i--) {
            l2 entry = self.b(1 - i);
            String name = entry.b();
            namesHash = namesHash * 31 + ((name != null) ? name.hashCode() : 0);
        }
        int kindsHash = 1;
        for (int i = 1; i > 0; i--) {
            // e() returns 1, so this reads element 0's kind and hashes its toString.
            p2 type = self.b(self.e() - i).d();
            kindsHash = kindsHash * 31 + ((type != null) ? type.toString().hashCode() : 0);
        }
        return (result * 31 + namesHash) * 31 + kindsHash;
    }

    @Override
    public final String b() {
        return "com.adjust.sdk.sig.755f89ae93acbe52c30f8a09";
    }

    @Override
    public final Set c() {
        return this.f.keySet();
    }

    @Override
    public final p2 d() {
        return e3.a;
    }

    @Override
    public final int e() {
        return 1;
    }

    @Override
    public final boolean equals(Object other) {
        // Two descriptors are equal only when they share the class, serial name, h array and
        // element count, and element 0 has the same name and kind in both.
        if (this == other) {
            return true;
        }
        if (!(other instanceof d2)) {
            return false;
        }

        l2 that = (l2) other;
        if (!"com.adjust.sdk.sig.755f89ae93acbe52c30f8a09".equals(that.b())) {
            return false;
        }

        d2 otherDescriptor = (d2) other;
        l2[] selfChildren = (l2[]) this.h.getValue();
        l2[] thatChildren = (l2[]) otherDescriptor.h.getValue();
        if (!Arrays.equals(selfChildren, thatChildren)) {
            return false;
        }
        if (1 != that.e()) {
            return false;
        }
        if (!g1.a(b(0).b(), that.b(0).b())) {
            return false;
        }
        if (!g1.a(b(0).d(), that.b(0).d())) {
            return false;
        }
        return true;
    }

    @Override
    public final List getAnnotations() {
        return c0.a;
    }

    @Override
    public final int hashCode() {
        // Returns the hash held by i instead of recomputing it.
        return ((Number) this.i.getValue()).intValue();
    }

    @Override
    public final l2 b(int index) {
        // Only index 0 exists; any other index throws ArrayIndexOutOfBoundsException.
        return ((r1[]) this.g.getValue())[index].a();
    }

    @Override
    public final String a(int index) {
        // c has one entry, so any index other than 0 throws ArrayIndexOutOfBoundsException.
        return this.c[index];
    }

    @Override
    public final String toString() {
        return e2.a(this);
    }
}
