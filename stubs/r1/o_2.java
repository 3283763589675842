// Stand-in for the CSJ SDK's ad config (TTAdConfig): only the members this project sets.
package r1;

public final class o_2 {

    /** App id. */
    public String a;
    /** Allow notifications. */
    public boolean b;
    /** Debug. */
    public boolean c;
    /** Network types for direct downloads. */
    public int[] d;
    /** Multi-process support. */
    public boolean e;
    /** Privacy controller. */
    public k0 f;
    /** Theme. */
    public int g;
    /** Use mediation. */
    public boolean h;
}
