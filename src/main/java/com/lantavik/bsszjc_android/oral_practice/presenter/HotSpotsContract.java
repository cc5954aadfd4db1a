/*
 * Presenter contract for loading hot spots by eBookId, cid and audit status, which can also be
 * released.
 */
package com.lantavik.bsszjc_android.oral_practice.presenter;

import com.lantavik.bsszjc_android.base.Releasable;

public interface HotSpotsContract extends Releasable {
    void loadHotSpots(String eBookId, String cid, String is_audit);
}
