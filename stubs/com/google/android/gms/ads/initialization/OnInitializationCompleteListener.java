// Stand-in for the ads SDK, an ad service that is not rebuilt here: only what MainActivity calls.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
