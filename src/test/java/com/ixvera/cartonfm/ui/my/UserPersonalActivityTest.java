/*
 * Drives the profile edit screen in Robolectric against StubServer. The first test opens the
 * screen from the My tab and changes the avatar, nickname, intro, sex, birthday and city. It then
 * submits and checks both the server's saved profile and the My tab after MainActivity restarts.
 * The second test loads the form once with the server up, stops the server, and checks that a new
 * form still shows the same values. It then checks that an empty nickname is refused and that a
 * submit without a server shows the network error. The pick helper serves both the sex picker and
 * the city picker.
 */
package com.ixvera.cartonfm.ui.my;

import static com.ixvera.cartonfm.TestSupport.tap;
import static com.ixvera.cartonfm.ui.my.MyTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.blankj.utilcode.util.TimeUtils;
import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.TestSupport;
import com.ixvera.cartonfm.bean.MyUserBean;
import com.ixvera.cartonfm.ui.comm.MainActivity;
import com.ixvera.cartonfm.utils.AccountManger;
import com.ixvera.stubserver.StubServer;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** J19: editing the profile saves it on the server and the My tab shows the new values. */
@RunWith(RobolectricTestRunner.class)
public class UserPersonalActivityTest {

    @Before
    public void setUp() {
        // Each test starts from a reset app and logs in as this account; the assertions below
        // expect it to have id 1, name 小卡, sex 男 and city 杭州市.
        TestSupport.freshStart();
        TestSupport.logIn("13800000000");
    }

    /** Picks the option whose shown text is given on the latest picker dialog and submits it. */
    static void pick(String shown) {
        // Relies on the tap just before having opened the picker; if another dialog opened after
        // it, the lookups would search the wrong window.
        Dialog d = ShadowDialog.getLatestDialog();
        NumberPicker wheel = d.findViewById(R.id.options1);
        // A NumberPicker's value indexes its displayed values, so this takes the text's position
        // in that array; it assumes the wheel's minimum value is 0.
        wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf(shown));
        // Submitting reads the wheel's current value, so setValue has to come first.
        tap(d.findViewById(R.id.btnSubmit));
    }

    @Test
    public void editsEveryFieldAndMyTabShowsThem() throws Exception {
        ActivityController<MainActivity> main = MyTabTest.openMain();
        View my = MyTabTest.myTab(main.get());
        // Waits for the My tab's name so the tab has its profile before the entry row is tapped.
        TestSupport.waitUntil(() -> "小卡".equals(text(my, R.id.tv_name)));
        UserPersonalActivity a = MyTabTest.openEntry(main, my.findViewById(R.id.cl_info), UserPersonalActivity.class);
        View form = a.getWindow().getDecorView();
        // Waits for the id so the form holds the server's profile before any field is changed.
        TestSupport.waitUntil(() -> "1".equals(text(form, R.id.tv_id)));
        assertEquals("男", text(form, R.id.tv_sex));

        // avatar: 从相册选择 opens PictureSelector, whose result is uploaded and saved
        tap(a.findViewById(R.id.iv_header));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.select_photo));
        // Robolectric records startActivityForResult instead of launching the picker, so the test
        // answers it itself with receiveResult below.
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), picker.intent.getComponent().getClassName());
        File png = File.createTempFile("pick", ".png");
        // Only the first four bytes of a PNG signature; a real image is not needed for this path.
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(png.getPath());
        media.setCut(true);
        // Path and cut path name the same file, so either one the screen reads points at the
        // written bytes.
        media.setCutPath(png.getPath());
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // The upload and save happen on picking, before submit; the server's head_img changes
        // without tv_submit being tapped.
        TestSupport.waitUntil(() -> MySteps.profile().getHead_img().contains("/uploads/u"));

        ((EditText) a.findViewById(R.id.edt_nick_name)).setText("卡卡");
        ((EditText) a.findViewById(R.id.tv_brief)).setText("爱听儿歌");
        tap(a.findViewById(R.id.tv_sex));
        pick("女");
        tap(a.findViewById(R.id.tv_birthday));
        Dialog d = ShadowDialog.getLatestDialog();
        // The timepicker's first three children are the year, month and day wheels.
        ViewGroup wheels = d.findViewById(R.id.timepicker);
        ((NumberPicker) wheels.getChildAt(0)).setValue(2001);
        ((NumberPicker) wheels.getChildAt(1)).setValue(4);
        ((NumberPicker) wheels.getChildAt(2)).setValue(6);
        tap(d.findViewById(R.id.tv_finish));
        tap(a.findViewById(R.id.tv_address));
        pick("江苏省 苏州市");
        // Picking "江苏省 苏州市" shows only the city in tv_address.
        assertEquals("女\n2001-05-06\n苏州市", text(form, R.id.tv_sex) + "\n" + text(form, R.id.tv_birthday)
                + "\n" + text(form, R.id.tv_address));

        tap(a.findViewById(R.id.tv_submit));
        // A successful submit finishes the activity, and the toast below is shown.
        TestSupport.waitUntil(a::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        MyUserBean saved = MySteps.profile();
        // 女 is saved as 2.
        assertEquals(2, saved.getSex());
        // The birthday is stored in seconds, so it is multiplied by 1000 for millis2String; the
        // format uses the default time zone.
        assertEquals("2001-05-06", TimeUtils.millis2String(saved.getBirthday() * 1000L, "yyyy-MM-dd"));

        // Restarting MainActivity makes the My tab show the changed profile; the test waits for
        // the new name.
        main.restart().resume();
        TestSupport.waitUntil(() -> "卡卡".equals(text(my, R.id.tv_name)));
        assertEquals("苏州市", text(my, R.id.tv_city));
        assertEquals("爱听儿歌", text(my, R.id.tv_des));
        // The uploaded avatar also reaches AccountManger, not only the server.
        assertTrue(AccountManger.getInstance().getAvatar().contains("/uploads/u"));
    }

    @Test
    public void offlineFormComesFromCacheAndSubmitReportsEmptyFieldThenNetworkError() {
        // Loads the form once while the server is up.
        UserPersonalActivity online = Robolectric.buildActivity(UserPersonalActivity.class).setup().get();
        TestSupport.waitUntil(() -> "1".equals(text(online.getWindow().getDecorView(), R.id.tv_id)));
        online.finish();

        // From here every request fails to connect.
        StubServer.ensureStarted().stop();
        UserPersonalActivity a = Robolectric.buildActivity(UserPersonalActivity.class).setup().get();
        View form = a.getWindow().getDecorView();
        TestSupport.waitUntil(() -> "1".equals(text(form, R.id.tv_id)));
        // The earlier run's values show with the server stopped.
        assertEquals("小卡\n男\n杭州市", text(form, R.id.edt_nick_name) + "\n" + text(form, R.id.tv_sex)
                + "\n" + text(form, R.id.tv_address));

        ((EditText) a.findViewById(R.id.edt_nick_name)).setText("");
        tap(a.findViewById(R.id.tv_submit));
        // No wait is needed: the empty nickname is caught and toasted at once.
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.edt_nick_name)).setText("卡卡");
        tap(a.findViewById(R.id.tv_submit));
        TestSupport.waitUntil(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
        // A failed submit leaves the screen open.
        assertFalse(a.isFinishing());
    }
}
