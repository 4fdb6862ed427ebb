/*
 * Play modes a DlAnimation can hold, each with a lowercase string name.
 */
package com.github.daltebex.dlib.animation;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum DlAnimationMode {
    LOOP("loop"),
    PLAY_ONCE("play_once"),
    @Deprecated HOLD_ON_LAST_FRAME("hold_on_last_frame")
    ;

    private final String name;
}
