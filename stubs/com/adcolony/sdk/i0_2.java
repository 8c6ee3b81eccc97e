// Plain stand-in for the AdColony SDK: a message target.
package com.adcolony.sdk;

public class i0_2 {
}
