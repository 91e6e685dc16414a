/*
 * Binds PersonalInfoActivity's views: the constructor looks up the avatar image and the name text,
 * then attaches click handlers that call changeAvatar, editUsername, changeAddress and
 * resetPassword. Each clickable view is kept in a field so unbind can detach its listener. unbind
 * may run only once, and it clears the target's view fields.
 */
package club.gallator.zhubao.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class PersonalInfoActivity_ViewBinding implements Unbinder
{
    private PersonalInfoActivity target;

    private View usernameEditBtn;
    private View avatarChangeBtn;
    private View addressItem;
    private View changePwdItem;

    /**
     * Searches the window's decor view, so the activity's layout must already be set.
     */
    @UiThread
    public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source)
    {
        this.target = target;

        View view;
        // Each lookup fails if the id is missing from the layout or the view has another type; the
        // quoted text names the member in that error.
        target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.riv_user_avatar, "field 'mAvatarView'", RoundedImageView.class);
        target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUsernameTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_user_avatar_change_btn, "method 'changeAvatar'");
        avatarChangeBtn = view;
        // Debouncing listeners ignore a click that follows the first one too closely, so a quick
        // double tap does not open the dialog twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeAvatar();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_name_edit_btn, "method 'editUsername'");
        usernameEditBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.editUsername();
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_user_address, "method 'changeAddress'");
        addressItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeAddress();
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_user_change_pwd, "method 'resetPassword'");
        changePwdItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.resetPassword();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        PersonalInfoActivity target = this.target;
        // A second unbind throws, because target was cleared the first time.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mAvatarView = null;
        target.mUsernameTv = null;

        // Listeners are removed so the views no longer call back into the activity after
        // unbinding.
        avatarChangeBtn.setOnClickListener(null);
        avatarChangeBtn = null;
        usernameEditBtn.setOnClickListener(null);
        usernameEditBtn = null;
        addressItem.setOnClickListener(null);
        addressItem = null;
        changePwdItem.setOnClickListener(null);
        changePwdItem = null;
    }
}
