/*
 * Reuses the invite choice layout to show a grid of relations loaded from the server. The list is
 * created first, then the grid and adapter are built on it, then the load fills it and refreshes
 * the adapter. Tapping a cell marks the relation label as checked and shows that relation's name.
 */
package club.gallator.zhubao.activity.relationship;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.relationship.RelationListAdapter;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.relationship.RelationList;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.JwtUtils;
import club.gallator.zhubao.utils.LogUtils;

import com.yanzhenjie.recyclerview.widget.BorderItemDecoration;

import app.http.ApiService;
import app.http.HttpManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * @Package: club.gallator.zhubao.activity.relationship
 * @Description: 模式亲属关系确认页2
 */
public class RelationshipInviteShareActivity extends BaseActivity {

  @BindView(R.id.ctv_relation)
  CheckedTextView mRelationTv;

  @BindView(R.id.rv_relation)
  RecyclerView mRelationListView;

  @BindView(R.id.tv_confirm_btn)
  TextView mConfirmBtn;

  private List<RelationList.DataBean> relationList;

  private RelationListAdapter listAdapter;

  @Override
  protected int getLayoutId() {
    // Same layout resource as RelationshipInviteChoiceActivity; only the label, grid and confirm
    // button are bound here.
    return R.layout.activity_relationship_invite_choice;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    relationList = new ArrayList<>();

    // Setup before load, since onNext calls notifyDataSetChanged on listAdapter.
    setupRelationList();
    loadRelationList();
  }

  @OnClick(R.id.tv_confirm_btn)
  public void confirmRelationship() {
  }

  private void loadRelationList() {
    // The API service and token are fetched on each call, not kept in fields.
    ApiService api = HttpManager.getInstance().getApiService();
    String accessToken = UserDaoHelper.getToken();
    Observable<RelationList> relationObservable = api.getRelationList(JwtUtils.generateToken(), accessToken);
    Observer<RelationList> observer = new Observer<RelationList>() {
      @Override
      public void onSubscribe(Disposable d) {
        // Registers the subscription in the inherited disposables collection.
        disposables.add(d);
      }

      @Override
      public void onNext(RelationList response) {
        // A null response leaves the current grid contents unchanged; errors are only logged.
        if (response != null) {
          relationList.clear();
          List<RelationList.DataBean> dataBeans = response.getData();
          relationList.addAll(dataBeans);
          listAdapter.notifyDataSetChanged();
        }
      }

      @Override
      public void onError(Throwable e) {
        LogUtils.logException(e);
      }

      @Override
      public void onComplete() {

      }
    };
    relationObservable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer);
  }

  private void setupRelationList() {
    // Three columns with 20 dp transparent gaps, the same as the choice screen.
    mRelationListView.setLayoutManager(new GridLayoutManager(context, 3));
    int space = DensityUtils.dp2px(context, 20.0F);
    mRelationListView.addItemDecoration(new BorderItemDecoration(Color.TRANSPARENT, space, space));
    listAdapter = new RelationListAdapter(context, relationList);
    mRelationListView.setAdapter(listAdapter);
    // Only the label's checked state and text change; the choice is not stored in any field.
    listAdapter.setItemClickListener((view, position) -> {
      mRelationTv.setChecked(true);
      mRelationTv.setText(relationList.get(position).getName());
    });
  }
}
