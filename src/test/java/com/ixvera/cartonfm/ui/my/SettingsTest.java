package com.ixvera.cartonfm.ui.my;

import static com.ixvera.cartonfm.TestSupport.texts;
import static com.ixvera.cartonfm.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.ixvera.cartonfm.TestSupport.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ixvera.base.ui.WebViewActivity;
import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.TestSupport;
import com.ixvera.cartonfm.comm.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** J22 settings (cache, agreements) and J23 about, service and share. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshStart();
    }

    @Test
    public void clearingTheCacheEmptiesItAndTheSizeShownChanges() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img/a.bin");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // The 2048 zero bytes must be shown as 2.00KB, that is 2048 / 1024 with two decimals.
            out.write(new byte[2048]);
        }
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView size = activity.findViewById(R.id.tv_size);
        assertEquals("2.00KB", size.getText().toString());
        assertEquals("V1.0.0", ((TextView) activity.findViewById(R.id.tv_v)).getText().toString());

        tap(activity.findViewById(R.id.tv_clear));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("确定清除本地缓存？"));
        // Only the dialog's confirm button clears the cache. Afterwards the file must be gone, the
        // size must read 0B and the success toast must appear.
        tap(dialog.findViewById(R.id.tv_confirm));

        assertFalse(cached.exists());
        assertEquals("0B", size.getText().toString());
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAgreementOpensItsPageFromTheReplacement() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(activity.findViewById(R.id.tv_yszc));
        // The agreement opens a WebViewActivity. The test checks its title, and its body through
        // the shadow's last loadDataWithBaseURL.
        Intent next = TestSupport.waitStarted();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        assertTrue(texts(page).contains("隐私政策"));
        WebView web = page.findViewById(R.id.web_view);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("我们仅在提供服务所必需的范围内"));
    }

    @Test
    public void aboutServiceAndShareShowTheReplacementsContent() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        waitUntil(() -> texts(about).contains("Copyright © 2021 保留所有权利"));

        ServiceActivity service = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        WebView web = service.findViewById(R.id.wv_content);
        // getLastLoadDataWithBaseURL stays null until the content is loaded, so it is awaited
        // before its data is read.
        waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("客服电话：400-000-0000"));
        assertTrue(texts(service).contains("客服中心"));

        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        ImageView qr = share.findViewById(R.id.iv_qr);
        waitUntil(() -> qr.getDrawable() != null);
        // the QR shown encodes the app's share link
        Bitmap shown = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int w = shown.getWidth(), h = shown.getHeight();
        int[] px = new int[w * h];
        // The bitmap's ARGB pixels are copied into px row by row with stride w, the layout
        // RGBLuminanceSource takes.
        shown.getPixels(px, 0, w, 0, 0, w, h);
        // QRCodeReader.decode throws if it finds no code, which fails the test instead of
        // comparing.
        assertEquals(AppConfig.getUrl("/pages/share/index"), new QRCodeReader().decode(
                new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText());
        tap(share.findViewById(R.id.tv_share));
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(sheet.findViewById(R.id.tv_wx));
        // Choosing tv_wx must close the sheet. The toast's text is read through its view's texts
        // rather than through getTextOfLatestToast.
        waitUntil(() -> !sheet.isShowing());
        assertTrue(texts(ShadowToast.getLatestToast().getView()).contains("分享成功"));
    }
}
