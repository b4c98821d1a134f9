/*
 * Restricts ReaderBarcodeAnalyzer to QR codes by supplying a QRCodeReader; the config still
 * controls region, rotation and inversion fallbacks.
 */
package app.barcode;

import androidx.annotation.Nullable;

import com.google.zxing.Reader;
import com.google.zxing.qrcode.QRCodeReader;
import com.king.zxing.DecodeConfig;

/**
 * <p>二维码解码分析器
 */
public class QRCodeAnalyzer extends ReaderBarcodeAnalyzer {

    public QRCodeAnalyzer(@Nullable DecodeConfig config) {
        super(config);
    }

    @Override
    public Reader createReader() {
        return new QRCodeReader();
    }
}
