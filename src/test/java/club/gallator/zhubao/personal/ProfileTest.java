/*
 * Robolectric tests of the personal-info, feedback and settings screens against the test server's
 * store. Each test signs in a fresh user, opens an activity, drives it with click and then checks
 * three things: the screen, the user JSON object the store returned (the store updates that same
 * object, so later reads see server changes) and the local user record from UserDaoHelper.
 */
package club.gallator.zhubao.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.FeedbackActivity;
import club.gallator.zhubao.activity.PersonalInfoActivity;
import club.gallator.zhubao.activity.SettingsAccountBindActivity;
import club.gallator.zhubao.activity.SettingsActivity;
import club.gallator.zhubao.activity.TermActivity;
import club.gallator.zhubao.dao.helper.UserDaoHelper;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ProfileTest extends PersonalTestCase {

    @Test
    public void nicknameIsSavedAndShown() {
        JsonObject u = newUser();
        PersonalInfoActivity info = open(PersonalInfoActivity.class, new Intent());
        assertEquals(u.get("name").getAsString(), text(info, R.id.tv_user_name));
        click(info.findViewById(R.id.tv_user_name_edit_btn));
        View dialog = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((EditText) dialog.findViewById(R.id.et_new_username_input)).setText("  Lily ");
        click(dialog.findViewById(R.id.tv_username_commit_btn));
        // The rename finishes asynchronously, so the test waits for the label before it checks the
        // store object and the local record.
        await(() -> "Lily".equals(text(info, R.id.tv_user_name)));
        assertEquals("Lily", u.get("name").getAsString());
        assertEquals("Lily", UserDaoHelper.findFirst().getName());
    }

    @Test
    public void avatarFromGalleryOrCameraIsUploaded() throws Exception {
        JsonObject u = newUser();
        PersonalInfoActivity info = open(PersonalInfoActivity.class, new Intent());
        click(info.findViewById(R.id.tv_user_avatar_change_btn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_pic_gallery));
        // Picking from the gallery starts an activity for result. receiveResult replays that
        // picker's answer: RESULT_OK with the file Uri of a generated PNG.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("a.png"))));
        // The upload is complete once the server has rewritten headPortrait to a URL under its
        // /files/ path. The local record is updated later, which is why there is a second wait.
        await(() -> u.get("headPortrait").getAsString().startsWith(server.url() + "/files/"));
        String gallery = u.get("headPortrait").getAsString();
        await(() -> gallery.equals(UserDaoHelper.findFirst().getHeadPortrait()));

        click(info.findViewById(R.id.tv_user_avatar_change_btn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_pic_camera));
        Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
        // The camera route replies with result code 889 and puts the image path in the
        // camera_result extra instead of a data Uri.
        shadowOf(info).receiveResult(camera, 889, new Intent().putExtra("camera_result", picture("b.png").getPath()));
        // The local avatar moving away from the gallery URL shows that the second upload replaced
        // it.
        await(() -> !gallery.equals(UserDaoHelper.findFirst().getHeadPortrait()));
        assertTrue(UserDaoHelper.findFirst().getHeadPortrait().startsWith(server.url() + "/files/"));
    }

    /**
     * Writes a 40x30 ARGB PNG into the app's cache directory and returns the file, so both picture
     * routes receive a real, decodable image.
     */
    private static File picture(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    @Test
    public void complaintAndSuggestionAreSentEmptyTextIsNot() {
        JsonObject u = newUser();
        // Runs once for each feedback type: 1 as the complaint entry passes it and 2 as the
        // settings feedback entry does.
        for (int type : new int[]{1, 2}) {
            FeedbackActivity feedback = open(FeedbackActivity.class, new Intent().putExtra("feedback_type", type));
            // Committing an empty box only shows a toast. The count check at the end confirms that
            // nothing was stored.
            click(feedback.findViewById(R.id.tv_feedback_commit));
            assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
            ((EditText) feedback.findViewById(R.id.et_feedback)).setText("发货太慢 " + type);
            // The counter shows the text length over a 600 limit: "发货太慢 " plus the type digit is 4
            // + 1 + 1 = 6 characters.
            assertEquals("6/600", text(feedback, R.id.tv_feedback_content_length));
            click(feedback.findViewById(R.id.tv_feedback_commit));
            await(() -> feedback.findViewById(R.id.ll_feedback_success).getVisibility() == View.VISIBLE);
        }
        // Exactly two records for this user prove that the empty attempts sent nothing. The first
        // record matched is from the type 1 pass.
        assertEquals(2, server.store.where("feedback", f -> f.get("userId").equals(u.get("id"))).size());
        assertEquals(1, server.store.where("feedback", f -> f.get("userId").equals(u.get("id"))).get(0).get("feedbackType").getAsInt());
    }

    @Test
    public void settingsShowVersionAndOpenTheirPages() {
        newUser();
        SettingsActivity settings = open(SettingsActivity.class, new Intent());
        // The version label is only checked for its "V" prefix.
        assertTrue(text(settings, R.id.tv_version).startsWith("V"));
        click(settings.findViewById(R.id.ll_safe_account));
        next(SettingsAccountBindActivity.class);
        click(settings.findViewById(R.id.ll_feedback));
        assertEquals(2, next(FeedbackActivity.class).getIntExtra("feedback_type", 0));
        click(settings.findViewById(R.id.tv_user_agreement));
        // The user agreement opens TermActivity with type_term 1, and the privacy policy opens it
        // with 2.
        assertEquals(1, next(TermActivity.class).getIntExtra("type_term", 0));
        click(settings.findViewById(R.id.tv_privacy_policy));
        assertEquals(2, next(TermActivity.class).getIntExtra("type_term", 0));
    }
}
