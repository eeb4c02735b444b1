import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

/** Writes a word across the middle of a placeholder PNG (png.py's solid shape), in black or white, whichever reads
 *  better on the shape's colour. Usage: java tools/WordPng.java FILE.png WORD */
public class WordPng {
    public static void main(String[] args) throws Exception {
        File file = new File(args[0]);
        BufferedImage image = ImageIO.read(file);
        int w = image.getWidth(), h = image.getHeight(), rgb = image.getRGB(w / 2, h / 2);
        double light = 0.299 * (rgb >> 16 & 255) + 0.587 * (rgb >> 8 & 255) + 0.114 * (rgb & 255);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(light > 150 ? Color.BLACK : Color.WHITE);
        int size = h / 3;
        FontMetrics metrics;
        do {
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, size--));
            metrics = g.getFontMetrics();
        } while (metrics.stringWidth(args[1]) > w * 0.8 && size > 6);
        g.drawString(args[1], (w - metrics.stringWidth(args[1])) / 2, (h - metrics.getHeight()) / 2 + metrics.getAscent());
        g.dispose();
        ImageIO.write(image, "png", file);
    }
}
