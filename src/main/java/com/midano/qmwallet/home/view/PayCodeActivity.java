/*
 * Shows a payment code: the intent's "title" goes to the title bar, "name" and "money" fill two
 * text views (the amount prefixed with ￥), and "url" is encoded by ZXing's QRCodeWriter into a
 * square bit matrix. That matrix is copied pixel by pixel into a bitmap for the image view. If
 * encoding fails, a toast is shown and the image view keeps whatever the layout gives it.
 */
package com.midano.qmwallet.home.view;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.midano.qmwallet.friends.utils.ToastUtils;
import com.midano.qmwallet.mvp.base.BaseActivity;
import com.midano.qmwallet.utils.MResource;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * 付款码："title" 支付方式，"name" 收款方，"money" 金额，"url" 支付地址画成二维码供付款人扫描
 */
public class PayCodeActivity extends BaseActivity {
    /**
     * Width and height in pixels of both the encoded matrix and the bitmap. The copy loop depends
     * on the two being the same size, so that each matrix cell maps to exactly one pixel.
     */
    private static final int QR_SIZE = 400;

    @Override
    protected void initPresenters() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "activity_pay_code"));
        setTitle(getIntent().getStringExtra("title"), "", true);
        ((TextView) findViewById(MResource.getIdByName(this, "id", "pay_name"))).setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(MResource.getIdByName(this, "id", "pay_money"))).setText("￥" + getIntent().getStringExtra("money"));
        try {
            // QRCodeWriter.encode throws IllegalArgumentException on empty contents. The catch
            // below turns that into the failure toast.
            BitMatrix matrix = new QRCodeWriter().encode(getIntent().getStringExtra("url"), BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
            Bitmap bitmap = Bitmap.createBitmap(QR_SIZE, QR_SIZE, Bitmap.Config.ARGB_8888);
            for (int y = 0; y < QR_SIZE; y++) {
                for (int x = 0; x < QR_SIZE; x++) {
                    // Set cells become black and clear cells white, one setPixel call per pixel
                    // (160,000 calls at 400×400).
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            ((ImageView) findViewById(MResource.getIdByName(this, "id", "qr_code"))).setImageBitmap(bitmap);
        } catch (WriterException | IllegalArgumentException e) {
            ToastUtils.showToast(this, "生成付款码失败");
        }
    }
}
