/*
 * Builds and publishes a feed post made of text plus either up to nine images or one video. The
 * activity keeps one `mediaList` that it shares with a draggable three-column grid adapter. When
 * images are picked, an empty-path placeholder tile is added at the end of that list.
 * `updateBottomButtons` reads the first item's mimeType to set `mediaType`, which then controls
 * the placeholder, the picker buttons and the finish button. Tapping finish uploads every
 * non-empty path through a single reused `FileUploader`. The returned URLs are then sent with the
 * text and the chosen visibility to the publish API, and on success the result goes back to the
 * caller.
 */
package yx.glo.pala.component.dynamic.activity;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.click.ClickGuard;
import app.density.DensityUtils;
import app.dialogs.ConfirmDialog2;
import app.dialogs.ProgressDialog2;
import app.events2.LiveDataStore;
import app.thrift.fieldnames.ThriftFieldNames;
import http.ApiClient;
import app.jump.ActivityTransitions2;
import app.media.picker.MediaPickerCallback;
import photoupload.FileUploader;
import photoupload.UploadListenerAdapter;
import textfilter.TextFilter;
import app.urlconfig.DomainConfig;
import app.util.AppUtils;
import app.util.HashUtil;
import app.util.ImageLoader;
import app.util.Logger2;
import app.util.ScreenUtils2;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;
import com.mt.sdk.core.utils.permission.PermissionResult;
import com.mt.sdk.core.utils.permission.PermissionUtils;
import com.mt.sdk.core.utils.permission.constant.PermissionStrategyConstants;
import com.bramerel.picker.MediaData;
import com.bramerel.picker.MediaType;
import com.bramerel.picker.PhotoPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.component.common.ActivityStack;
import yx.glo.pala.component.dynamic.view.RecommendDialog;
import yx.glo.pala.component.home.activity.HomeActivity;
import yx.glo.pala.component.my.activity.UserInfoActivity;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.dynamic.Dynamic;
import yx.glo.pala.data.bean.http.dynamic.DynamicDetailResponse;
import yx.glo.pala.data.bean.picsel.LocalMedia;
import yx.glo.pala.utils.helper.picture.PictureHelper;
import yx.glo.pala.utils.systembar.SystemBarHelper;

public class DynamicPublicActivity extends BaseActivity implements View.OnClickListener {

    private TextView finishButton;
    private EditText contentEdit;
    private RecyclerView recyclerView;
    private PictureAdapter adapter;
    private TextView tipsView;
    private TextView privateView;
    private ImageView pictureButton;
    private ImageView cameraButton;
    private ImageView videoButton;
    private ProgressDialog2 uploadDialog;
    private FileUploader uploader;//上传文件的uploader
    private int mediaType = -1;//媒体类型，-1:未选择，1:图片，2:视频
    /**
     * Holds the real media, plus a trailing item with an empty path when in image mode with fewer
     * than nine items; the adapter renders this list and `convert` indexes into it directly.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * Sent as the "visible" publish parameter; replaced by the value returned from the options
     * screen (request code 100).
     */
    private int visibility = 2;
    boolean isCompress = true;

