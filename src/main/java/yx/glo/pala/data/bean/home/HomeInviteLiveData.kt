/*
 * Groups three optional invite entries, friend, party and live, all null by default.
 */
package yx.glo.pala.data.bean.home

data class HomeInviteLiveData(
          var friend: HomeFriendLive? = null,

          var party: HomeInviteLive? = null,

      var live: HomeInviteLive? = null
)
