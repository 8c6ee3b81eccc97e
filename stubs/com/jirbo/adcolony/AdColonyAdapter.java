// Plain stand-in for the AdColony mediation adapter: holds the last banner s and interstitial q.
package com.jirbo.adcolony;

import com.adcolony.sdk.e_2;
import com.adcolony.sdk.g_2;

public class AdColonyAdapter {
    public e_2 s;
    public g_2 q;
}
