package MelnoVio;

import javax.microedition.lcdui.Display;

import org.junit.Test;

public class ExitTest {

    @Test
    public void exitPassesTheExitAdAndEndsTheMidlet() throws Exception {
        Phone.start();
        Phone.await("the menu", () -> Phone.current() instanceof MenuCanvas);
        final MenuCanvas menu = (MenuCanvas) Phone.current();
        // Item 5 is the exit item.
        menu.selectedMenu = 5;
        // on the event thread, as the phone's keys come: the MIDlet ends inside this key press,
        // and from any other thread the menu's serviceRepaints would then wait forever
        Display.getDisplay(Phone.midlet()).callSerially(() -> menu.keyPressed(Constants.OK_KEY));
        // Done once the emulator no longer reports this MIDlet as the current one.
        Phone.await("the MIDlet to end", () -> !(Phone.midlet() instanceof ApplicationMidlet));
    }
}
