/*
 * Holds an int array together with a root node and an active point: active node, active edge index
 * and active length. OooO00o and OooO0O0 move the active point down edges or along suffix links.
 * OooO0Oo compares two ranges of the array, and OooO0OO walks the tree depth-first, printing each
 * edge before its child's subtree.
 */
package com.google.android.gms.internal.measurement;

import java.util.Arrays;
import java.util.Collection;

// Suffix tree over an int array; toString renders it as a Graphviz digraph.
public final class o00o00Oo {
    /**
     * Active length: the number of symbols still to be matched below the active node.
     */
    public int OooO0o0;
    /**
     * Active node, which starts at the root.
     */
    public o00o00O0_2 OooO0OO;
    public final int[] OooO00o;
    /**
     * When positive, a fallback to the root also advances OooO0Oo by one.
     */
    public int OooO0o;
    /**
     * Index in OooO00o of the symbol that selects the active edge.
     */
    public int OooO0Oo;
    /**
     * Root node, created with the bounds (-1, -1).
     */
    public final o00o00O0_2 OooO0O0;

    public o00o00Oo(int[] tile) {
        this.OooO00o = tile;
        this.OooO0O0 = new o00o00O0_2(-1, -1);
        this.OooO0OO = OooO0O0;
    }

    // Walks down from the active node while the remaining length spans whole edges.
    public final void OooO00o() {
        int i = OooO0o0;
        if (i != 0) {
            // The child lookup by symbol must find an edge; a missing child gives null and the
            // next line throws NullPointerException.
            o00o00O0_2 node = (o00o00O0_2) OooO0OO.OooO0Oo.get(OooO00o[OooO0Oo]);
            while (true) {
                int i3 = node.OooO0O0;
                int i4 = node.OooO00o;
                int i5 = i3 - i4;
                int i6 = OooO0o0;
                // Edge bounds are inclusive, so the length is end - start + 1. For example, start
                // 2 and end 4 give 3; with active length 5 the index advances by 3, the child
                // becomes active and the length drops to 2.
                int i7 = i5 + 1;
                if (i7 <= i6) {
                    int i8 = OooO0Oo + i7;
                    OooO0Oo = i8;
                    this.OooO0OO = node;
                    int i9 = i6 - i7;
                    OooO0o0 = i9;
                    // At length zero the node is not replaced, so the next pass finds an edge
                    // length above zero and returns.
                    if (i9 > 0) {
                        node = (o00o00O0_2) node.OooO0Oo.get(this.OooO00o[i8]);
                    }
                } else {
                    return;
                }
            }
        }
    }

    public final boolean OooO0Oo(int inputBegin, int inputEnd, int inputTileOffset, int inputTileEnd) {
        if (inputBegin < 0 || inputTileOffset < 0) {
            return false;
        }
        int length = OooO00o.length;
        // Both ranges are clamped to the array length and must then be the same size. For
        // [1,2,1,2], the call (0,2,2,4) compares indices 0 and 1 with 2 and 3 and returns true.
        if (Math.min(length, inputEnd) - inputBegin != Math.min(length, inputTileEnd) - inputTileOffset) {
            return false;
        }
        // The upper bound is exclusive, so the element at min(length, inputEnd) is not compared.
        for (int i = inputBegin; i < Math.min(length, inputEnd); i++) {
            if (OooO00o[i] != OooO00o[(inputTileOffset + i) - inputBegin]) {
                return false;
            }
        }
        return true;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("digraph {\n");
        OooO0OO(this.OooO0O0, sb);
        sb.append("}");
        return sb.toString();
    }

    public final void OooO0OO(o00o00O0_2 node, StringBuilder sb) {
        for (o00o00O0_2 child : (Collection<o00o00O0_2>) node.OooO0Oo.values()) {
            sb.append("  ");
            sb.append(node);
            sb.append(" -> ");
            sb.append(child);
            sb.append(" [label=\"");
            // The edge label is the node's slice of the array, with its inclusive end clamped to
            // the array length.
            sb.append(Arrays.toString(Arrays.copyOfRange(this.OooO00o, child.OooO00o, Math.min(child.OooO0O0 + 1, OooO00o.length))));
            sb.append("\"]\n");
            OooO0OO(child, sb);
        }
    }

    // Follows the suffix link, or restarts from the root.
    public final void OooO0O0() {
        o00o00O0_2 current = OooO0OO;
        o00o00O0_2 link = current.OooO0OO;
        if (link != null) {
            OooO0OO = link;
        } else {
            OooO0OO = OooO0O0;
            int i = OooO0o0;
            // The active length is decreased only when positive, so it never goes below zero.
            if (i > 0) {
                int i2 = i - 1;
                OooO0o0 = i2;
            }
            if (OooO0o > 0) {
                OooO0Oo++;
            }
        }
        OooO00o();
    }
}
