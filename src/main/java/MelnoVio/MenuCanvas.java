/*
 * Acts as the application's single Canvas. It paints the background, both ad banners, and either
 * the five-item menu or the page that Currentscreen names, and it routes keys and taps the same
 * way, repainting after each. The menu selection is an index: 1 to 5 are the items in MenuData
 * order, 0 is the top banner and MaxMenuItem + 1 is the bottom banner, and isAdsOn decides whether
 * those banner ends are reachable. Banner images and links start as a bundled placeholder until
 * GetAds calls adsReceived or adsReceivedError. The constructor's order matters because the layout
 * depends on the loaded menu images.
 */
package MelnoVio;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import src.com.moonglabs.adslib.AdsObserver;
import src.com.moonglabs.adslib.GetAds;

public class MenuCanvas extends Canvas implements AdsObserver{

    /**
     * Screen ids compared against Currentscreen; paint and the input handlers dispatch only ids 1
     * to 4.
     */
    int MScreen = 1;
    int HScreen = 2;
    int AScreen = 3;
    int DScreen = 4;
    int MOScreen = 5;
    int AdsHight = 50;
    
    Timer AnimationTimer;
    int Currentscreen = MScreen;
    int screenH = Constants.CANVAS_HEIGHT;
    int screenW = Constants.CANVAS_WIDTH;  
    
    int OneMenuHight = 30;
    int MenuGap = 10;
    int MaxMenuItem = 5;
    /**
     * Provisional layout built from the default item height of 30; the constructor recomputes it
     * once the real image height is known.
     */
    int StartPosXMenuItem = screenW / 2;
    int StartPosYMenuItem = screenH / 2 - (OneMenuHight * MaxMenuItem + MenuGap * (MaxMenuItem - 1)) / 2;
    
    int selectedMenu = 1;
    boolean[] isAdsOn = {true, true};
    /**
     * Banner links and images are static and are also read by the page classes through their
     * MenuCanvas reference.
     */
    static String addURL = "";
    static String addURL1 = "";
    static Image addImg = null;
    static Image addImg1 = null;
    Image tempImg;
    /**
     * Pixels by which each banner is pushed past the screen edge; pages also use it to place their
     * clip band and separators.
     */
    int AdsHeightDisplacement = 0;    
    private GetAds getAds = null;
    int selectedMenuMinValue;
    int selectedMenuMaxValue;
    Image[] MenuImage = new Image[MaxMenuItem];
    Image[] MenuImageSelected = new Image[MaxMenuItem];
    Image helpBackGround;
    Image background;
    ApplicationMidlet AppMidlet;
    
    private final HelpScreen HPage;
    private final Aboutscreen APage;
    private final DisclamerScreen DPage;
    
    public final TextWriter textWrite;
    
    public static Image topAdd;
    public static Image bottomAdd;
    public static Image messageBox;
    public static String topAddURL = "";
    public static String bottomAddURL = "";
    private int count;
    Image ad;
    WrapperAd wrapperAd;
    /**
     * False while the canvas size differs from the Constants dimensions; paint then shows a notice
     * and all input is ignored.
     */
    boolean screen_size;
    Font MenuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
    String[][] MenuData = {{"Start", "Disclaimer", "Help","About","Exit"}};
    Image iFScreen;
    
    public MenuCanvas(ApplicationMidlet appMidlet) {
	this.setFullScreenMode(true);
        // Screens 240 pixels tall or less get banners pushed 15 pixels off the edges, no gap
        // between items and a smaller font.
        if(screenH<=240){
            AdsHeightDisplacement = 15;
            MenuGap = 0;
            MenuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
        }else{
            AdsHeightDisplacement = 0;
            MenuGap = 5;
            MenuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
        }        
        screen_size = true;
        textWrite = new TextWriter();    
        wrapperAd = new WrapperAd();
        AppMidlet = appMidlet;
        // The pages must exist before LoadImage runs, because it calls their loadImage methods.
        HPage = new HelpScreen(this);        
        APage = new Aboutscreen(this);
        DPage = new DisclamerScreen(this);
        getAds = new GetAds(AppMidlet,
                "YOUR_AD_APP_ID",
                getWidth(),
                getHeight(), this, 
                "other", 
                "false");
        
	LoadImage();
	// Both banners start as the placeholder, so drawing and hit-testing have an image before any
	// ad arrives.
	addImg = addImg1 = tempImg;
	addURL1 = "http://www.adhost.example/";
	addURL = "http://www.adhost.example/";
        getAdd();
	// Needs LoadImage to have filled MenuImage. Example: screenH 320 gives items 40 high with gap
	// 5, a total of 5*40 + 4*5 = 220, so the first item starts at 160 - 110 = 50.
	OneMenuHight = MenuImage[0].getHeight();	
	StartPosXMenuItem = screenW / 2;
	StartPosYMenuItem = screenH / 2 - (OneMenuHight * MaxMenuItem + MenuGap * (MaxMenuItem - 1)) / 2;	
	startTimer();
	selectedMenuMinMaxValue();
    }
    
