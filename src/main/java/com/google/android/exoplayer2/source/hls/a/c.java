package com.google.android.exoplayer2.source.hls.a;

/** A playlist: o is the address it was loaded from. */
public abstract class c {
    public final String o;

    protected c(String o) {
        this.o = o;
    }
}
