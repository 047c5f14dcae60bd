// Stand-in for the GIF decoding and encoding of the native libraries surevideocore and ffmpeg (not rebuilt) under
// the Robolectric host: reads a GIF's frames, each composed on the logical screen as its disposal method says, and
// writes an endlessly looping animated GIF, both through the JDK's javax.imageio.
package com.garbevia.host;

import android.graphics.Bitmap;

import org.w3c.dom.Node;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.ImageOutputStream;

final class GifCodec {
    private static final String IMAGE_FORMAT = "javax_imageio_gif_image_1.0";

    private GifCodec() {
    }

    /** A GIF's whole frames with their delays in milliseconds (0 where the file gives none). */
    static final class Frames {
        final List<Bitmap> images = new ArrayList<>();
        final List<Integer> delays = new ArrayList<>();

        int duration() {
            int sum = 0;
            for (int delay : delays) {
                sum += delay;
            }
            return sum;
        }

        /** The frame shown at the given time, the animation repeating. */
        Bitmap at(long time) {
            int duration = duration();
            long t = duration > 0 ? time % duration : 0;
            for (int i = 0; i < images.size(); i++) {
                t -= delays.get(i);
                if (t < 0) {
                    return images.get(i);
                }
            }
            return images.get(0);
        }
    }

    static Frames read(String path) throws IOException {
        return read(new File(path));
    }

    /** Reads a File or an InputStream. */
    static Frames read(Object input) throws IOException {
        Frames frames = new Frames();
        try (ImageInputStream in = ImageIO.createImageInputStream(input)) {
            ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
            reader.setInput(in);
            IIOMetadataNode screen = child((IIOMetadataNode) reader.getStreamMetadata()
                    .getAsTree("javax_imageio_gif_stream_1.0"), "LogicalScreenDescriptor");
            BufferedImage canvas = new BufferedImage(Integer.parseInt(screen.getAttribute("logicalScreenWidth")),
                    Integer.parseInt(screen.getAttribute("logicalScreenHeight")), BufferedImage.TYPE_INT_ARGB);
            int count = reader.getNumImages(true);
            for (int i = 0; i < count; i++) {
                IIOMetadataNode meta = (IIOMetadataNode) reader.getImageMetadata(i).getAsTree(IMAGE_FORMAT);
                IIOMetadataNode descriptor = child(meta, "ImageDescriptor");
                IIOMetadataNode control = child(meta, "GraphicControlExtension");
                int left = Integer.parseInt(descriptor.getAttribute("imageLeftPosition"));
                int top = Integer.parseInt(descriptor.getAttribute("imageTopPosition"));
                String disposal = control.getAttribute("disposalMethod");
                BufferedImage previous = copy(canvas);
                BufferedImage part = reader.read(i);
                Graphics2D g = canvas.createGraphics();
                g.drawImage(part, left, top, null);
                g.dispose();
                frames.images.add(toBitmap(canvas));
                String delay = control.getAttribute("delayTime");
                frames.delays.add(delay.isEmpty() ? 0 : Integer.parseInt(delay) * 10);
                if ("restoreToBackgroundColor".equals(disposal)) {
                    Graphics2D clear = canvas.createGraphics();
                    clear.setComposite(AlphaComposite.Clear);
                    clear.fillRect(left, top, part.getWidth(), part.getHeight());
                    clear.dispose();
                } else if ("restoreToPrevious".equals(disposal)) {
                    canvas = previous;
                }
            }
            reader.dispose();
        }
        return frames;
    }

    /** Writes the frames of one animated GIF, each with its delay. */
    static final class Encoder {
        private final ImageWriter writer = ImageIO.getImageWritersByFormatName("gif").next();
        private final ImageOutputStream out;
        private boolean first = true;

        Encoder(String path) throws IOException {
            File file = new File(path);
            file.delete();
            out = ImageIO.createImageOutputStream(file);
            if (out == null) {
                throw new IOException("cannot write " + path);
            }
            writer.setOutput(out);
            writer.prepareWriteSequence(null);
        }

        void write(Bitmap frame, int delayMillis) throws IOException {
            BufferedImage image = toImage(frame);
            ImageWriteParam param = writer.getDefaultWriteParam();
            IIOMetadata metadata = writer.getDefaultImageMetadata(ImageTypeSpecifier.createFromRenderedImage(image), param);
            IIOMetadataNode root = (IIOMetadataNode) metadata.getAsTree(IMAGE_FORMAT);
            IIOMetadataNode control = child(root, "GraphicControlExtension");
            control.setAttribute("disposalMethod", "restoreToBackgroundColor");
            control.setAttribute("userInputFlag", "FALSE");
            control.setAttribute("delayTime", String.valueOf(Math.max(1, delayMillis / 10)));
            if (!control.hasAttribute("transparentColorFlag")) {
                control.setAttribute("transparentColorFlag", "FALSE");
                control.setAttribute("transparentColorIndex", "0");
            }
            if (first) {
                IIOMetadataNode loop = new IIOMetadataNode("ApplicationExtension");
                loop.setAttribute("applicationID", "NETSCAPE");
                loop.setAttribute("authenticationCode", "2.0");
                loop.setUserObject(new byte[]{1, 0, 0});
                child(root, "ApplicationExtensions").appendChild(loop);
                first = false;
            }
            metadata.setFromTree(IMAGE_FORMAT, root);
            writer.writeToSequence(new IIOImage(image, null, metadata), param);
        }

        void close() throws IOException {
            writer.endWriteSequence();
            out.close();
            writer.dispose();
        }
    }

    private static IIOMetadataNode child(IIOMetadataNode parent, String name) {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (name.equals(node.getNodeName())) {
                return (IIOMetadataNode) node;
            }
        }
        IIOMetadataNode node = new IIOMetadataNode(name);
        parent.appendChild(node);
        return node;
    }

    private static BufferedImage copy(BufferedImage image) {
        BufferedImage copy = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = copy.createGraphics();
        g.drawImage(image, 0, 0, null);
        g.dispose();
        return copy;
    }

    static Bitmap toBitmap(BufferedImage image) {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] argb = image.getRGB(0, 0, width, height, null, 0, width);
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
    }

    static BufferedImage toImage(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, width, height, argb, 0, width);
        return image;
    }
}
