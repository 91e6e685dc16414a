/*
 * Runs a customer-service chat screen. On create it reads a title and an optional goods record
 * from the launching intent, shows or hides a goods card, fills a RecyclerView from saved chat
 * rows, and binds the chat helper. Outgoing text, goods, picked images and camera images are
 * created and sent through chatClient; on success the matching add method appends an item,
 * notifies the adapter, scrolls and saves a row through the dao helper. Incoming text and image
 * messages reach the same add methods with user type 2 through messageListener, which is
 * registered in onResume and removed in onStop. Each add method does its work inside
 * runOnUiThread, so chatItems and the adapter change there only on the UI thread.
 */
package club.gallator.zhubao.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.ChatListAdapter;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.ChatItemBean;
import club.gallator.zhubao.bean.GoodsInfo;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.GlideImageLoader;
import club.gallator.zhubao.utils.ImageLoader;
import club.gallator.zhubao.utils.ToastUtils;
import club.gallator.zhubao.view.TitleBarNormal;

import com.google.gson.Gson;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.callback.Callback;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

import chat.ChatHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CustomerServiceActivity extends BaseActivity {

    /**
     * Network-side helper from the chat package; a different class from
     * club.gallator.zhubao.dao.helper.ChatHelper, which this screen uses only to load and save
     * rows.
     */
    private ChatHelper chatClient;

    @BindView(R.id.tb_title_bar)
    TitleBarNormal mTitleBar;
    @BindView(R.id.rv_chat_list)
    RecyclerView mCharListView;
    @BindView(R.id.ll_select_pic)
    LinearLayout mSelectPicLayout;
    @BindView(R.id.et_chat_input)
    EditText mTextInput;
    @BindView(R.id.cl_goods_send)
    ConstraintLayout mGoodsView;
    @BindView(R.id.iv_goods_item_img)
    RoundedImageView mGoodsImgView;
    @BindView(R.id.tv_goods_item_trademark)
    TextView mGoodsTrademarkTv;
    @BindView(R.id.tv_goods_item_title)
    TextView mGoodsTitleTv;
    @BindView(R.id.tv_goods_item_price)
    TextView mGoodsPriceTv;
    @BindView(R.id.tv_goods_item_agent_price)
    TextView mAgentPriceTv;

    /**
     * Backing list shared with chatAdapter; items are only appended at the end, and the adapter is
     * told about each one by its last index.
     */
    private List<ChatItemBean> chatItems;
    private ChatListAdapter chatAdapter;

    /**
     * Null when the intent carries no "goods_data" extra; refreshGoodsCard then hides the card.
     */
    private GoodsInfo goodsInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_service;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before initChatList adds the saved items to it.
        chatItems = new ArrayList<>();

        Intent intent = getIntent();
        String kefuTitle = intent.getStringExtra("kefu_title");
        goodsInfo = intent.getParcelableExtra("goods_data");

        // Runs after super.onCreate because it writes to the bound goods views.
        refreshGoodsCard();

        mTitleBar.setTitle(kefuTitle);
        initChatList();

        chatClient = ChatHelper.getInstance();
        // Paired with unbindChat in onDestroy; chatClient must be assigned before onResume, which
        // uses it.
        chatClient.bindChat();
    }

    @Override
    protected void onDestroy() {
        // Unbinds before the superclass teardown, mirroring the bindChat call in onCreate.
        chatClient.unbindChat();
        super.onDestroy();
    }

    @OnCheckedChanged(R.id.cb_load_more)
    public void onLoadBtnChecked(CompoundButton button, boolean isChecked) {
        // Checked shows the picture row (gallery and camera entries); unchecked removes it from
        // layout with GONE.
        mSelectPicLayout.setVisibility((isChecked) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with removeMessageListener in onStop, so incoming messages are shown only between
        // these two callbacks.
        chatClient.addMessageListener(messageListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        chatClient.removeMessageListener();
    }

    @OnClick(R.id.tv_goods_send_btn)
    public void sendGoods() {
        // The goods item is added only in onSuccess, so a failed send leaves the card visible and
        // shows the error as a toast.
        Message goodsMessage = chatClient.createGoodsMessage(goodsInfo);
        chatClient.sendMessage(goodsMessage, new Callback() {
            @Override
            public void onSuccess() {
                addGoodsMessage(1, goodsInfo);
            }

            @Override
            public void onError(int code, String error) {
                ToastUtils.showToast(context, error);
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    @OnClick(R.id.tv_chat_send)
    public void sendMsg() {
        // Trimming means whitespace-only input such as "   " becomes empty and nothing is sent or
        // cleared.
        String text = mTextInput.getText().toString().trim();
        if (!TextUtils.isEmpty(text)) {
            Message txtMessage = chatClient.createTextMessage(text);
            chatClient.sendMessage(txtMessage, new Callback() {
                @Override
                public void onSuccess() {
                    // The input box is cleared inside addTextMessage, only after the send
                    // succeeds, so failed text stays editable.
                    addTextMessage(1, text);
                }

                @Override
                public void onError(int code, String error) {
                    ToastUtils.showToast(context, error);
                }

                @Override
                public void onProgress(int progress, String status) {

                }
            });
        }
    }

    @OnClick(R.id.ll_chat_add_img)
    public void imgSelector() {
        openImageSelector();
    }

    @OnClick(R.id.ll_chat_capture)
    public void imgCapture() {
        // Request code 998 is the one matched in onActivityResult for the camera branch.
        ActivityJumper.with(context, CameraActivity.class)
                .putExtra("camera_type", 1)
                .startForResult(998);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 999 is the request code passed to creator.forResult in openImageSelector.
        if (requestCode == 999 && resultCode == RESULT_OK && data != null) {
            // Matisse returns the selected file paths from the result intent.
            List<String> imgList = Matisse.obtainPathResult(data);

            // Only the first selected path is sent; the selector is set up with maxSelectable(1).
            final String path = imgList.get(0);
            Message imgMessage = chatClient.createImageMessage(path);
            chatClient.sendMessage(imgMessage, new Callback() {
                @Override
                public void onSuccess() {
                    addImageMessage(1, path);
                }

                @Override
                public void onError(int code, String error) {
                    ToastUtils.showToast(context, error);
                }

                @Override
                public void onProgress(int progress, String status) {

                }
            });
        }

        // The camera branch accepts only result code 889 and reads the file path from the
        // "camera_result" extra.
        if (requestCode == 998 && resultCode == 889) {
            final String path = data.getStringExtra("camera_result");

            Message imgMessage = chatClient.createImageMessage(path);
            chatClient.sendMessage(imgMessage, new Callback() {
                @Override
                public void onSuccess() {
                    addImageMessage(1, path);
                }

                @Override
                public void onError(int code, String error) {
                    ToastUtils.showToast(context, error);
                }

                @Override
                public void onProgress(int progress, String status) {

                }
            });
        }
    }

    private void initChatList() {
        // Loads every saved row and converts it to display items before the adapter is created, so
        // the first layout already shows history.
        chatItems.addAll(club.gallator.zhubao.dao.helper.ChatHelper.toChatItems(
                club.gallator.zhubao.dao.helper.ChatHelper.loadAllChats()));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        // Stacking from the end keeps a short history pinned to the bottom, next to the input box.
        layoutManager.setStackFromEnd(true);
        mCharListView.setLayoutManager(layoutManager);

        chatAdapter = new ChatListAdapter(this.context, chatItems);
        mCharListView.setAdapter(chatAdapter);

        // Starts the view at the newest item, the last index of chatItems.
        mCharListView.scrollToPosition(chatItems.size() - 1);
    }

    private void refreshGoodsCard() {
        if (goodsInfo == null) {
            mGoodsView.setVisibility(View.GONE);
            return;
        }

        mGoodsView.setVisibility(View.VISIBLE);
        ImageLoader.load(context, goodsInfo.getGoodsImg(), mGoodsImgView);
        mGoodsTitleTv.setText(goodsInfo.getGoodsName());
        mGoodsTrademarkTv.setText(goodsInfo.getGoodsTrademark());
        float price = goodsInfo.getGoodsPrice();
        // Whole prices are shown without decimals
        if (price % 1 == 0) {
            // A price of 1299.0 gives 1299.0 % 1 == 0 and shows "售价:¥1299".
            mGoodsPriceTv.setText(String.format(Locale.getDefault(), "售价:¥%.0f", price));
        } else {
            // A price of 12.5 leaves 0.5 as remainder and shows "售价:¥12.50".
            mGoodsPriceTv.setText(String.format(Locale.getDefault(), "售价:¥%.2f", price));
        }
        // The agent price line is hidden whenever the card is shown here.
        mAgentPriceTv.setVisibility(View.GONE);
    }

    private void openImageSelector() {
        // Single-image picker; the chosen path comes back in onActivityResult under request code
        // 999.
        SelectionCreator creator = Matisse.from(this).choose(MimeType.ofImage());
        creator.countable(false)
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .showSingleMediaType(true)
                .imageEngine(new GlideImageLoader());
        creator.forResult(999);
    }

    // Incoming messages from the service side are shown with user type 2
    private ChatManager.MessageListener messageListener = new ChatManager.MessageListener() {
        @Override
        public void onMessage(List<Message> list) {
            // Every message of each batch is shown, in list order.
            for (Message hxMessage : list) {
                Message.Type hxType = hxMessage.getType();

                // Message types other than TXT and IMAGE are passed over without adding anything.
                if (hxType == Message.Type.TXT) {
                    EMTextMessageBody messageBody = (EMTextMessageBody) hxMessage.body();
                    String text = messageBody.getMessage();
                    addTextMessage(2, text);
                }
                if (hxType == Message.Type.IMAGE) {
                    EMImageMessageBody messageBody = (EMImageMessageBody) hxMessage.body();
                    // The remote URL is used as the item's image path and is saved in the row the
                    // same way as a local path.
                    String remoteUrl = messageBody.getRemoteUrl();
                    addImageMessage(2, remoteUrl);
                }
            }
        }

        @Override
        public void onCmdMessage(List<Message> list) {
            Message hxMessage = list.get(0);
            EMCmdMessageBody messageBody = (EMCmdMessageBody) hxMessage.body();
            messageBody.action();
        }

        @Override
        public void onMessageSent() {

        }

        @Override
        public void onMessageStatusUpdate() {

        }
    };

    /**
     * Builds an image item (msgType 2) for either side and saves a matching row.
     */
    private void addImageMessage(final int userType, final String imagePath) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ChatItemBean chatItem = new ChatItemBean();
                chatItem.setUserType(userType);
                chatItem.setMsgType(2);
                chatItem.setImage(imagePath);
                chatItems.add(chatItem);

                // With 5 items before the add, the list size becomes 6 and index 5 is inserted and
                // scrolled to.
                chatAdapter.notifyItemInserted(chatItems.size() - 1);
                mCharListView.smoothScrollToPosition(chatItems.size() - 1);

                // Hides the picture row after every image item, including incoming ones with user
                // type 2.
                mSelectPicLayout.setVisibility(View.GONE);


                // The saved row reuses OrderItem fields: code holds the image path, status the
                // message type, type the user type, and amount the current time in milliseconds.
                club.gallator.zhubao.dao.entity.OrderItem orderItem = new club.gallator.zhubao.dao.entity.OrderItem();
                orderItem.setCode(imagePath);
                orderItem.setStatus(2);
                orderItem.setType(userType);
                orderItem.setAmount(System.currentTimeMillis());
                club.gallator.zhubao.dao.helper.ChatHelper.insertChat(orderItem);
            }
        });
    }

    /**
     * msgType 1 means text. Clears the input only after a text message sent here (userType 1).
     */
    public void addTextMessage(final int userType, final String text) {
        // Like the other add methods, it can be called from send callbacks and the message
        // listener, and posts its list and view changes to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ChatItemBean chatItem = new ChatItemBean();
                chatItem.setUserType(userType);
                chatItem.setMsgType(1);
                chatItem.setText(text);
                chatItems.add(chatItem);

                chatAdapter.notifyItemInserted(chatItems.size() - 1);
                if (userType == 1) {
                    mTextInput.setText(null);
                }
                mCharListView.smoothScrollToPosition(chatItems.size() - 1);

                club.gallator.zhubao.dao.entity.OrderItem orderItem = new club.gallator.zhubao.dao.entity.OrderItem();
                // Text goes into remark and status 1 marks the row as text; type and amount hold
                // the user type and time as in the image row.
                orderItem.setRemark(text);
                orderItem.setStatus(1);
                orderItem.setType(userType);
                orderItem.setAmount(System.currentTimeMillis());
                club.gallator.zhubao.dao.helper.ChatHelper.insertChat(orderItem);
            }
        });
    }

    /**
     * Builds a goods item (msgType 3) after a goods send succeeds and saves it.
     */
    private void addGoodsMessage(final int userType, final GoodsInfo goods) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ChatItemBean chatItem = new ChatItemBean();
                chatItem.setUserType(userType);
                chatItem.setMsgType(3);
                chatItem.setGoods(goods);
                chatItems.add(chatItem);

                chatAdapter.notifyItemInserted(chatItems.size() - 1);
                mCharListView.smoothScrollToPosition(chatItems.size() - 1);

                // Hiding the card after a successful send removes the button that started it.
                mGoodsView.setVisibility(View.GONE);

                club.gallator.zhubao.dao.entity.OrderItem orderItem = new club.gallator.zhubao.dao.entity.OrderItem();
                // The goods record is stored as Gson JSON in the title field, with status 3
                // marking a goods row.
                orderItem.setTitle(new Gson().toJson(goods));
                orderItem.setStatus(3);
                orderItem.setType(userType);
                orderItem.setAmount(System.currentTimeMillis());
                club.gallator.zhubao.dao.helper.ChatHelper.insertChat(orderItem);
            }
        });
    }
}
