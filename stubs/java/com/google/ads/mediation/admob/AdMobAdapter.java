// Stand-in for the ad network's AdMob mediation adapter: no ad service is rebuilt here.
// It only names the network whose extras an AdRequest carries.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
