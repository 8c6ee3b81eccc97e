// Plain stand-in for Play Core's review info: a token for one review flow.
package com.google.android.play.core.review;

public class ReviewInfo {
}
