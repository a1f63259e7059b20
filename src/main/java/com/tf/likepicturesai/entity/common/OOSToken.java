package com.tf.likepicturesai.entity.common;

/**
 * STS credentials for the object store, as stsToken returns them.
 */
public class OOSToken {

    public Credentials credentials;

    public static class Credentials {
        public String accessKeyId;
        public String accessKeySecret;
        public String securityToken;
    }
}