    private final static int thumbSize = (int) ((ScreenUtils2.screenWidth - DensityUtils.dp2px(60.0F)) / 3.0F);
    /**
     * 选取媒体
     */
    private void selectMedia(int mediaType) {
        // Real items only, so the image picker's limit is 9 minus what is already chosen; for
        // example, 4 images allow 5 more.
        List<LocalMedia> pickedList = getMediaWithoutPlaceholder();
        if (mediaType == 1) {
            //图片
            PhotoPicker.getInstance()
                    .setMaxCount(9 - pickedList.size())
                    .start(DynamicPublicActivity.this, MediaType.IMAGE, new MediaPickerCallback() {
                        @Override
                        public void onMediaResultPaths(@NonNull List<String> list) {
                            // The list is fetched again inside the callback, so that deletes or
                            // drags made while the picker was open are taken into account; new
                            // paths are appended after the current items as images (mimeType 0).
                            List<LocalMedia> pickedList = getMediaWithoutPlaceholder();
                            List<LocalMedia> localList = new ArrayList<>();
                            for (String mediaData : list) {
                                LocalMedia localMedia = new LocalMedia(mediaData, 0);
                                localList.add(localMedia);
                            }
                            // `setMediaList` recomputes `mediaType`, re-adds the placeholder and
                            // refreshes the buttons and grid.
                            pickedList.addAll(localList);
                            setMediaList(pickedList);
                        }
                        @Override
                        public void onMediaResult(@NonNull List<MediaData> list) {
                        }
                    });
        } else if (mediaType == 4) {
            //显示权限弹窗
            new PermissionUtils().requestPermission(DynamicPublicActivity.this, PermissionStrategyConstants.Companion.getPER_CAMERA(), new PermissionResult() {
                // A denied camera permission leaves the screen unchanged, with no message.
                @Override
                public void onDenied(@Nullable List<String> failPermissions) {

                }

                @Override
                public void onGranted(List<String> successPermissions) {
                    // Camera capture sets no max count; each captured path is appended as an
                    // image, as in the gallery branch.
                    PhotoPicker.getInstance()
                            .start(DynamicPublicActivity.this, MediaType.CAMERA, new MediaPickerCallback() {
                                @Override
                                public void onMediaResultPaths(@NonNull List<String> list) {
                                    List<LocalMedia> pickedList = getMediaWithoutPlaceholder();
                                    List<LocalMedia> localList = new ArrayList<>();
                                    for (String mediaData : list) {
                                        LocalMedia localMedia = new LocalMedia(mediaData, 0);
                                        localList.add(localMedia);
                                    }
                                    pickedList.addAll(localList);
                                    setMediaList(pickedList);
                                }
                                @Override
                                public void onMediaResult(@NonNull List<MediaData> list) {

                                }
                            });

                }
            });

        } else if (mediaType == 2) {
            //视频
            PhotoPicker.getInstance()
                    .start(DynamicPublicActivity.this, MediaType.VIDEO, new MediaPickerCallback() {
                        @Override
                        public void onMediaResultPaths(@NonNull List<String> list) {
                            // Only the first returned video path is used; it goes to
                            // `PictureHelper.handleVideo` and is not added to `mediaList` here.
                            if (!list.isEmpty()){
                                String path = list.get(0);
                                LocalMedia localMedia = new LocalMedia(path, 1);
                                PictureHelper.Companion.getInstance().handleVideo(DynamicPublicActivity.this, localMedia);
                            }
                        }
                        @Override
                        public void onMediaResult(@NonNull List<MediaData> list) {
                        }
                    });
        }
    }

    /**
     * 提交发布
     */
    private void submitPublish() {
        // The list can hold only the placeholder only if it also holds a real image, so a
        // non-empty list always means real media.
        if (mediaList != null && mediaList.size() > 0) {
            //显示总体进度,先读取文件大小
            int totalSize = 0;
            // The dialog is shown before the files are read, and it is dismissed again if reading
            // fails.
            showUploadProgress();
            // The uploader and its listener are created once and reused on later taps; success
            // goes straight to `requestPublish` with the uploaded URLs.
            if (uploader == null) {
                uploader = new FileUploader(new UploadListenerAdapter() {
                    @Override
                    public void onFilesDone(List<String> urls) {
                        dismissCircleProgressDialog();
                        requestPublish(urls);
                    }

                    @Override
                    public void onError(int code) {
                        dismissCircleProgressDialog();
                        AppUtils.showToast(R.string.commit_fail);
                    }

                    @Override
                    public void onUploadProcess(int progress) {
                        //这里回调总体进度
                        uploadDialog.updateProgress(progress);
                    }
                });
            }
            // The loop goes over every entry, including the trailing placeholder, whose empty path
            // is skipped below.
            List<String> filesToUpload = new ArrayList<>();
            try {
                //需要上传的文件列表
                for (int i = 0; i < mediaList.size(); i++) {
                    LocalMedia media = mediaList.get(i);
                    // The first item decides the upload type for the whole batch, which matches
                    // the rule that images and video are never mixed.
                    if (i == 0) {
                        //按首个媒体确定上传类型
                        if (media.getMimeType() == 1) {
                            uploader.useVideoType();
                        } else {
                            //默认当图片处理
                            uploader.usePicType();
                        }
                    }
                    String path = media.getPath();
                    // Each file is read fully into memory only to add its byte length to the total
                    // the uploader uses for progress.
                    if (!TextUtils.isEmpty(path)) {
                        filesToUpload.add(path);
                        byte[] fileBytes = HashUtil.readFileBytes(path);
                        if (fileBytes != null) {
                            //全部文件的总大小，按字节
                            totalSize += fileBytes.length;
                        }
                    }
                }
            } catch (Exception e) {
                // Any read error aborts before upload, so no partial batch is sent.
                AppUtils.showToast(R.string.file_read_fail);
                Logger2.getInstance().error(e);
                dismissCircleProgressDialog();
                return;
            }
            //上传文件
            uploadMedia(totalSize, filesToUpload);
        } else {
            AppUtils.showToast(R.string.please_select);
        }
    }

