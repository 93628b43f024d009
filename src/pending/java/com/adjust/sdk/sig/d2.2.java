/*
 * Describes a structure with exactly one element under a fixed name string, reporting kind e3.a,
 * count 1 and empty annotations. The constructor builds three u1 holders from helper objects, and
 * members read them through getValue: g yields the r1 array used by b(int), h yields the l2 array
 * compared in equals and hashed, and i yields the integer returned by hashCode. The static a, b
 * and c are per-descriptor computations of a hash, an r1 array and an l2 array.
 */
package com.adjust.sdk.sig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class d2 implements l2, h {
    public final z a;
    public int b;
    public final String[] c;
    public final List[] d;
    public final boolean[] e;
    public Map f;
    public final u1 g;
    public final u1 h;
    public final u1 i;

    public d2(z source) {
        this.a = source;
        this.b = -1;
        // The single placeholder name means a(int) only accepts index 0; any other index throws
        // ArrayIndexOutOfBoundsException.
        this.c = new String[]{"[UNINITIALIZED]"};
        this.d = new List[1];
        this.e = new boolean[1];
        // c() returns the key set of whatever map f currently holds, starting with d0.a.
        this.f = d0.a;
        this.g = v1.a(new OooO0O0_2(0, this));
        this.h = v1.a(new OooO0OO_2(0, this));
        this.i = v1.a(new OooO0Oo_2(0, this));
    }

    // Combines the type parameters, the element names and the element kinds into one hash.
    public static final int a(d2 descriptor) {
        // Both loops start their counters at 1, so each visits only element 0 (1 - 1 = 0, and e()
        // - 1 = 0); a null name or kind contributes 0.
        int result = Arrays.hashCode((l2[]) descriptor.h.getValue()) + 1231163861;
        int remainingKinds = 1;
        int remainingNames = 1;
        int namesHash = 1;
        while (true) {
            int nameHash = 0;
            if (remainingNames <= 0) {
                break;
            }
            int nextRemaining = remainingNames - 1;
            l2 element = descriptor.b(1 - remainingNames);
            int scaledHash = namesHash * 31;
            String name = element.b();
            if (name != null) {
                nameHash = name.hashCode();
            }
            namesHash = scaledHash + nameHash;
            remainingNames = nextRemaining;
        }
        int kindsHash = 1;
        int nextKind;
        for (; remainingKinds > 0; remainingKinds = nextKind) {
            int count = descriptor.e();
            nextKind = remainingKinds - 1;
            p2 kind = descriptor.b(count - remainingKinds).d();
            kindsHash = kindsHash * 31 + (kind != null ? kind.toString().hashCode() : 0);
        }
        // With namesHash = 31 + n and kindsHash = 31 + k, the result is ((arrayHash + 1231163861)
        // * 31 + namesHash) * 31 + kindsHash, using int overflow.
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
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof d2)) {
            return false;
        }
        // After the name and l2-array checks, equality also requires element 0 to match on both
        // name and kind, compared with g1.a.
        l2 other = (l2) obj;
        if (!"com.adjust.sdk.sig.755f89ae93acbe52c30f8a09".equals(other.b())) {
            return false;
        }
        d2 otherDescriptor = (d2) obj;
        if (!Arrays.equals((l2[]) this.h.getValue(), (l2[]) otherDescriptor.h.getValue())) {
            return false;
        }
        if (1 != other.e()) {
            return false;
        }
        if (!g1.a(b(0).b(), other.b(0).b())) {
            return false;
        }
        if (!g1.a(b(0).d(), other.b(0).d())) {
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
        return ((Number) this.i.getValue()).intValue();
    }

    @Override
    public final String toString() {
        return e2.a(this);
    }

    public static final r1[] b(d2 descriptor) {
        z source = descriptor.a;
        // The source field is read but unused; each call builds a fresh one-element array holding
        // a new z1.
        return new r1[]{new z1()};
    }

    public static final l2[] c(d2 descriptor) {
        z source = descriptor.a;
        ArrayList list = new ArrayList<>(0);
        // The list is created empty, so it is always nulled here and the method falls through to
        // return c2.a.
        if (list.isEmpty()) {
            list = null;
        }
        if (list != null) {
            l2[] descriptors = (l2[]) list.toArray(new l2[0]);
            if (descriptors != null) {
                return descriptors;
            }
        }
        return c2.a;
    }

    @Override
    public final l2 b(int index) {
        // Indexes the r1 array from g, so only index 0 is within range here.
        return ((r1[]) this.g.getValue())[index].a();
    }

    @Override
    public final String a(int index) {
        return this.c[index];
    }
}
