/*
 * Drives the MIDlet through its ad screens in the emulator, with the banner file and click URL
 * given through system properties. It clicks the start ad's banner and waits for the URL request,
 * then skips to the menu. After both menu banners carry the URL, it picks item 5 and leaves
 * through the exit ad until the MIDlet is gone.
 */
package MelnoVio;

import org.junit.Test;

public class AdBannerTest {

    static final String URL = "http://ads.example/";

    @Test
    public void theBannerShowsAtTheStartInTheMenuAndAtExit() throws Exception {
        // Set before Phone.start so that the first ad fetch already reads them.
        System.setProperty("ads.banner", "src/main/resources/res/add.png");
        System.setProperty("ads.url", URL);
        Phone.start();
        // ShowAd makes the commands after the banner is in: Click, Skip, then exit
        Phone.await("the start ad's banner", () -> Phone.current() instanceof WrapperAd && ((WrapperAd) Phone.current()).addImg != null && ((WrapperAd) Phone.current()).Skip != null);
        WrapperAd startAd = (WrapperAd) Phone.current();
        // Click must produce a request to open the banner's URL before Skip moves on.
        startAd.commandAction(startAd.Click, startAd);
        Phone.awaitUrl(URL);
        startAd.commandAction(startAd.Skip, startAd);

        Phone.await("the menu", () -> Phone.current() instanceof MenuCanvas);
        MenuCanvas menu = (MenuCanvas) Phone.current();
        Phone.await("the menu's banners", () -> URL.equals(MenuCanvas.addURL) && URL.equals(MenuCanvas.addURL1));
        menu.selectedMenu = 5;
        menu.keyPressed(Constants.OK_KEY);
        // The menu holds the exit ad in its wrapperAd field, and its banner and exit command are
        // filled in by a separate thread.
        final WrapperAd exitAd = menu.wrapperAd;
        Phone.await("the exit ad's banner", () -> exitAd.addImg != null && exitAd.exit != null);
        Phone.awaitShown(exitAd);
        exitAd.commandAction(exitAd.exit, exitAd);
        Phone.await("the MIDlet to end", () -> !(Phone.midlet() instanceof ApplicationMidlet));
    }
}
