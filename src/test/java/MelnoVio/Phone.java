/*
 * Starts the MIDlet once in a headless emulator and polls for states the tests expect. A message
 * listener installed before launch records each URL the MIDlet asks the device to open, and
 * awaitUrl checks that list and then clears it. current reads the shown screen through the running
 * MIDlet's Display. await polls a condition every 20 ms for up to 30 s, and the other waits are
 * built on it.
 */
package MelnoVio;

import java.util.Vector;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

import static org.junit.Assert.fail;

// Runs Run And Roll in a headless MicroEmulator (one a JVM) and waits on what it shows.
class Phone {

    static final String URL_REQUEST = "MIDlet requests that the device handle the following URL: ";
    /**
     * Vector's methods are synchronized, and the list is shared between the listener and the
     * waits.
     */
    static final Vector<String> requestedUrls = new Vector<String>();

    static void start() {
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable throwable) {
                // URL requests arrive as messages beginning with URL_REQUEST, and the rest of the
                // text is the URL.
                if (text != null && text.startsWith(URL_REQUEST)) {
                    requestedUrls.add(text.substring(URL_REQUEST.length()));
                }
            }
        });
        // A 240 by 400 device matches the coordinates the tests use. The system class loader lets
        // tests and MIDlet share each class and its static fields.
        Headless.main(new String[]{"--usesystemclassloader", "--resizableDevice", "240", "400", "MelnoVio.ApplicationMidlet"});
    }

    static MIDlet midlet() {
        return MIDletBridge.getCurrentMIDlet();
    }

    static Displayable current() {
        MIDlet midlet = midlet();
        // Gives null while no MIDlet is running, for example after it has ended.
        return midlet == null ? null : Display.getDisplay(midlet).getCurrent();
    }

    static void await(String what, Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                fail("waited 30 s for " + what);
            }
            Thread.sleep(20);
        }
    }

    // setCurrent takes effect on the event thread
    static void awaitShown(final Displayable screen) throws Exception {
        await(screen + " on the screen", () -> current() == screen && screen.isShown());
    }

    static void awaitUrl(final String url) throws Exception {
        await("a request to open " + url, () -> requestedUrls.contains(url));
        // Clearing means a later awaitUrl for the same URL needs a fresh request.
        requestedUrls.clear();
    }

    // the game's jump, bend and game-over steps run on threads of their own: let them end
    static void awaitGameThreads() throws Exception {
        await("the game's own threads to end", () -> {
            for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
                for (StackTraceElement frame : stack) {
                    // Any frame of a nested or anonymous GameCanvas class in any live thread means
                    // a game step is still running.
                    if (frame.getClassName().startsWith("MelnoVio.GameCanvas$")) {
                        return false;
                    }
                }
            }
            return true;
        });
    }
}
