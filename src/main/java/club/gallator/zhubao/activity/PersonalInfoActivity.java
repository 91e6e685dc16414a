/*
 * Shows the signed-in user's avatar and name from the locally stored login record, and lets the
 * user change them or open the address and password screens. Every server call first goes through
 * requestToken, which fetches a token and then runs the step named by a request code: 255 uploads
 * the picked avatar, 258 saves the uploaded URL as headPortrait, 259 saves the new name, and 260
 * reloads the profile. A new avatar therefore runs 255, 258 and 260 in turn, and a new name runs
 * 259 then 260. Each chain ends with the local record updated and the view refreshed. The input
 * for each step travels through the fields avatarPath, uploadedAvatarUrl and newUsername, so each
 * must be set before its requestToken call.
 */
package club.gallator.zhubao.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.CorsBean;
import club.gallator.zhubao.bean.LoginInfo;
import club.gallator.zhubao.dao.entity.LoginRecord;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.dialog.BottomNormalDialog;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.GlideImageLoader;
import club.gallator.zhubao.utils.ImageLoader;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.ToastUtils;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

import network.callback.ProgressCallback;
import app.http.ApiService;
import app.http.CorsConfigLoader;
import app.http.HttpManager;
import app.http.ProgressRequestBody;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PersonalInfoActivity extends BaseActivity
{
    @BindView(R.id.riv_user_avatar)
    RoundedImageView mAvatarView;
    @BindView(R.id.tv_user_name)
    TextView mUsernameTv;

    /**
     * Set in onCreate; every request method uses it, so none of them may run before onCreate.
     */
    private ApiService apiService;
    /**
     * Local path of the chosen picture, set in onActivityResult and read only when the 255 token
     * arrives.
     */
    private String     avatarPath;
    /**
     * Server URL returned by the avatar upload, held until the 258 token arrives and it is saved
     * as headPortrait.
     */
    private String     uploadedAvatarUrl;

    /**
     * Trimmed name typed in the edit dialog, held until the 259 token arrives.
     */
    private String newUsername;
    /**
     * Stored user token, read once in onCreate and sent alongside each per-request token.
     */
    private String userToken;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        apiService = HttpManager.getInstance().getApiService();
        userToken = UserDaoHelper.getToken();

        // Draws from the local record only; the server profile is fetched only after an edit
        // succeeds, through code 260.
        refreshUserView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Gallery result; the picker is limited to one item, so index 0 is the only path.
        if (requestCode == 999 && resultCode == RESULT_OK)
        {
            avatarPath = Matisse.obtainPathResult(data).get(0);
            // Starts the chain: 255 uploads, 258 saves the URL, 260 reloads.
            requestToken(255);
        }

        // Camera result: CameraActivity, opened in changeAvatar with request 998, must return
        // result code 889 and put the picture path under the extra camera_result; any other result
        // code is ignored.
        if (requestCode == 998 && resultCode == 889)
        {
            avatarPath = data.getStringExtra("camera_result");
            requestToken(255);
        }
    }

    @OnClick({R.id.tv_user_avatar_change_btn})
    public void changeAvatar()
    {
        // Each choice closes the dialog after starting its screen; the picture itself arrives
        // later in onActivityResult under 999 or 998.
        BottomNormalDialog dialog = BottomNormalDialog.getInstance(context);

        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_select_pic, null, false);
        TextView pickFromAlbum = view.findViewById(R.id.tv_select_pic_gallery);
        TextView pickFromCamera = view.findViewById(R.id.tv_select_pic_camera);

        pickFromAlbum.setOnClickListener(v -> {
            openGalleryPicker();
            dialog.cancel();
        });

        pickFromCamera.setOnClickListener(v -> {
            // Opens the camera for request 998, which onActivityResult handles.
            ActivityJumper.with(context, CameraActivity.class)
                    .putExtra("camera_type", 1)
                    .startForResult(998);

            dialog.cancel();
        });

        dialog.setDialogView(view);

        dialog.show();
    }

    @OnClick(R.id.tv_user_name_edit_btn)
    public void editUsername()
    {
        BottomNormalDialog dialog = BottomNormalDialog.getInstance(context);

        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_edit_username, null, false);

        EditText newUsernameInput = view.findViewById(R.id.et_new_username_input);
        TextView commitBtn        = view.findViewById(R.id.tv_username_commit_btn);

        commitBtn.setOnClickListener(v -> {
            // Trimmed, so input made only of spaces counts as empty; that case shows a toast and
            // leaves the dialog open.
            newUsername = newUsernameInput.getText().toString().trim();

            if (TextUtils.isEmpty(newUsername))
            {
                ToastUtils.showToast(context, "昵称不能为空");
            }
            else
            {
                // The name is stored in newUsername before this call because the token callback
                // reads it from there.
                requestToken(259);
                dialog.cancel();
            }

        });

        dialog.setDialogView(view);

        dialog.show();
    }

    @OnClick(R.id.cl_user_address)
    public void changeAddress()
    {
        ActivityJumper.with(context, AddressActivity.class).start();
    }

    @OnClick(R.id.cl_user_change_pwd)
    public void resetPassword()
    {
        ActivityJumper.with(context, ResetPwdActivity.class).start();
    }

    /**
     * Fetches the current user from the server and copies its avatar and name into the local login
     * record; does nothing when no record is stored. The API takes an array of ids, so the single
     * id is wrapped in a one-element array.
     */
    private void loadUserInfo(String token)
    {
        final int[] userIds      = new int[1];
        LoginRecord loginRecord = club.gallator.zhubao.dao.helper.UserDaoHelper.findFirst();

        if (loginRecord != null)
        {
            final int userId = loginRecord.getUserId();
            userIds[0] = userId;

            Observable<List<LoginInfo.UserBean>> observable = apiService.getUsersById(token, userToken, userIds);

            Observer<List<LoginInfo.UserBean>> observer = new Observer<List<LoginInfo.UserBean>>()
            {
                @Override
                public void onSubscribe(Disposable d)
                {
                    // Each subscription in this class is added to the activity's disposables in
                    // the same way.
                    PersonalInfoActivity.this.disposables.add(d);

                }

                @Override
                public void onNext(List<LoginInfo.UserBean> users)
                {
                    // Only the first returned user is used, and only if its id equals the stored
                    // one; an empty list or a different id leaves the record and the view
                    // unchanged.
                    if (!users.isEmpty())
                    {
                        LoginInfo.UserBean userBean = users.get(0);
                        if (userBean.getId() == userId)
                        {
                            loginRecord.setHeadPortrait(userBean.getHeadPortrait());
                            loginRecord.setName(userBean.getName());
                            // Saved before refreshUserView, because that method rereads the record
                            // from storage rather than using this object.
                            club.gallator.zhubao.dao.helper.UserDaoHelper.update(loginRecord);

                            refreshUserView();
                        }
                    }
                }

                @Override
                public void onError(Throwable e)
                {
                    LogUtils.logException(e);
                }

                @Override
                public void onComplete()
                {

                }
            };

            // The request runs on the io scheduler and the observer on the main thread, since
            // onNext updates views.
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }

    /**
     * Opens an image-only picker that allows one selection; the chosen path returns to
     * onActivityResult under 999.
     */
    private void openGalleryPicker()
    {
        SelectionCreator pickBuilder = Matisse.from(this).choose(MimeType.ofImage());
        //noinspection ResultOfMethodCallIgnored
        pickBuilder.countable(false)
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .showSingleMediaType(true)
                .imageEngine(new GlideImageLoader());
        // The chained calls' return value is dropped, so this relies on each call configuring
        // pickBuilder itself.
        pickBuilder.forResult(999);
    }

    /**
     * Redraws the avatar and name from the stored login record; with no record stored, the views
     * keep their current content.
     */
    private void refreshUserView()
    {
        LoginRecord loginRecord = club.gallator.zhubao.dao.helper.UserDaoHelper.findFirst();
        if (loginRecord != null)
        {
            ImageLoader.loadWithOptions(context, loginRecord.getHeadPortrait(), ImageLoader.avatarOptions(), mAvatarView);
            mUsernameTv.setText(loginRecord.getName());
        }
    }

    /**
     * Returns the text after the last slash, or null when there is no slash. For example,
     * /storage/pics/a.jpg gives a.jpg, and /storage/pics/ gives an empty string.
     */
    public String getFileName(String pathAndFileName)
    {
        int start = pathAndFileName.lastIndexOf("/");
        if (start != -1)
        {
            return pathAndFileName.substring(start + 1);
        }
        else
        {
            return null;
        }
    }

    /**
     * Fetches a fresh token, then runs the step for requestCode; a code other than the four
     * handled below does nothing once the token arrives. Code 255 uses one token URL and every
     * other code uses the second one.
     */
    private void requestToken(int requestCode)
    {
        String url = "https://test.oss.example";
        if (requestCode != 255)
        {
            url = "https://test.member.example";
        }
        CorsConfigLoader.create(url, new CorsConfigLoader.CorsConfigCallback()
        {
            @Override
            public void onSubscribe(Disposable d)
            {
                PersonalInfoActivity.this.disposables.add(d);
            }

            @Override
            public void onSuccess(CorsBean corsBean)
            {
                // A null bean ends the chain silently; request failures go to onError instead,
                // which logs them and shows the failure toast.
                if (corsBean != null)
                {
                    String token = corsBean.getToken();

                    if (requestCode == 255)
                    {
                        uploadAvatar(token, avatarPath);
                    }

                    if (requestCode == 259)
                    {
                        updateUserField(token, "name", newUsername);
                    }

                    if (requestCode == 258)
                    {
                        updateUserField(token, "headPortrait", uploadedAvatarUrl);
                    }

                    if (requestCode == 260)
                    {
                        loadUserInfo(token);
                    }

                }
            }

            @Override
            public void onError(Throwable e)
            {
                LogUtils.logException(e);
                ToastUtils.showRequestFailedToast(context);
            }
        }).deliverDefaultCors();
    }

    /**
     * Compresses the picture, uploads it as the multipart field file, and on a non-null URL stores
     * the URL and continues with code 258.
     */
    private void uploadAvatar(String token, String filePath)
    {
        ImageLoader.compressImage(context, filePath, new ImageLoader.CompressCallback()
        {
            @Override
            public void onSubscribe(Disposable d)
            {
                PersonalInfoActivity.this.disposables.add(d);
            }

            @Override
            public void onResult(String compressedFilePath)
            {
                // Falls back to the original path when compression yields null.
                String finalFilePath = filePath;
                if (compressedFilePath != null)
                {
                    finalFilePath = compressedFilePath;
                }

                File file = new File(finalFilePath);
                // An absolute path always contains a slash, so the name here is not null.
                String fileName = getFileName(file.getAbsolutePath());
                MediaType mediaType = MediaType.parse("image/*");

                ProgressRequestBody uploadBody = new ProgressRequestBody(file, mediaType, new ProgressCallback()
                {
                    @Override
                    public void onStart()
                    {

                    }

                    @Override
                    public void onProgress(long readBytes, long writeBytes, float progress)
                    {
                        // Progress is only logged; the start, finish and response callbacks do
                        // nothing.
                        LogUtils.logInfo(progress + "");
                    }

                    @Override
                    public void onFinish()
                    {

                    }

                    @Override
                    public void onError(Throwable t)
                    {
                        LogUtils.logException(t);
                    }

                    @Override
                    public void onFailure(Call call, IOException e)
                    {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException
                    {

                    }
                });

                MultipartBody.Part body = MultipartBody.Part.createFormData("file", fileName, uploadBody);
                Observable<String> observable = apiService.uploadSingleFile(token, userToken, body);

                Observer<String> observer = new Observer<String>()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {
                        PersonalInfoActivity.this.disposables.add(d);
                    }

                    @Override
                    public void onNext(String avatarUrl)
                    {
                        // A null URL stops the chain without any message.
                        if (avatarUrl != null)
                        {
                            uploadedAvatarUrl = avatarUrl;
                            requestToken(258);
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        LogUtils.logException(e);
                        // Same clean-up as in onComplete, repeated here because onComplete is not
                        // called after an error.
                        if (compressedFilePath != null && !compressedFilePath.equals(filePath))
                        {
                            new File(compressedFilePath).delete();
                        }
                        ToastUtils.showToast(context, "上传失败");
                    }

                    @Override
                    public void onComplete()
                    {
                        // remove the temporary compressed copy, never the original picture
                        if (compressedFilePath != null && !compressedFilePath.equals(filePath))
                        {
                            new File(compressedFilePath).delete();
                        }

                    }
                };

                observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer);

            }
        });

    }

    /**
     * Sends a one-field profile update; for example, key name with value Ann gives the body
     * {"name":"Ann"}. A non-null response triggers code 260 so the local record and view pick up
     * the saved value.
     */
    private void updateUserField(String token, String key, String value)
    {
        Map<String, String> jsonMap = new HashMap<>(1);
        jsonMap.put(key, value);

        String json = new Gson().toJson(jsonMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        Observable<LoginInfo> observable = apiService.updateProfile(token, userToken, body);

        Observer<LoginInfo> observer = new Observer<LoginInfo>()
        {
            @Override
            public void onSubscribe(Disposable d)
            {
                PersonalInfoActivity.this.disposables.add(d);
            }

            @Override
            public void onNext(LoginInfo loginInfo)
            {
                if (loginInfo != null)
                {
                    requestToken(260);
                }
            }

            @Override
            public void onError(Throwable e)
            {
                LogUtils.logException(e);
                // Failures are logged and shown as an error toast, and the chain stops here.
                ToastUtils.showErrorToast(context, e);
            }

            @Override
            public void onComplete()
            {

            }
        };

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

}
