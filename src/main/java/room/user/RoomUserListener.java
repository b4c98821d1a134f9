package room.user;

import com.mt.http.bean.HttpBaseResponse;

import room.view.RequestCallback2;

import xk.AlleLorStateListener;

import yx.glo.pala.data.bean.RoomUserInfo;

/**
 * @Description:
 * 角色管理, 添加, 移除
 */
public interface RoomUserListener extends AlleLorStateListener {
    // 修改角色
    void changeUserRole(RoomUserInfo userInfo, RequestCallback2<HttpBaseResponse> callback);

    // 更新用户信息
    void updateUser(RoomUserInfo userInfo);

    // 添加角色
    void addUser(RoomUserInfo userInfo);

    // 移除角色
    void removeUser(RoomUserInfo userInfo);

}
