/*
 * Hosts a two-page horizontal pager: page 0 is a blank EmptyFragment, and page 1, shown first, is
 * a LiveRoomFragment kept in roomFragment. Switching pages reports a loading state to the
 * RoomMenuView callback: true for the blank page and false for the room, unless the room manager
 * lists exactly one broadcast user. refreshRoom and finish forward to the room fragment once it
 * exists. The callback should be set before page 1 is first created, because it is handed to the
 * room fragment only then.
 */
package live.room;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.common.other.vlive.LiveViewPager;

import java.lang.ref.WeakReference;

import room.view.RoomMenuView;
import room.view.ViewProxy;

import yx.glo.pala.R;
import yx.glo.pala.component.vlive.LiveRoomManager;

public class LiveFragment extends Fragment {
  private WeakReference<Activity> activityRef;
  private RoomMenuView callback;
  public LiveRoomFragment roomFragment;
  private LiveViewPager viewPager;

  ViewProxy roomListener;

  static RoomMenuView getCallback(LiveFragment activity) {
    return activity.callback;
  }

  public void refreshRoom() {
    if (this.roomFragment != null) {
      this.roomFragment.resetBoxState();
    }
  }

  public void setRoomListener(ViewProxy roomListener) {
    this.roomListener = roomListener;
  }

  public void setCallback(RoomMenuView callback) {
    this.callback = callback;
  }

  public void dispatchPageVisibility(boolean isLoading) {
    // With exactly one broadcast user the state is left unchanged; otherwise it goes to the
    // callback, if one is set.
    if (LiveRoomManager.getInstance().getBroadcastUsers() != null && LiveRoomManager.getInstance().getBroadcastUsers().size() == 1) {
    } else if (this.callback != null) {
      this.callback.setLoading(isLoading);
    }
  }

  public void finish() {
    if (this.roomFragment != null) {
      this.roomFragment.finish();
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_live, container, false);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Held weakly so this fragment does not keep the activity reachable.
    activityRef = new WeakReference<>(getActivity());
    viewPager = ((LiveViewPager) view.findViewById(R.id.room_main_viewpager));
    viewPager.setIViewProxy(new ViewProxy() {
    });
    // The child fragment manager scopes the pages to this fragment, and FragmentPagerAdapter calls
    // getItem only when no fragment exists yet for a position.
    viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
      @Override
      public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
      }

      @Override
      public void destroyItem(View container, int position, Object object) {
        super.destroyItem(container, position, object);
      }

      @Override
      public int getCount() {
        return 2;
      }

      @Override
      public Fragment getItem(int position) {
        if (position == 0) {
          return new EmptyFragment();
        } else if (position == 1) {
          // The stored room fragment is reused, so refreshRoom and finish reach the page actually
          // shown; a new one has its box state reset right after creation.
          if (roomFragment == null) {
            roomFragment = new LiveRoomFragment();
            roomFragment.setRoomCallback(callback);
            refreshRoom();
          }
          return roomFragment;
        }
        return null;
      }
    });
    // Opens on the room page; the blank page is reached by swiping back.
    viewPager.setCurrentItem(1);
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrollStateChanged(int state) {
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        if (position == 0) {
          dispatchPageVisibility(true);
        } else {
          dispatchPageVisibility(false);
        }
      }
    });
  }
}
