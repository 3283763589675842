// Stand-in for the floating-window library's FloatingConfig and its builder: only the members this
// project calls.
package config;

import android.app.Application;
import android.view.Gravity;
import android.view.View;

import app.floating.FloatingTouchListener;
import com.petterp.floatingx.assist.FxDisplayMode;
import com.petterp.floatingx.assist.FxScopeType;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of one floating window. The controller that shows the window reads them; a change of
 * displayMode is applied to the shown window at once.
 */
public final class FloatingConfig {
    public final String tag;
    public final Application application;
    public final List<Class<?>> blackFilterList;
    public final List<Class<?>> whiteInsertList;
    public final boolean enableAllInstall;
    public final FxScopeType scope;
    public final boolean lifecycleExpand;

    public int layoutId;
    public View layoutView;
    public int gravity;
    /** Distance kept from the screen edge when snapping, in px. */
    public float edgeOffset;
    public boolean enableEdgeAdsorption;
    public boolean enableHalfHide;
    public boolean enableAnimation;
    public boolean enableSaveDirection;
    /** Decides which touches drag the window and hears when a drag ends. */
    public FloatingTouchListener listener;
    public Object viewLifecycle;

    public boolean debug;
    public String logTag = "FloatingX";
    /** Set by the controller: applies a new display mode to the shown window. */
    public Runnable displayModeObserver;

    private FxDisplayMode displayMode = FxDisplayMode.Normal;

    public FloatingConfig(String tag, Application application, List<Class<?>> blackFilterList,
            List<Class<?>> whiteInsertList, boolean enableAllInstall, FxScopeType scope,
            boolean lifecycleExpand) {
        this.tag = tag;
        this.application = application;
        this.blackFilterList = blackFilterList;
        this.whiteInsertList = whiteInsertList;
        this.enableAllInstall = enableAllInstall;
        this.scope = scope;
        this.lifecycleExpand = lifecycleExpand;
    }

    public static Builder builder() {
        return new Builder();
    }

    public FxDisplayMode getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(FxDisplayMode displayMode) {
        this.displayMode = displayMode;
        if (displayModeObserver != null) {
            displayModeObserver.run();
        }
    }

    public void setDebugEnabled(boolean debug) {
        this.debug = debug;
    }

    /** Names the log tag after the scope, e.g. "FloatingX-system". */
    public void initLog(String scopeName) {
        logTag = "FloatingX-" + scopeName;
    }

    public static final class Builder {
        public String tag;
        public Application application;
        public List<Class<?>> blackFilterList = new ArrayList<>();
        public List<Class<?>> whiteInsertList = new ArrayList<>();
        public boolean enableAllInstall = true;
        public FxScopeType scope = FxScopeType.SYSTEM;
        public boolean lifecycleExpand = true;
        public int layoutId;
        public View layoutView;
        public FxDisplayMode displayMode = FxDisplayMode.Normal;
        public int gravity = Gravity.TOP | Gravity.START;
        public float edgeOffset;
        public boolean enableEdgeAdsorption = true;
        public boolean enableHalfHide;
        public boolean enableSaveDirection;
        public FloatingTouchListener listener = new FloatingTouchListener();
        public Object viewLifecycle;
    }
}
