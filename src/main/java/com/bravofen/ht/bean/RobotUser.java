/*
 * Subclass of EaseUser that adds nothing; its constructor just passes username to EaseUser.
 */
package com.bravofen.ht.bean;

import com.hyphenate.easeui.domain.EaseUser;

/**
 * 类描述： 机器人用户对应的实体类
 */
public class RobotUser extends EaseUser {
    public RobotUser(String username) {
        super(username);
    }
}
