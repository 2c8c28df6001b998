/*
 * Runs a side-scrolling runner game on a full-screen MIDP canvas, drawing the level and the result
 * screen in `paint`. The player sprite runs, jumps or ducks while a grid of hurdle blocks scrolls
 * left by one block width on each `pos` call. A pixel-level hit hides the player and plays a
 * three-frame crash overlay, then delayed helper threads call `gameOver` and switch to the
 * `DrawResultPage` screen. Flags such as `beginGame`, `okPressed`, `inAir` and the sprites are
 * static fields, and short-lived threads also write them. The constructor loads images, and
 * `SetInitialValue` must then run before play, since it sets the grid, positions and the animation
 * timer.
 */
package MelnoVio;

import ValleTor.gameResources.Background;
import ValleTor.gameResources.HurdlesAndRoad;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import src.com.moonglabs.adslib.AdsObserver;

public class GameCanvas extends Canvas implements AdsObserver{
    
    Font ResultFont=Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    
    /**
     * Created lazily by `startTimer`, so calling `SetInitialValue` again keeps the running timer
     * instead of scheduling a second one.
     */
    Timer AnimationTimer;
    MenuCanvas MC;
    int screenH = Constants.CANVAS_HEIGHT;
    int screenW = Constants.CANVAS_WIDTH;
    
    /**
     * Index 0 extends the selectable range down to 0 (top banner); index 1 extends it up to
     * `MaxMenuItem + 1` (bottom banner).
     */
    boolean[] isAdsOn = {true, true};
    int GScreen=1;
    int RScreen=2;
    /**
     * Chooses both what `paint` draws and whether input goes to this class or to `drawResult`.
     */
    int CurrentScreen=GScreen ;
   
    /**
     * Level layout indexed `[row][column]`; `drawMap` reads `noOfRows` by `noOfColumns` cells, so
     * every table assigned here needs at least that size.
     */
    int hurdle[][];
     public int gameLevel=1;
     
    int noOfColumns=192;
    int noOfRows=4;
    /**
     * The selection value that means "play"; one below it is the top ad and one above it is the
     * bottom ad.
     */
    int MaxMenuItem = 1;
   
