// Plain stand-in for the AdColony SDK: an ad zone.
package com.adcolony.sdk;

public class h_2 {
}
