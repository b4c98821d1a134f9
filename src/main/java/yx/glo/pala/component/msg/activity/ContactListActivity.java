package yx.glo.pala.component.msg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.component.msg.fragment.CloseFragment;
import yx.glo.pala.component.msg.fragment.FansFragment;
import yx.glo.pala.component.msg.fragment.FollowFragment;

/**
 * 联系人列表: close friends, the users this user follows, and fans, one tab each. The "fans"
 * extra picks the first tab shown: "0" close friends, "1" follow, "2" fans; without it the close
 * friends tab opens.
 */
public class ContactListActivity extends BaseActivity {

    private final TextView[] tabs = new TextView[3];
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_list);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.contact_list_title);

        tabs[0] = findViewById(R.id.contact_tab_close);
        tabs[1] = findViewById(R.id.contact_tab_follow);
        tabs[2] = findViewById(R.id.contact_tab_fans);
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(v -> selectTab(index));
        }

        int first = 0;
        String fans = getIntent().getStringExtra("fans");
        if ("1".equals(fans)) {
            first = 1;
        } else if ("2".equals(fans)) {
            first = 2;
        }
        selectTab(first);
    }

    private void selectTab(int index) {
        if (index == currentTab) {
            return;
        }
        currentTab = index;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
        Fragment fragment;
        if (index == 1) {
            fragment = new FollowFragment();
        } else if (index == 2) {
            fragment = new FansFragment();
        } else {
            fragment = new CloseFragment();
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.contact_list_container, fragment)
                .commitAllowingStateLoss();
    }
}
