/*
 * Forwards team and team-member change events to listeners on the main thread. Each notify method
 * posts a Runnable to a Handler bound to the context's main looper, so callers on any thread
 * return at once. The listeners run later, in posting order, on the main thread. Team events go to
 * teamListeners and member events to memberListeners, and the team or list passed in is handed to
 * each listener as is.
 */
package team.event;

import android.content.Context;
import android.os.Handler;

import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TeamEventDispatcher {
  private Handler handler;
  private List<TeamListener> teamListeners = new ArrayList<>();
  private List<TeamMemberListener> memberListeners = new ArrayList<>();

  public TeamEventDispatcher(Context context) {
    // getMainLooper ties delivery to the UI thread, whatever thread builds the dispatcher.
    this.handler = new Handler(context.getMainLooper());
  }

  /**
   * synchronized covers only the posting; the listener loop runs later on the main thread, outside
   * this lock.
   */
  public synchronized void notifyTeamChanged(final Team team) {
    handler.post(new Runnable() {
      @Override
      public void run() {
        Iterator iterator = teamListeners.iterator();
        while (iterator.hasNext()) {
          TeamListener listener = (TeamListener) iterator.next();
          listener.onTeamChanged(team);
        }
      }
    });
  }

  public synchronized void notifyTeamsChanged(final List<Team> teams) {
    handler.post(new Runnable() {
      @Override
      public void run() {
        Iterator iterator = teamListeners.iterator();
        while (iterator.hasNext()) {
          TeamListener listener = (TeamListener) iterator.next();
          listener.onTeamsChanged(teams);
        }
      }
    });
  }

  public synchronized void notifyMembersAdded(final List<TeamMember> members) {
    handler.post(new Runnable() {
      @Override
      public void run() {
        Iterator iterator = memberListeners.iterator();
        while (iterator.hasNext()) {
          TeamMemberListener listener = (TeamMemberListener) iterator.next();
          listener.onMembersAdded(members);
        }
      }
    });
  }

  public synchronized void notifyMembersRemoved(final List<TeamMember> members) {
    handler.post(new Runnable() {
      @Override
      public void run() {
        Iterator iterator = memberListeners.iterator();
        while (iterator.hasNext()) {
          TeamMemberListener listener = (TeamMemberListener) iterator.next();
          listener.onMembersRemoved(members);
        }
      }
    });
  }
}
