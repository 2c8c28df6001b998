/*
 * Entry point of the MIDlet and switcher between its screens. The first startApp shows an ad
 * screen and hands it this MIDlet, and the started flag makes later calls do nothing. startMainApp
 * shows a loading canvas, builds the menu once and shows it. StartGameScreen builds the game
 * canvas once, resets it and shows it, so both canvases are reused on every switch.
 */
package MelnoVio;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class ApplicationMidlet extends MIDlet {

    boolean started = false;
    MenuCanvas menuCanvas;
    GameCanvas gameCanvas;

    public void startApp() {
        if (!started) {
            started = true;
            WrapperAd wrapperAd = new WrapperAd();
            Display.getDisplay(this).setCurrent(wrapperAd);
            wrapperAd.AdsForm(this, true);
        }
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    public void startMainApp() {
        LoadingCanvas loading = new LoadingCanvas();
        Display.getDisplay(this).setCurrent(loading);
        // LoadImage runs on this thread before the menu is built, so LoadingCanvas.back is already
        // set when the menu first exists.
        loading.LoadImage();
        if (menuCanvas == null) {
            menuCanvas = new MenuCanvas(this);
        }
        StartMenuScreen();
    }

    public void StartMenuScreen() {
        Display.getDisplay(this).setCurrent(menuCanvas);
    }

    public void StartGameScreen() {
        if (gameCanvas == null) {
            gameCanvas = new GameCanvas(this);
        }
        gameCanvas.SetInitialValue();
        Display.getDisplay(this).setCurrent(gameCanvas);
    }

    public void midpStop() {
        destroyApp(true);
        notifyDestroyed();
    }
}
