/*
 * Receives each camera preview frame, decodes its NV21 bytes into an ARGB bitmap and shows that
 * bitmap rotated in the mirror's picture. It keeps the unrotated frame so a new rotation can be
 * redrawn without a new frame, and the rotated one for Mirror.savePicture. When the mirror is
 * frozen, the frame that arrives is still shown; then the callback detaches, stops the preview and
 * clears previewActive.
 */
package com.valletia.glass.magnifier.magnifying.mirror;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.widget.ImageView;

/**
 * Shows each preview frame in the mirror's picture, turned by the rotation. Once the mirror is
 * frozen, the frame that arrives is kept and the preview stops, so the picture stands still.
 */
public class MirrorPreviewCallback implements Camera.PreviewCallback {

    public final Mirror mirror;
    public final ImageView picture;
    public int rotation;
    /** The last frame, as it came and as it is shown. */
    public Bitmap frame;
    public Bitmap shownFrame;

    public MirrorPreviewCallback(Mirror mirror, ImageView picture) {
        this.mirror = mirror;
        this.picture = picture;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The size is read on every frame, so the data is decoded with the preview's current
        // dimensions.
        Camera.Size size = camera.getParameters().getPreviewSize();
        frame = toBitmap(data, size.width, size.height);
        show();
        if (mirror.frozen) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            mirror.previewActive = false;
        }
    }

    /** Turns the picture by the given angle; refresh shows the kept frame again at once. */
    public void setRotation(int degrees, boolean refresh) {
        rotation = degrees;
        if (refresh && frame != null) {
            show();
        }
    }

    public void show() {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        // A quarter turn swaps width and height: a 640x480 frame at 90 degrees shows as 480x640.
        shownFrame = Bitmap.createBitmap(frame, 0, 0, frame.getWidth(), frame.getHeight(), matrix, true);
        picture.setImageBitmap(shownFrame);
    }

    /**
     * Decodes an NV21 frame: a full-size luma plane, then one V and U pair for each 2x2 block. The
     * BT.601 factors are scaled by 1024.
     */
    public static Bitmap toBitmap(byte[] nv21, int width, int height) {
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Each chroma row serves two luma rows, and x & ~1 makes pixels x and x+1 share one
            // V,U pair. For width 4 and height 2, pixel (3,1) reads V at 8+0+2 = 10 and U at 11.
            int chromaRow = width * height + (y >> 1) * width;
            for (int x = 0; x < width; x++) {
                // Luma below 16 clamps to 0. Byte 235 gives 219*1192 = 261048, which channel turns
                // into 254.
                int luma = 1192 * Math.max((nv21[y * width + x] & 0xFF) - 16, 0);
                int v = (nv21[chromaRow + (x & ~1)] & 0xFF) - 128;
                int u = (nv21[chromaRow + (x & ~1) + 1] & 0xFF) - 128;
                pixels[y * width + x] = 0xFF000000 | channel(luma + 1634 * v) << 16
                        | channel(luma - 833 * v - 400 * u) << 8 | channel(luma + 2066 * u);
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    public static int channel(int scaled) {
        // Shifting right by 10 undoes the 1024 scale, and the result is clamped to 0..255.
        return Math.min(Math.max(scaled >> 10, 0), 255);
    }
}
