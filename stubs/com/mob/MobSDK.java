// Stand-in for MobSDK: records the privacy-policy answer; nothing is sent anywhere.
package com.mob;

public class MobSDK {
    private static volatile boolean policyGranted;

    private MobSDK() {
    }

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }
}