    /**
     * 上传媒体到服务器
     *
     * @param files 文件
     */
    private void uploadMedia(int totalSize, List<String> files) {
        // With no non-empty paths nothing is uploaded, and the progress dialog stays open.
        if (files != null && files.size() > 0) {
            //按总字节数传递
            uploader.uploadFiles(files, totalSize);
        }
    }

    /**
     * 显示上传进度条，当作单个进度条
     */
    private void showUploadProgress() {
        // The dialog is created lazily and reused, which is why `dismissCircleProgressDialog`
        // checks for null.
        if (uploadDialog == null) {
            uploadDialog = new ProgressDialog2(this);
        }
        uploadDialog.showMessage(AppUtils.getString(R.string.uploading));
    }

    /**
     * 请求发布
     */
    private void requestPublish(List<String> urls) {
        // `loading` shows a separate progress indicator from the upload dialog; it is closed by
        // `dismissProgressDialog` in both callbacks.
        loading();
        HashMap<String, String> params = AppUtils.getCommonParams();
        String type;
        // The type comes from whichever of `usePicType`/`useVideoType` ran last in
        // `submitPublish`; "pic" is only a fallback.
        if(uploader != null){
            type = uploader.getType();
        }else{
            type = "pic";
        }
        params.put("type", type);
        params.put("content", contentEdit.getText().toString());
        // Image URLs are joined with "|" and the trailing separator is cut off; for example,
        // ["a","b"] builds "a|b|" and sends "a|b".
        if(type.equals("pic")){
            //多张图片
            StringBuilder builder = new StringBuilder();
            for (String url : urls) {
                builder.append(url).append("|");
            }
            params.put("imgs", builder.substring(0, builder.length() - 1));
        }else{
            //视频（仅首个视频）
            params.put("video", urls.get(0));
        }
        // Visibility is sent as its decimal string, for example "2" by default.
        params.put("visible", visibility+"");
        String url = DomainConfig.prefixApiUrl(DomainConfig.DYNAMIC_PUBLISH);
        // The publish call is a GET built from the common params plus type, content, media and
        // visible.
        ApiClient.get2(url, new RequestParams(params), new JSONHttpResponseHandler(DynamicDetailResponse.class) {
            @Override
            public void onFailure(Throwable e) {
                dismissProgressDialog();
                AppUtils.showToast(DynamicPublicActivity.this.getString(R.string.fail_to_net));
            }

            @Override
            public void onSuccess(HttpBaseResponse response) {
                dismissProgressDialog();
                // Only a result code of 1 counts as success; other codes show the server's message
                // and keep the user on the screen so they can retry.
                if (response.getResult() == 1) {
                    AppUtils.showToast(AppUtils.getString(R.string.published));
                    DynamicDetailResponse detailResponse = (DynamicDetailResponse) response;
                    if (detailResponse.getData() != null) {
                        //通知上一级页面
                        pushDynamic(detailResponse.getData());
                    }
                    // The caller receives the new post (possibly null) under `EXTRA_DYNAMIC` with
                    // `RESULT_OK` before the screen closes.
                    Intent data = new Intent();
                    data.putExtra(ThriftFieldNames.EXTRA_DYNAMIC, detailResponse.getData());
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    AppUtils.showToast(response.getMsg());
                }
            }
        });
    }

    /**
     * Back navigation goes through the same confirm-exit check as the top back button.
     */
    @Override
    public void OnBackPressedDispatcher() {
        confirmExit();
    }

