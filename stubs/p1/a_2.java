// Stand-in for the Google Mobile Ads SDK (not served): no network, no ad is fetched or drawn.
// The app-open ad, under the names AppOpenManager calls: c loads, d sets the full-screen
// callback, e shows; a_3 is its load callback (b: loaded, a: failed).
package p1;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class a_2 extends FullScreenAd {
    public static void c(Context context, String adUnitId, AdRequest request, a_3 callback) {
        deliver(adUnitId, () -> callback.b(new a_2()), callback::a);
    }

    public void d(FullScreenContentCallback callback) {
        setFullScreenContentCallback(callback);
    }

    public void e(Activity activity) {
        present(null);
    }

    public abstract static class a_3 {
        public void b(a_2 ad) {
        }

        public void a(LoadAdError loadAdError) {
        }
    }
}
