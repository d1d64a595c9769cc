/*
 * Serializable bean pairing a defaultCdn string with a list of CdnInfosBean entries, each holding
 * a name and three domain strings. The code does not link defaultCdn to any entry, so matching the
 * two is left to callers.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

public class CdnListBean implements Serializable{


    private String defaultCdn;
    /**
     * Null until set, so getCdnInfos may return null.
     */
    private List<CdnInfosBean> cdnInfos;

    public String getDefaultCdn() {
        return defaultCdn;
    }

    public void setDefaultCdn(String defaultCdn) {
        this.defaultCdn = defaultCdn;
    }

    public List<CdnInfosBean> getCdnInfos() {
        return cdnInfos;
    }

    public void setCdnInfos(List<CdnInfosBean> cdnInfos) {
        this.cdnInfos = cdnInfos;
    }

    /**
     * Static nested class, so entries exist without an enclosing CdnListBean and serialize on
     * their own.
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
