/*
 * Shows a user's profile details: key-value rows for id, intro, marriage, languages, residence and
 * occupation, plus tag lists for skills, hobbies and realtime impressions. The ToUserRoom comes
 * from setData or, failing that, from the "toUserInfo" argument written by newInstance. bindData
 * fills the rows and hides every row or list whose value is missing or empty. The hobby heading
 * disappears when all three hobby lists are hidden. Tapping the id row copies the user's uid.
 */
package yx.glo.pala.component.my.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.other.view.MediumTextView;
import com.common.other.view.UserInfoKVView;
import com.common.other.view.UserInfoRecyclerView;
import com.common.other.viewpager.headerviewpager.BaseHeaderFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import util.ClipboardUtil;

import app.util.AppUtils;

import yx.glo.pala.R;
import yx.glo.pala.component.my.adapter.FeaturesAdapter;
import yx.glo.pala.data.bean.http.like.ToUserRoomInfoResponse;
import yx.glo.pala.data.bean.http.my.TagResponse;

public class UserInfoDataFragment extends BaseHeaderFragment {
    private WeakReference<Activity> activityRef;
    private View scrollView;

    private UserInfoKVView idView, signView, emotionView, languageView, residentView, occupationView;
    private MediumTextView impressionTv;
    private UserInfoRecyclerView featuresRecycler,
            motionRecycler, foodRecycler, musicRecycler, impressionRecycler;

    private TextView tvHobby;

    private String uid;

    /**
     * Stays null until setData is called or onViewCreated restores it from the arguments. bindData
     * does nothing while it is null.
     */
    private ToUserRoomInfoResponse.ToUserRoom toUserRoom;

    private void initHobbyViews(View view) {
        tvHobby = view.findViewById(R.id.fragment_userinfo_data_tv_hobby);

        featuresRecycler = view.findViewById(R.id.fragment_userinfo_data_recycler_features);
        motionRecycler = view.findViewById(R.id.fragment_userinfo_data_recycler_hobby_motion);
        foodRecycler = view.findViewById(R.id.fragment_userinfo_data_recycler_hobby_food);
        musicRecycler = view.findViewById(R.id.fragment_userinfo_data_recycler_hobby_music);
        impressionRecycler = view.findViewById(R.id.fragment_userinfo_data_recycler_impression);
    }

    private void initViews(View view) {
        scrollView = view.findViewById(R.id.userinfo_scrollview);
        // 基本资料
        idView = view.findViewById(R.id.fragment_userinfo_data_tv_id);
        signView = view.findViewById(R.id.fragment_userinfo_data_tv_sign);
        emotionView = view.findViewById(R.id.fragment_userinfo_data_tv_emotion);
        languageView = view.findViewById(R.id.fragment_userinfo_data_tv_language);
        residentView = view.findViewById(R.id.fragment_userinfo_data_tv_resident);
        occupationView = view.findViewById(R.id.fragment_userinfo_data_tv_occupation);
        impressionTv = view.findViewById(R.id.fragment_userinfo_data_tv_impression);

        initHobbyViews(view);

        // Tapping the id row copies the uid to the clipboard through copyUid.
        idView.setOnClickListener(this::copyUid);
    }

    /**
     * Any exception, including a null toUserRoom, is caught and ignored, and then no toast is
     * shown.
     */
    private void copyUid(View view) {
        try {
            ClipboardUtil.copy(getContext(), toUserRoom.getUid() + "");
            AppUtils.showToast(R.string.copy_already);
        } catch (Exception e) {
        }
    }

