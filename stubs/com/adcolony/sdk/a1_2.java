// Plain stand-in for the AdColony SDK: an ad with a click URL x, click event t and message key z.
package com.adcolony.sdk;

public class a1_2 {
    public String t;
    public String x;
    public String z;
}
