// Stand-in for the ads SDK, an ad service that is not rebuilt here: only what MainActivity calls.
package com.google.android.gms.ads;

public class LoadAdError {
}
