/*
 * Tests the camera screen under Robolectric, where no camera opens. listener() pulls the first
 * CameraListener out of the CameraView's private mListeners list by reflection. result() builds
 * PictureResult and VideoResult objects through their nested Stub classes, and the tests hand
 * these to that listener. The photo test checks that the bytes reach a file whose path comes back
 * with result code 889, and that a broadcast names that file. The video test drives the article
 * editor's bridge to ask for a video, opens the camera with the editor's own intent, then checks
 * result code 888 and the javascript call back into the page.
 */
package club.gallator.zhubao.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.ArticleCreateActivity;
import club.gallator.zhubao.activity.CameraActivity;

import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The camera screen: no camera opens under Robolectric, so the tests hand the listener the screen
 * registered on its CameraView the results the library would deliver.
 */
public class CameraTest extends WebTestCase {

    /**
     * Reads CameraView's private mListeners by reflection and takes entry 0, so it relies on the
     * screen's listener being the first one added; an empty list throws IndexOutOfBoundsException.
     */
    private static CameraListener listener(CameraActivity camera) throws Exception {
        Field f = CameraView.class.getDeclaredField("mListeners");
        f.setAccessible(true);
        return ((List<CameraListener>) f.get(camera.findViewById(R.id.camera_view))).get(0);
    }

    /** A picture or video result as the library builds it from its stub. */
    private static <T> T result(Class<T> type, String field, Object value) throws Exception {
        // A no-argument instance of the nested Stub class gets the named public field set, then
        // the result type's constructor that takes that Stub wraps it; both constructors are made
        // accessible first. For example result(PictureResult.class, "data", jpeg) sets Stub.data
        // to the five bytes below.
        Class<?> stub = Class.forName(type.getName() + "$Stub");
        Constructor<?> stubConstructor = stub.getDeclaredConstructor();
        stubConstructor.setAccessible(true);
        Object stubResult = stubConstructor.newInstance();
        stub.getField(field).set(stubResult, value);
        Constructor<T> resultConstructor = type.getDeclaredConstructor(stub);
        resultConstructor.setAccessible(true);
        return resultConstructor.newInstance(stubResult);
    }

    @Test
    public void photoIsSavedScannedAndReturnedAs889() throws Exception {
        // Makes sure the public DCIM folder exists before the picture arrives.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).mkdirs();
        CameraActivity camera = open(CameraActivity.class, "camera_type", 1);
        // The JPEG start-of-image bytes 0xFF 0xD8 and three arbitrary bytes; the saved file is
        // compared byte for byte, so any content passes if it is written unchanged.
        byte[] jpeg = {(byte) 0xff, (byte) 0xd8, 1, 2, 3};
        listener(camera).onPictureTaken(result(PictureResult.class, "data", jpeg));
        // The result code and intent are read only once the screen is finishing, so the save has
        // to finish before the checks run.
        await(camera::isFinishing);
        assertEquals(889, shadowOf(camera).getResultCode());
        File saved = new File(shadowOf(camera).getResultIntent().getStringExtra("camera_result"));
        assertArrayEquals(jpeg, Files.readAllBytes(saved.toPath()));
        // Takes the first broadcast the application sent and expects it to carry the saved file's
        // Uri; any earlier broadcast in this test would make this check fail.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Uri.fromFile(saved), scan.getData());
    }

    @Test
    public void editorAsksForAVideoWhichIsRecordedReturnedAs888AndUploaded() throws Exception {
        signIn(1);
        ArticleCreateActivity create = open(ArticleCreateActivity.class);
        // Calls the "file" bridge's replace with "video" as the page's script would, which should
        // bring up the photo/camera choice dialog awaited next.
        bridge(create, R.id.web_view, "file").replace("video");
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_pic_camera));
        Intent asked = shadowOf(create).getNextStartedActivityForResult().intent;
        // The editor asks for camera_type 2 for a video, against the 1 that the photo test passes.
        assertEquals(2, asked.getIntExtra("camera_type", 0));

        // Opens the camera with the very intent the editor started, so camera_type 2 reaches it.
        CameraActivity camera = open(CameraActivity.class, asked);
        File video = File.createTempFile("clip", ".mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24});
        // Unlike the photo path, nothing is awaited here, so the screen must finish within
        // onVideoTaken itself.
        listener(camera).onVideoTaken(result(VideoResult.class, "file", video));
        assertTrue(camera.isFinishing());
        assertEquals(888, shadowOf(camera).getResultCode());
        // Hands the camera's result back to the editor under the intent it started.
        shadowOf(create).receiveResult(asked, 888, shadowOf(camera).getResultIntent());
        // Passes once the last URL loaded into the web view is a javascript: call naming "video"
        // with an address on the test server.
        await(() -> String.valueOf(shadowOf(web(create, R.id.web_view)).getLastLoadedUrl())
                .startsWith("javascript:jsCall(\"video\",\"" + server.url()));
    }
}
