/*
 * Shows a full-screen banner ad on an MIDP canvas. While the ad is loading, a timer animates a
 * loading message; once a result arrives, the canvas either shows the ad with commands or hands
 * control back to the MIDlet. AdsForm must be called first: it stores the MIDlet and the
 * start-or-exit mode, starts the threaded ad request and starts the timer. The ads library then
 * calls adsReceived or adsReceivedError, and both stop the timer. The isOnStart flag decides
 * whether a fallback or Skip starts the main app or stops the MIDlet.
 */
package MelnoVio;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import src.com.moonglabs.adslib.AdsObserver;
import src.com.moonglabs.adslib.GetAds;

public class WrapperAd extends Canvas implements AdsObserver, CommandListener {

    public static GetAds getAds;
    Image addImg = null;
    Command Click;
    Command exit;
    Command Skip;
    String addURL;
    String[] loadingdata = {"Loading Data.", "Loading Data..", "Loading Data..."};
    boolean isOnStart = true;
    ApplicationMidlet aMidlet;
    int ScreenW = getWidth();
    int ScreenH = getHeight();
    Timer Wrappertimer;
    Font WrapperFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
    /**
     * paint draws loadingdata[count % 3], so count 4 shows "Loading Data.."; AdsForm resets it to
     * zero.
     */
    int count = 0;

    /**
     * Keeps the stored size current so paint fills and centres on the new dimensions.
     */
    public void sizeChanged(int w, int h) {

        ScreenH = h;
        ScreenW = w;

    }

    public void AdsForm(ApplicationMidlet appMidlet, boolean onStart) {
        count = 0;
        aMidlet = appMidlet;
        ScreenW = getWidth();
        ScreenH = getHeight();
        isOnStart = onStart;
        // The request is sized to the current screen, and this canvas is the observer that gets
        // the result callbacks.
        getAds = new GetAds(aMidlet, "YOUR_AD_APP_ID", this.ScreenW, this.ScreenH, this, "other", "true");
        getAds.getAdsBannerInThread();
        startTimer();
    }

    protected void paint(Graphics g) {


        g.setColor(0, 0, 0);
        g.fillRect(0, 0, this.ScreenW, this.ScreenH);
        g.setFont(WrapperFont);
        g.setColor(255, 255, 255);
        if (addImg != null) {
            g.drawImage(addImg, this.ScreenW / 2, this.ScreenH / 2, Graphics.VCENTER | Graphics.HCENTER);
        } else {
            // Drawn only until an ad image has been stored.
            g.drawString(loadingdata[count % 3], this.ScreenW / 2, this.ScreenH / 2, Graphics.TOP | Graphics.HCENTER);
        }



    }

    public void startTimer() {
        // The null check stops a second timer from being scheduled; the first tick comes after 500
        // ms, then every 500 ms.
        if (Wrappertimer == null) {
            Wrappertimer = new Timer();
            Wrappertimer.schedule(new WrapperAnimation(this), 500, 500);
        }
    }

    void endTimer() {
        if (Wrappertimer != null) {
            Wrappertimer.cancel();
            // A cancelled java.util.Timer cannot schedule again, so clearing the field lets
            // startTimer create a fresh one.
            Wrappertimer = null;
        }
    }

    void ShowAd() {

        repaint();
        serviceRepaints();


        Click = new Command("Click", Command.OK, 1);
        Skip = new Command("Skip", Command.CANCEL, 2);
        exit = new Command("Exit", Command.EXIT, 3);


        try {
            removeCommand(Click);
            removeCommand(Skip);
            removeCommand(exit);
        } catch (Exception E) {
        }

        // At startup, Skip continues into the app; otherwise Exit ends the MIDlet.
        if (isOnStart) {
            addCommand(Click);
            addCommand(Skip);


        } else {
            addCommand(Click);
            addCommand(exit);
        }

        setCommandListener(this);
    }

    public void adsReceived(Vector v) {
        // The vector is read as the image at index 0 and the target URL string at index 1.
        addImg = (Image) v.elementAt(0);
        addURL = (String) v.elementAt(1);



        // A missing image is handled the same way as a request error.
        if (addImg != null) {
            ShowAd();
            endTimer();
        } else {
            if (isOnStart) {
                aMidlet.startMainApp();
            } else {
                aMidlet.midpStop();
            }
            endTimer();
        }
    }

    public void adsReceivedError(int err) {

        if (isOnStart) {
            aMidlet.startMainApp();
        } else {
            aMidlet.midpStop();
        }
        endTimer();

    }

    public void commandAction(Command c, Displayable d) {
        // Commands are matched by identity against the instances that ShowAd created.
        if (c == this.Click) {
            try {
                aMidlet.platformRequest(addURL);
            } catch (ConnectionNotFoundException ex) {
                ex.printStackTrace();
            }
        }
        if (c == this.Skip) {
            aMidlet.startMainApp();
        }
        if (c == this.exit) {
            aMidlet.midpStop();
        }
    }
}
