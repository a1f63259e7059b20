// Stand-in for the GDT SDK's AdData: what NativeExpressADView.getBoundData returns.
package com.qq.e.comm.pi;

public interface AdData {
    int getAdPatternType();
}
