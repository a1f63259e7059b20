// Stand-in for the GDT SDK's ADSize: the requested size of a native express ad (ignored).
package com.qq.e.ads.nativ;

public class ADSize {
    public ADSize(int width, int height) { }
}
