// Stand-in for the GroMore SDK's TTBaseAd: only named as a return type by the app; no ad network.
package com.bytedance.msdk.base;

public class TTBaseAd {
}
