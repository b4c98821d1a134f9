/*
 * Lets the user edit their own profile: an avatar whose upload triggers a server-side face score,
 * a reorderable album of photos, and text and tag fields that are each edited in another activity
 * or a picker dialog. Profile fields are fetched once through getUserInfo, and each is saved as
 * soon as it is edited, either by its own request or by the activity it opens. The album is
 * different. Uploads, drags and deletions only change the in-memory photos and photoKeys lists,
 * which share indices, and set isEdited. The keys reach the server in one request when the user
 * saves, from the top-right button or from the exit dialog.
 */
package yx.glo.pala.component.my.activity;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import ui.colors.AvatarLoader;
import cache.ChoiceCache;
import birthday.BirthdayPickerDialog;
import app.density.DensityUtils;
import app.dialogs.ConfirmDialog2;
import app.dialogs.OptimizationDialog;
import app.model.ImageLoader;
import app.jump.JumpHelper;
import app.media.picker.MediaPickerCallback;
import com.mt.sdk.core.utils.common.ScreenUtils;
import app.storage.SettingKeys;
import app.urlconfig.DomainConfig;
import app.util.AppUtils;
import app.util.Logger2;

import com.common.other.view.EditPicDialog;
import com.common.other.view.UserBasicInfoKVView;
import com.common.other.view.UserInfoRecyclerView;
import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;
import com.mt.sdk.core.utils.permission.PermissionResult;
import com.mt.sdk.core.utils.permission.PermissionUtils;
import com.mt.sdk.core.utils.permission.constant.PermissionStrategyConstants;
import com.bramerel.picker.MediaData;
import com.bramerel.picker.MediaType;
import com.bramerel.picker.PhotoPicker;

import facedetection.FaceDetectionLauncher;
import http.ApiClient;
import photoupload.FileUploader;
import photoupload.UploadListenerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.component.common.AppConfigManager;
import yx.glo.pala.component.common.ScreenAdapter;
import yx.glo.pala.component.my.adapter.FeaturesAdapter;
import yx.glo.pala.component.my.dialog.EmotionPickerDialog;
import yx.glo.pala.component.web.activity.H5WebViewActivity;
import yx.glo.pala.data.bean.Skill;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.http.like.ToUserRoomInfoResponse;
import yx.glo.pala.data.bean.http.my.TagResponse;
import yx.glo.pala.data.bean.http.my.UpdateNameResponse;
import yx.glo.pala.data.bean.http.my.UserPhotoResponse;
import yx.glo.pala.utils.layoutmanager.WrapContentGridLayoutManager;

/**
 * A single screen that also implements View.OnClickListener. One onClick switch serves every
 * clickable field, the back arrow and the save button.
 */
public class EditUserActivity extends BaseActivity implements View.OnClickListener {
    private ImageView appfaceView;
    private View appfaceTipsView;
    private TextView appfaceScoreView;

    /**
     * Key/value rows. Each shows its current value through setUserKvViewData, and a click opens
     * the matching editor.
     */
    private UserBasicInfoKVView nameView, birthdayView, signView, emotionView, countryView, languageView, occupationView;
    private TextView languageValue;
    /**
     * Tag rows fed by either setRecyclerViewData overload. They accept a server tag list or a
     * comma-separated choice string.
     */
    private UserInfoRecyclerView featuresView, motionView, foodView, musicView;

