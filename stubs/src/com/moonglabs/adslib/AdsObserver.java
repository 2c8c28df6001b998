/*
 * Stand-in for the moonglabs ad library (no ad server is here): the interface
 * that GetAds hands its answer to.
 */
package src.com.moonglabs.adslib;

import java.util.Vector;

public interface AdsObserver {

    // v holds the banner Image and its click URL String
    void adsReceived(Vector v);

    void adsReceivedError(int err);
}