	public void getAdd() {
        getAds.getAdsBannerInThread();
	}
	
    /**
     * A selected banner index gets a yellow rectangle filled behind it, then both banners are
     * drawn shifted outward by AdsHeightDisplacement. Exceptions such as a null image are
     * swallowed so paint continues.
     */
    private void drawAdd(Graphics g) {
        try {
            if (selectedMenu == 0) {
                g.setColor(246, 234, 46);
                g.fillRect(0, -AdsHeightDisplacement, addImg.getWidth(), addImg.getHeight()+2);
            }
            if (selectedMenu == MaxMenuItem + 1) {
                g.setColor(246, 234, 46);
                g.fillRect(0, screenH - addImg1.getHeight() - 2 +AdsHeightDisplacement, addImg1.getWidth(), addImg1.getHeight());
            }
            g.drawImage(addImg1, 0, screenH - addImg1.getHeight()+AdsHeightDisplacement, 0);
            g.drawImage(addImg, 0, -AdsHeightDisplacement, 0);
        } catch (Exception e) {
        }
    }
	
    /**
     * Callback from GetAds: element 0 is used as the image and element 1 as the link, and both
     * banners get the same pair. A null image falls back to the placeholder and the default link.
     */
    public void adsReceived(Vector vector) {        
	    addImg = (Image) vector.elementAt(0);
	    addURL = (String) vector.elementAt(1);
		
	    addImg1 = (Image) vector.elementAt(0);
	    addURL1 = (String) vector.elementAt(1);
	    if (addImg == null) {
	        addImg = tempImg;
	        addURL = "http://www.adhost.example/";
	    }
	    if (addImg1 == null) {
	        addImg1 = tempImg;
	        addURL1 = "http://www.adhost.example/";
	    }	    	
    }    
    
