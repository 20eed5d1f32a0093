// Stand-in for the Google Mobile Ads SDK (not served): no network, no ad is fetched or drawn.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    public static class Builder {
        /** Extras only matter to an ad network, which the stand-in has none of. */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
