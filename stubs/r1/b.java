// Stand-in for the CSJ SDK's ad slot (AdSlot): only the members this project sets. The stand-in reads
// the code id (a) and the size in px (b, c).
package r1;

public final class b {

    /** Code id (the ad unit). */
    public String a;
    /** Accepted width and height in px. */
    public int b;
    public int c;
    /** Express view width and height in dp. */
    public float d;
    public float e;
    /** Ad count. */
    public int f;
    /** Deep links supported. */
    public boolean g;
    public boolean h;
    /** Media extra (custom data). */
    public String i;
    /** User id. */
    public String j;
    /** Orientation: 1 vertical, 2 horizontal. */
    public int k;
    public int l;
    public boolean m;
    public String n;
    public int o;
    public String p;
    public String q;
    public String r;
    public String s;
    public String t;
    /** Load type. */
    public t u;
    /** Mediation settings. */
    public v1.g_2 v;
    public int w;
    public String x;
}
