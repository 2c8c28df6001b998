package MelnoVio;

import org.junit.Test;

public class ExitTest {

    @Test
    public void exitPassesTheExitAdAndEndsTheMidlet() throws Exception {
        Phone.start();
        Phone.await("the menu", () -> Phone.current() instanceof MenuCanvas);
        MenuCanvas menu = (MenuCanvas) Phone.current();
        menu.selectedMenu = 5;
        menu.keyPressed(Constants.OK_KEY);
        Phone.await("the MIDlet to end", () -> !(Phone.midlet() instanceof ApplicationMidlet));
    }
}
