/*
 * Groups the views of one video profile layout, along with an integer position, into a single
 * mutable object whose fields can be set one by one after it is created.
 */
package app.videoprofile

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.common.other.view.LikeView
import com.common.other.view.VideoLikeView
import com.velmero.tea.room.view.marquee.SimpleMarqueeView
import com.opensource.svgaplayer.SVGAImageView
import yx.glo.pala.widget.view.GradientTextView

/**
 * Every view field is a nullable var that starts as null, and position starts at 0, so an instance
 * can be built with no arguments; readers must null-check each view before use. As a data class,
 * its equals, hashCode and copy cover all of these properties, and copy shares the same view
 * references rather than duplicating the views.
 */
data class VideoProfileBinding(
    var videoLikeTouchView: VideoLikeView? = null,
    var watchNumView: TextView? = null,
    var appfaceLayout: View? = null,
    var appfaceView: ImageView? = null,
    var followView: ImageView? = null,
    var userStateTv: TextView? = null,
    var userStateIv: ImageView? = null,
    var userAppfaceLayout: FrameLayout? = null,
    var userStateLottie:LottieAnimationView? = null,
    var userStateBg:ImageView? = null,
    var userStateBgT:ImageView? = null,
    var likeImgView: ImageView? = null,
    var likeNumView: TextView? = null,
    var likeAnimView: LikeView? = null,
    var nikeNameView: GradientTextView? = null,
    var ageView: TextView? = null,
    var areaView: ImageView? = null,
    var videoCallView: ConstraintLayout? = null,
    var callCoinView: TextView? = null,
    var watchLocation: TextView? = null,
    var profileSignature: TextView? = null,
    var profileSoundtrack: SimpleMarqueeView? = null,
    var profileSoundtrackLayout: LinearLayout? = null,
    var profileComment: LinearLayout? = null,
    var profileCommentNum: TextView? = null,
    var profileCall: LinearLayout? = null,
    var profileCallIv: ImageView? = null,
    var profileFlower: LinearLayout? = null,
    var profileFlowerNum: TextView? = null,
    var svgaImage: SVGAImageView? = null,
    var position: Int = 0
)
