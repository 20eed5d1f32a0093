// Stand-in for the Google Mobile Ads SDK (not served): no network, no ad is fetched or drawn.
package com.google.android.gms.ads;

public class VideoController {
    /** Whether the ad holds a video: a stand-in ad never does. */
    public boolean hasVideoContent() {
        return false;
    }

    /** With no video there are no video events to report. */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
