// Stand-in for Play Core's in-app review ReviewInfo (not served here): the token that lets a review
// flow start.
package com.google.android.play.core.review;

public abstract class ReviewInfo {
}
