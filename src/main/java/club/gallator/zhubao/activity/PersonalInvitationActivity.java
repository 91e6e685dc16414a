/*
 * Hosts a single PersonalInvitationFragment in the page container, which onCreate places there
 * with a replace transaction.
 */
package club.gallator.zhubao.activity;

import android.os.Bundle;

import club.gallator.zhubao.R;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.base.LazyLoadFragment;
import club.gallator.zhubao.fragment.PersonalInvitationFragment;

public class PersonalInvitationActivity extends BaseActivity
{
    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_personal_invitation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setupFragment();
    }

    private void setupFragment()
    {
        LazyLoadFragment fragment = new PersonalInvitationFragment();
        // The fragment is added directly rather than through a pager, so its visible hint is set
        // by hand before the replace.
        fragment.setUserVisibleHint(true);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_invitation_page, fragment)
                .commit();
    }
}
