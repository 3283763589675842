// Stand-in for the floating-window library's FxDisplayMode: only the members this project calls.
package com.petterp.floatingx.assist;

/** Normal: touchable and draggable. DisplayOnly: shown only, touches pass through. */
public enum FxDisplayMode {
    Normal,
    DisplayOnly
}
