// Stand-in for the ad SDK's error codes: the one this stand-in reports.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL
}