    @Override
    public void finish() {
        // The slide-down transition must run after `super.finish()`, so it applies to every close
        // path, including the one after a successful publish.
        super.finish();
        ActivityTransitions2.slideOutDownTransition(this);
    }

    private void confirmExit() {
        // With no text and no media, the screen closes at once; otherwise the user must confirm
        // discarding the draft.
        if (TextUtils.isEmpty(contentEdit.getText().toString()) && mediaList.size() <= 0) {
            //键盘收起
            AppUtils.toggleSoftInput(false, DynamicPublicActivity.this, contentEdit);
            finish();
        } else {
            // Both dialog buttons dismiss it; only "give up" hides the keyboard and closes the
            // screen.
            ConfirmDialog2 dialog = new ConfirmDialog2(DynamicPublicActivity.this);
            dialog.setMessage(AppUtils.getString(R.string.sure_to_anandon_publishing));
            dialog.setCancelButton(AppUtils.getString(R.string.continue_editing), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setConfirmButton(AppUtils.getString(R.string.give_up), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    //键盘收起
                    AppUtils.toggleSoftInput(false, DynamicPublicActivity.this, contentEdit);
                    finish();
                }
            });
            dialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_public);
        initView();
        initListener();
        //显示推荐提示，显示两次后不再显示
        int numShown = (Integer) UserLoginInfo.getInstance().getSpUtils().get("dynamic_recommend_tips", 0);
        if (numShown < 2) {
            UserLoginInfo.getInstance().getSpUtils().put("dynamic_recommend_tips", numShown + 1);
            new RecommendDialog(this).show();
        }
        //读取传入的媒体
        loadMediaFromIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadMediaFromIntent(intent);
    }

    private void loadMediaFromIntent(Intent data){
        if(data != null){
            // The media list passed in by the caller replaces the current one; this runs after
            // `initView` because `setMediaList` needs the adapter and buttons.
            List<LocalMedia> mediaList = (List<LocalMedia>) data.getSerializableExtra("EXTRA_MEDIA_LIST");
            if(mediaList != null && mediaList.size() >= 0){
                //更新数据源
                setMediaList(mediaList);
            }
        }
    }

    @Override
    protected void initImmersionBar() {
        // Dark status-bar icons over a transparent background; the two flags are passed as-is to
        // `SystemBarHelper`.
        SystemBarHelper.INSTANCE.setupSystemBars(this, SystemBarHelper.SystemBarIconMode.DARK, SystemBarHelper.StatusBarBackgroundMode.TRANSPARENT, true, true);
    }

    private void initView() {
        TextView title = findViewById(R.id.top_title);
        title.setText(AppUtils.getString(R.string.new_moment));
        findViewById(R.id.top_back).setOnClickListener(this);
        finishButton = findViewById(R.id.top_right_text_btn);
        finishButton.setWidth(DensityUtils.dpToPx(this, 68.0F));
        finishButton.setHeight(DensityUtils.dpToPx(this, 32.0F));
        finishButton.setVisibility(View.VISIBLE);
        finishButton.setText(AppUtils.getString(R.string.finish));
        finishButton.setOnClickListener(this);
        recyclerView = findViewById(R.id.dynamic_public_imgs_recyclerview);
        //设置layoutManager
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        // Three columns, so nine items fill a 3x3 grid.
        recyclerView.setLayoutManager(layoutManager);
        //使用adapter搭配图片
        adapter = new PictureAdapter(R.layout.dynamic_public_img_item, mediaList);
        // Delete: the adapter removes the item, then `mediaList` is re-read from the adapter, so
        // both still point at the same list.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            int id = view.getId();
            if (id == R.id.dynamic_public_img_item_del) {
                //删除
                adapter.remove(position);
                // The placeholder is re-added before the buttons are updated, using the previous
                // `mediaType`. Removing the last image leaves an empty list, so no placeholder is
                // added and `mediaType` becomes -1.
                mediaList = adapter.getData();
                addPlaceholder();
                adapter.notifyDataSetChanged();
                updateBottomButtons();
                updateFinishButton();
            }
        });
        // Tapping an item either opens the picker for the placeholder or previews the real media.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An empty-path item in image mode is the placeholder, so tapping it opens the
                // gallery picker.
                if (mediaList.size() > 0) {
                    if (mediaType == 1) {
                        //图片点击添加
                        if (TextUtils.isEmpty(mediaList.get(position).getPath())) {
                            selectMedia(1);
                            return;
                        }
                        //查看大图
                        ArrayList<String> pics = new ArrayList<>();
                        // The placeholder is always last, so each real image's grid position
                        // matches its index in `pics`, and the preview opens on the tapped image.
                        for (LocalMedia media : mediaList) {
                            if (!TextUtils.isEmpty(media.getPath())) {
                                pics.add(media.getPath());
                            }
                        }
                        if (!pics.isEmpty()) {
                            PhotoPicker.preview(DynamicPublicActivity.this, position, pics);
                        }
                    } else if (mediaType == 2) {
                        //查看视频
                        PictureHelper.Companion.getInstance().previewVideo(DynamicPublicActivity.this, mediaList.get(position).getPath());
                    }
                }
            }
        });
        //添加顶部底部view
        View headView = getLayoutInflater().inflate(R.layout.activity_dynamic_public_top, (ViewGroup) recyclerView.getParent(), false);
        // The text box lives in the header and the picker and visibility controls in the footer;
        // this is why `getItemPosition` subtracts the header count.
        View footView = getLayoutInflater().inflate(R.layout.activity_dynamic_public_bottom, (ViewGroup) recyclerView.getParent(), false);

        // Header and footer are added before drag is enabled and before the adapter is attached to
        // the RecyclerView.
        adapter.addHeaderView(headView);
        adapter.addFooterView(footView);

        // Drag-to-reorder works in all four directions so items can move across grid rows; the new
        // order is the upload order, and the first item's type sets the upload type.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        // Allowing left and right as well as up and down is what lets tiles move between columns.
        itemDragAndSwipeCallback.setDragMoveFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        //开启拖动
        adapter.enableDragItem(itemTouchHelper);
        // The drag listener only animates and logs; the reordering itself is done by the adapter
        // on its data.
        adapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                Logger2.getInstance().debug("drag start" + mediaList);
                //开始拖动，item缩小
                PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.85f);
                // The dragged tile shrinks to 85% over 200 ms while it is held, and the end
                // callback grows it back to full size.
                PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.85f);
                ObjectAnimator
                        .ofPropertyValuesHolder(viewHolder.itemView, pvhX, pvhY)
                        .setDuration(200)
                        .start();
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int pos, RecyclerView.ViewHolder targetViewHolder, int targetPos) {
                Logger2.getInstance().debug("move from: " + viewHolder.getAdapterPosition() + " to: " + targetViewHolder.getAdapterPosition());
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                Logger2.getInstance().debug("drag end:" + mediaList);
                //拖动结束，item放大
                PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 0.85f, 1.0f);
                PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 0.85f, 1.0f);
                ObjectAnimator
                        .ofPropertyValuesHolder(viewHolder.itemView, pvhX, pvhY)
                        .setDuration(200)
                        .start();
            }
        });
        // Two limits are enforced after each edit: at most 10 visible lines, and at most 280
        // characters as counted by `TextFilter.countChars`.
        contentEdit = headView.findViewById(R.id.dynamic_public_content);
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The watcher removes itself while it edits, so its own `setText`/`delete` calls
                // don't re-trigger it; it is added back at the end.
                contentEdit.removeTextChangedListener(this);
                //行数过多时，删除字符
                if (contentEdit.getLineCount() > 10) {
                    // Over 10 lines, one character is dropped per edit: the one before a collapsed
                    // cursor inside the text, otherwise the last character.
                    String input = editable.toString();
                    int selectionStart = contentEdit.getSelectionStart();
                    int selectionEnd = contentEdit.getSelectionEnd();
                    String result;
                    // Example: in "abc" with the cursor at 2, this yields "a" + "c" = "ac". With
                    // the cursor at 0, at the end, or on a selection, the last character is
                    // removed instead.
                    if (selectionStart == selectionEnd && selectionStart < input.length() && selectionStart >= 1) {
                        result = input.substring(0, selectionStart - 1) + input.substring(selectionStart);
                    } else {
                        result = input.substring(0, editable.length() - 1);
                    }
                    // `setText` resets the caret, so it is put back at the end of the text.
                    contentEdit.setText(result);
                    contentEdit.setSelection(contentEdit.getText().length());
                    AppUtils.showToast(AppUtils.getString(R.string.word_limit_reached));
                } else {
                    //字符超限时
                    int position = contentEdit.getSelectionEnd();
                    // `tips` makes the limit toast appear once per edit, however many characters
                    // are removed.
                    boolean tips = false;
                    // Characters are deleted backwards from the caret until the count is within
                    // 280 or the caret reaches 0. For example, a count of 283 with the caret at
                    // the end removes the three characters before it.
                    while (TextFilter.countChars(editable.toString()) > 280 && position > 0) {
                        if (!tips) {
                            tips = true;
                            AppUtils.showToast(AppUtils.getString(R.string.word_limit_reached));
                        }
                        // `editable` is changed in place, so each loop pass re-counts the shorter
                        // text.
                        editable.delete(position - 1, position);
                        position--;
                    }
                    // The caret stays where the deletions stopped, so text after the insertion
                    // point is kept.
                    contentEdit.setSelection(position);
                }
                // Re-adding the watcher here means it is active again only after every change
                // above is done.
                contentEdit.addTextChangedListener(this);
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }
        });
        // The views that `initListener` wires up are looked up here from the footer, so `initView`
        // must run first.
        tipsView = footView.findViewById(R.id.dynamic_public_tips);
        // Load animation mode 2 is passed to the adapter as-is.
        adapter.openLoadAnimation(2);
        recyclerView.setAdapter(adapter);
        //可视范围
        privateView = footView.findViewById(R.id.dynamic_public_private);
        pictureButton = footView.findViewById(R.id.dynamic_public_bottom_picture);
        cameraButton = footView.findViewById(R.id.dynamic_public_bottom_camera);
        videoButton = footView.findViewById(R.id.dynamic_public_bottom_video);
    }

    private void initListener() {
        // Every footer control and the tips link share the activity's `onClick`.
        tipsView.setOnClickListener(this);
        privateView.setOnClickListener(this);
        pictureButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        videoButton.setOnClickListener(this);
    }

    /**
     * 补充占位view
     */
    private void addPlaceholder() {
        // A placeholder is added only in image mode, with 1 to 8 items, and only if the last item
        // is real, so it is never doubled. For example, 3 images give 4 tiles; 9 images give no
        // placeholder.
        if (mediaType == 1 && mediaList != null && mediaList.size() > 0 && mediaList.size() < 9) {
            //还需补充占位元素
            if (!TextUtils.isEmpty(mediaList.get(mediaList.size() - 1).getPath())) {
                // A `LocalMedia` with no path is the placeholder; other code recognises it by
                // `TextUtils.isEmpty(getPath())`.
                mediaList.add(new LocalMedia());
            }
        }
    }

    /**
     * 关闭上传进度弹窗
     */
    public void dismissCircleProgressDialog() {
        // This closes only the upload dialog, not the indicator opened by `loading()`.
        if (uploadDialog != null) {
            uploadDialog.dismiss();
        }
    }

    /**
     * Returns a new list, so callers can append to it without changing `mediaList` until they pass
     * it to `setMediaList`.
     */
    private ArrayList<LocalMedia> getMediaWithoutPlaceholder() {
        // Only the last entry is checked, because the placeholder is only ever added at the end.
        ArrayList<LocalMedia> pickedList = new ArrayList<>(mediaList);
        int size = pickedList.size();
        if (size > 0) {
            size--;
            if (TextUtils.isEmpty(pickedList.get(size).getPath())) {
                pickedList.remove(size);
            }
        }
        return pickedList;
    }

    private void pushDynamic(Dynamic data){
        //仅当上一页为首页或个人页时发送通知
        Activity activity = ActivityStack.findPreviousActivity(this);
        // The post is shared only when the previous screen is the home or user-info screen; it
        // goes out on the "key_dynamic_push" channel.
        if (activity instanceof HomeActivity || activity instanceof UserInfoActivity) {
            LiveDataStore.getInstance()
                    .getChannel("key_dynamic_push", Dynamic.class)
                    .post(data);
        }
    }

    /**
     * Order matters: `updateBottomButtons` sets `mediaType` first, then the placeholder and
     * finish-button checks read it, and the grid is refreshed last.
     */
    private void setMediaList(List<LocalMedia> list){
        this.mediaList = list;
        // The incoming list is kept by reference, so later edits by the adapter show up in
        // `mediaList`.
        updateBottomButtons();
        addPlaceholder();
        updateFinishButton();
        adapter.setNewData(mediaList);
    }

    /**
     * 更新完成按钮
     */
    private void updateFinishButton() {
        //图片至少一张，视频至少一个
        if (mediaList != null && mediaList.size() > 1 && mediaType == 1) {
            // The image branch needs size > 1 because a single image has the placeholder after it;
            // for example, [img, placeholder] is size 2 and enables the button.
            finishButton.setBackgroundResource(R.drawable.btn_circle_bg_selector);
            finishButton.setTextColor(getResources().getColor(R.color.main_primary_text_color));
            finishButton.setEnabled(true);
        } else if (mediaList != null && mediaList.size() > 0 && mediaType == 2) {
            finishButton.setBackgroundResource(R.drawable.btn_circle_bg_selector);
            finishButton.setTextColor(getResources().getColor(R.color.main_primary_text_color));
            finishButton.setEnabled(true);
        } else {
            // The button stays disabled when nothing is picked or `mediaType` is -1.
            finishButton.setBackgroundResource(R.drawable.shape_rect_corners_50_eeeeee);
            finishButton.setTextColor(getResources().getColor(R.color.gray_cc));
            finishButton.setEnabled(false);
        }
    }

    /**
     * 更新底部按钮状态
     */
    private void updateBottomButtons() {
        // Picker buttons are recomputed from the list contents, and the result is stored in
        // `mediaType` for the other methods to read.
        int type = -1;//默认为未选择
        if (mediaList != null && mediaList.size() != 0) {
            type = mediaList.get(0).getMimeType();
            //由首个媒体的mimeType判断：0为图片，其他为视频
            if (type == 0) {
                // mimeType 0 means image and any other value means video; internally, images are 1
                // and videos are 2.
                type = 1;
            } else {
                type = 2;
            }
        }
        //选择图片，可继续选图片，相机，不可继续视频
        if (type == 1) {
            //已选择9张，禁用
            if (mediaList.size() == 9 && !TextUtils.isEmpty(mediaList.get(mediaList.size() - 1).getPath())) {
                // Nine items whose last entry is real means nine real images, so the gallery and
                // camera buttons are greyed out and disabled.
                pictureButton.setImageResource(R.drawable.dynamic_public_picture_gray);
                pictureButton.setEnabled(false);
                cameraButton.setImageResource(R.drawable.dynamic_public_camera_gray);
                cameraButton.setEnabled(false);
            } else {
                pictureButton.setImageResource(R.drawable.dynamic_public_picture);
                pictureButton.setEnabled(true);
                cameraButton.setImageResource(R.drawable.dynamic_public_camera);
                cameraButton.setEnabled(true);
            }
            // In image mode the video button is always off, so images and video cannot be mixed.
            videoButton.setImageResource(R.drawable.dynamic_public_video_gray);
            videoButton.setEnabled(false);
        } else if (type == 2) {
            //已选择视频，禁用
            if (mediaList.size() > 0) {
                // A video is already present, so all three picker buttons are disabled.
                pictureButton.setImageResource(R.drawable.dynamic_public_picture_gray);
                pictureButton.setEnabled(false);
                cameraButton.setImageResource(R.drawable.dynamic_public_camera_gray);
                cameraButton.setEnabled(false);
                videoButton.setImageResource(R.drawable.dynamic_public_video_gray);
                videoButton.setEnabled(false);
            } else {
                pictureButton.setImageResource(R.drawable.dynamic_public_picture_gray);
                pictureButton.setEnabled(false);
                cameraButton.setImageResource(R.drawable.dynamic_public_camera_gray);
                cameraButton.setEnabled(false);
                videoButton.setImageResource(R.drawable.dynamic_public_video);
                videoButton.setEnabled(true);
            }
        } else {
            // With an empty list, all three sources are available again.
            pictureButton.setImageResource(R.drawable.dynamic_public_picture);
            pictureButton.setEnabled(true);
            cameraButton.setImageResource(R.drawable.dynamic_public_camera);
            cameraButton.setEnabled(true);
            videoButton.setImageResource(R.drawable.dynamic_public_video);
            videoButton.setEnabled(true);
        }
        // `mediaType` is written only here; `addPlaceholder`, `updateFinishButton` and the item
        // click handler all depend on it.
        mediaType = type;
    }

    /**
     * 点击事件，完成按钮防重复
     */
    @Override
    public void onClick(final View v) {
        // Camera uses internal code 4 but yields images, so it shares image mode with the gallery.
        switch (v.getId()) {
            case R.id.top_back:
                confirmExit();
                break;
            case R.id.top_right_text_btn:
                // Taps on finish that come within 500 ms of the previous one are ignored, so an
                // upload is not started twice.
                if (ClickGuard.Companion.isFastClick(500L)) {
                    return;
                }
                // The finish button is already disabled when nothing is picked, so the toast
                // covers only an empty list.
                if (mediaList != null && mediaList.size() != 0) {
                    //多个图片或1个视频
                    submitPublish();//开始上传，上传结束后发布
                } else {
                    AppUtils.showToast(AppUtils.getString(R.string.new_moment_not_select));
                }
                break;
            case R.id.dynamic_public_tips:
                new RecommendDialog(this).show();
                break;
            case R.id.dynamic_public_private:
            {
                // The current visibility is passed as "value" so the options screen can show the
                // current choice.
                Intent intent = new Intent(this, DynamicOptionsActivity.class);
                intent.putExtra("value", visibility);
                startActivityForResult(intent, 100);
                break;
            }
            case R.id.dynamic_public_bottom_picture:
                selectMedia(1);
                break;
            case R.id.dynamic_public_bottom_camera:
                //拍照
                selectMedia(4);
                break;
            case R.id.dynamic_public_bottom_video:
                selectMedia(2);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with `RESULT_OK` is handled; a missing "value" extra falls back to 0
        // and the label comes from "value_name".
        if (resultCode == RESULT_OK && requestCode == 100) {
            int value = data.getIntExtra("value", 0);
            String valueName = data.getStringExtra("value_name");
            visibility = value;
            privateView.setText(valueName);
        }
    }

    /**
     * Maps a holder's layout position to a data index; for example, with one header, layout
     * position 3 becomes `mediaList` index 2.
     */
    private int getItemPosition(RecyclerView.ViewHolder helper) {
        return helper.getLayoutPosition() - adapter.getHeaderLayoutCount();
    }

    /**
     * 网格图片adapter
     */
    private class PictureAdapter extends BaseItemDraggableAdapter<LocalMedia, BaseViewHolder> {

        /**
         * The adapter is built on `mediaList`, and `setNewData` later replaces the list it holds.
         */
        PictureAdapter(int layoutResId, @Nullable List<LocalMedia> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LocalMedia item) {
            // The media is read from `mediaList` by computed index rather than from `item`, so
            // this relies on the adapter's data and `mediaList` being the same list.
            int position = DynamicPublicActivity.this.getItemPosition(helper);
            LocalMedia media = mediaList.get(position);
            ImageView icon = helper.getView(R.id.dynamic_public_img_item_icon);
            View delView = helper.getView(R.id.dynamic_public_img_item_del);
            // The placeholder shows the add icon with no delete badge, so it cannot be removed.
            if (TextUtils.isEmpty(media.getPath())) {
                //无路径，补充占位
                ImageLoader.loadRoundedResource(icon, R.drawable.add, 8);
                delView.setVisibility(View.GONE);
            } else {
                //有路径，补充图片
                delView.setVisibility(View.VISIBLE);
                // Registering the delete view as a child click target sends taps to the handler
                // set in `initView`.
                helper.addOnClickListener(R.id.dynamic_public_img_item_del);
                int type = media.getMimeType();
                String filePath = media.getPath();
                // The video badge is shown only for mimeType 1; images are drawn with the same
                // corner radius of 8.
                helper.setGone(R.id.dynamic_public_img_item_video_icon, type == 1);
                ImageLoader.loadRoundedCorners(icon, filePath, 8);
            }
        }
    }
}