    /**
     * On any ad error both banners fall back to the placeholder and the default link.
     */
    public void adsReceivedError(int i) {
        try{
	    addImg1 = addImg = tempImg;
	    addURL = "http://www.adhost.example/";
	    addURL1 = "http://www.adhost.example/";
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
    
    protected void sizeChanged(int w, int h) { 
        if (w == Constants.CANVAS_WIDTH && h == Constants.CANVAS_HEIGHT){    
            screen_size = true;
        }else{    
            screen_size = false;
        }
    }
    
    /**
     * With both flags true the selection cycles from 0 to 6; turning a flag off removes that
     * banner's index from the cycle.
     */
    void selectedMenuMinMaxValue(){
	if(isAdsOn[0]){	   
	    selectedMenuMinValue = 0;
	}else{	   
	    selectedMenuMinValue = 1;
	}
		
	if(isAdsOn[1]){
	    selectedMenuMaxValue = MaxMenuItem+1;
	}else{
	    selectedMenuMaxValue = MaxMenuItem;
	}
    }
    
    void LoadImage() {
	try {	    
	    // All five items share one normal and one highlighted image, scaled to about 58% of the
	    // width and one eighth of the height. Any failure is only printed and leaves the arrays
	    // null.
	    tempImg = LoadingCanvas.scaleImage(Image.createImage("/res/add.png"), screenW, AdsHight);
            Image temp = LoadingCanvas.scaleImage(Image.createImage("/res/menu/1.png"), (int)(0.5833333333333334*screenW), (int)(0.125*screenH));
            Image tempSelected = LoadingCanvas.scaleImage(Image.createImage("/res/menu/1s.png"), (int)(0.5833333333333334*screenW), (int)(0.125*screenH));
            for (int i = 0; i < MaxMenuItem; i++) {
                System.out.println("Loading " + i);
                MenuImage[i] = temp;
                MenuImageSelected[i] = tempSelected;
            }
            iFScreen = LoadingCanvas.scaleImage(Image.createImage("/res/background.png"), screenW,screenH);
            HPage.loadImage();
            APage.loadImage();
            DPage.loadImage();
	} catch (Exception e) {
	    System.out.println(e.toString());
	}
    }
    
    /**
     * The null check schedules the task only once: first after 5 seconds, then every 500 ms.
     */
    void startTimer() {
	if(AnimationTimer == null){
	    AnimationTimer = new Timer();
	    AnimationTimer.schedule(new Animation(this), 5000, 500);
	}
    }
    
    void endTimer() {        
    }
    
    /**
     * The clip is reset after the banners because the page draw methods set their own clip.
     */
    public void paint(Graphics g) {
         if(!screen_size) {  
             showisOrientationChange(g);  
         return;  
         } 
	g.setColor(255, 255, 255);	
	g.fillRect(0, 0, screenW, screenH);	
	drawBackground(g);	
	drawAdd(g);
	g.setClip(0,0,screenW,screenH);
	g.setColor(255, 255, 255);
	if (Currentscreen == MScreen) {
	    drawMenuItem(g);
	} else if (Currentscreen == HScreen) {
            HPage.draw(g);
	} else if (Currentscreen == AScreen) {
            APage.draw(g);
	} else if (Currentscreen == DScreen){
            DPage.draw(g);
	}
    }
    
    private void drawBackground(Graphics g){        
        g.drawImage(iFScreen, screenW / 2, screenH / 2, Graphics.VCENTER | Graphics.HCENTER);
    }
    
    private void drawMenuItem(Graphics g) {
	int menuYPosition = StartPosYMenuItem;
	for (int i = 0; i < MaxMenuItem; i++) {	
	    if (selectedMenu == i + 1) {        // print selected 
		g.drawImage(MenuImageSelected[i], screenW / 2, menuYPosition, Graphics.TOP|Graphics.HCENTER);
	    } else {		
		g.drawImage(MenuImage[i], screenW / 2, menuYPosition, Graphics.TOP|Graphics.HCENTER);
	    }
	    
	    g.setFont(MenuFont);
	    g.setColor(255,255,255);
	    // The label is centred vertically on the item using the first image's height, which every
	    // item shares.
	    g.drawString(MenuData[0][i], screenW / 2, menuYPosition+MenuImage[0].getHeight()/2-MenuFont.getHeight()/2, Graphics.HCENTER | Graphics.TOP);
	    // Each row steps by item height plus gap, the same step calculateSelectionitem divides by.
	    menuYPosition = menuYPosition + MenuGap + OneMenuHight;
	}
	
    }
    
    private void showisOrientationChange(Graphics g){
        int W = getWidth();
        int H = getHeight();
        g.setColor(25, 25, 25);
        g.fillRect(0,0,W,H);
        g.setColor(255, 255,255);
        g.drawString( "screen orientation change" , W/2, 55, Graphics.TOP|Graphics.HCENTER);
        g.drawString( "is not supported" , W/2, 75, Graphics.TOP|Graphics.HCENTER);
        g.drawString( "Please switch back to" , W/2, 95, Graphics.TOP|Graphics.HCENTER);
        g.drawString( "previous screen orientation" , W/2, 115, Graphics.TOP|Graphics.HCENTER);
    }
    
    /**
     * serviceRepaints makes the repaint finish before returning, so a change made by an input
     * handler is on screen at once.
     */
    public void mypaint(){
        repaint();
        serviceRepaints();
    }
    
    public void keyPresssedMenu(int keyCode) {
        System.out.println("selectedMenu =" +selectedMenu);
        switch (keyCode) {
        case Constants.UP_KEY:
            HandleUp();
            break;
        case Constants.DOWN_KEY:
            HandleDown();
            break;
        case Constants.OK_KEY:
            HandelOKKey();
            break;
        default:
        }
    }
    
    /**
     * Menu keys go to the local handlers and page screens get the raw key code; the canvas
     * repaints after either.
     */
    protected void keyPressed(int keyCode) {
         if(screen_size){
            if (Currentscreen == MScreen) {
                keyPresssedMenu(keyCode);
            } else if (Currentscreen == HScreen) {
                HPage.keyPressed(keyCode);
            } else if (Currentscreen == AScreen) {
                APage.keyPressed(keyCode);
            } else if(Currentscreen == DScreen){
                DPage.keyPressed(keyCode);
            }	
            mypaint();
         }
    }
    
    /**
     * Going below the minimum wraps to the maximum; with ads on, pressing up from 0 moves to
     * MaxMenuItem + 1.
     */
    private void HandleUp()
    {
	selectedMenu--;
	if(selectedMenu<selectedMenuMinValue){
	    selectedMenu = selectedMenuMaxValue;
	}
    }
    
    private void HandleDown(){
	selectedMenu++;
	if(selectedMenu>selectedMenuMaxValue){
	    selectedMenu = selectedMenuMinValue;
	}
    }
    
    private void HandleLeft(){
	
	selectedMenu--;
	if(selectedMenu<selectedMenuMinValue){
	    selectedMenu = selectedMenuMaxValue;
	}
    }
    
    private void HandleRight(){
	selectedMenu++;
	if(selectedMenu>selectedMenuMaxValue){
	    selectedMenu = selectedMenuMinValue;
	}
    }
    
    void ShowHelp(){
	Currentscreen = HScreen;
    }
    
    void ShowAbout(){
	Currentscreen = AScreen;
    }
    
    void ShowDisclamer(){
	Currentscreen = DScreen;
    }
    
    void ExitApp(){
        Display.getDisplay(AppMidlet).setCurrent(wrapperAd);
        wrapperAd.AdsForm(AppMidlet,false);
    }
    
    private void HandelOKKey(){
	// Index 0, the top banner, opens addURL1 and MaxMenuItem + 1 opens addURL; every assignment in
	// this class gives both the same value.
	if (selectedMenu == 0) {
	    openBottumURl();
	} else if (selectedMenu == 1) {
	    ShowGame();
	} else if (selectedMenu == 2) {
	    ShowDisclamer();
	} else if (selectedMenu == 3) {		
	    ShowHelp();
	} else if (selectedMenu == 4) {
	    ShowAbout();
	} else if (selectedMenu == 5) {
	    ExitApp();
	} else if (selectedMenu == MaxMenuItem + 1) {
	    openTopURl();
	}
    }       
    
    void openBottumURl(){
        try{
            AppMidlet.platformRequest((addURL1));
        }catch (Exception ee) {
            System.out.println("Add");
        }
    }
    
    void openTopURl(){
        try{
            AppMidlet.platformRequest((addURL));
        }catch (Exception ee) {
            System.out.println("Add");
        }
    }
    
    void ShowGame(){
	AppMidlet.StartGameScreen();
    }
    
    /**
     * Strips AdsHight pixels tall at the top and bottom pick the banners; otherwise the row comes
     * from integer division. With the first item at 50 and a step of 45, y 100 gives 50 / 45 + 1 =
     * 2, which is Disclaimer.
     */
    void calculateSelectionitem(int x, int y) {        
        if (y < AdsHight) {
            System.out.println("Top ADS");
            selectedMenu = 0;
        } else if (y >= screenH-AdsHight) {
             System.out.println("Bottum ADS");
            selectedMenu = MaxMenuItem+1;
        } else {
            selectedMenu = ((y - StartPosYMenuItem) / (OneMenuHight + MenuGap)) + 1;
            System.out.println("selectedMenu = " + selectedMenu);
        }
    }
    
    /**
     * On the menu one tap both selects and activates: the index is computed and then OK is sent.
     */
    protected void pointerPressed(int x, int y) {
        if (screen_size){
            System.out.println("menu X = " + x + " y = " + y);
            if (Currentscreen == MScreen) {
		calculateSelectionitem(x, y);
                keyPressed(Constants.OK_KEY);
            } else if (Currentscreen == HScreen) {
                HPage.pointerPressed(x, y);
            } else if (Currentscreen == AScreen) {
                APage.pointerPressed(x, y);
            } else if (Currentscreen == DScreen) {
               DPage.pointerPressed(x, y);
            }	
            mypaint();
        }
    }
    
    /**
     * Releases matter only on the page screens; on the menu they just repaint.
     */
    protected void pointerReleased(int x, int y) {
         if(screen_size){
	    if (Currentscreen != MScreen) {
                if (Currentscreen == HScreen) {
                    HPage.pointerReleased(x, y);
                } else if (Currentscreen == AScreen) {
                    APage.pointerReleased(x, y);
                } else if (Currentscreen == DScreen) {
                    DPage.pointerReleased(x, y);
                }
            }	
            mypaint();
         }
    }
    
    protected void pointerDragged(int x, int y) {
        if(screen_size){
            if (Currentscreen != MScreen) {
                if (Currentscreen == HScreen) {
                    HPage.pointerDragged(x, y);
                } else if (Currentscreen == AScreen) {
                    APage.pointerDragged(x, y);
                } else if (Currentscreen == DScreen) {
                    DPage.pointerDragged(x, y);
                }
            }
            mypaint();
        }
    }
}
