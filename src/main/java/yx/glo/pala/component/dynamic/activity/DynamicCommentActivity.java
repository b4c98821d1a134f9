/*
 * Shows a bottom-anchored comment panel for a feed post and sends the typed text either as a
 * public comment or as a private instant message. Intent extras set the receiver, post, reply
 * target and origin, and a label toggles commentMode between public (0) and private (1). A public
 * comment goes out in one HTTP post, and its result is published through LiveDataStore. A private
 * comment runs three steps in order: report the message through AVChatHelper, send it through the
 * NIM SDK, then send its details back through the same helper. Each step starts only after the
 * previous one succeeds. The helper holds a single callback, so each step installs its own before
 * making its call.
 */
package yx.glo.pala.component.dynamic.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.events2.LiveDataStore;
import app.util.Logger2;
import app.util.AppUtils;
import app.util.ImageLoader;

import com.common.other.view.SweetTipsDialog;
import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;
import com.mt.picture.lib.tools.DoubleUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import net.HttpClient;

import constant.SpKeys;

import analytics.Analytics;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import ks.TextHelper;

import app.dialogs.ConfirmDialog2;

import go.DialogHelper;
import loading.LoadingDialog;

import navigation.ActivityTransition;
import navigation.RoomNavigator;

import app.call.AVChatHelper;
import app.call.MessageSender;

import api.ApiUrls;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.component.dynamic.comment.model.BasePublicComment;
import yx.glo.pala.component.msg.constant.ClubMsgTypeEnum;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.dynamic.Dynamic;
import yx.glo.pala.data.bean.http.dynamic.DynamicReplyCommentResponse;

/**
 * Pop-up activity that closes on touches outside its window and again once a send succeeds.
 */
@Deprecated
public class DynamicCommentActivity extends BaseActivity {

