/*
 * Holds one UserGoodsVo in a package-private field. The constructor sets it, and setUserGoodsVo
 * can replace it afterwards.
 */
package com.draremex.academy.event;

import com.draremex.academy.network.databean.UserGoodsVo;

public class LessonUserGoodsEvent {

    UserGoodsVo userGoodsVo;

    public LessonUserGoodsEvent(UserGoodsVo vo) {
        userGoodsVo = vo;
    }

    public UserGoodsVo getUserGoodsVo() {
        return userGoodsVo;
    }

    public void setUserGoodsVo(UserGoodsVo userGoodsVo) {
        this.userGoodsVo = userGoodsVo;
    }

}
