// Plain stand-in for the AppLovin SDK's MaxReward.
package com.applovin.mediation;

public interface MaxReward {
}