    /**
     * One helper shared by both private-message steps; its callback is replaced between them.
     */
    private AVChatHelper commentRequester;
    private TextView sendButton;
    private ImageView topAppface;
    private EditText inputEditText;
    private TextView commentTypeView;
    private Dynamic dynamic;
    private String receiverId;
    private String type;
    /**
     * 0 sends a public comment and 1 sends a private message; the panel opens in public mode.
     */
    private int commentMode = 0;
    private ConstraintLayout topLayout;
    /**
     * When true, the public comment is posted as a reply to commentId and the header shows the
     * replied-to user.
     */
    private boolean isReply = false;
    private String commentNickname;
    private String commentAppface;
    /**
     * Read from the "comment_id" extra, defaulting to 0, and sent only in reply mode.
     */
    private int commentId;
    /**
     * Not used for the request; it is copied onto the returned comment so the listener knows where
     * the new comment belongs.
     */
    private int commentPosition;
    /**
     * Only compared with "video", to choose how the new public comment is published.
     */
    private String form;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All setup, including reading the extras and binding the views, runs only when a window
        // exists.
        Window window = getWindow();
        if (null != window) {
            window.setContentView(R.layout.activity_dynamic_comment_layout);
            WindowManager.LayoutParams params = window.getAttributes();
            // Full width and content height, anchored to the bottom, make the activity look like a
            // bottom sheet over the previous screen.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(params);
            setFinishOnTouchOutside(true);
            commentRequester = new AVChatHelper();
            receiverId = getIntent().getStringExtra("receiverId");
            type = getIntent().getStringExtra("type");
            form = getIntent().getStringExtra("form");
            dynamic = (Dynamic) getIntent().getSerializableExtra(SpKeys.DYNAMIC);
            isReply = getIntent().getBooleanExtra("reply",false);
            commentNickname = getIntent().getStringExtra("comment_nickname");
            commentAppface = getIntent().getStringExtra("comment_appface");
            commentId = getIntent().getIntExtra("comment_id", 0);
            commentPosition = getIntent().getIntExtra("comment_position", 0);
            initView();
            // Runs after initView so the input field exists when the keyboard opens.
            AppUtils.toggleKeyboard(true, DynamicCommentActivity.this, inputEditText);
        }

    }

    protected void initData() {
    }

    /**
     * Any mode other than 1 switches to 1, so the value flips between 0 and 1. Each branch updates
     * the label's background, text and input hint to match the new mode.
     */
    private void switchCommentMode(){

        if (commentMode == 1) {
            commentMode = 0;
            commentTypeView.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_conrners_13_gradient_peach));
            commentTypeView.setTextColor(ContextCompat.getColor(this, R.color.shiming_color));
            commentTypeView.setText(AppUtils.getString(R.string.video_comment_text_send_public));
            inputEditText.setHint(AppUtils.getString(R.string.video_comment_text_hint));
        } else {
            commentMode = 1;
            commentTypeView.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_conrners_22_gr));
            commentTypeView.setTextColor(ContextCompat.getColor(this, R.color.shiming_color));
            commentTypeView.setText(AppUtils.getString(R.string.video_comment_text_send_private));
            inputEditText.setHint(AppUtils.getString(R.string.video_comment_text_msg));
        }
    }

    /**
     * Private path, step one: the message is reported to the helper with the "feed" tag, and the
     * callback below decides whether the IM send follows.
     */
    private void sendComment(final IMMessage message) {

        final LoadingDialog loadingDialog = DialogHelper.showLoading(this, "正在发送中", true);
        // AVChatHelper holds one callback. sendIMMessage replaces this one before its own
        // sendMessageDetail call.
        commentRequester.setCallback(new AVChatHelper.ResponseCallback() {
            @Override
            public void onResult(HttpBaseResponse response) {
                // A null response counts as a network failure; the typed text is cleared and
                // nothing is sent.
                if (response == null) {
                    clearInput();
                    AppUtils.showToast("您的网络不稳定哟");
                    return;
                }

                // Only result 1 continues. Push is turned off on the message before the IM send,
                // and the analytics label depends on whether a type extra was passed.
                if (response.getResult() == 1) {
                    disablePushForMessage(message);
                    sendIMMessage(message);
                    if (type != null) {
                        Analytics.logEvent("community_moment_video", "click", "community_video_comment");
                    } else {
                        Analytics.logEvent("community_moment_video", "click", "comment");
                    }
                } else if (response.getResult() == -5) {
                    RoomNavigator.openRecharge();
                } else if (response.getResult() == 12) {
                    SweetTipsDialog friendDialog = new SweetTipsDialog(new WeakReference<>(DynamicCommentActivity.this), receiverId, 2, new SweetTipsDialog.OnGiftSentListener() {
                        @Override
                        public void onGiftSent() {
                            AppUtils.showToast("恭喜你成为Ta的密友");
                        }
                    });
                    friendDialog.show();
                } else if (response.getResult() == -10013) {
                    ConfirmDialog2 confirmDialog = new ConfirmDialog2(DynamicCommentActivity.this);
                    confirmDialog.setMessage(response.getMsg());
                    confirmDialog.setPositiveButton(AppUtils.getString(R.string.iknow), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.show();
                } else {
                    AppUtils.showToast(response.getMsg());
                }
            }
        });

        commentRequester.reportIMMessage(loadingDialog, receiverId, message, "feed");
    }

    /**
     * Whitespace-only text counts as empty, so a message of spaces leaves the button unclickable
     * and on its inactive background.
     */
    private void updateSendButton(EditText editText) {
        if (!TextUtils.isEmpty(TextHelper.trim(editText.getText().toString()))) {
            sendButton.setClickable(true);
            sendButton.setBackground(AppUtils.getDrawable(DynamicCommentActivity.this, R.drawable.comment_send));
        } else {
            sendButton.setClickable(false);
            sendButton.setBackground(AppUtils.getDrawable(DynamicCommentActivity.this, R.drawable.comment_send_nol));
        }
    }

    /**
     * Requires a non-null dynamic, since its id goes into the request. The text is sent as typed,
     * without trimming.
     */
    private void postPublicComment() {
        HashMap<String, String> params = AppUtils.newParams();
        params.put("dynamic_id", dynamic.getDynamic_id());
        params.put("msg", inputEditText.getText().toString());
        // Outside reply mode no to_comment_id is sent, so the server receives a top-level comment.
        if(isReply){
            params.put("to_comment_id", String.valueOf(commentId));
        }
        HttpClient.post(ApiUrls.build("/feed/dynamic/addPublicComment"), new RequestParams(params), new JSONHttpResponseHandler(DynamicReplyCommentResponse.class) {

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                AppUtils.showToast(error.getMessage());
            }

            @Override
            public void onSuccess(HttpBaseResponse response) {
                DynamicReplyCommentResponse res = (DynamicReplyCommentResponse) response;
                if (res.getResult() == 1) {
                    AppUtils.showToast(response.getMsg());
                    // The server's comment is sent on with the position from the intent, so the
                    // screen that opened this panel can place it.
                    BasePublicComment comment = res.getData();
                    comment.setPosition(commentPosition);
                    // The dispatch on LiveDataStore differs only by whether form equals "video".
                    if ("video".equals(form)){
                        LiveDataStore.getInstance()
                                .getLiveData("dynamic_tag", BasePublicComment.class)
                                .postValue(comment);
                    }else {
                        LiveDataStore.getInstance()
                                .getSingleEvent("dynamic_tag", BasePublicComment.class)
                                .post(comment);
                    }
                    // The panel closes only on result 1; failures and non-1 results leave the text
                    // in place so the user can retry.
                    DynamicCommentActivity.this.finish();
                } else {
                    AppUtils.showToast(response.getMsg());
                }
            }
        });
    }

    /**
     * Private path, step two, reached only after the report returns result 1. The second argument
     * of sendMessage is false.
     */
    private void sendIMMessage(IMMessage message) {
        loading();
        // send message to server and update ui
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                // The toast shows as soon as the IM send succeeds, before step three has a result.
                AppUtils.showToast(R.string.comment_posted);

                // Set before sendMessageDetail so its result reaches this handler. The panel closes only
                // on result 1.
                commentRequester.setCallback(new AVChatHelper.ResponseCallback() {
                    @Override
                    public void onResult(HttpBaseResponse response) {
                        dismissProgressDialog();
                        if (response == null) {
                            AppUtils.showToast(getString(R.string.fail_to_net));
                            return;
                        }
                        if (response.getResult() != 1) {
                            AppUtils.showToast(response.getMsg());
                        } else {
                            DynamicCommentActivity.this.finish();
                        }
                    }
                });

                // The two calls differ only in the last argument: "1" when a type extra was
                // passed, null otherwise.
                if (type != null) {
                    commentRequester.sendMessageDetail(receiverId, commentRequester.mapMsgType(ClubMsgTypeEnum.getClubMsgTypeEnum(message).getValue()), message.getUuid(), message, null,dynamic.getDynamic_id(), "1");
                } else {
                    commentRequester.sendMessageDetail(receiverId, commentRequester.mapMsgType(ClubMsgTypeEnum.getClubMsgTypeEnum(message).getValue()), message.getUuid(), message, null,dynamic.getDynamic_id(), null);
                }

            }

            @Override
            public void onFailed(int code) {
                dismissProgressDialog();
                Logger2.getInstance().debug("onFailed:" + code);
                // Error code 7101 gets its own message; every other failure code gets the generic
                // network message.
                if (code == 7101) {
                    AppUtils.showToast("你已被对方拉黑, 不能聊天");
                } else {
                    AppUtils.showToast("您的网络不稳定哟");
                }
            }

            @Override
            public void onException(Throwable exception) {
                dismissProgressDialog();
                Logger2.getInstance().error(exception);
                AppUtils.showToast("您的网络不稳定哟");
            }
        });

    }

    /**
     * Binds the views, wires the text watcher, send button and mode label, and fills the header
     * from either the reply extras or the post.
     */
    private void initView() {
        topAppface= findViewById(R.id.im_top_appface);
        topLayout = findViewById(R.id.dynamic_comment_top_layout);
        inputEditText = findViewById(R.id.input_edit_text);
        sendButton = findViewById(R.id.input_btn_send);
        commentTypeView = (TextView) findViewById(R.id.im_top_comment_type);

        // Combines plain text input with the multi-line flag so the field can wrap and hold line
        // breaks.
        inputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        inputEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so focus stays in the field and the send button's state
                // always matches the text.
                inputEditText.requestFocus();

                updateSendButton(inputEditText);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps that come too quickly after the previous one are dropped, so one press does
                // not send twice.
                if(DoubleUtils.isFastDoubleClick()){
                    return ;
                }
                // The click sends through whichever path commentMode selects; any other value does
                // nothing.
                if(commentMode == 1) {

                    if(type != null){
                        // Must happen before MessageSender.createDynamicCommentMessage so the message carries the
                        // type.
                        dynamic.setFrom(type);
                    }

                    IMMessage message = MessageSender.createDynamicCommentMessage(receiverId, SessionTypeEnum.P2P, inputEditText.getText().toString(),dynamic);
                    sendComment(message);
                }else if(commentMode == 0){
                    postPublicComment();
                }

            }
        });

        // Reply mode wins over post mode: the header layout is hidden and the hint names the user
        // being replied to.
        if(isReply){
            ImageLoader.display(topAppface,commentAppface);
            topLayout.setVisibility(View.GONE);
            inputEditText.setHint(AppUtils.getString(R.string.video_comment_text_reply)+"@"+commentNickname+":");
        } else if(dynamic != null){
            topLayout.setVisibility(View.VISIBLE);
            ImageLoader.display(topAppface,dynamic.getAppface());
        }

        // The mode label is hidden when the receiver is the current user, so the mode can't be
        // switched and the comment stays public. With no receiverId, the label keeps its layout
        // visibility.
        if(receiverId != null) {
            if (UserLoginInfo.getInstance().isSelf(receiverId)) {
                commentTypeView.setVisibility(View.GONE);
            } else {
                commentTypeView.setVisibility(View.VISIBLE);
            }
        }
        // The label is the only control that calls switchCommentMode.
        commentTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchCommentMode();
            }
        });
    }

    /**
     * 清除输入框
     */
    public void clearInput() {
        // Called when the report step gets no response, so the user starts again with an empty
        // field.
        inputEditText.setText("");
    }

    /**
     * 禁用消息推送
     *
     * @param message 消息
     */
    public void disablePushForMessage(IMMessage message) {


        // imMessage is the same object as message, so the change applies to the message passed to
        // the IM send.
        IMMessage imMessage = message;
        CustomMessageConfig config = new CustomMessageConfig();
        config.enablePush = false; // 不推送
        // The new config is set on the message before sendIMMessage, so the flag above applies to
        // that send.
        imMessage.setConfig(config);
    }

    @Override
    public void onBackPressed() {
        // Back goes straight to finish, so the closing transition and keyboard hiding below also
        // run on back.
        finish();
    }

    @Override
    public void finish() {
        // Every close path in this class calls this method, so the exit transition runs and the
        // keyboard is hidden each time the panel closes.
        super.finish();
        ActivityTransition.exit(this);
        AppUtils.toggleKeyboard(false, this, inputEditText);
    }

}
