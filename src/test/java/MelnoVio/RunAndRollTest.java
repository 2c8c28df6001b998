/*
 * End-to-end tests that share one emulator and one MIDlet, started once for the class, with every
 * test beginning from the main menu. They press keys and touch points on the real canvases, set
 * their fields directly, and wait through Phone on screens, URL requests and game threads. They
 * cover menu navigation and link screens, text wrapping and scrolling, running, jumping and
 * bending, crashes and the stored best score, level changes and the orientation page.
 */
package MelnoVio;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import ValleTor.gameResources.HurdlesAndRoad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class RunAndRollTest {

    static ApplicationMidlet midlet;
    static MenuCanvas menu;

    @BeforeClass
    public static void startPhone() throws Exception {
        Phone.start();
        // Waits through the start ad. The menu canvas is then taken from the MIDlet, which keeps
        // reusing it.
        Phone.await("the menu after the start ad", () -> Phone.current() instanceof MenuCanvas);
        midlet = (ApplicationMidlet) Phone.midlet();
        menu = midlet.menuCanvas;
    }

    @Before
    public void backToMenu() throws Exception {
        // Game threads left by the last test must end first, so none acts on this test's game.
        Phone.awaitGameThreads();
        midlet.StartMenuScreen();
        Phone.awaitShown(menu);
        // Screen and selection are set directly so each test starts on the main menu with item 1
        // selected, whatever the last test left.
        menu.Currentscreen = menu.MScreen;
        menu.selectedMenu = 1;
        // Drops earlier URL requests so that awaitUrl sees only this test's.
        Phone.requestedUrls.clear();
    }

    /**
     * Relies on backToMenu's item 1 being the one OK opens as the game.
     */
    GameCanvas openGame() throws Exception {
        menu.keyPressed(Constants.OK_KEY);
        Phone.awaitShown(midlet.gameCanvas);
        return midlet.gameCanvas;
    }

    @Test
    public void startAdPassesOnToTheMenuWithItsBanners() {
        assertSame(menu, Phone.current());
        assertNotNull(LoadingCanvas.back);
        assertEquals(50, MenuCanvas.addImg.getHeight());
        assertEquals(50, MenuCanvas.addImg1.getHeight());
    }

    @Test
    public void menuKeysWrapThroughItemsAndBannersAndOpenThem() throws Exception {
        // From item 1, UP reaches 0 and UP again wraps to 6, a banner slot, where OK requests
        // addURL. DOWN from 6 wraps to 0, and three more reach 3, which OK opens as help.
        menu.keyPressed(Constants.UP_KEY);
        assertEquals(0, menu.selectedMenu);
        menu.keyPressed(Constants.UP_KEY);
        assertEquals(6, menu.selectedMenu);
        menu.keyPressed(Constants.OK_KEY);
        Phone.awaitUrl(MenuCanvas.addURL);
        menu.keyPressed(Constants.DOWN_KEY);
        assertEquals(0, menu.selectedMenu);
        for (int i = 0; i < 3; i++) {
            menu.keyPressed(Constants.DOWN_KEY);
        }
        menu.keyPressed(Constants.OK_KEY);
        assertEquals(menu.HScreen, menu.Currentscreen);
        // The right soft key leaves help for the main menu before the touch.
        menu.keyPressed(Constants.RIGHT_SOFT_KEY);
        // The touch lands 10 pixels into the row three rows below the first item's row, which
        // opens about.
        menu.pointerPressed(120, menu.StartPosYMenuItem + 3 * (menu.OneMenuHight + menu.MenuGap) + 10);
        assertEquals(menu.AScreen, menu.Currentscreen);
    }

    @Test
    public void disclaimerHelpAndAboutOpenTheirLinksAndGoBack() throws Exception {
        // Item 2 opens the disclaimer, where OK requests the second banner's URL.
        menu.selectedMenu = 2;
        menu.keyPressed(Constants.OK_KEY);
        assertEquals(menu.DScreen, menu.Currentscreen);
        menu.keyPressed(Constants.OK_KEY);
        Phone.awaitUrl(MenuCanvas.addURL1);
        menu.keyPressed(Constants.RIGHT_SOFT_KEY);
        assertEquals(menu.MScreen, menu.Currentscreen);

        menu.selectedMenu = 3;
        menu.keyPressed(Constants.OK_KEY);
        assertEquals(menu.HScreen, menu.Currentscreen);
        // (235, 395) is the bottom-right corner of the 240 by 400 screen, where a release leaves
        // help.
        menu.pointerReleased(235, 395);
        assertEquals(menu.MScreen, menu.Currentscreen);

        menu.selectedMenu = 4;
        menu.keyPressed(Constants.OK_KEY);
        assertEquals(menu.AScreen, menu.Currentscreen);
        // On about, OK opens Constants.HyperLink; after UP, OK opens the first banner's URL
        // instead.
        menu.keyPressed(Constants.OK_KEY);
        Phone.awaitUrl(Constants.HyperLink);
        menu.keyPressed(Constants.UP_KEY);
        menu.keyPressed(Constants.OK_KEY);
        Phone.awaitUrl(MenuCanvas.addURL);
        menu.keyPressed(Constants.RIGHT_SOFT_KEY);
        assertEquals(menu.MScreen, menu.Currentscreen);
    }

    @Test
    public void textRowsBreakAfterExclamationMarksAndWrapToTheWidth() {
        Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        // Rows 1 to 4 show breaks at each exclamation mark and wrapping to 240 pixels, and every
        // row must fit that width.
        String[] rows = DisclamerScreen.getTextRows(new HelpScreen(menu).HelpText, font, 240);
        assertArrayEquals(new String[]{"1. Launch application by clicking the", "app icon.", "2. Select Start Game to begin.", "3. Press Ok to begin the game"},
                new String[]{rows[1], rows[2], rows[3], rows[4]});
        for (int i = 0; i < rows.length; i++) {
            assertTrue(rows[i], font.stringWidth(rows[i]) <= 240);
        }
    }

    @Test
    public void helpTextTallerThanTheScreenScrollsUpAndStartsAgain() {
        HelpScreen help = new HelpScreen(menu);
        // Four copies joined by " ! " make text taller than the 400-pixel screen, so 200 draws
        // make it scroll.
        help.HelpText = help.HelpText + " ! " + help.HelpText + " ! " + help.HelpText + " ! " + help.HelpText;
        Graphics g = Image.createImage(240, 400).getGraphics();
        for (int i = 0; i < 200; i++) {
            help.draw(g);
            assertTrue("its last row stays in view", help.Helpy - help.ReduceHieghtBy >= 55 - menu.AdsHeightDisplacement);
        }
    }

    @Test
    public void okStartsTheRunAndTouchesBendAndJump() throws Exception {
        final GameCanvas game = openGame();
        assertEquals(0, (int) GameCanvas.score);
        game.keyPressed(Constants.OK_KEY);
        // After OK, a negative x shows the road scrolling and a positive score shows counting.
        Phone.await("the run to scroll and count", () -> game.x < 0 && GameCanvas.score > 0);
        // A touch at x 60 bends; one at x 180 jumps, lifting VariedYCar above startY.
        game.pointerPressed(60, 200);
        assertTrue(game.bending);
        game.pointerPressed(180, 200);
        assertTrue(game.jumping && game.VariedYCar < game.startY);
        // Press and release at the bottom-right corner leave the game for the menu.
        game.pointerPressed(235, 395);
        game.pointerReleased(235, 395);
        Phone.awaitShown(menu);
    }

    @Test
    public void aCrashShowsTheResultPageAndKeepsANewBest() throws Exception {
        // A stored best of 0 makes this run's score the new best.
        rms_counter.Set("MAXscore", "0");
        final GameCanvas game = openGame();
        game.keyPressed(Constants.OK_KEY);
        // With no key pressed the runner hits the first block, and the best score is saved as a
        // string.
        Phone.await("the result page after the first block", () -> game.CurrentScreen == game.RScreen);
        int best = (int) GameCanvas.score;
        assertTrue(best > 0);
        assertEquals(String.valueOf(best), rms_counter.Get("MAXscore"));

        // OK on the result page restarts with score 0 while MAXscore keeps the best.
        game.keyPressed(Constants.OK_KEY);
        Thread.sleep(500); // the crash ended the game once: no late game over brings the result page back
        assertEquals(game.GScreen, game.CurrentScreen);
        assertEquals(0, (int) GameCanvas.score);
        assertEquals(best, (int) GameCanvas.MAXscore);
        game.changeScreen();
        game.keyPressed(Constants.RIGHT_SOFT_KEY);
        Phone.awaitShown(menu);
    }

    @Test
    public void theRightSoftKeyLeavesARunThatEndedAtALowerBlock() throws Exception {
        GameCanvas game = openGame();
        game.keyPressed(Constants.OK_KEY);
        // A score above 0 with okPressed false means the run has ended, and the right soft key
        // must still reach the menu.
        Phone.await("the run to end at the first block, a lower one", () -> GameCanvas.score > 0 && !GameCanvas.okPressed);
        game.keyPressed(Constants.RIGHT_SOFT_KEY);
        Phone.awaitShown(menu);
    }

    @Test
    public void bestScoreRoundTripsThroughTheRecordStore() throws Exception {
        // A name never written gives an empty string, and a second Set replaces the first value.
        assertEquals("", rms_counter.Get("nothing stored"));
        rms_counter.Set("MAXscore", "7");
        rms_counter.Set("MAXscore", "42");
        assertEquals("42", rms_counter.Get("MAXscore"));
        // Opening the game reads MAXscore from the store into GameCanvas.MAXscore.
        openGame();
        assertEquals(42, (int) GameCanvas.MAXscore);
    }

    @Test
    public void jumpClearsOnlyLowerBlocksAndBendOnlyUpperOnes() throws Exception {
        GameCanvas game = openGame();
        game.AnimationTimer.cancel(); // the test steps the game's clock itself
        try {
            // With lower block 1, only a jump avoids a crash. With upper block 3, only bending
            // does.
            assertEquals(true, crashes(game, 1, 0));
            assertEquals(false, crashes(game, 1, Constants.UP_KEY));
            assertEquals(true, crashes(game, 1, Constants.DOWN_KEY));
            assertEquals(true, crashes(game, 3, 0));
            assertEquals(true, crashes(game, 3, Constants.UP_KEY));
            assertEquals(false, crashes(game, 3, Constants.DOWN_KEY));
        } finally {
            // Nulling the field before startTimer lets the game clock run again for the tests
            // after this one.
            game.AnimationTimer = null;
            game.startTimer();
        }
    }

    // runs past one block (1 lower, 3 upper) after pressing key (0: none)
    boolean crashes(GameCanvas game, int block, int key) throws Exception {
        // Steps from the last try must end so they can't change this one.
        Phone.awaitGameThreads();
        game.SetInitialValue();
        // A fresh all-zero map holds only the one block placed next.
        game.hurdle = new int[game.noOfRows][game.noOfColumns];
        // Upper blocks go in row 0 and lower ones in row 2.
        game.hurdle[block == 3 ? 0 : 2][9] = block; // just ahead of the runner
        game.keyPressed(Constants.OK_KEY);
        new AnimationGame(game).run(); // first step: on the ground
        if (key != 0) {
            game.keyPressed(key);
        }
        // At most five more ticks, stopping at the first collision of either kind.
        for (int tick = 0; tick < 5 && !game.collidedUp && !game.collidedDown; tick++) {
            new AnimationGame(game).run();
        }
        return game.collidedUp || game.collidedDown;
    }

    @Test
    public void eachMapsEndBringsTheNextLevelAndTheLastRepeats() throws Exception {
        final GameCanvas game = openGame();
        // Expected maps after each change, for levels 2 to 6; hurdles5 appears twice because the
        // last map repeats.
        int[][][] maps = {HurdlesAndRoad.hurdles1, HurdlesAndRoad.hurdles2, HurdlesAndRoad.hurdles4, HurdlesAndRoad.hurdles5, HurdlesAndRoad.hurdles5};
        GameCanvas.beginGame = true; // the map is drawn, nothing scrolls
        for (int i = 0; i < maps.length; i++) {
            final int level = i + 2;
            final int[][] map = maps[i];
            // Puts the map's right end at the screen's right edge; for instance, 20 columns of
            // 24-pixel blocks on 240 pixels give x = 240 - 480 = -240.
            game.x = game.screenW - game.noOfColumns * GameCanvas.SpriteBlockRoad.getWidth();
            // paint counts the level up, then levelchange sets x to 0 and the map
            Phone.await("level " + level + " from its start", () -> game.gameLevel == level && game.x == 0 && game.hurdle == map);
        }
    }

    @Test
    public void anotherScreenSizeShowsTheOrientationPageUntilItIsBack() throws Exception {
        GameCanvas game = openGame();
        // In landscape the orientation page shows and OK doesn't start the run, while back in 240
        // by 400 it does.
        game.sizeChanged(400, 240);
        game.keyPressed(Constants.OK_KEY);
        assertEquals(false, GameCanvas.okPressed);
        game.sizeChanged(240, 400);
        game.keyPressed(Constants.OK_KEY);
        assertEquals(true, GameCanvas.okPressed);

        midlet.StartMenuScreen();
        Phone.awaitShown(menu);
        menu.sizeChanged(400, 240);
        Image screen = Image.createImage(240, 400);
        // In landscape the menu paints the orientation page, whose top-left pixel is 0x191919 with
        // alpha masked off. DOWN is ignored there, so the selection moves from 1 to 2 only after
        // portrait returns.
        menu.paint(screen.getGraphics());
        int[] pixel = new int[1];
        screen.getRGB(pixel, 0, 1, 0, 0, 1, 1);
        assertEquals(0x191919, pixel[0] & 0xffffff);
        menu.keyPressed(Constants.DOWN_KEY);
        assertEquals(1, menu.selectedMenu);
        menu.sizeChanged(240, 400);
        menu.keyPressed(Constants.DOWN_KEY);
        assertEquals(2, menu.selectedMenu);
    }
}
