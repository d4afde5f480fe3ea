/*
 * Holds a report policy with two flags, retry and sign, which are set once in the constructor from
 * a mutable nested builder. The builder starts with retry off and every other flag on. Callers
 * chain its setters and then call build(), which passes the builder to the constructor. The
 * constructor copies the values through the builder's static accessors.
 */
package app.stats.report;

public final class ReportPolicy {
    public final boolean allowRetry;
    public final boolean allowSign;

    /**
     * Reads all six builder flags through the static accessors but stores only retry and sign, so
     * later changes to the builder do not reach this policy.
     */
    public ReportPolicy(ReportPolicyBuilder builder) {
        this.allowRetry = ReportPolicyBuilder.isRetry(builder);
        ReportPolicyBuilder.isCache(builder);
        ReportPolicyBuilder.isUpload(builder);
        ReportPolicyBuilder.isCompress(builder);
        ReportPolicyBuilder.isEncrypt(builder);
        this.allowSign = ReportPolicyBuilder.isSign(builder);
    }

    public boolean getRetry() {
        return this.allowRetry;
    }

    public boolean getSign() {
        return this.allowSign;
    }

    /**
     * Defaults are retry false and cache, upload, compress, encrypt and sign true. Each setter
     * returns this for chaining. Upload, compress and sign have no setter and can be changed only
     * through their public fields.
     */
    public static final class ReportPolicyBuilder {
        public boolean retry = false;
        public boolean cache = true;
        public boolean upload = true;
        public boolean compress = true;
        public boolean encrypt = true;
        public boolean sign = true;

        public ReportPolicyBuilder setRetry(boolean z) {
            this.retry = z;
            return this;
        }

        public ReportPolicyBuilder disableEncrypt() {
            this.encrypt = false;
            return this;
        }

        public ReportPolicyBuilder disableCache() {
            this.cache = false;
            return this;
        }

        /**
         * Each call creates a new policy from the builder's current booleans, so one builder can
         * produce several policies with different settings.
         */
        public ReportPolicy build() {
            return new ReportPolicy(this);
        }

        public static boolean isRetry(ReportPolicyBuilder builder) {
            return builder.retry;
        }

        public static boolean isCache(ReportPolicyBuilder builder) {
            return builder.cache;
        }

        public static boolean isUpload(ReportPolicyBuilder builder) {
            return builder.upload;
        }

        public static boolean isCompress(ReportPolicyBuilder builder) {
            return builder.compress;
        }

        public static boolean isEncrypt(ReportPolicyBuilder builder) {
            return builder.encrypt;
        }

        public static boolean isSign(ReportPolicyBuilder builder) {
            return builder.sign;
        }
    }
}
