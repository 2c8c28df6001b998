/*
 * Stand-in for the moonglabs ad library (no ad server is here). The banner is the
 * PNG file named by the setting ads.banner, its click URL the setting ads.url;
 * without a readable banner the observer is told there is no ad.
 */
package src.com.moonglabs.adslib;

import java.io.FileInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class GetAds implements Runnable {

    AdsObserver observer;

    public GetAds(MIDlet midlet, String appId, int width, int height, AdsObserver observer, String appStore, String fullScreen) {
        this.observer = observer;
    }

    public void getAdsBannerInThread() {
        new Thread(this).start();
    }

    public void run() {
        Image banner = null;
        try {
            FileInputStream in = new FileInputStream(System.getProperty("ads.banner"));
            try {
                banner = Image.createImage(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
        }
        if (banner == null) {
            observer.adsReceivedError(0);
            return;
        }
        Vector v = new Vector();
        v.addElement(banner);
        v.addElement(System.getProperty("ads.url"));
        observer.adsReceived(v);
    }
}
