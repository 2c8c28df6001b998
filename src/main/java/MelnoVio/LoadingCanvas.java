/*
 * Full-screen canvas that shows "Loading..." in white on black while LoadImage fills the static
 * back image, which other classes read. The static scaleImage resizes any image by sampling its
 * pixels.
 */
package MelnoVio;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LoadingCanvas extends Canvas {

    public static Image back;
    int screenH = Constants.CANVAS_HEIGHT;
    int screenW = Constants.CANVAS_WIDTH;

    public LoadingCanvas() {
        this.setFullScreenMode(true);
    }

    // loads the art that every screen draws
    void LoadImage() {
        try {
            back = Image.createImage("/res/back.png");
        } catch (Exception e) {
            // A failed load is only printed and leaves back null.
            System.out.println(e.toString());
        }
    }

    protected void paint(Graphics g) {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, screenW, screenH);
        g.setColor(255, 255, 255);
        g.drawString("Loading...", screenW / 2, screenH / 2, Graphics.TOP | Graphics.HCENTER);
    }

    // nearest-pixel scaling that keeps each pixel's alpha
    public static Image scaleImage(Image src, int width, int height) {
        int srcW = src.getWidth();
        int srcH = src.getHeight();
        int[] srcRGB = new int[srcW * srcH];
        src.getRGB(srcRGB, 0, srcW, 0, 0, srcW, srcH);
        int[] rgb = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Each target pixel takes the source pixel at the proportional position, rounded
                // down. Scaling a 100-wide image to 40, x = 3 reads source column 3*100/40 = 7.
                rgb[y * width + x] = srcRGB[(y * srcH / height) * srcW + x * srcW / width];
            }
        }
        // Passing true keeps the alpha of the copied ARGB values.
        return Image.createRGBImage(rgb, width, height, true);
    }
}
