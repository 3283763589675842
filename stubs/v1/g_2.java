// Stand-in for the CSJ SDK's mediation slot settings: only the members this project sets.
package v1;

import java.util.Map;

public final class g_2 {

    /** Scenario id. */
    public String a;
    /** Volume. */
    public float b;
    /** Muted. */
    public boolean c;
    /** Extra objects. */
    public Map<String, Object> d;
    /** Shake view width and height. */
    public float e;
    public float f;
}
