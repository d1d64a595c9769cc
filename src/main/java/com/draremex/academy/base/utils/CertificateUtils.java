/*
 * Builds the OkHttp certificate pinner for the app's host pattern.
 */
package com.draremex.academy.base.utils;

import okhttp3.CertificatePinner;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 证书锁定
 *
 */
public final class CertificateUtils {

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Each call builds a new pinner with one SHA-256 public-key pin. OkHttp rejects
         * connections to matching hosts unless the server's certificate chain holds a key with
         * that hash.
         */
        public final CertificatePinner getCertificatePinner() {
            CertificatePinner certificatePinner = new CertificatePinner.Builder().add("*.learning-site.example", new String[]{"sha256/zKg+yuywORpdoS1OEvgH+vDXO7xXaTg6ZsmeBYaoNas="}).build();
            return certificatePinner;
        }
    }
}
