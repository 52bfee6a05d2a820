// Part of the replacement of the app's server (stubs/server), which can't be had here.
package server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * The static files the server answers on GET: generated placeholder images, PDFs, audio.
 */
public final class Files {

    public static final class Entry {
        public final byte[] body;
        public final String contentType;

        Entry(byte[] body, String contentType) {
            this.body = body;
            this.contentType = contentType;
        }
    }

    private static final Map<String, Entry> FILES = new ConcurrentHashMap<>();

    private Files() {
    }

    public static void put(String path, byte[] body, String contentType) {
        FILES.put(path.startsWith("/") ? path : "/" + path, new Entry(body, contentType));
    }

    public static Entry get(String path) {
        return FILES.get(path);
    }

    /**
     * Registers a plain one-colour PNG placeholder under path (the colour comes from the path, so
     * different images are told apart) and returns the path.
     */
    public static String placeholderPng(String path) {
        if (get(path) == null) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.8f));
            g.fillRect(0, 0, 64, 64);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            put(path, out.toByteArray(), "image/png");
        }
        return path;
    }
}
