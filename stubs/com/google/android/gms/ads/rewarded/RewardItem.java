// Stand-in for the Google Mobile Ads SDK (not served): no network, no ad is fetched or drawn.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
    private final int amount;
    private final String type;

    public RewardItem(int amount, String type) {
        this.amount = amount;
        this.type = type;
    }

    /** The reward's amount. */
    public int getAmount() {
        return amount;
    }

    /** The reward's type. */
    public String getType() {
        return type;
    }
}