    private RecyclerView photoRecyclerView;
    private PhotoAdapter photoAdapter;
    private FileUploader imageUploader;
    /**
     * Upper bound on album size. It starts at 5 and is replaced by the server's maxCount in
     * getPhotoList. PhotoAdapter uses it to decide whether an add slot is shown.
     */
    private int maxPhotoCount = 5;
    /**
     * Upload keys of the album, kept index-aligned with photos. This list, not photos, is what
     * savePhotoKeys submits.
     */
    private List<String> photoKeys = new ArrayList<>();
    /**
     * Display models for the album grid. Their positions must match photoKeys, so every move,
     * insert and delete touches both lists.
     */
    private List<UserPhotoResponse.UserPhoto> photos = new ArrayList<>();
    /**
     * Set only by album changes: upload success, drag and delete. While it is false, the back path
     * and the save button finish without sending anything.
     */
    private boolean isEdited;
    /**
     * Target slot of the pick in progress; -1 means the avatar. It is set in pickPhoto and read
     * later by handleCrop and by the uploader callback.
     */
    private int photoIndex;
    /**
     * True when the picked image replaces the photo at photoIndex, false when it is appended
     * through the add slot.
     */
    private boolean isReplacing;
    private ConfirmDialog2 saveDialog;
    private int realPersonComplete;
    private RelativeLayout languageLayout;
    private BirthdayPickerDialog birthdayPicker;
    private EmotionPickerDialog marriageDialog;
    private String nickName;
    private String intro;
    private String defaultIntro;
    private String birthday;
    /**
     * Stored 1-based, with 0 meaning no value. The picker dialog works 0-based, hence the -1 and
     * +1 around it.
     */
    private int marriage = 0;
    boolean isCompress = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user_album);

        // One uploader serves both the avatar and the album. Its callbacks have no slot argument,
        // so they read photoIndex and isReplacing as they stand when the upload finishes.
        imageUploader = new FileUploader(new UploadListenerAdapter() {
            @Override
            public void onSuccess(String key) {
                dismissProgressDialog();
                // An avatar upload never touches photoKeys; its key only goes to
                // updateAppfaceScore.
                if (photoIndex == -1) {
                    updateAppfaceScore(key);
                } else {
                    // When replacing, the old key at this slot is dropped before the new one is
                    // inserted, so the slot keeps its place. When appending, the key is added at
                    // photoIndex, or at the end of the list if it is shorter.
                    if (isReplacing) {
                        photoKeys.remove(photoIndex);
                    }
                    photoKeys.add(Math.min(photoIndex, photoKeys.size()), key);
                    // Marks the album dirty only after the key exists. A failed upload leaves the
                    // photo visible in photos without a matching key.
                    isEdited = true;
                }
            }

            @Override
            public void onError(int ret) {
                // The progress dialog opened in handleCrop is closed here. Nothing else is rolled
                // back, so a new album photo stays in photos.
                dismissProgressDialog();
            }
        });
        // initView must run before getPhotoList, because the list callback attaches the adapter to
        // photoRecyclerView, which is looked up in initView.
        initView();

        getPhotoList();

        // A one-shot flag kept in the user's preferences under "gril_optimization". The dialog
        // appears on the first visit only, because the flag is written right after showing it.
        boolean isOptimization = (boolean) UserLoginInfo.getInstance().getSpUtils().get("gril_optimization", false);
        if (!isOptimization) {
            new OptimizationDialog(this).show();
            UserLoginInfo.getInstance().getSpUtils().put("gril_optimization", true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void OnBackPressedDispatcher() {
        showExitConfirm();
    }

    /**
     * Sends the comma-joined key list. On result 1 it returns RESULT_OK and closes. On any other
     * result it only closes the progress dialog, so the user stays on the screen with the edits
     * kept.
     */
    private void submitPhotoKeys(String keys) {
        loading();
        HashMap<String, String> params = AppUtils.getCommonParams();
        params.put(SettingKeys.KEY_PHOTO_KEYS, keys);
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.PATH_SAVE_PHOTOS), new RequestParams(params), new JSONHttpResponseHandler(UserPhotoResponse.class) {
            @Override
            public void onFailure(Throwable throwable) {
                dismissProgressDialog();
                AppUtils.showToast(R.string.fail_to_net);
            }

            @Override
            public void onSuccess(HttpBaseResponse httpBaseResponse) {
                dismissProgressDialog();
                if (httpBaseResponse.getResult() == 1) {
                    setResult(RESULT_OK, new Intent());
                    finish();
                }
            }
        });
    }

    /**
     * Joins non-empty keys in album order, then drops the trailing comma. Example: ["a", "", "b"]
     * builds "a,b," and sends "a,b". An empty or all-blank list sends an empty string, which
     * clears the album on the server side of this request.
     */
    private void savePhotoKeys() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < photoKeys.size(); i++) {
            if (!TextUtils.isEmpty(photoKeys.get(i))) {
                stringBuilder.append(photoKeys.get(i));
                stringBuilder.append(",");
            }
        }
        String result = stringBuilder.toString();
        // The guard keeps substring from being called with -1 on an empty builder.
        if (!TextUtils.isEmpty(result)) {
            result = result.substring(0, result.length() - 1);
        }
        submitPhotoKeys(result);
    }

    private void showExitConfirm() {
        // The dialog is only built when there is something to lose. Otherwise the screen closes at
        // once.
        if (isEdited) {
            saveDialog = new ConfirmDialog2(this);
            // Touching outside cannot dismiss it, so the user must pick save or give up.
            saveDialog.setCanceledOnTouchOutside(false);
            saveDialog.setContentText(AppUtils.getString(R.string.save_cancel));
            saveDialog.setConfirmButton(AppUtils.getString(R.string.save), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveDialog.dismiss();
                    // Save does not finish directly. The activity closes only if submitPhotoKeys
                    // gets result 1.
                    savePhotoKeys();
                }
            });
            saveDialog.setCancelButton(AppUtils.getString(R.string.give_up), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveDialog.dismiss();
                    // Give up closes without sending the keys, discarding uploads, reorders and
                    // deletions made here.
                    finish();
                }
            });
            saveDialog.show();
        } else {
            finish();
        }
    }

    /**
     * Resolves a Uri to a file path. A missing scheme or the file scheme use the Uri path. The
     * content scheme reads MediaStore's DATA column from the first row. Any other scheme, an empty
     * cursor or a missing column gives null.
     */
    public String getAbsolutePath(Uri uri) {
        if (uri == null) return null;
        String filePath = null;
        String sheme = uri.getScheme();
        if (sheme == null)
            filePath = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(sheme)) {
            filePath = uri.getPath();

        } else if (ContentResolver.SCHEME_CONTENT.equals(sheme)) {
            Cursor cursor = getContentResolver().query(uri, new String[]{android.provider.MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(android.provider.MediaStore.Images.ImageColumns.DATA);
                    if (columnIndex > -1) {
                        filePath = cursor.getString(columnIndex);
                    }

                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
        return filePath;
    }

    /**
     * Loads the album and the server's size limit, then builds or refreshes the grid adapter.
     */
    public void getPhotoList() {
        HashMap<String, String> params = AppUtils.getCommonParams();
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.PATH_PHOTO_LIST), new RequestParams(params), new JSONHttpResponseHandler(UserPhotoResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse httpBaseResponse) {
                photos.clear();
                // Both lists are cleared before the result is checked. A response other than 1
                // therefore leaves an empty album, with the old maxPhotoCount kept.
                photoKeys.clear();
                if (httpBaseResponse.getResult() == 1) {
                    UserPhotoResponse response = (UserPhotoResponse) httpBaseResponse;
                    if (response.getData() != null) {
                        maxPhotoCount = response.getData().getMaxCount();
                        if (response.getData().getPhoto() != null && response.getData().getPhoto().size() > 0) {
                            // photos now refers to the list returned by getPhoto(), so later edits
                            // act on that list.
                            photos = response.getData().getPhoto();
                        }
                    }
                }
                //初始化photoKeys
                for (int i = 0; i < photos.size(); i++) {
                    // Keys are rebuilt from photos in the same order, which sets up the
                    // shared-index rule every later edit relies on.
                    photoKeys.add(photos.get(i).getKey());
                }

                // The adapter is created on the first response only. Later reloads, such as the
                // one after an avatar update, just notify it.
                if (photoAdapter == null) {
                    photoAdapter = new PhotoAdapter(EditUserActivity.this);
                    photoRecyclerView.setAdapter(photoAdapter);
                } else {
                    photoAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * The "is_edit" flag is sent with the common parameters. A successful response feeds
     * setUserContent. This runs at the end of initView and again after the avatar score is
     * updated.
     */
    public void getUserInfo() {
        HashMap<String, String> params = AppUtils.getCommonParams();
        params.put("is_edit", "1");
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.PATH_USER_INFO), new RequestParams(params), new JSONHttpResponseHandler(ToUserRoomInfoResponse.class) {
            @Override
            public void onFailure(Throwable throwable) {
                AppUtils.showToast(R.string.fail_to_net);
            }

            @Override
            public void onSuccess(HttpBaseResponse httpBaseResponse) {
                if (httpBaseResponse.getResult() == 1) {

                    ToUserRoomInfoResponse response = (ToUserRoomInfoResponse) httpBaseResponse;
                    if (response.getData() != null) {

                        setUserContent(response.getData());
                    }
                }
            }
        });
    }

    //初始化视图
    public void initView() {
        appfaceView = findViewById(R.id.activity_userinfo_edit_appface);
        appfaceView.setOnClickListener(this);
        appfaceTipsView = findViewById(R.id.activity_userinfo_edit_appface_tips);
        appfaceTipsView.setOnClickListener(this);
        appfaceScoreView = findViewById(R.id.activity_userinfo_edit_appface_score);

        nameView = findViewById(R.id.activity_basic_userinfo_ubikv_name);
        birthdayView = findViewById(R.id.activity_basic_userinfo_ubikv_birthday);
        signView = findViewById(R.id.activity_basic_userinfo_ubikv_sign);
        emotionView = findViewById(R.id.activity_basic_userinfo_ubikv_emotion);
        countryView = findViewById(R.id.activity_basic_userinfo_ubikv_default_country);
        languageView = findViewById(R.id.activity_basic_userinfo_ubikv_default_language);
        languageLayout = findViewById(R.id.activity_userinfo_language);
        languageValue = findViewById(R.id.activity_userinfo_value);
        occupationView = findViewById(R.id.activity_basic_userinfo_ubikv_occupation);
        featuresView = findViewById(R.id.activity_basic_userinfo_recycler_features);
        motionView = findViewById(R.id.activity_basic_userinfo_recycler_motion);
        foodView = findViewById(R.id.activity_basic_userinfo_recycler_food);
        musicView = findViewById(R.id.activity_basic_userinfo_recycler_music);

        nameView.setOnClickListener(this);
        signView.setOnClickListener(this);
        emotionView.setOnClickListener(this);
        birthdayView.setOnClickListener(this);
        countryView.setOnClickListener(this);
        languageView.setOnClickListener(this);
        languageLayout.setOnClickListener(this);
        occupationView.setOnClickListener(this);
        featuresView.setOnClickListener(this);
        motionView.setOnClickListener(this);
        foodView.setOnClickListener(this);
        musicView.setOnClickListener(this);

        photoRecyclerView = findViewById(R.id.activity_userinfo_edit_pictures);
        ((SimpleItemAnimator) photoRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        WrapContentGridLayoutManager gridLayoutManager = new WrapContentGridLayoutManager(this, 4);
        photoRecyclerView.setLayoutManager(gridLayoutManager);
        // Adds a 5dp right gap to every cell and a 5dp bottom gap to each row except the last.
        // Example with 4 spans and 6 items: rowCount = (6-1)/4+1 = 2. Positions 0-3 get 5dp below,
        // and positions 4-5, being at or past (2-1)*4 = 4, get 0. With 3 items rowCount is 1, so
        // the single row gets 0.
        photoRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildLayoutPosition(view);
                int count = 0;
                // The count includes the add slot, since it comes from PhotoAdapter.getItemCount.
                if (parent.getAdapter() != null) count = parent.getAdapter().getItemCount();
                int rowCount = 0;
                if (count != 0) {
                    rowCount = (count - 1) / gridLayoutManager.getSpanCount() + 1;
                }
                if ((position / gridLayoutManager.getSpanCount() == 0)) {
                    if (rowCount > 1) {
                        outRect.bottom = DensityUtils.dp2px(5.0F);
                    } else {
                        outRect.bottom = DensityUtils.dp2px(0.0F);
                    }

                } else {
                    if (rowCount > 1 && position >= (rowCount - 1) * gridLayoutManager.getSpanCount()) {
                        outRect.bottom = DensityUtils.dp2px(0.0F);
                    } else {
                        outRect.bottom = DensityUtils.dp2px(5.0F);
                    }
                }
                outRect.right = DensityUtils.dp2px(5.0F);
            }
        });
        // Long-press drag reorders the album. Swiping is not enabled, because the swipe flags are
        // always 0.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            // Lowest position touched during the current drag. clearView uses it to rebind
            // everything from there to the end.
            int minChangedPosition;

            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    // Only real photos can be dragged. The trailing add slot, at index
                    // photos.size(), gets no movement flags.
                    if (viewHolder.getAdapterPosition() < photos.size()) {
                        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
                    } else {
                        return makeMovementFlags(0, 0);
                    }
                } else {
                    return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
                }
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Positions are adapter positions, which here equal indices into photos and
                // photoKeys.
                int from = viewHolder.getAdapterPosition();
                int to = target.getAdapterPosition();
                // Dropping onto the add slot is refused, so a photo can never move past the end of
                // the list.
                if (to >= photos.size()) {
                    return false;
                }
                //搬oldPosition的data，重建到newPosition处
                if (from < to) {
                    // Adjacent swaps shift the range by one instead of exchanging two items.
                    // Example: moving 0 to 2 swaps (0,1) then (1,2), giving [B, C, A] from [A, B,
                    // C].
                    for (int i = from; i < to; i++) {
                        Collections.swap(photoKeys, i, i + 1);
                    }
                } else {
                    for (int i = from; i > to; i--) {
                        Collections.swap(photoKeys, i, i - 1);
                    }
                }

                //photos用于显示，photoKeys用于编辑提交
                if (from < to) {
                    for (int i = from; i < to; i++) {
                        Collections.swap(photos, i, i + 1);
                    }
                } else {
                    for (int i = from; i > to; i--) {
                        Collections.swap(photos, i, i - 1);
                    }
                }
                //搬oldPosition的图片，重建到newPosition处
                photoAdapter.notifyItemMoved(from, to);
                // ItemTouchHelper can call onMove several times per drag. Each call overwrites
                // this value with the smaller end of its own step.
                minChangedPosition = Math.min(from, to);
                isEdited = true;
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    // The lifted item shrinks to 90% while dragged. clearView restores full size.
                    viewHolder.itemView.setScaleX(0.9f);
                    viewHolder.itemView.setScaleY(0.9f);
                }
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                viewHolder.itemView.setScaleX(1f);
                viewHolder.itemView.setScaleY(1f);
                // Rebinding is needed because each holder's click listeners capture the position
                // they were bound at. Without it, tapping a moved photo would replace or delete
                // the wrong slot.
                photoAdapter.notifyItemRangeChanged(minChangedPosition, photoAdapter.getItemCount() - minChangedPosition);
            }
        });
        itemTouchHelper.attachToRecyclerView(photoRecyclerView);

        findViewById(R.id.top_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.top_title)).setText(AppUtils.getString(R.string.edit_user_info));
        TextView saveButton = findViewById(R.id.top_right_text_btn);
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setWidth(ScreenUtils.dp2px(this, 68.0F));
        saveButton.setHeight(ScreenUtils.dp2px(this, 32.0F));
        saveButton.setText(AppUtils.getString(R.string.save));
        saveButton.setOnClickListener(this);

        // Runs last so every view that setUserContent writes to has already been looked up.
        getUserInfo();
    }

    @Override
    protected boolean isShowMissionView() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code pairs with one launch in onClick: 9456 nickname, 9457 intro, 9458
        // language, 9460-9463 features/motion/food/music, 9464 occupation. Results only refresh
        // the views here and do not set isEdited.
        if (resultCode == RESULT_OK) {
            if (requestCode == 9457) {
                if (data != null) {
                    intro = data.getStringExtra("intro");
                    setUserKvViewData(signView, intro);
                }
            } else if (requestCode == 9456) {
                // Unlike the 9457 branch, this one reads data without a null check.
                nickName = data.getStringExtra("nickName");
                setUserKvViewData(nameView, nickName);
            } else if (requestCode == 9458) {
                String choiceValue = data.getStringExtra("choiceValue");
                // The language result is shown as the raw comma-joined string returned by the
                // choice screen.
                languageValue.setText(choiceValue);
            } else if (requestCode == 9459) {
            } else if (requestCode == 9460) {
                String choiceValue = data.getStringExtra("choiceValue");
                // The comma-separated choice string is split into one Skill per entry, in order.
                setRecyclerViewData(featuresView, choiceValue);
            } else if (requestCode == 9461) {
                String choiceValue = data.getStringExtra("choiceValue");
                setRecyclerViewData(motionView, choiceValue);
            } else if (requestCode == 9462) {
                String choiceValue = data.getStringExtra("choiceValue");
                setRecyclerViewData(foodView, choiceValue);
            } else if (requestCode == 9463) {
                String choiceValue = data.getStringExtra("choiceValue");
                setRecyclerViewData(musicView, choiceValue);
            } else if (requestCode == 9464) {
                String choiceValue = data.getStringExtra("choiceValue");
                setUserKvViewData(occupationView, choiceValue);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                showExitConfirm();
                break;
            case R.id.top_right_text_btn:
                // With no album edits the button acts as a plain close with RESULT_OK and sends no
                // request.
                if (isEdited) {
                    savePhotoKeys();
                } else {
                    setResult(RESULT_OK, new Intent());
                    finish();
                }
                break;
            case R.id.activity_basic_userinfo_ubikv_name:
                Intent intent = new Intent(EditUserActivity.this, UpdateNickNameActivity.class);
                intent.putExtra("nickName", nickName);
                startActivityForResult(intent, 9456);
                break;
            case R.id.activity_basic_userinfo_ubikv_birthday:
                // The picker is built once, with the birthday known at that moment. Later taps
                // reuse it.
                if (birthdayPicker == null) {
                    birthdayPicker = new BirthdayPickerDialog(this, birthday, s -> {
                        updateBirthday(s);
                    });
                }
                // The picker opens only once a birthday has been loaded. Until getUserInfo
                // returns, the tap does nothing.
                if (!TextUtils.isEmpty(birthday)) {
                    birthdayPicker.showPicker();
                }
                break;
            case R.id.activity_basic_userinfo_ubikv_sign:
                // When AppConfigManager reports both checks, the intro editor stays locked.
                // Confirming leads to the camera permission request and then to face detection,
                // not to the editor.
                if (AppConfigManager.getInstance().isCurrentRoomFemale() && !AppConfigManager.getInstance().isRealPersonVerified()) {
                    ConfirmDialog2 verifyDialog = new ConfirmDialog2(this);
                    verifyDialog.setContentText(AppUtils.getString(R.string.verify_limit_signature));
                    verifyDialog.setCancelButton(AppUtils.getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            verifyDialog.dismiss();
                        }
                    });
                    verifyDialog.setConfirmButton(AppUtils.getString(R.string.to_verify), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            verifyDialog.dismiss();
                            requestCameraPermission();
                        }
                    });
                    verifyDialog.show();
                } else {
                    Intent introIntent = new Intent(this, IntroduceOneselfActivity.class);
                    try {
                        introIntent.putExtra("intro", intro);
                        // If defaultIntro is null, equals throws and the catch lets the editor
                        // open anyway. Intro was already put, but "isSame" is then missing from
                        // the intent.
                        introIntent.putExtra("isSame", defaultIntro.equals(intro));
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    startActivityForResult(introIntent, 9457);
                }
                break;
            case R.id.activity_basic_userinfo_ubikv_emotion:
                // The dialog is built once. Its callback saves through updateMarriage, which
                // updates the row only on success.
                if (marriageDialog == null) {
                    marriageDialog = new EmotionPickerDialog(this, (pos, content) -> {
                        updateMarriage(pos, content);
                    });
                }
                // Converts the stored 1-based value to the dialog's 0-based position. Example:
                // marriage 3 selects position 2, and marriage 0 passes -1.
                marriageDialog.selectPosition(marriage - 1);
                break;
            case R.id.activity_basic_userinfo_ubikv_default_country:
                // Default country and language are read-only here. Tapping only shows the current
                // value in a toast.
                AppUtils.showToast(AppUtils.getString(R.string.lang_set_default_country) + ":" + countryView.getValueContent());
                break;

            case R.id.activity_basic_userinfo_ubikv_default_language:
                AppUtils.showToast(AppUtils.getString(R.string.lang_set_default_lang) + ":" + languageView.getValueContent());
                break;
            case R.id.activity_userinfo_language:
                Intent language = new Intent(this, UserInfoChoiceActivity.class);
                language.putExtra("choiceType", 10011);
                language.putExtra("maxChoice", 6);
                // class_id is passed as a string. The motion, food and music launches below use 1,
                // 2 and 3, the same ids setUserContent groups tags by.
                language.putExtra("class_id", "" + 0);
                startActivityForResult(language, 9458);
                break;
            case R.id.activity_basic_userinfo_ubikv_occupation:
                Intent occupationIntent = new Intent(this, UserInfoChoiceActivity.class);
                occupationIntent.putExtra("choiceType", 10017);
                occupationIntent.putExtra("maxChoice", 1);
                occupationIntent.putExtra("class_id", "" + 0);
                startActivityForResult(occupationIntent, 9464);
                break;
            case R.id.activity_basic_userinfo_recycler_features:
                Intent features = new Intent(this, UserInfoChoiceActivity.class);
                features.putExtra("choiceType", 10013);
                features.putExtra("maxChoice", 3);
                features.putExtra("class_id", "" + 0);
                startActivityForResult(features, 9460);
                break;
            case R.id.activity_basic_userinfo_recycler_motion:
                Intent motion = new Intent(this, UserInfoChoiceActivity.class);
                motion.putExtra("choiceType", 10014);
                motion.putExtra("maxChoice", 3);
                motion.putExtra("class_id", "" + 1);
                startActivityForResult(motion, 9461);
                break;
            case R.id.activity_basic_userinfo_recycler_food:
                Intent food = new Intent(this, UserInfoChoiceActivity.class);
                food.putExtra("choiceType", 10015);
                food.putExtra("maxChoice", 3);
                food.putExtra("class_id", "" + 2);
                startActivityForResult(food, 9462);
                break;
            case R.id.activity_basic_userinfo_recycler_music:
                Intent music = new Intent(this, UserInfoChoiceActivity.class);
                music.putExtra("choiceType", 10016);
                music.putExtra("maxChoice", 3);
                music.putExtra("class_id", "" + 3);
                startActivityForResult(music, 9463);
                break;
            case R.id.activity_userinfo_edit_appface:
                EditPicDialog dialog = new EditPicDialog(EditUserActivity.this);
                dialog.setPickOptions(true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        if (view.getId() == R.id.pick_image) {
                            // Index -1 with replace=true sends the next picked image down the
                            // avatar path in handleCrop and the uploader.
                            pickPhoto(-1, true);
                        } else if (view.getId() == R.id.pick_appface_h5) {
                            openAppfaceH5();
                        }
                    }
                });
                dialog.show();
                break;
            case R.id.activity_userinfo_edit_appface_tips:
                openAppfaceH5();
                break;
        }
    }

    /**
     * Shows the picked image locally at once, then starts the upload. The key is recorded later in
     * the uploader callback, so the display changes before the key list does.
     */
    private void handleCrop(final String path) {
        Logger2.getInstance().debug("handleCrop:" + isReplacing + "," + photoIndex + "," + path);
        // photoIndex -1 stands for the avatar, any other value for a slot of the album
        if (photoIndex == -1) {
            // The avatar preview is only local. The server-side avatar changes when
            // updateAppfaceScore succeeds.
            new ImageLoader().loadUrlRounded(appfaceView, path, ScreenAdapter.widthPx(10.0F));
        } else if (isReplacing) {
            if (photos.size() > 0) {
                // Replacement swaps the displayed url in place, so the slot keeps its position
                // while its new key is uploading.
                photos.get(photoIndex).setImg_url(path);
                photoAdapter.notifyItemChanged(photoIndex);
            }
        } else {
            // Filling the last allowed slot makes the add slot disappear. Example with max 5 and 4
            // photos: the add slot is at 4, and after the add the count stays 5, so slot 4 is
            // announced as removed and then inserted as a photo.
            if (photoIndex == maxPhotoCount - 1) {
                photoAdapter.notifyItemRemoved(photoIndex);
            }
            UserPhotoResponse.UserPhoto photo = new UserPhotoResponse.UserPhoto();
            photo.setImg_url(path);
            // New photos always go to the end. That matches photoIndex here, because only the add
            // slot, at photos.size(), starts an append.
            photos.add(photo);
            photoAdapter.notifyItemInserted(photoIndex);
            // Rebinds from the new slot onward so the trailing add slot and the captured click
            // positions are refreshed.
            photoAdapter.notifyItemRangeChanged(photoIndex, photoAdapter.getItemCount() - photoIndex);
        }
        imageUploader.uploadFile(path);
        // The progress dialog stays up until the uploader reports success or error.
        loading();
    }

    private void updateBirthday(String s) {
        // An unchanged date only shows a toast. A different one is sent through updateNickName,
        // which saves the birthday.
        if (!birthday.equals(s)) {
            updateNickName(s);
        } else {
            AppUtils.showToast(R.string.update_none);
        }
    }

    /**
     * Gated by JumpHelper.checkLiveAvailable(6). When it fails, photoIndex and isReplacing keep
     * their old values and no picker opens.
     */
    private void pickPhoto(int index, boolean isReplace) {
        if (!JumpHelper.checkLiveAvailable(6)) {
            return;
        }
        // These two fields link the picker result, handleCrop and the upload callback, so they
        // must be set before the picker opens.
        photoIndex = index;
        isReplacing = isReplace;
        openImagePicker();
    }

    private void openImagePicker() {
        // Cropping is on, and only the first returned path is used. An empty result does nothing,
        // leaving the slot state set but unused.
        PhotoPicker.getInstance()
                .setCropEnabled(true)
                .pick(this, MediaType.IMAGE, new MediaPickerCallback() {
                    @Override
                    public void onMediaResult(@NonNull List<MediaData> list) {

                    }

                    @Override
                    public void onMediaResultPaths(@NonNull List<String> result) {
                        if (!result.isEmpty()) {
                            String path = result.get(0);
                            handleCrop(path);
                        }
                    }
                });
    }

    private void openAppfaceH5() {
        Intent intent = new Intent(EditUserActivity.this, H5WebViewActivity.class);
        // Opens the avatar tips page from the API domain in the in-app web view.
        intent.putExtra(SettingKeys.KEY_URL, DomainConfig.prefixApiUrl(DomainConfig.PATH_APPFACE_TIPS));
        startActivity(intent);
    }

    private void requestCameraPermission() {
        new PermissionUtils().requestPermission(EditUserActivity.this, PermissionStrategyConstants.Companion.getPER_CAMERA2RECORDAUDIO(), new PermissionResult() {
            @Override
            public void onGranted(@Nullable List<String> successList) {
                // Face detection is launched only after permission is granted and the same
                // availability check as pickPhoto passes. Denial does nothing.
                if (JumpHelper.checkLiveAvailable(6)) {
                    FaceDetectionLauncher.INSTANCE.launch(EditUserActivity.this);
                }
            }

            @Override
            public void onDenied(@Nullable List<String> deniedList) {

            }
        });
    }

    /**
     * The nickName parameter carries the birthday string chosen in the picker. It is sent under
     * the birthday key to the birthday endpoint.
     */
    private void updateNickName(final String nickName) {
        loading();
        HashMap<String, String> params = AppUtils.getCommonParams();
        params.put(SettingKeys.KEY_BIRTHDAY, nickName);
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.PATH_UPDATE_BIRTHDAY), new RequestParams(params), new JSONHttpResponseHandler(UpdateNameResponse.class) {
            @Override
            public void onFailure(Throwable throwable) {
                dismissProgressDialog();
                AppUtils.showToast(EditUserActivity.this.getString(R.string.fail_to_net));
            }

            @Override
            public void onSuccess(HttpBaseResponse httpBaseResponse) {
                dismissProgressDialog();
                if (httpBaseResponse.getResult() == 1) {
                    // The local birthday and the row change only after the server accepts the
                    // value, so a failed save leaves the old date shown.
                    birthday = nickName;
                    birthdayView.setValueText(nickName);
                } else {
                    AppUtils.showToast(httpBaseResponse.getMsg());
                }
            }
        });
    }

    private void updateMarriage(int pos, final String marriageString) {
        loading();
        HashMap<String, String> params = AppUtils.getCommonParams();
        // The 0-based picker position is sent 1-based. Example: pos 0 sends "1".
        params.put(SettingKeys.KEY_MARRIAGE, pos + 1 + "");
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.PATH_UPDATE_MARRIAGE), new RequestParams(params), new JSONHttpResponseHandler(UpdateNameResponse.class) {
            @Override
            public void onFailure(Throwable throwable) {
                dismissProgressDialog();
                AppUtils.showToast(EditUserActivity.this.getString(R.string.fail_to_net));
            }

            @Override
            public void onSuccess(HttpBaseResponse httpBaseResponse) {
                dismissProgressDialog();
                if (httpBaseResponse.getResult() == 1) {
                    // Stored as the same 1-based value that was sent, keeping
                    // selectPosition(marriage - 1) in step with the server.
                    marriage = pos + 1;
                    setUserKvViewData(emotionView, marriageString);
                } else {
                    AppUtils.showToast(httpBaseResponse.getMsg());
                }
            }
        });
    }

    /**
     * Registers the uploaded avatar key with the server. On success it reloads both the profile
     * and the album, then shows a pending-score text until getUserInfo's response sets the score
     * again.
     */
    private void updateAppfaceScore(String key) {
        HashMap<String, String> params = AppUtils.getCommonParams();
        params.put("key", key);
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.PATH_UPDATE_APPFACE), new RequestParams(params), new JSONHttpResponseHandler(UserPhotoResponse.class) {
            @Override
            public void onFailure(Throwable throwable) {
                AppUtils.showToast(R.string.fail_to_net);
            }

            @Override
            public void onSuccess(HttpBaseResponse httpBaseResponse) {
                dismissProgressDialog();
                if (httpBaseResponse.getResult() == 1) {
                    getUserInfo();
                    getPhotoList();
                    appfaceScoreView.setText(AppUtils.getString(R.string.appface_scoring));
                    AppUtils.showToast(R.string.appface_update_success);
                } else {
                    AppUtils.showToast(httpBaseResponse.getMsg());
                }
            }
        });
    }

    /**
     * Fills every field from one profile response. It also publishes the profile to
     * AppConfigManager and seeds ChoiceCache with the current selections, which the choice screens
     * can read.
     */
    public void setUserContent(ToUserRoomInfoResponse.ToUserRoom data) {
        AppConfigManager.getInstance().setCurrentRoom(data);
        realPersonComplete = data.getRealpersoncomplete();
        AvatarLoader.getInstance().loadUrlRounded(appfaceView, data.getAppface(), ScreenAdapter.widthPx(10.0F));
        appfaceScoreView.setText(String.format(AppUtils.getString(R.string.appface_score), data.getHeaderScore()));

        nickName = data.getNickname();
        birthday = data.getBirthday();
        setUserKvViewData(nameView, nickName);
        setUserKvViewData(birthdayView, data.getBirthday());
        intro = AppUtils.getUserIntro(data);
        defaultIntro = data.getDefaultIntro();
        setUserKvViewData(signView, intro);
        // The marriage key is parsed as an integer, and a missing entry becomes 0. A non-numeric
        // key would throw NumberFormatException here.
        marriage = data.getMarriage() == null ? 0 : Integer.valueOf(data.getMarriage().getKey());
        ChoiceCache.getInstance().setLocationKeys(AppUtils.getLocationKeys(data));
        ChoiceCache.getInstance().setSpeakLangKeys(AppUtils.getSpeakLangKeys(data));

        AppUtils.syncUserTags(data);

        ChoiceCache.getInstance().setSkillKeys(AppUtils.getSkillKeys(data));
        ChoiceCache.getInstance().setTradeKeys(AppUtils.getTradeKeys(data));

        setUserKvViewData(occupationView, AppUtils.getTradeName(data));
        setUserKvViewData(emotionView, AppUtils.getMarriageText(data));
        setUserKvViewData(countryView, data.getDefault_location());
        setUserKvViewData(languageView, data.getDefault_lang());
        languageValue.setText(AppUtils.getRoomSpeakLangSummary(data));

        setRecyclerViewData(featuresView, data.getSkills());

        List<TagResponse.Tags> tag = data.getTag();
        List<TagResponse.ChildTag> motions = new ArrayList<>();
        List<TagResponse.ChildTag> foods = new ArrayList<>();
        List<TagResponse.ChildTag> musics = new ArrayList<>();
        // Tag groups are split by id: 1 motion, 2 food, 3 music. Other ids and empty groups are
        // skipped, so a missing group leaves its row on default text.
        if (tag != null) {
            for (TagResponse.Tags tags : tag) {
                List<TagResponse.ChildTag> childTags = tags.getTags();
                if (childTags == null || childTags.size() == 0) {
                    continue;
                }
                switch (tags.getId()) {
                    case 1:
                        motions.addAll(childTags);
                        break;
                    case 2:
                        foods.addAll(childTags);
                        break;
                    case 3:
                        musics.addAll(childTags);
                        break;
                }
            }
        }
        setRecyclerViewData(motionView, motions);
        setRecyclerViewData(foodView, foods);
        setRecyclerViewData(musicView, musics);
    }

    /**
     * Null or empty lists show the row's placeholder text instead of clearing it.
     */
    public void setRecyclerViewData(UserInfoRecyclerView recyclerView, List<? extends FeaturesAdapter.FeatureItem> items) {
        if (items == null || items.size() == 0) {
            recyclerView.showDefaultText();
        } else {
            recyclerView.addListItem(items);
        }
    }

    public void setRecyclerViewData(UserInfoRecyclerView recyclerView, String value) {
        // Splits on commas with no trimming. An empty string gives one Skill with an empty name,
        // not an empty list.
        String[] desc = value.split(",");
        List<Skill> skills = new ArrayList<>();
        for (int i = 0; i < desc.length; i++) {
            Skill skill = new Skill();
            skill.setName(desc[i]);
            skills.add(skill);
        }
        recyclerView.addListItem(skills);
    }

    public void setUserKvViewData(UserBasicInfoKVView kvView, String value) {
        kvView.setValueText(value);
    }

    /**
     * Builds the same choice-screen intent as the inline cases in onClick, with classId sent as a
     * string.
     */
    public void startUserInfoChoiceActivity(int type, int choiceCount, int classId, int requestCode) {
        Intent intent = new Intent(this, UserInfoChoiceActivity.class);
        intent.putExtra("choiceType", type);
        intent.putExtra("maxChoice", choiceCount);
        intent.putExtra("class_id", "" + classId);
        startActivityForResult(intent, requestCode);
    }


    /**
     * Shows photos followed, while below maxPhotoCount, by one add slot. View type 1 is the add
     * slot and type 2 is a photo.
     */
    public class PhotoAdapter extends RecyclerView.Adapter<PhotoViewHolder> {
        private LayoutInflater inflater;
        private Context context;

        PhotoAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public void onBindViewHolder(@NonNull PhotoViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // Click listeners capture position at bind time. Every structural change must
            // therefore rebind the following rows, which the range notifications elsewhere do.
            if (getItemViewType(position) == 1) {
                holder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The add slot appends, at this position, which equals photos.size().
                        pickPhoto(position, false);
                    }
                });
                holder.addView.setVisibility(View.VISIBLE);
            } else {
                // The image url is stored as a view tag keyed by the icon's own id, next to the
                // image load.
                holder.icon.setTag(R.id.activity_edit_picture_item_icon, photos.get(position).getImg_url());
                new ImageLoader().loadUrlRoundedThumb(holder.icon, photos.get(position).getImg_url(), ScreenAdapter.widthPx(10.0F), null, R.drawable.shape_conrners_10_d8d8d8);
                holder.addView.setVisibility(View.GONE);
                holder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final EditPicDialog dialog = new EditPicDialog(EditUserActivity.this);

                        dialog.setPickOptions(false, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                if (view.getId() == R.id.pick_image) {
                                    // Replacing keeps the slot. The new key takes this position
                                    // once its upload succeeds.
                                    pickPhoto(position, true);
                                } else if (view.getId() == R.id.pick_delete) {
                                    // The item is removed from both lists at once, only when the
                                    // position is valid for both, which keeps the shared indices
                                    // aligned.
                                    if (position < photoKeys.size()) {
                                        if (position < photos.size()) {
                                            photoKeys.remove(position);
                                            photos.remove(position);
                                            photoAdapter.notifyItemRemoved(position);
                                            // Rebinds from the removed slot onward so later photos
                                            // and the add slot get listeners with their new
                                            // positions.
                                            photoAdapter.notifyItemRangeChanged(position, getItemCount() - position);
                                            isEdited = true;
                                        }
                                    }
                                }
                            }
                        });
                        dialog.show();
                    }
                });
            }
        }

        @NonNull
        @Override
        public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.activity_edit_picture_item, parent, false);
            return new PhotoViewHolder(view);
        }

        /**
         * The add slot is the position just after the last photo.
         */
        private boolean isAddItem(int postion) {
            return postion == photos.size();
        }

        @Override
        public int getItemCount() {
            // Example with max 5: 3 photos give 4 items (slot 3 adds), and 5 photos give 5 items
            // with no add slot.
            if (photos.size() < maxPhotoCount) {
                return photos.size() + 1;
            } else {
                return photos.size();
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (isAddItem(position)) {
                return 1;
            } else {
                return 2;
            }
        }
    }

    /**
     * Holds the image and the add overlay of one grid cell. onBindViewHolder toggles the overlay
     * by view type.
     */
    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        View addView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.activity_edit_picture_item_icon);
            addView = itemView.findViewById(R.id.activity_edit_picture_item_add_view);
        }
    }
}
