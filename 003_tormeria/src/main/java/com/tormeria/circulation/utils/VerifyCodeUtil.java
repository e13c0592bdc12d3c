/*
 * Each instance holds its size and the text of its last image, so the order is: optional
 * setWidth/setHeight, then getImage, then getText. getImage fills a pale background and draws the
 * characters rotated in dark random colours. It then draws five lines and speckle noise in lighter
 * colours over them.
 */
package com.tormeria.circulation.utils;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.security.SecureRandom;

/**
 * Captcha image: each getImage() draws four fresh random characters, which getText() then returns.
 */
public class VerifyCodeUtil {

    static {
        // The headless flag is read when AWT starts up. Setting it in a static initializer lets
        // drawing work on a machine with no display.
        System.setProperty("java.awt.headless", "true");
    }

    /**
     * Leaves out the easily confused 0, 1, I, O, i, l and o, which leaves 55 symbols.
     */
    private static final String CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghjkmnpqrstuvwxyz";
    private static final int LENGTH = 4;
    private static final String[] FONT_NAMES = {Font.SANS_SERIF, Font.SERIF, Font.MONOSPACED};
    private static final SecureRandom RANDOM = new SecureRandom();

    private int width = 100;
    private int height = 40;
    /**
     * Null until the first getImage call, and replaced on each later call.
     */
    private String text;

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getText() {
        return text;
    }

    public BufferedImage getImage() {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        try {
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setColor(new Color(245, 245, 245));
            g.fillRect(0, 0, width, height);
            StringBuilder sb = new StringBuilder(LENGTH);
            // The width is split into LENGTH + 1 cells, which leaves half a cell of margin at each
            // side. The default 100 px gives cells of 20.
            int cell = width / (LENGTH + 1);
            // The font size fits both the height and the cell, with a floor of 10. The defaults
            // give min(30, 30) = 30.
            int fontSize = Math.max(10, Math.min(height * 3 / 4, cell * 3 / 2));
            for (int i = 0; i < LENGTH; i++) {
                char c = CHARS.charAt(RANDOM.nextInt(CHARS.length()));
                sb.append(c);
                g.setColor(randomColor(20, 130));
                g.setFont(new Font(FONT_NAMES[RANDOM.nextInt(FONT_NAMES.length)], Font.BOLD, fontSize));
                AffineTransform saved = g.getTransform();
                // Each character sits one cell further along, starting half a cell in, plus up to
                // a quarter cell of jitter. max(1, ...) keeps nextInt's bound positive for cells
                // narrower than 4 px. With the defaults, the first character lands at x 10 to 14.
                int x = cell / 2 + i * cell + RANDOM.nextInt(Math.max(1, cell / 4));
                int y = height / 2 + fontSize / 3;
                // Rotates by -20 to +20 degrees about a point near the glyph's centre. The saved
                // transform is restored afterwards, so the rotations do not add up.
                g.rotate(Math.toRadians(RANDOM.nextInt(41) - 20), x + fontSize / 4.0, y - fontSize / 3.0);
                g.drawString(String.valueOf(c), x, y);
                g.setTransform(saved);
            }
            g.setStroke(new BasicStroke(1.2f));
            for (int i = 0; i < 5; i++) {
                g.setColor(randomColor(120, 200));
                g.drawLine(RANDOM.nextInt(width), RANDOM.nextInt(height), RANDOM.nextInt(width), RANDOM.nextInt(height));
            }
            // About one noise pixel per 30 pixels of area, which is 133 for the default 100 by 40.
            for (int i = 0; i < width * height / 30; i++) {
                image.setRGB(RANDOM.nextInt(width), RANDOM.nextInt(height), randomColor(100, 230).getRGB());
            }
            // text is set only after all drawing has finished.
            text = sb.toString();
            return image;
        } finally {
            g.dispose();
        }
    }

    private static Color randomColor(int min, int max) {
        // Each channel falls in [min, max), so glyphs get 20 to 129, well below the 245
        // background. max must be greater than min, or nextInt throws.
        return new Color(min + RANDOM.nextInt(max - min), min + RANDOM.nextInt(max - min), min + RANDOM.nextInt(max - min));
    }
}
