package yx.glo.pala.component.vlive.ui.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import game.luck.GameHandlerProvider;
import kotlin.Unit;
import yx.glo.pala.component.vlive.room.view.UserCardDialog;

/**
 * The live room's main page inside LiveOnActivity. Outside callers (scheme jumps, the game
 * config) reach the room through its roomOperator.
 */
public class RoomMainFragment extends Fragment {

    /**
     * What the room offers to callers outside it.
     */
    public interface RoomOperator {
        /** Reloads the room's game entries after the current game was changed. */
        void refreshGame();

        /** Shows the card of the user with this uid, over the room. */
        void showUserCard(String uid);
    }

    public final RoomOperator roomOperator = new RoomOperator() {
        @Override
        public void refreshGame() {
            // The provider already holds the game picked by the caller; reloading its config
            // brings the room's game entries in line with it.
            GameHandlerProvider.Companion.getInstance().getProvider().loadGameConfig(size -> Unit.INSTANCE);
        }

        @Override
        public void showUserCard(String uid) {
            if (TextUtils.isEmpty(uid) || getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            // The plain card layout; the card binds itself once the room's card data arrives.
            UserCardDialog dialog = new UserCardDialog(getActivity(), uid, 0, null, true);
            dialog.loadUserCard(uid, null);
            dialog.show();
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
