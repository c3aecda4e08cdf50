/*
 * Holds a list of nested a entries plus the header values passed in. The constructor stores both
 * lists as unmodifiable views, derives n from the last entry and resolves b against n. a(long,int)
 * and b() build changed copies through that same constructor, so n and b are worked out again for
 * each copy, and a() adds c to n.
 */
package com.google.android.exoplayer2.source.hls.a;

import android.support.annotation.NonNull;

import java.util.Collections;
import java.util.List;

public final class b extends c {
    public final int a;
    public final long c;
    public final boolean d;
    public final int e;
    public final int f;
    public final int g;
    public final long h;
    public final boolean i;
    public final boolean j;
    public final a k;
    public final List<a> l;
    // End of the last entry (its d plus its b), or 0 when there are no entries.
    public final long n;
    public final long b;
    public final List<String> m;

    public b(int a, String s, long b, long c, boolean d, int e, int f, int g, long h, boolean i, boolean j, a k,
            List<a> l, List<String> m) {
        super(s);
        this.a = a;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = Collections.unmodifiableList(l);
        if (!l.isEmpty()) {
            a last = l.get(l.size() - 1);
            this.n = last.d + last.b;
        } else {
            this.n = 0L;
        }
        // Negative values count back from the end of the entries.
        if (b == -9223372036854775807L) {
            b = -9223372036854775807L;
        } else if (b < 0L) {
            b += this.n;
        }
        this.b = b;
        this.m = Collections.unmodifiableList(m);
    }

    // Compares by f first, then by entry count, then by the flag i.
    public boolean a(b other) {
        boolean z = false;
        if (other != null && this.f <= other.f) {
            if (this.f >= other.f) {
                int size = this.l.size();
                int otherSize = other.l.size();
                if (size > otherSize || size == otherSize && this.i && !other.i) {
                    z = true;
                }
            }
        } else {
            // Reached when other is null or this.f is larger; with equal f, 6 entries beat 5, and
            // with 5 each only this.i true against other.i false wins.
            z = true;
        }
        return z;
    }

    public long a() {
        return this.c + this.n;
    }

    public b a(long l, int i) {
        // Copy with c set to l, d forced to true and e set to i; every other value is carried
        // over.
        return new b(this.a, this.o, this.b, l, true, i, this.f, this.g, this.h, this.i, this.j, this.k, this.l, this.m);
    }

    public b b() {
        // Returns this when i is already true, otherwise a copy that differs only in i.
        return !this.i ? new b(this.a, this.o, this.b, this.c, this.d, this.e, this.f, this.g, this.h, true, this.j, this.k, this.l, this.m) : this;
    }

    public static final class a implements Comparable {
        public final String a;
        public final long b;
        public final int c;
        public final long d;
        public final boolean e;
        public final String f;
        public final String g;
        public final long h;
        public final long i;

        @Override
        public int compareTo(@NonNull Object o) {
            return a((Long) o);
        }

        public a(String a, long h, long i) {
            // Sets b to 0, c to -1, d to the value the outer constructor leaves unshifted, e to
            // false, and f and g to null.
            this(a, 0L, -1, -9223372036854775807L, false, null, null, h, i);
        }

        public a(String a, long b, int c, long d, boolean e, String f, String g, long h, long i) {
            this.a = a;
            this.b = b;
            this.c = c;
            this.d = d;
            this.e = e;
            this.f = f;
            this.g = g;
            this.h = h;
            this.i = i;
        }

        public int a(@NonNull Long l) {
            return this.d > l.longValue() ? 1 : this.d < l.longValue() ? -1 : 0;
        }
    }
}