    Font GameScreenFont=Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,Font.SIZE_SMALL);
    ApplicationMidlet AppMidlet;
    public static Image imgBlock,imgPlayer,collideImg,collideImgDown;
    Image[] imgPlayerFrames;
    public static   Sprite  SpriteBlockUp ,SpriteBlockDown ,SpriteBlockRoad  ,SpritePlayer ,SpriteCollideUp, SpriteCollideDown, SpriteFake;
   
    int selectedMenu=1;
    int FrameNo=0;
    /**
     * `i` and `j` are fields reused as the loop counters of `drawMap`.
     */
    int i,j,frm=0,startX, startY ;
    int selectedMenuMinValue ;
    int selectedMenuMaxValue;
    /**
     * On short screens the banners are pushed 15 px partly off-screen: the top one is drawn at y =
     * -15 and the bottom one 15 px lower than flush.
     */
    public static int AdsHeightDisplacement = 0;
    DrawResultPage drawResult;
    /**
     * `x` is the screen x of the grid's first column; `pos` lowers it by one block width per step,
     * and `levelchange` resets it. `startl` is the y of grid row 0.
     */
    int x=0 ,startl   ,noOfFrames=10;
    Background road;
    /**
     * `beginGame` alone gates drawing and collision of the grid; scoring, jumping and ducking also
     * need `okPressed`.
     */
    public static boolean beginGame=false,okPressed=false;
    /**
     * `pos` treats these three as exclusive states, checked in the order run, jump, duck.
     */
    boolean normalRun=true ,jumping=false ,bending=false ;
    int VariedXCar =0,VariedYCar=0 ,xfake ,yfake ;
    /**
     * `score` grows by one per paint during play; `MAXscore` is the stored best.
     */
    public static double score=0.0   ,MAXscore=0.0;
    String str_score="";
    /**
     * Set by a jump and cleared only by `normal()`, so a second jump cannot start while the car is
     * airborne.
     */
    public static boolean inAir =false;
    /**
     * False whenever the canvas size differs from the constants; `paint` then shows a notice and
     * key and pointer input is ignored.
     */
    boolean collidedUp=false,collidedDown=false , screen_size = true;
    Image tempImg;
    
    protected void sizeChanged(int w, int h) {
        
        // Only an exact match counts, so any other size, a rotated screen included, pauses the
        // game.
        if (w == Constants.CANVAS_WIDTH && h == Constants.CANVAS_HEIGHT) {
            screen_size = true;
            
        } else {
            screen_size = false;
        }
    }
    
    private final int Displacement;
    
    
    /**
     * The ad offset is based on the constant height, not on the real canvas: for example, 240
     * gives 15 and 320 gives 0.
     */
    public GameCanvas(ApplicationMidlet appMidlet) {
        this.setFullScreenMode(true);
        if (screenH <= 240) {
            AdsHeightDisplacement = 15;
            Displacement = 10;
            
        } else {
            AdsHeightDisplacement = 0;
            Displacement = 40;
        }
       
        // With both ad flags true the selection range is 0 to 2.
        selectedMenuMinMaxValue();
        AppMidlet = appMidlet;
         drawResult=new DrawResultPage(this, appMidlet);
        road=new Background(this);
        LoadImage() ;
        road.LoadImages();
        road.createSprite() ;
        screen_size = true;
    }
    
    /**
     * Resets every per-round field. It reads `imgBlock` and `SpriteBlockUp`, so `LoadImage` must
     * already have run.
     */
    void SetInitialValue() {
        beginGame     = false;
        okPressed     = false;
        readyItems();
        normalRun=true;
        jumping  =false;
        bending=false;
        collidedUp=false;
        collidedDown=false;
        // A collision hides the player, so it is shown again for the new round.
        SpritePlayer.setVisible(true);
        hurdle=HurdlesAndRoad.hurdles;
        i=0;
        j=0;
        x=0;
        selectedMenu=1;
        CurrentScreen=GScreen ;
        xfake =0 ;
        yfake =(screenH/2 )+(8*imgBlock.getHeight());
        // Example: screenW 240 gives block width (int)(0.040*240) = 9, so startX = 120 - 72 = 48;
        // screenH 320 gives block height 9, so startY = 160 + 45 = 205 and yfake = 160 + 72 = 232.
        startX =(screenW/2) - (8 *  SpriteBlockUp.getWidth())  ;
        startY =  (screenH/2)  +   (5 * imgBlock.getHeight()) ;
        startl =  (screenH/2)  +   (5 * imgBlock.getHeight()) ;
        VariedXCar =startX;
        VariedYCar =startY;
        gameLevel=1;
        FrameNo=0 ;
        frm=0 ;
        Background.roadSpeed=1 ;
        // An empty stored value means no best score yet; a value that fails to parse is caught and
        // leaves `MAXscore` unchanged.
        str_score=rms_counter.Get("MAXscore");
        if(str_score.length() ==0)  {
            MAXscore=0;
        }  else {
            try {
                MAXscore=Integer.parseInt(str_score) ;
            }  catch (Exception e)  {
            }
        }
        score   = 0.0  ;
        startTimer();
    }
    
    
    void readyItems() {
        road.setCoordinates() ;
    }
    
    
    
    /**
     * Clearing `beginGame` stops the grid from being drawn and checked while hidden; `okPressed`
     * is left as it is.
     */
    protected void hideNotify() {
        super.hideNotify();
        beginGame = false;
    }
    private Image fakeRoad ;
    /**
     * Each resource loads in its own try block, so one failure leaves only that field unset.
     */
    void LoadImage() {
        try{
            // Fallback banner image, full width and 50 px tall, used when no ad arrives.
            tempImg =  LoadingCanvas.scaleImage(Image.createImage("/res/add.png"),screenW,50) ;
        } catch( Exception  e) {
            
        }
        try {
            fakeRoad = LoadingCanvas.scaleImage(Image.createImage("/res/fakeBlack.png"),screenW*1,(int)(0.031*screenH));
            SpriteFake=new Sprite(fakeRoad) ;
        } catch(Exception e) {
        }
            
        try{
            
            imgBlock = LoadingCanvas.scaleImage(Image.createImage("/res/black.png"),(int)(0.040*screenW),(int)(0.031*screenH));
            Sprite sprite =  new Sprite(imgBlock) ;
            // All three names refer to one Sprite, so `drawMap` moves this single sprite to each
            // cell just before painting and testing it.
            SpriteBlockDown =  SpriteBlockRoad =   SpriteBlockUp =sprite;
        } catch(Exception ex) {
        }
        
        int MaxCol_man1_ = 10;
        int MaxRow_man1_ = 1;
        try {
            // The width per frame is 8.2% of the screen, multiplied by the 10 frame columns; for
            // example, screenW 240 gives 19 per frame and a 190 px strip.
            int Tempx =(int) (screenW*.082);
            int Tempy = (int)(screenH*.093);
            Tempx = Tempx * MaxCol_man1_;
            Tempy = Tempy * MaxRow_man1_;
            if (Tempx % MaxCol_man1_ != 0) {
                Tempx = Tempx - Tempx % MaxCol_man1_;
            }
            if (Tempy % MaxRow_man1_ != 0) {
                Tempy = Tempy - Tempy % MaxRow_man1_;
            }
            
            imgPlayer  = LoadingCanvas.scaleImage(Image.createImage("/res/car1.png"),Tempx,Tempy);
        }
        catch(Exception exc) {
        }
        
        // The strip is cut into `noOfFrames` equal frames; `FrameNo` values 0 to 9 select them.
        SpritePlayer   =new Sprite(imgPlayer,imgPlayer.getWidth()  /noOfFrames,imgPlayer.getHeight ()) ;
        // MicroEmulator's pixel-level Sprite collision reads the wrong part of a multi-frame image,
        // so the runner's frames are also kept one image each for the collision checks
        imgPlayerFrames = new Image[noOfFrames];
        for (int f = 0; f < noOfFrames; f++) {
            imgPlayerFrames[f] = Image.createImage(imgPlayer, f * SpritePlayer.getWidth(), 0, SpritePlayer.getWidth(), SpritePlayer.getHeight(), Sprite.TRANS_NONE);
        }

         int MaxCol_man_ =3;
        int MaxRow_man_ = 1;
        try {
            // Each crash strip holds three frames of 12.5% screen width; for example, screenW 240
            // gives 30 per frame, a 90 px strip.
            int Tmpx = (int) (screenW * 0.125);
            int Tmpy = (int)(screenH * 0.093);
            Tmpx = Tmpx * MaxCol_man_;
            Tmpy = Tmpy * MaxRow_man_;
            if (Tmpx % MaxCol_man_ != 0) {
                Tmpx = Tmpx - Tmpx % MaxCol_man_;
            }
            if (Tmpy % MaxRow_man_ != 0) {
                Tmpy = Tmpy - Tmpy % MaxRow_man_;
            }
            
            collideImg   = LoadingCanvas.scaleImage(Image.createImage("/res/ABC.png"),Tmpx,Tmpy);
            collideImgDown   = LoadingCanvas.scaleImage(Image.createImage("/res/DEF.png"),Tmpx,Tmpy);
            SpriteCollideUp    = new Sprite(collideImg,collideImg.getWidth()  /MaxCol_man_, collideImg.getHeight());
            SpriteCollideDown    =new Sprite(collideImgDown,collideImgDown.getWidth()  /MaxCol_man_, collideImgDown.getHeight());
        }
        catch(Exception e)  {
        }
    }
    
    
    /**
     * Only a visible player can collide, so the first hit in a pass hides it and later cells in
     * the same pass cannot trigger again. The test uses the single-frame image matching the
     * player's current frame at the player's position. `collidedUp` then drives the crash sequence
     * in `pos`.
     */
    public void checkCollisionUp(Graphics g, boolean pixelLevel ,Sprite s) {
        if(SpritePlayer.isVisible() && s.collidesWith(imgPlayerFrames[SpritePlayer.getFrame()], SpritePlayer.getX(), SpritePlayer.getY(), pixelLevel)) {
            System.out.println("COLIDED");
            SpritePlayer.setVisible(false);
            collidedUp= true;
        }
    }
    
    /**
     * Same test as `checkCollisionUp`, used for cell type 1; it sets `collidedDown`, which shows
     * the other crash strip.
     */
    public void checkCollisionDown(Graphics g, boolean pixelLevel ,Sprite s) {
        if(SpritePlayer.isVisible() && s.collidesWith(imgPlayerFrames[SpritePlayer.getFrame()], SpritePlayer.getX(), SpritePlayer.getY(), pixelLevel)) {
            System.out.println("COLIDED");
            SpritePlayer.setVisible(false);
            collidedDown = true;
        }
    }
    
    
    /**
     * Example: {true,true} gives 0..2, and {false,false} gives 1..1, so only "play" can be
     * selected.
     */
    void selectedMenuMinMaxValue() {
        
        if (isAdsOn[0]) {
            selectedMenuMinValue = 0;
        } else {
            selectedMenuMinValue = 1;
        }
        
        if (isAdsOn[1]) {
            selectedMenuMaxValue = MaxMenuItem +1;
        } else {
            selectedMenuMaxValue = MaxMenuItem ;
        }
        
    }
    
    /**
     * Ads and the back button are drawn last so they sit on top of the game or result page.
     */
    public void paint(Graphics g) {
        if (!screen_size) {
            beginGame = false;
            showisOrientationChange(g);
            return;
        }
        g.setColor(255,255,255);
        g.fillRect(0, 0,screenW,screenH);
        drawBackground(g);
        
        
        // Resets the clip to the full screen before the screen-specific drawing.
        g.setClip(0, 0,screenW,screenH);
        g.setColor(255,255,255) ;
        if(CurrentScreen==GScreen){
            drawGamesection(g);
        }
        else if(CurrentScreen==RScreen) {
            drawResult.drawResultPage(g) ;
        }
       
        drawAdd(g);
        drawBack(g);
    }
    
    /**
     * Uses the real canvas size because it differs from the constants whenever this runs.
     */
    private void showisOrientationChange(Graphics g) {
        int W = getWidth();
        int H = getHeight();
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, W, H);
        g.setColor(255, 255, 255);
        g.drawString("screen orientation change", W / 2, 55, Graphics.HCENTER | Graphics.TOP);
        g.drawString("is not supported", W / 2, 75, Graphics.HCENTER | Graphics.TOP);
        g.drawString("Please switch back to", W / 2, 95, Graphics.HCENTER | Graphics.TOP);
        g.drawString("previous screen orientation", W / 2, 115, Graphics.HCENTER | Graphics.TOP);
    }
    
    /**
     * The grid is painted after the car, so blocks cover it, and the score is painted last.
     */
    void drawGamesection(Graphics g)
    {
        road.drawRoad(g) ;
        drawcar(g);
        drawfake(g);
        drawMap(g) ;
        drawScore(g) ;
    }
    /**
     * Walks the columns from `x` to the right, each stacking `noOfRows` cells down from `startl`.
     * Collision is tested right after each block is painted, so the shared sprite is at that cell.
     * Road blocks (type 2) are painted without a test.
     */
    void drawMap(Graphics g) {
        int tempx=x;
        int tempy=startl;
        if(beginGame  ) {
            // hurdle cells: 3 = upper block, 1 = lower block, 2 = road block, 0 = empty
            for(j=0;j<noOfColumns;j++) {
                for(i=0;i<noOfRows;i++) {
                    if(hurdle[i][j]==3) {
                        SpriteBlockUp.setFrame(0) ;
                        SpriteBlockUp.setPosition(tempx,tempy);
                        SpriteBlockUp.paint(g);
                        checkCollisionUp(g, true, SpriteBlockUp);
                    }
                    if(hurdle[i][j]==0) {
                    }
                    if(hurdle[i][j]==1) {
                        SpriteBlockDown.setFrame(0) ;
                        SpriteBlockDown.setPosition(tempx,tempy);
                        SpriteBlockDown.paint(g);
                        checkCollisionDown(g, true, SpriteBlockDown);
                    }
                    if(hurdle[i][j]==2) {
                        SpriteBlockRoad.setFrame(0) ;
                        SpriteBlockRoad.setPosition(tempx,tempy);
                        SpriteBlockRoad.paint(g);
                    }
                    
                    
                    tempy +=SpriteBlockRoad.getHeight();
                }
                tempy=startl;
                tempx+=SpriteBlockRoad.getWidth();
                // After the last column, `tempx` is x + 192*w, so `last <= screenW + w` means the
                // grid's right end has scrolled onto the screen. With w 9 that needs x <= -1488,
                // which happens after 166 steps. `levelchange` then resets x, so this fires once
                // per level and the text appears for a single paint.
                if(j==noOfColumns-1) {
                    int last = tempx +SpriteBlockRoad.getWidth();
                    if( last <= screenW+SpriteBlockRoad.getWidth()) {
                        gameLevel++;
                        g.setFont(GameScreenFont);
                        g.setColor(0,0,0);
                        
                        g.drawString("LEVEL CHANGED",screenW / 2 ,
                        (screenH/2)-(2*imgBlock.getHeight()) ,
                        Graphics.HCENTER | Graphics.TOP);
                        
                        levelchange();
                    }
                }
            }
            
            
        }
        // The crash overlays are drawn even when `beginGame` is false, at the car's start
        // position, using `frm` as the frame.
        if(collidedUp) {
            SpriteCollideUp.setVisible(true);
            SpriteCollideUp.setFrame (frm) ;
            SpriteCollideUp.setPosition(startX,startY);
            SpriteCollideUp.paint(g);
        }
        
        if(collidedDown) {
            SpriteCollideDown.setVisible(true);
            SpriteCollideDown.setFrame (frm) ;
            SpriteCollideDown.setPosition(startX,startY);
            SpriteCollideDown.paint(g);
        }
    }
    /**
     * Moves the grid back to the right and picks the table for the new level. Level 4 uses
     * `hurdles4`, and above level 5 no branch matches, so the current table is reused.
     */
    public void   levelchange() {
        x=0;
        startl =  (screenH/2)  +   (5 * imgBlock.getHeight()) ;
        if(gameLevel==2) {
            hurdle=HurdlesAndRoad.hurdles1;
        }
        if(gameLevel==3) {
            hurdle=HurdlesAndRoad.hurdles2;
        }
        if(gameLevel==4)  {
            hurdle=HurdlesAndRoad.hurdles4;
        }
        if(gameLevel==5) {
            hurdle=HurdlesAndRoad.hurdles5;
        }
    }
    
    /**
     * The score rises once per paint while playing, so its rate follows how often the canvas is
     * repainted. Both labels sit just below the top banner, so `MenuCanvas.addImg` must be set.
     */
    public void   drawScore(Graphics g)
    {
        if(okPressed && beginGame)
        {
            score+=1;
        }
        if( ((int)score%500)==0 ) {
            
        }
        
        
        g.setFont(GameScreenFont);
        g.setColor(0,0,0);
        
        g.drawString("SCORE :"+(int)score+"",
        imgBlock.getWidth(),
        (MenuCanvas.addImg.getHeight()+imgBlock.getHeight()),
        Graphics.TOP | Graphics.LEFT);
        
        g.drawString("BEST :"+(int)MAXscore+"",
        (screenW-imgBlock.getWidth()),
        (MenuCanvas.addImg.getHeight()+imgBlock.getHeight()),
        Graphics.TOP | Graphics.RIGHT);
    }
    
    private void drawBackground(Graphics g) {
    }
    
    
    /**
     * Uses the frame and position that `pos` and the input handlers last set.
     */
    private void drawcar(Graphics g) {
        SpritePlayer.setFrame(FrameNo);
        SpritePlayer.setPosition(VariedXCar,VariedYCar );
        
        SpritePlayer.paint(g);
        
    }
    
    
    /**
     * Draws the full-width strip at (xfake, yfake) each paint.
     */
    public void drawfake(Graphics g)
    {
        SpriteFake.setFrame(0);
        SpriteFake.setPosition(xfake,yfake);
        SpriteFake.paint(g);
    }
    
    /**
     * Clearing the collision flags hides the crash overlay and lets the back controls work again.
     * The new best is written to the store, and a thread waits 1 s before switching to the result
     * page, which appears on the next paint.
     */
    public void gameOver() {
        collidedUp=false;
        collidedDown=false;
        beginGame=false ;
        okPressed=false ;
        if(score>MAXscore)
        {
            MAXscore=score;
            // stored as a whole number so SetInitialValue can parse it back
            rms_counter.Set("MAXscore", (int)MAXscore+"");
        }
        new Thread(new Runnable() {
            public void run() {
                int counter = 0;
                boolean flag = true;
                while (flag) {
                    try {
                        counter++;
                        Thread.sleep(1000);
                        if (counter == 1) {
                            
                            flag = false;
                            changeScreen();
                        }
                    } catch (Exception ee) {
                    }
                }
            }
        }) .start();
    }
    
    void changeScreen() {
        CurrentScreen = RScreen;
    }
    
    /**
     * Bottom-right back button; `pointerReleased` tests the same rectangle.
     */
    void drawBack(Graphics g) {
        g.drawImage(LoadingCanvas.back,screenW-LoadingCanvas.back.getWidth(),
        screenH-LoadingCanvas.back.getHeight(),Graphics.TOP|Graphics.LEFT);
    }
    /**
     * `serviceRepaints` makes `paint` finish before this returns.
     */
    public void mypaint() {
        
        repaint();
        serviceRepaints();
        
    }
    
    public void keyPresssedMenu(int keyCode) {
        
        switch (keyCode) {
            
            case Constants.RIGHT_SOFT_KEY:
                HandleRightSoft();
                break;
                
            case Constants.LEFT_SOFT_KEY:
                HandleLeftSoft();
                break;
                
                
            case Constants.OK_KEY:
                HandelOKKey();
                
                break;
            
            case Constants.RIGHT_KEY:
                HandleRight();
                
                break;
                
            case Constants.LEFT_KEY:
                HandleLeft();
                
                break;
            case Constants.DOWN_KEY:
                HandleDown();
                
                
                break;
                
            case Constants.UP_KEY:
                HandleUp();
                
                
                break;
        }
    }
    
    /**
     * Every handled key is followed by a synchronous repaint.
     */
    protected void keyPressed(int keyCode) {
        if (screen_size) {
            
            if (CurrentScreen == GScreen) {
                keyPresssedMenu(keyCode);
            } else {
                drawResult.keyPressed(keyCode);
            }
            mypaint();
            
        }
        
    }
    
    protected void keyReleased(int keyCode) {
        if (screen_size) {
        }
    }
    
    /**
     * The jump lifts the car by two block heights minus a third; for example, height 9 gives 18 -
     * 3 = 15 px. After 500 ms `returnToRunLater` restores running, and the next `normal()` puts
     * the car back at startY and clears `inAir`.
     */
    private void HandleUp() {
        if( (beginGame) && (okPressed) && (!inAir) )
        {
            VariedYCar=(VariedYCar-( (2 * imgBlock.getHeight())-(imgBlock.getHeight()/3) ));
            FrameNo = 6;
            jumping = true;
            normalRun = false;
            bending = false;
            inAir =   true;
            returnToRunLater();
        }
    }
    /**
     * Starts a duck, which `bend` then animates through frames 7 to 9.
     */
    private void HandleDown() {
        if( (beginGame) && (okPressed) && (!inAir) )
        {
            returnToRunLater();
            FrameNo =7;
            bending=true ;
            jumping=false;
            normalRun=false ;
        }
    }
    /**
     * `beginGame` is decided before wrapping: with range 0..2, moving left from 2 to 1 starts
     * play, and moving left from 0 goes to -1 then wraps to 2 with play off.
     */
    private void HandleLeft() {
        selectedMenu--;
        
        if (selectedMenu != MaxMenuItem) {
            beginGame = false;
        }
        if (selectedMenu == MaxMenuItem) {
            beginGame = true;
        }
        if (selectedMenu < selectedMenuMinValue) {
            selectedMenu = selectedMenuMaxValue;
        }
    }
    /**
     * With range 0..2, moving right from 2 goes to 3, which wraps to 0 with play off.
     */
    private void HandleRight() {
        selectedMenu++;
        
        if (selectedMenu != MaxMenuItem) {
            beginGame = false;
        }
        if (selectedMenu == MaxMenuItem) {
            beginGame = true;
        }
        if (selectedMenu > selectedMenuMaxValue) {
            selectedMenu = selectedMenuMinValue;
        }
    }
    
    
    
    
    /**
     * 0 opens `addURL1`, `MaxMenuItem + 1` opens `addURL`, and `MaxMenuItem` sets both play flags.
     */
    private void HandelOKKey() {
        
        if (selectedMenu == 0 ) {
            beginGame = false;
            openBottumURl();
        }
        
        if (selectedMenu == ( MaxMenuItem + 1 )) {
            beginGame = false;
            openTopURl();
        }
        
        if (selectedMenu == MaxMenuItem) {
            beginGame = true;
            okPressed=true ;
        }
    }
    
    
    /**
     * Cycles the run frames 0 to 5 and puts the car back on the ground.
     */
    public void  normal()
    {
        VariedYCar=startY;
        inAir =false;
        FrameNo=(FrameNo+1);
        if(FrameNo >5) {
            FrameNo=0;
           
        }
    }
    public void  jump() {
        
        if(normalRun== false) {
            if(bending == true) {
                normalRun=true ;
                bending =false;
            }
        }
        
        // Holds the jump frame for as long as the jumping state lasts.
        FrameNo=6;
        
    }
    
    /**
     * Steps through frames 7, 8, 9; after 9 it wraps to 7 and schedules a return to running 300 ms
     * later.
     */
    public void bend() {
        FrameNo=(FrameNo+1);
        if(FrameNo>9) {
            FrameNo=7;
            endBendLater();
        }
    }
    
    /**
     * One-shot delay: after 500 ms the thread sets `normalRun` and `beginGame` and ends.
     */
    public void returnToRunLater()
    {
        new Thread(new Runnable() {
            public void run() {
                int counter = 0;
                boolean flag = true;
                while (flag) {
                    try {
                        counter++;
                        Thread.sleep(500);
                        if (counter == 1) {
                            flag = false;
                            normalRun = true;
                            beginGame = true;
                            
                            
                        }
                    } catch (Exception ee) {
                    }
                }
            }
        })  .start();
    }
    
    /**
     * One-shot delay: after 300 ms the duck ends and running resumes.
     */
    public void endBendLater() {
        new Thread(new Runnable() {
            public void run() {
                int counter = 0;
                boolean flag = true;
                while (flag) {
                    try {
                        counter++;
                        Thread.sleep(300);
                        if (counter == 1) {
                            
                            flag = false;
                            bending = false;
                            normalRun =true;
                            
                            
                        }
                    } catch (Exception ee) {
                    }
                }
            }
        }) .start();
    }
    
    /**
     * Adds 400 ms on top of the 1 s in `gameOver`, so the result page appears about 1.4 s after
     * the crash animation finishes.
     */
    public void gameOverLater() {
        new Thread(new Runnable() {
            public void run() {
                int counter = 0;
                boolean flag = true;
                while (flag) {
                    try {
                        counter++;
                        Thread.sleep(400);
                        if (counter == 1) {
                            
                            flag = false;
                            beginGame = false;
                            gameOver();
                            
                        }
                    } catch (Exception ee) {
                    }
                }
            }
        })  .start();
    }
    
    void HandleLeftSoft()
    {
    }
    
    /**
     * Leaving to the menu is refused while a crash is in progress.
     */
    void HandleRightSoft() {
        if( (!collidedUp) && (!collidedDown)) 
        {
            beginGame = false;
            okPressed=false ;
            AppMidlet.StartMenuScreen();
        }
        
        
        
    }
    
    void startTimer() {
        if (AnimationTimer == null) {
            AnimationTimer = new Timer();
            // First run after 100 ms, then every 90 ms.
            AnimationTimer.schedule(new AnimationGame(this), 100, 90);
        }
    }
    
    void endTimer() {
    }
    
    
    /**
     * Handles taps during the game screen. A tap in the bottom band, beside or above the back
     * button, selects the bottom ad; a tap in the top band selects the top ad; each then goes
     * through `keyPressed` as OK. The left half of the screen starts a duck with frame 5, without
     * checking the play flags. The right half starts a jump with frame 4 only while playing and
     * grounded. Finally the selection returns to "play" and OK is applied, so any tap starts or
     * resumes play.
     */
    void calculateSelectionitem(int x, int y) {
        
        if (((y > (screenH - MenuCanvas.addImg.getHeight())) && (y < (screenH - LoadingCanvas.back.getHeight()))) 
        || ((x < (screenW - LoadingCanvas.back.getWidth())) && (y > (screenH - MenuCanvas.addImg.getHeight())))) {
            selectedMenu = (MaxMenuItem + 1);
            keyPressed(Constants.OK_KEY);
        } else
        if ((y > 0) && (y < (MenuCanvas.addImg.getHeight()))) {
            selectedMenu = (0);
            keyPressed(Constants.OK_KEY);
        }
        
        
        if( (x>0) && (x<(screenW/2)) ) 
        {
            returnToRunLater();
            FrameNo = 5;
            bending = true;
            jumping=false;
            normalRun = false;
        }
        
        if((x>(screenW/2)) && (x<screenW) && (beginGame) && (okPressed) && (!inAir) ) 
        {
            VariedYCar = (VariedYCar - ((2 * imgBlock.getHeight()) - (imgBlock.getHeight() / 3)));
            FrameNo=4  ;
            jumping = true;
            normalRun = false;
            bending = false;
            inAir =   true;
            returnToRunLater();
        }
        selectedMenu = MaxMenuItem;
        HandelOKKey();
        mypaint();
        
    }
    /**
     * On the result screen a press is passed to the result page's release handler.
     */
    protected void pointerPressed(int x, int y) {
        
        if (screen_size) {
            if (CurrentScreen == GScreen) {
                calculateSelectionitem(x, y);
            } else {
                drawResult.pointerReleased(x, y);
            }
            
        }
        
    }
    
    /**
     * A release on the back button goes to the menu unless a crash is in progress.
     */
    protected void pointerReleased(int x, int y) {
        if (screen_size) {
            if(x >  (screenW - LoadingCanvas.back.getWidth()) && y > (screenH - LoadingCanvas.back.getHeight())) {
                   if( (!collidedUp) && (!collidedDown))
                   {
                       beginGame = false;
                       okPressed=false ;
                       AppMidlet.StartMenuScreen();
                   }
            }          
        }
    }
    
    protected void pointerDragged(int x, int y) {
    }
    
    /**
     * Element 0 is the image and element 1 the URL; both banners receive the same ad. A null image
     * falls back to `tempImg` with a fixed provider address.
     */
    public void adsReceived(Vector vector) {
        MenuCanvas.addImg=(Image)vector.elementAt(0);
        MenuCanvas.addURL=(String)vector.elementAt(1);
        MenuCanvas.addImg1=(Image)vector.elementAt(0);
        MenuCanvas.addURL1=(String)vector.elementAt(1);
        if(MenuCanvas.addImg==null)
        {
            MenuCanvas.addImg=tempImg;
            MenuCanvas.addURL="http://www.adsprovider.example/";
        }
        if(MenuCanvas.addImg1==null)
        {
            MenuCanvas.addImg1=tempImg;
            MenuCanvas.addURL1="http://www.adsprovider.example/";
        }
        mypaint();
    }

    /**
     * With no ad, both banners use the fallback image and address.
     */
    public void adsReceivedError(int i) {
                try
        {
            MenuCanvas.addImg1= MenuCanvas.addImg=tempImg;
            MenuCanvas.addURL="http://www.adsprovider.example/";
            MenuCanvas.addURL1="http://www.adsprovider.example/";
           }catch(Exception ex)
           {ex.printStackTrace();}
        }

    /**
     * One animation step: it runs the current movement state, scrolls the grid one block left and,
     * after a crash, advances `frm` from 0 to 2. The `frm < 2` guard means `gameOverLater` is
     * scheduled exactly once, when `frm` reaches 2.
     */
    void pos() 
    {
        if(normalRun ) {
            jumping=false;
            bending=false;
            normal() ;
        }
        else
         if(jumping ) {
            normalRun=false;
            bending=false;
            jump();
           
        } 
        else
        if(bending ) {
            normalRun=false;
            jumping=false;
             bend() ;
        }
        x-=SpriteBlockRoad.getWidth();
        if( ((collidedUp) || (collidedDown)) && (frm<2) ) 
        {
            frm=frm+1;
            if(frm==2) {
                gameOverLater();
            }
        }
    }
    
    /**
     * Cycles `frm` through 0, 1, 2 and back to 0.
     */
    public void Frames() {
        frm=(frm+1);
        if(frm>2) {
            frm=0;
        }
    }
    
    
    /**
     * Paints a yellow highlight behind the selected banner, then both banners. If an ad image is
     * still null, the caught exception ends drawing for this paint.
     */
    private void drawAdd(Graphics g) {
        try {
            
            if (selectedMenu == 0) {
                g.setColor(246, 234, 46);
                g.fillRect(0, -AdsHeightDisplacement, MenuCanvas.addImg.getWidth(), MenuCanvas.addImg.getHeight() + 2);
            }
            
            if (selectedMenu == (MaxMenuItem + 1)) {
                g.setColor(246, 234, 46);
                g.fillRect(0, screenH - MenuCanvas.addImg1.getHeight() - 2 + AdsHeightDisplacement, MenuCanvas.addImg1.getWidth(), MenuCanvas.addImg1.getHeight());
            }

            g.drawImage(MenuCanvas.addImg1, 0,screenH - MenuCanvas.addImg1.getHeight() + AdsHeightDisplacement, 0);
            g.drawImage(MenuCanvas.addImg, 0, -AdsHeightDisplacement, 0);
        } catch (Exception e) {
        }
    }
    
    
    /**
     * Opens the bottom banner's address; errors from the platform request are ignored.
     */
    void openBottumURl() {
        try {
            AppMidlet.platformRequest(MenuCanvas.addURL1);
        } catch (Exception ee) {
        }
    }
    
    /**
     * Opens the top banner's address; errors are ignored.
     */
    void openTopURl() {
        try {
            
            AppMidlet.platformRequest(MenuCanvas.addURL);
        } catch (Exception ee) {
        }
    }
    
    
    
    
}