    public static UserInfoDataFragment newInstance(String uid, ToUserRoomInfoResponse.ToUserRoom toUserRoom) {
        Bundle args = new Bundle();

        UserInfoDataFragment fragment = new UserInfoDataFragment();

        args.putString("toUid", uid);
        // A null room is not stored, so onViewCreated then finds no "toUserInfo" entry.
        if (toUserRoom != null) {
            args.putSerializable("toUserInfo", toUserRoom);
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null or empty list hides the view. A non-empty list is added through addListItem, and the
     * view's visibility is not set back to visible.
     */
    private void bindRecycler(UserInfoRecyclerView recyclerView, List<? extends FeaturesAdapter.FeatureItem> dataList) {
        if (dataList == null || dataList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            return;
        }
        recyclerView.addListItem(dataList);
    }

    /**
     * Uses the views found by initViews, so it has to run after them.
     */
    private void bindData() {
        if (toUserRoom == null) {
            return;
        }
        bindKv(signView, toUserRoom.getIntro());
        bindKv(idView, toUserRoom.getUid() + "");
        bindKv(occupationView, toUserRoom.getTrade() == null ? null : AppUtils.getTradeName(toUserRoom));

        bindKv(emotionView, toUserRoom.getMarriage() == null ? null : AppUtils.getMarriageText(toUserRoom));
        bindKv(occupationView, AppUtils.getTradeName(toUserRoom));
        // An absent or empty language list gives null, which hides the language row.
        String lang = toUserRoom.getSpeak_lang() == null || toUserRoom.getSpeak_lang().size() == 0 ? null : AppUtils.getSpeakLangText(toUserRoom);
        bindKv(languageView, lang);
        bindKv(residentView, toUserRoom.getLive_location() == null ? null : AppUtils.getLocationText(toUserRoom));

        bindRecycler(featuresRecycler, toUserRoom.getSkills());

        // Sorts tag groups by id: 1 goes to motion, 2 to food and 3 to music. Groups with other
        // ids or no child tags are skipped. Example: a group with id 2 and two tags adds both tags
        // to foodList.
        List<TagResponse.Tags> tagList = toUserRoom.getTag();
        List<TagResponse.ChildTag> motionList = new ArrayList<>();
        List<TagResponse.ChildTag> foodList = new ArrayList<>();
        List<TagResponse.ChildTag> musicList = new ArrayList<>();
        List<ToUserRoomInfoResponse.UserImpression> impressionList = new ArrayList();
        if (tagList != null) {
            for (TagResponse.Tags item : tagList) {
                List<TagResponse.ChildTag> tags = item.getTags();
                if (tags != null && tags.size() != 0) {
                    switch (item.getId()) {
                        case 1:
                            motionList.addAll(tags);
                            break;
                        case 2:
                            foodList.addAll(tags);
                            break;
                        case 3:
                            musicList.addAll(tags);
                            break;
                    }
                }
            }
        }
        // Each realtime string becomes one impression item. With none, the impression heading is
        // hidden, and bindRecycler below hides the empty list too.
        if (toUserRoom.getRealtime() != null && toUserRoom.getRealtime().size() > 0) {
            for (String str : toUserRoom.getRealtime()) {
                impressionList.add(new ToUserRoomInfoResponse.UserImpression(str));
            }
        } else {
            impressionTv.setVisibility(View.GONE);
        }
        bindRecycler(motionRecycler, motionList);
        bindRecycler(foodRecycler, foodList);
        bindRecycler(musicRecycler, musicList);
        bindRecycler(impressionRecycler, impressionList);

        // Checked after the three bindRecycler calls, so it sees their visibility. The hobby
        // heading is hidden only when all three lists are hidden.
        if (foodRecycler.getVisibility() == View.GONE
                && motionRecycler.getVisibility() == View.GONE
                && musicRecycler.getVisibility() == View.GONE)
            tvHobby.setVisibility(View.GONE);
    }

    /**
     * Replaces the room and binds it straight away.
     */
    public void setData(ToUserRoomInfoResponse.ToUserRoom toUserRoom) {
        this.toUserRoom = toUserRoom;
        bindData();
    }

    /**
     * A null or empty value hides the row. Otherwise the value is set, and the row's visibility is
     * not changed.
     */
    public void bindKv(UserInfoKVView kvView, String value) {
        if (value == null || TextUtils.isEmpty(value)) {
            kvView.setVisibility(View.GONE);
        } else {
            kvView.setValueStr(value);
        }
    }

    @Override
    public View getScrollableView() {
        return scrollView;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_userinfo_data, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activityRef = new WeakReference<>(getActivity());
        // The arguments must be read before bindData, which binds the ToUserRoom from setData or,
        // when none was set, the one restored from "toUserInfo".
        uid = getArguments().getString("toUid");
        if (toUserRoom == null) {
            toUserRoom = (ToUserRoomInfoResponse.ToUserRoom) getArguments().getSerializable("toUserInfo");
        }
        // The views are found before bindData, which writes into them.
        initViews(view);

        bindData();
    }
}
