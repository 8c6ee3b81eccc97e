// Plain stand-in for the AdColony SDK: the measurement session.
package com.adcolony.sdk;

public class b0_2 {
}
