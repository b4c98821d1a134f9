package app.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import agora.GlobalHolder;

import dialog.BaseDialog;

import app.density.DensityUtils;

import app.model.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;

import yx.glo.pala.R;
import yx.glo.pala.component.common.share.ShareActivity;
import yx.glo.pala.data.bean.ShareBean;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.utils.helper.share.adapter.ShareItemAdapter;

/**
 * 功能描述:分享
 */
public class ShareDialog extends BaseDialog implements View.OnClickListener { // 分享

    private RecyclerView recyclerView;
    private ConstraintLayout cardLayout;

    private ImageView appFaceView;
    private ImageView qrCodeView;
    private TextView userNameView;
    private ShareItemAdapter adapter;
    private List<ShareBean> shareItems = new ArrayList<>();
    private Context mContext;
    /**
     * Larger than the table length. populateItems stops at types.length, so three items are shown.
     */
    private int count = 5;
    /**
     * icons, appNameIds and types are parallel, and index i describes the same platform in all
     * three.
     */
    private int[] icons = {R.drawable.line, R.drawable.fb, R.drawable.whatsapp};
    private int[] appNameIds = {R.string.app_name_line, R.string.app_name_facebook, R.string.app_name_whatsapp};

    private String[] types = {"Line", "Facebook", "WhatsApp"};
    private String content;
    private String url;
    private ShareResultListener listener;


    public ShareDialog(@NonNull Context context, String content, String url) {
        super(context, false, R.style.DialogStyleBottom);
        mContext = context;
        this.content = content;
        this.url = url;
        initWindow();
    }

    /**
     * Views are looked up only after the content view is set. If there is no window, no view is
     * initialised.
     */
    private void initWindow() {
        Window window = getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_share_layout);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            initViews();
        }
    }


    /**
     * Appends to shareItems, the same list the adapter was built with. It is called once, from
     * initViews.
     */
    private void populateItems() {
        for (int i = 0; i < count && i < types.length; i++) {
            ShareBean item = new ShareBean();
            item.setAppNameId(appNameIds[i]);
            item.setIcon(icons[i]);
            item.setType(types[i]);
            shareItems.add(item);
        }
        adapter.setNewData(shareItems);
    }

    private void initViews() {
        recyclerView = findViewById(R.id.rv_share);
        findViewById(R.id.ll_more).setOnClickListener(this);
        findViewById(R.id.ll_copy_url).setOnClickListener(this);
        findViewById(R.id.ll_qr_code).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
        recyclerView.setHasFixedSize(true);
        cardLayout = findViewById(R.id.cl_share_card);
        appFaceView = cardLayout.findViewById(R.id.iv_app_face);
        qrCodeView = cardLayout.findViewById(R.id.iv_qr_code);
        userNameView = cardLayout.findViewById(R.id.tv_user_name);
        userNameView.setText(UserLoginInfo.getInstance().getNickname());
        new ImageLoader().loadUrl(appFaceView, UserLoginInfo.getInstance().getAppface());
        // The QR code encodes url at a size of 72 by 72 dp.
        qrCodeView.setImageBitmap(
                app.util.ImageLoader.createQrCode(url, DensityUtils.dp2px(72), DensityUtils.dp2px(72)));
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ShareItemAdapter(shareItems);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.left = DensityUtils.dp2px(28);
                }
                outRect.right = DensityUtils.dp2px(26);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position picks the ShareBean, and its type string names the
                // platform.
                shareToPlatform(((ShareBean) adapter.getData().get(position)).getType());
            }
        });

        populateItems();
    }

    /**
     * The dialog closes once the share starts. The result reaches the dialog's listener only if
     * one is set when the result arrives.
     */
    private void shareToPlatform(String type) {
        ShareHelper.getInstance().shareWithPlatformAndListener(type,
                AppUtils.getString(R.string.share_wechat_title),
                "", UserLoginInfo.getInstance().getAppface(), url, content, null);
        dismiss();
        ShareHelper.getInstance().setListener(new ShareHelper.ShareCallback() {
            @Override
            public void onResult(boolean isSuc) {
                if (listener != null) {
                    listener.onResult(isSuc);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.ll_more:
                ShareHelper.getInstance().shareText(mContext, content);
                dismiss();
                break;
            case R.id.ll_copy_url:
                // Empty content does nothing and leaves the dialog open. The toast shows only when
                // the copy reports success, and the dialog closes either way.
                if (!TextUtils.isEmpty(this.content)) {
                    if (yx.glo.pala.component.scheme.ClipboardHelper.copyText(GlobalHolder.getContext(), this.content)) {
                        AppUtils.showToast(AppUtils.getString(R.string.copy_success));
                    }
                    dismiss();
                }
                break;
            case R.id.ll_qr_code:
                // ShareActivity receives content and url under the "share_content" and "share_url"
                // extras.
                Intent intent = new Intent(mContext, ShareActivity.class);
                intent.putExtra("share_content", this.content);
                intent.putExtra("share_url", this.url);
                mContext.startActivity(intent);
                dismiss();
                break;
        }
    }

    public void setListener(ShareResultListener listener) {
        this.listener = listener;
    }

    public interface ShareResultListener {
        void onResult(boolean isShareSuc);
    }
}
