// Stand-in for the floating-window library's FxScopeType: only the members this project calls.
package com.petterp.floatingx.assist;

/** SYSTEM: a system overlay window (TYPE_APPLICATION_OVERLAY) above every app. */
public enum FxScopeType {
    SYSTEM
}
