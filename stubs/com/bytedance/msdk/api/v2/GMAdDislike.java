// Stand-in for the GroMore SDK's GMAdDislike: only named as a return type by the app.
package com.bytedance.msdk.api.v2;

public interface GMAdDislike {
}
