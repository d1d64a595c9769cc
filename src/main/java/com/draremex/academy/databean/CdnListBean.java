/*
 * Describes the available CDN playback sources: a default CDN string and a list of entries. Each
 * entry has a name and source, speed and encrypted domain strings. Nothing here links defaultCdn
 * to any entry; matching, if needed, is left to callers.
 */
package com.draremex.academy.databean;

import java.io.Serializable;
import java.util.List;

/**
 * CDN 播放列表
 */

public class CdnListBean implements Serializable {
    private String defaultCdn;
    private List<CdnInfosBean> cdnInfos;

    public String getDefaultCdn() {
        return defaultCdn;
    }

    public void setDefaultCdn(String defaultCdn) {
        this.defaultCdn = defaultCdn;
    }

    public List<CdnInfosBean> getCdnInfos() {
        // Null until set, so callers must check before iterating.
        return cdnInfos;
    }

    public void setCdnInfos(List<CdnInfosBean> cdnInfos) {
        this.cdnInfos = cdnInfos;
    }

    /**
     * A static nested class, so entries can be created and deserialized without an outer
     * CdnListBean instance.
     */
    public static class CdnInfosBean implements Serializable {

        private String encryptedDomain;
        private String name;
        private String sourceDomain;
        private String speedDomain;

        public String getEncryptedDomain() {
            return encryptedDomain;
        }

        public void setEncryptedDomain(String encryptedDomain) {
            this.encryptedDomain = encryptedDomain;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSourceDomain() {
            return sourceDomain;
        }

        public void setSourceDomain(String sourceDomain) {
            this.sourceDomain = sourceDomain;
        }

        public String getSpeedDomain() {
            return speedDomain;
        }

        public void setSpeedDomain(String speedDomain) {
            this.speedDomain = speedDomain;
        }
    }
}
