package com.lantavik.bsszjc_android.login.auth;

import com.lantavik.bsszjc_android.base.Releasable;

/**
 * Mirrors RegistView step for step under separate Alt names; both extend Releasable.
 */
public interface RegistDialogView extends Releasable {

    void onRegistCheckFailedAlt(String phone, String password, String confirmPws);

    void onRegistTimestampAlt(String phone, String password, String confirmPws, long currentTimestamp);

    void onRegistCodeRequiredAlt(String phone, String password, String confPws, String code);

    void onRegistLoginRequiredAlt(String loginType, String userId, String password, String productId);

}
