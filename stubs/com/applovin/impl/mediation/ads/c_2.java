// Plain stand-in for the AppLovin SDK's full-screen ad holder; a_2 is its listener.
package com.applovin.impl.mediation.ads;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;

public class c_2 {
    public interface a_2 extends MaxAdListener, MaxAdRevenueListener {
    }
}
