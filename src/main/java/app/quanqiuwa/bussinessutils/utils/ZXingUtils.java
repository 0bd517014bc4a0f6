/*
 * Encodes text with ZXing's MultiFormatWriter into a BitMatrix, which toBitmap paints black and
 * white pixel by pixel. QR codes use UTF-8 and a one-module margin, with the error-correction
 * level chosen by each variant. The logo variant and the bar code with text both draw onto the
 * encoded bitmap afterwards. Encoding errors give null instead of an exception.
 */
package app.quanqiuwa.bussinessutils.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/** Draws QR codes and CODE-128 bar codes as bitmaps; null when the content cannot be encoded. */
public class ZXingUtils {

    /**
     * The pixel array is row-major, indexed y * width + x, matching setPixels with a stride of
     * width.
     */
    private static Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth(), height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private static Bitmap encodeQr(String content, int width, int height, ErrorCorrectionLevel level) {
        // Empty content or a non-positive size returns null before ZXing is called.
        if (content == null || content.isEmpty() || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // Without this hint, non-ASCII text would be encoded in ZXing's default character set.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, level);
        // MARGIN counts modules: one module of white border around the code.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            return toBitmap(new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints));
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    public static Bitmap createQRImage(String content, int width, int height) {
        return encodeQr(content, width, height, ErrorCorrectionLevel.M);
    }

    /** A QR code with the logo drawn over its centre at a fifth of its width (high error correction keeps it readable). */
    public static Bitmap createQRImageWithLogo(String content, int width, int height, Bitmap logo) {
        Bitmap qr = encodeQr(content, width, height, ErrorCorrectionLevel.H);
        if (qr == null || logo == null) {
            return qr;
        }
        // The logo is sized from the width only. A 500-pixel code gets a 100x100 logo drawn from
        // (200, 200), and the logo stays square on a non-square code.
        int logoSize = qr.getWidth() / 5;
        Bitmap scaled = Bitmap.createScaledBitmap(logo, logoSize, logoSize, true);
        Canvas canvas = new Canvas(qr);
        canvas.drawBitmap(scaled, (qr.getWidth() - logoSize) / 2f, (qr.getHeight() - logoSize) / 2f, null);
        return qr;
    }

    /** A CODE-128 bar code; with displayCode the content is written under the bars. */
    public static Bitmap creatBarcode(Context context, String contents, int desiredWidth, int desiredHeight, boolean displayCode) {
        if (contents == null || contents.isEmpty()) {
            return null;
        }
        Bitmap bars;
        try {
            // CODE-128 is encoded without hints, so ZXing's default margin applies. The bitmap can
            // come out wider than desiredWidth when the code needs more room.
            bars = toBitmap(new MultiFormatWriter().encode(contents, BarcodeFormat.CODE_128, desiredWidth, desiredHeight));
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        if (!displayCode) {
            return bars;
        }
        // The text band is a quarter of desiredHeight. At 200 the band is 50 px, the text 40 px
        // high, and its baseline 40 px below the bars.
        int textHeight = desiredHeight / 4;
        Bitmap result = Bitmap.createBitmap(bars.getWidth(), bars.getHeight() + textHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // White fill goes first because a new ARGB_8888 bitmap starts transparent.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bars, 0, 0, null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(textHeight * 0.8f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(contents, bars.getWidth() / 2f, bars.getHeight() + textHeight * 0.8f, paint);
        return result;
    }
}
