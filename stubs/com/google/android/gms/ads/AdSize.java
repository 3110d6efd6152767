// Stand-in for Google Mobile Ads' banner sizes (an ad service, not rebuilt here).
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * Has no width or height here, unlike the real class.
     */
    public static final AdSize SMART_BANNER = new AdSize();
}
