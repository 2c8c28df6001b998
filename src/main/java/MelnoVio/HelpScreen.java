/*
 * Shows the help page inside MenuCanvas. Each draw call wraps a fixed instruction text into rows
 * and paints them in a clipped band between the two ad banners. When the rows overflow that band,
 * it shifts them up five pixels per call, so the text scrolls and then starts again from the top.
 * Keys and taps arrive from MenuCanvas while its Currentscreen is HScreen. OK or a tap on a banner
 * strip opens the bottom banner link; the right soft key or the back image returns to the menu by
 * setting MC.Currentscreen.
 */
package MelnoVio;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class HelpScreen{
    
    public MenuCanvas MC;
    int screenH = Constants.CANVAS_HEIGHT;
    int screenW = Constants.CANVAS_WIDTH;
    int Helpj, Helpy;
    /**
     * Scroll offset in pixels subtracted from every row's y; it is the only state kept between
     * draw calls.
     */
    int ReduceHieghtBy = 0;
    String HelpText = "How to use application : !1. Launch application by clicking the app  icon. ! 2. Select Start Game to  begin. ! 3. Press Ok to begin the  game ! 4. Press up or down to jump and  bend ! 5. Touch on the right portion of the screen to jump and left portion to bend";
    String[] Helparray;
    Font HelpFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    
    public HelpScreen(MenuCanvas MC){
        this.MC = MC;
    }
    
    void draw(Graphics g){
        // Rows, Helpy and Helpj are rebuilt on every call, so only ReduceHieghtBy carries the
        // scroll position from one frame to the next.
        Helparray = DisclamerScreen.getTextRows(HelpText, HelpFont, screenW);
        Helpy = 55;
        Helpj = 0;
        
        g.setFont(HelpFont);
        g.setColor(0, 0, 0);
        // Clips to a band starting at 55 - AdsHeightDisplacement with the same margin at the
        // bottom. On a 320-pixel screen with no displacement, rows show only between y 55 and 265,
        // so scrolled rows are not drawn over the banners.
        g.setClip(0, 55 - MC.AdsHeightDisplacement, screenW, screenH - 2*(55 - MC.AdsHeightDisplacement));
        while (Helpj < Helparray.length) {
            g.drawString(Helparray[Helpj], 2, Helpy - ReduceHieghtBy, 0);
            Helpy += HelpFont.getHeight();
            Helpj++;
        }
        // After the loop Helpy is the bottom of the last row. If it lies past the top of the
        // bottom banner, the offset grows by 5 per draw and drops back to 0 once the last row
        // rises above the band. Example: screenH 320, no displacement and Helpy 400 keep scrolling
        // until the offset reaches 350, because 400 - 350 < 55.
        if (Helpy > (screenH - MC.AdsHight) + MC.AdsHeightDisplacement) {
            ReduceHieghtBy+=5;
            if ((Helpy - ReduceHieghtBy) < 55 - MC.AdsHeightDisplacement) {
                ReduceHieghtBy = 0;
            }
        }
        g.setClip(0,0,screenW,screenH);
        
        drawAdd(g);
	drawBack(g);
    }
    
    /**
     * Two-pixel separators: yellow under the top banner and black above the bottom one, both
     * shifted like the banners. Any exception, such as a banner image not loaded yet, is swallowed
     * so the frame still completes.
     */
    private void drawAdd(Graphics g){
        try {
            if (MC.addImg != null) {
                g.setColor(246, 234, 46);
                g.fillRect(0, MC.addImg.getHeight()-MC.AdsHeightDisplacement, screenW, 2);
            }
            if (MC.addImg1!=null) {
                g.setColor(0, 0, 0);
                g.fillRect(0, screenH-MC.addImg.getHeight() + MC.AdsHeightDisplacement - 2, screenW, 2);
            }
        } catch (Exception e) {
        }
    }
	
    void drawBack(Graphics g){
	g.drawImage(LoadingCanvas.back, screenW-LoadingCanvas.back.getWidth(), screenH-LoadingCanvas.back.getHeight(), Graphics.TOP|Graphics.LEFT);
    }
    
    void loadImage(){
        
    }
    
    protected void keyPressed(int keyCode) {
        switch(keyCode){
            case Constants.RIGHT_SOFT_KEY:
                HandleRightSoft();
                break;
            case Constants.LEFT_SOFT_KEY:
                HandleLeftSoft();
                break;
            case Constants.OK_KEY:
                HandelOKKey();
                break;
            case Constants.DOWN_KEY:
                HandleDown();
                break;
            case Constants.UP_KEY:
                HandleUp();
                break;
            default:
        }        
    }
    
    private void HandleUp(){
        
    }
    
    private void HandleDown(){
    }
    
    /**
     * Opens the bottom banner's link through the MIDlet; a failed platform request is only logged.
     */
    private void HandelOKKey(){
        try {
            MC.AppMidlet.platformRequest((MC.addURL1));

        } catch (Exception ee) {
            System.out.println("Add");
        }
    }
    
    private void HandleLeftSoft(){
        
    }
    
    private void HandleRightSoft(){
        MC.Currentscreen = MC.MScreen;
    }
    
    void calculateSelectionitem(int x, int y) {        
        if (y < MC.addImg.getHeight()) {
            System.out.println("Top ADS");
        } else if (y >= screenH-MC.addImg.getHeight()) {
             System.out.println("Bottum ADS");
        }
    }
    
    protected void pointerPressed(int x, int y) {
        calculateSelectionitem(x, y);
    }
    
    /**
     * The first three branches cover the bottom banner strip above the back image's top edge, the
     * bottom strip left of the back image, and the top banner strip; each sends OK, which opens
     * the ad link. Whatever reaches the last branch is the back-image corner, and that returns to
     * the menu. All comparisons are strict, so a release at x 0 matches nothing.
     */
    protected void pointerReleased(int x, int y){
        if(x>0 && x<screenW && y> screenH-MC.addImg.getHeight() && y<screenH - LoadingCanvas.back.getHeight()){
            keyPressed(Constants.OK_KEY);
        }else if(x>0 && x<(screenW - LoadingCanvas.back.getWidth()) && y> screenH-MC.addImg.getHeight() && y<screenH){
            keyPressed(Constants.OK_KEY);
        }else if(x>0 && x<screenW && y>0 && y<MC.addImg.getHeight()){
            keyPressed(Constants.OK_KEY);
	}else if(x>(screenW - LoadingCanvas.back.getWidth()) && y>(screenH - LoadingCanvas.back.getHeight())){
	    MC.Currentscreen = MC.MScreen;
	}
    }
    
    protected void pointerDragged(int x, int y) {
        
    }
    
    // Wraps text into rows fitting maxWidth; a "!" following a space forces a line break.
    public static String[] getTextRows(String text, Font font, int maxWidth) {
        char spaceChar = ' ';       
        String nextChar = "";
        String breakMark = "!";       
        
        Vector rowsVector = new Vector();
        StringBuffer currentRow = new StringBuffer();
        int startPos = 0;
        // Words are the runs between single spaces, and text with no space is one token.
        // Consecutive spaces give empty tokens, which still add a space width and a separator.
        int endPos = text.indexOf(spaceChar);
        if (endPos == -1) {
            endPos = text.length();
        }
        
        int width = 0;
        int wordW = 0;
        int spaceW = font.stringWidth(" ");
        while (endPos != -1) {
            String token = text.substring(startPos, endPos);
            // nextChar is the character right after the space that ends this token. It is
            // refreshed only while at least three characters follow that space; otherwise the
            // previous value is reused.
            if (endPos < (text.length() - 3)) {
                nextChar = text.substring(endPos + 1, endPos + 2);
            }
            nextChar = nextChar.trim();

            wordW = font.stringWidth(token);
            // Trace with maxWidth 100, space width 5 and words 40, 40 and 30 wide: width goes 40,
            // then 85 (row "a b"), then 120, which overflows. "a b" is emitted and "c" starts a
            // new row with width 30.
            width += wordW;
            if (currentRow.length() > 0) {
              width += spaceW;
            }
            // A forced break appends the token with no separator space and emits the row. An
            // overflow emits the row without the token and carries the token into the next row. A
            // lone word wider than maxWidth on an empty row is kept whole.
            if ((currentRow.length() > 0 && width > maxWidth) || breakMark.equalsIgnoreCase(nextChar)) {
                if (breakMark.equalsIgnoreCase(nextChar)) {
                    currentRow.append(token);
                }
                rowsVector.addElement(currentRow.toString());
                currentRow.setLength(0);
                if (!breakMark.equalsIgnoreCase(nextChar)) {
                    currentRow.append(token);
                }
                width = wordW;
            } else if (currentRow.length() > 0) {
                currentRow.append(spaceChar);
                currentRow.append(token);
            } else {
                currentRow.append(token);
            }
            
            // endPos is never -1 inside the loop because it is replaced by text.length(), so this
            // break is the only way out.
            if (endPos == text.length()) {
                break;
            }
            
            // Skipping both the space and the "!" keeps the mark itself out of every row.
            if (breakMark.equalsIgnoreCase(nextChar)) {
                startPos = endPos + 2;
            } else {
                startPos = endPos + 1;
            }
            
            endPos = text.indexOf(spaceChar, startPos);
            if (endPos == -1) {
                endPos = text.length();
            }
        }
        if (currentRow.length() > 0) {
            rowsVector.addElement(currentRow.toString());
        }
        String[] rowsArray = new String[rowsVector.size()];
        rowsVector.copyInto(rowsArray);
        return rowsArray;
    }
}
