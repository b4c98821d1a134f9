/*
 * Adds Serializable to the inherited user-info type without new members.
 */
package yx.glo.pala.data.bean.live;

import java.io.Serializable;

import yx.glo.pala.data.bean.http.dynamic.MatchVShowResponse;

public class VShowBean extends MatchVShowResponse.VSHowUserInfo implements Serializable {

}
