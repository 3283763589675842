// Stand-in for the AdMob SDK's InitializationStatus: the project reads none of its members.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
