package com.bytedance.sdk.openadsdk;

/** Stand-in for the CSJ (Pangle) ad SDK's constants: the scene a full-screen video is shown in. */
public interface TTAdConstant {
    enum RitScenes {
        GAME_GIFT_BONUS
    }
}
