// Plain stand-in for the AppLovin SDK's base of its mediation utilities.
package com.applovin.impl.sdk.utils;

public class a_2 {
}
